/*
 * Loads the disclaimer information through the repository from RepositoryFactoryEvolution and
 * publishes it as LiveData, along with a loading flag and an error code. getDisclaimer starts the
 * request and returns a holder that the listener fills later. The loading and error holders are
 * created once per ViewModel, so observers attached to them see the status of every request.
 */
package com.caltemex.features.disclaimer.fragments.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.disclaimer.fragments.mvvm.repository.DisclaimersRepository;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;

public class DisclaimersViewModel extends ViewModel {

    //1. Nuestro modelo mutable(Wrapper)
    private MutableLiveData<LibConnectDisclaimersInfoResponse> disclaimer = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    /**
     * Comes from the shared factory and may be null; getDisclaimer reports that case as error 1
     * without making a request.
     */
    private final DisclaimersRepository repository;

    public DisclaimersViewModel(){
        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(DisclaimersRepository.class);
    }

    //2. Nuestra info que podremos llamar desde el Listener
    public MutableLiveData<LibConnectDisclaimersInfoResponse> getDisclaimer() {

        // A new holder is created on every call, so the null check below always passes and each
        // call sends a new request. Observers must use the instance returned by this call, not one
        // returned earlier.
        disclaimer = new MutableLiveData<>();
        //3.Ejecutamos el repositorio
        if (disclaimer.getValue() == null) {
            loading.setValue(true);
            if (repository != null){
                repository.getDisclaimer(new DisclaimersRepository.DisclaimerListener() {
                    @Override
                    public void onDisclaimerReceived(LibConnectDisclaimersInfoResponse disclaimersInfo) {
                        // The value is only published when both the response and its disclaimer
                        // list are present; a missing list is reported as error -1.
                        if (disclaimersInfo != null && disclaimersInfo.getDisclaimers() != null){
                            disclaimer.setValue(disclaimersInfo);
                        } else {
                            AppLog.e("DisclaimerVM", "onDisclaimerReceived: SIN DISCLAIMERS!!!!");
                            error.setValue(-1);
                        }
                        // Cleared on every outcome, and always after the value or error has been
                        // set.
                        loading.setValue(false);

                    }

                    @Override
                    public void onDisclaimerError(Integer errorCode, String errorMessage) {
                        error.setValue(errorCode);
                        loading.setValue(false);

                    }
                });
            } else {
                error.setValue(1);
                loading.setValue(false);
            }
        }

        //4.Devolvemos la información que se ha ido llenando a través del listener
        return disclaimer;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Integer> getError() {
        return error;
    }

}
