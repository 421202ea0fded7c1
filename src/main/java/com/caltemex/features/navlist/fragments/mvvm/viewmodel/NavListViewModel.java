/*
 * Builds a view model whose inherited repository field is filled at construction with the
 * NavListRepository instance looked up by class in the shared repository factory.
 */
package com.caltemex.features.navlist.fragments.mvvm.viewmodel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseViewModel;
import com.caltemex.features.navlist.fragments.mvvm.repository.NavListRepository;

public class NavListViewModel extends BaseViewModel {


    public NavListViewModel() {
        this.mRepository = RepositoryFactoryEvolution.getInstance().getRepository(NavListRepository.class);
    }

}
