/*
 * Loads promotions through PromotionsRepository and exposes the result, a loading flag and an
 * error code as three LiveData streams. getListData starts a request only while no non-empty
 * promotion list is held, so later calls return the stored LiveData without fetching again. The
 * repository answers through a listener: a network or cache result replaces the data, an error
 * sets the code, and every outcome clears the loading flag. hasData tests the same condition that
 * gates the fetch.
 */
package com.caltemex.features.promotions.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.promotions.fragments.mvvm.repository.PromotionsRepository;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.PaginationController;

public class PromotionsViewModel extends ViewModel {

    /**
     * Null until the first network or cache callback; later results replace it whole.
     */
    private final MutableLiveData<PromotionsResponse> promotionsData
            = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loading
            = new MutableLiveData<>();
    private final MutableLiveData<Integer> error
            = new MutableLiveData<>();

    private final PromotionsRepository repository;

    public PromotionsViewModel() {
        // The repository is taken from the shared factory once, so every fetch from this instance
        // goes through it.
        repository = RepositoryFactoryEvolution.getInstance().
                getRepository(PromotionsRepository.class);
    }

    /**
     * True only when a response with a non-empty promotion list is held, the exact opposite of the
     * fetch condition in getListData.
     */
    public boolean hasData() {
        return promotionsData.getValue() != null
                && promotionsData.getValue().getPromotions() != null
                && promotionsData.getValue().getPromotions().getPromotionList().size() > 0;
    }

    public MutableLiveData<PromotionsResponse> getListData(PaginationController controller) {
        if (promotionsData.getValue() == null
                || promotionsData.getValue().getPromotions() == null
                || promotionsData.getValue().getPromotions().getPromotionList().size() == 0) {
            // Set before the request, so a listener that answers at once still leaves loading
            // false at the end.
            loading.setValue(true);
            repository.getPromotions(controller, new PromotionsRepository.PromotionsListener() {

                // setValue throws unless called on the main thread, so the repository must deliver
                // these callbacks there.
                @Override
                public void onPromotionsReceived(PromotionsResponse promotionsResponse) {
                    promotionsData.setValue(promotionsResponse);
                    loading.setValue(false);
                }

                @Override
                public void onPromotionsCacheRead(PromotionsResponse promotionsResponse) {
                    promotionsData.setValue(promotionsResponse);
                    loading.setValue(false);
                }

                @Override
                public void onPromotionsError(Integer errorCode) {
                    AppLog.e("PromotionViewModel", "onPromotionsError: " + errorCode);
                    // Earlier promotions stay in promotionsData, so a later getListData call
                    // retries only if that value is still empty.
                    error.setValue(errorCode);
                    loading.setValue(false);
                }
            });
        }
        // Returned whether or not a fetch began; a response arrives later through this same
        // LiveData.
        return promotionsData;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
