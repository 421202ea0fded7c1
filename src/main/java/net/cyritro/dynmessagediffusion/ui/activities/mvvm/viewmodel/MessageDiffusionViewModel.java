/*
 * Holds the LiveData the message-diffusion screen observes: a loading flag, the fetched
 * notification targets and their error code, and the result or error code of sending a message.
 * Each fetch or send sets loading to true and calls the repository with a listener. The listener
 * clears loading and then posts either the result or the error code. The repository is resolved
 * once, in the constructor, after the component has injected the repository factory.
 */
package net.cyritro.dynmessagediffusion.ui.activities.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import net.cyritro.dynmessagediffusion.MessageDiffusion;
import net.cyritro.dynmessagediffusion.di.factories.MsgDiffRepositoryFactory;
import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.repository.MessageDiffusionRepository;

public class MessageDiffusionViewModel extends ViewModel {

    /**
     * Replaced with a new LiveData on every fetch, and the listener writes through this field, so
     * a reply lands in whichever object the field holds when it arrives; observe the object
     * returned by the latest call.
     */
    private MutableLiveData<NotificationTargetsResponse> notificationTargets = new MutableLiveData<>();
    /**
     * Shared by fetching and sending, so one observer of getLoading sees both operations.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Carries error codes from target fetching only; send failures go to sendError.
     */
    private final MutableLiveData<Integer> error = new MutableLiveData<>();
    /**
     * Both send fields are replaced on each sendMessage call, so getErrorSended must be called
     * after sendMessage to observe that send's error.
     */
    private MutableLiveData<String> sentMessage = new MutableLiveData<>();
    private MutableLiveData<Integer> sendError = new MutableLiveData<>();
    @Inject
    MsgDiffRepositoryFactory repositoryFactory;

    private MessageDiffusionRepository repository;

    /**
     * Injection must run first because it is what sets repositoryFactory; with no component, both
     * the factory and the repository stay null.
     */
    public MessageDiffusionViewModel() {
        if (MessageDiffusion.getMessageDiffusionComponent() != null) {
            MessageDiffusion.getMessageDiffusionComponent().injectDeps(this);
        }

        if (repositoryFactory != null) {
            // The factory picks the repository by this ViewModel's class.
            repository = repositoryFactory.getRepository(this.getClass());
        }

    }

    public MutableLiveData<NotificationTargetsResponse> getNotificationTargets() {
        loading.setValue(true);
        notificationTargets = new MutableLiveData<>();

        repository.getNotificationTargets(new MessageDiffusionRepository.NotificationTargetsDataListener() {
            @Override
            public void onTargetsReceived(NotificationTargetsResponse result) {
                MessageDiffusionViewModel.this.notificationTargets.setValue(result);
                MessageDiffusionViewModel.this.loading.setValue(false);
            }

            @Override
            public void onTargetsError(Integer errorCode) {
                MessageDiffusionViewModel.this.loading.setValue(false);
                MessageDiffusionViewModel.this.error.setValue(errorCode);
            }
        });

        return this.notificationTargets;
    }

    public MutableLiveData<String> sendMessage(String targetName, String title, String desc, List<NotificationTargetsResponse.Target.TargetChild> targets) {
        this.sentMessage = new MutableLiveData<>();
        this.sendError = new MutableLiveData<>();

        loading.setValue(true);

        this.repository.sendMessage(targetName, title, desc, targets, new MessageDiffusionRepository.SendMessageDataListener() {
            @Override
            public void onMessageSent(String message) {
                MessageDiffusionViewModel.this.loading.setValue(false);

                MessageDiffusionViewModel.this.sentMessage.setValue(message);
            }

            @Override
            public void onMessageError(Integer errorCode) {
                MessageDiffusionViewModel.this.loading.setValue(false);

                MessageDiffusionViewModel.this.sendError.setValue(errorCode);
            }
        });

        return this.sentMessage;
    }
    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }
    public MutableLiveData<Integer> getError() {
        return error;
    }
    public MutableLiveData<Integer> getErrorSended() {
        return sendError;
    }
}
