/*
 * Singleton that runs the feature's two backend calls asynchronously and reports results through
 * listener interfaces. Both requests carry the last stored token, and a successful targets
 * response stores the returned access token for later calls. A listener gets data only on HTTP 200
 * with a body; otherwise it gets the HTTP code, or -1 when the call fails without a response.
 */
package net.cyritro.dynmessagediffusion.ui.activities.mvvm.repository;

import android.widget.Toast;

import com.caltemex.R;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dynmessagediffusion.MessageDiffusion;
import net.cyritro.dynmessagediffusion.base.MsgDiffBaseRepository;
import net.cyritro.dynmessagediffusion.network.requests.NotificationTargetsRequest;
import net.cyritro.dynmessagediffusion.network.requests.SendMessageRequest;
import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageDiffusionRepository extends MsgDiffBaseRepository {


    /**
     * Created lazily by newInstance; the call fields below are written through this shared
     * instance.
     */
    private static MessageDiffusionRepository instance;
    private Call<NotificationTargetsResponse> notificationTargetsCall;
    private Call<String> sendMessageCall;

    {
        if (MessageDiffusion.getMessageDiffusionComponent() != null)
            MessageDiffusion.getMessageDiffusionComponent().injectDeps(this);
    }

    /**
     * The class-level lock makes concurrent first callers create only one instance.
     */
    public static MessageDiffusionRepository newInstance(){
        synchronized (MessageDiffusionRepository.class){
            if(instance == null){
                instance = new MessageDiffusionRepository();
            }
        }
        return instance;
    }

    public void getNotificationTargets(NotificationTargetsDataListener listener) {

        // The token is read at call time, so each request uses the most recently stored one.
        NotificationTargetsRequest request =
                new NotificationTargetsRequest(AppCrueCryptedPrefs.getInstance().getLastStoredToken());

        instance.notificationTargetsCall = getMessageDiffusionAPINetwork().getNotificationTargets(request);

        instance.notificationTargetsCall.enqueue(new Callback<NotificationTargetsResponse>() {

            @Override
            public void onResponse(@NotNull Call<NotificationTargetsResponse> call,
                                   @NotNull Response<NotificationTargetsResponse> response) {

                handleTargetsResponse(response);
            }

            private void handleTargetsResponse(@NotNull Response<NotificationTargetsResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    // The stored backend token is replaced before the listener runs, so any
                    // request started from the callback already uses the new one.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(response.body().mAccessToken);
                    listener.onTargetsReceived(response.body());
                } else if (response.code() == 401) {
                    Toast.makeText(getContext(),
                            getContext().getResources().getString(R.string.SESSION_EXPIRED),
                            Toast.LENGTH_SHORT).show();
                    listener.onTargetsError(response.code());
                } else if (response.code() == 409) {
                    Toast.makeText(getContext(),
                            getContext().getResources().getString(R.string.SESSION_EXPIRED),
                            Toast.LENGTH_SHORT).show();
                    listener.onTargetsError(response.code());
                }else {
                    listener.onTargetsError(response.code());
                }
            }

            @Override
            public void onFailure(@NotNull Call<NotificationTargetsResponse> call, @NotNull Throwable t) {
                // Failure with no HTTP response; -1 keeps it apart from every real status code.
                AppLog.e("MessageDiffusionRepo", "onFailure: " + t.getMessage());
                listener.onTargetsError(-1);
            }
        });
    }

    public void sendMessage(String name, String title, String alert, List<NotificationTargetsResponse.Target.TargetChild> values,
                            SendMessageDataListener listener) {

        SendMessageRequest request =
                new SendMessageRequest(AppCrueCryptedPrefs.getInstance().getLastStoredToken());
        // Builds the payload: name becomes target_property.name, and the selected children are
        // reduced to their names as values.
        request.setNotification(
                new SendMessageRequest.MessageNotification(alert, title,
                        new SendMessageRequest.MessageNotification.TargetProperty(name, toNameList(values)))
        );

        instance.sendMessageCall = getMessageDiffusionAPINetwork().sendMessage(request);

        instance.sendMessageCall.enqueue(new Callback<String>() {

            @Override
            public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {

                // A 200 with a null body is reported through onMessageError with code 200.
                if (response.code() == 200 && response.body() != null) {
                    listener.onMessageSent(response.body());
                } else {
                    listener.onMessageError(response.code());
                }
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                AppLog.e("MessageDiffusionRepo", "onFailure: " + t.getMessage());
                listener.onMessageError(-1);
            }
        });
    }

    /**
     * Keeps order and duplicates, and values must not be null. For example, children A and B give
     * ["A","B"], and an empty list gives an empty values array.
     */
    private List<String> toNameList(List<NotificationTargetsResponse.Target.TargetChild> values) {
        List<String> names = new ArrayList<>();
        for(int i=0; i<values.size();i++){
            names.add(values.get(i).getName());
        }
        return names;
    }

    /**
     * Exactly one of these methods runs for each targets request.
     */
    public interface NotificationTargetsDataListener {
        void onTargetsReceived(NotificationTargetsResponse response);

        void onTargetsError(Integer code);
    }

    /**
     * onMessageSent receives the raw response body string.
     */
    public interface SendMessageDataListener {
        void onMessageSent(String name);

        void onMessageError(Integer code);
    }
}
