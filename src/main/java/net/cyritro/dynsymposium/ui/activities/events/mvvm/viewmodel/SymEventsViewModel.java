package net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;

/**
 * The events screen's session: logs the AppCrue user in on the symposium server. A failed login
 * publishes its code (-1 with no answer) on the error LiveData.
 */
public class SymEventsViewModel extends ViewModel {

    private final SymEventsRepository repository;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    public SymEventsViewModel(SymEventsRepository repository) {
        this.repository = repository;
    }

    /** A new LiveData per login: true once the server gave its authtoken, false when it failed. */
    public MutableLiveData<Boolean> login() {
        final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
        loading.setValue(true);
        repository.login(new SymEventsRepository.LoginListener() {
            @Override
            public void onSuccess() {
                loading.setValue(false);
                loggedIn.setValue(true);
            }

            @Override
            public void onFailed(Integer code) {
                loading.setValue(false);
                loggedIn.setValue(false);
                error.setValue(code);
            }
        });
        return loggedIn;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
