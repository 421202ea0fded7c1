/*
 * Holds no state of its own; clearing only runs the base ViewModel cleanup.
 */
package com.caltemex.features.promotions.activities.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

public class PromotionsDetailViewModel extends ViewModel {

    public static final String TAG = "PromotionsDetailVM";

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
