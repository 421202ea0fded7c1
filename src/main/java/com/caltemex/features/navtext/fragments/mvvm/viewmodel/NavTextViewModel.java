/*
 * Holds a NavText repository, taken from the shared repository factory singleton and stored in the
 * inherited mRepository field when the view model is built.
 */
package com.caltemex.features.navtext.fragments.mvvm.viewmodel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseViewModel;
import com.caltemex.features.navtext.fragments.mvvm.repository.NavTextRepository;

/**
 * NavText ViewModel.
 */
public class NavTextViewModel extends BaseViewModel {

    public NavTextViewModel() {
        mRepository = RepositoryFactoryEvolution.getInstance().getRepository(NavTextRepository.class);
    }
}
