/*
 * Builds a view model whose repository, the inherited mRepository field, is the SocialRepository
 * taken from the RepositoryFactoryEvolution singleton at construction.
 */
package com.caltemex.features.social.mvvm.fragments.social.mvvm.viewmodel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseViewModel;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.repository.SocialRepository;

public class SocialFragmentViewModel extends BaseViewModel {
    public SocialFragmentViewModel(){
        mRepository = RepositoryFactoryEvolution.getInstance().getRepository(SocialRepository.class);
    }
}
