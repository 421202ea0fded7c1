/*
 * View model for the simple-text screen whose only job is choosing its repository. The shared
 * repository factory supplies a SimpleTextRepository, which is stored in the inherited mRepository
 * field.
 */
package com.caltemex.features.simpletext.fragments.mvvm.viewmodel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseViewModel;
import com.caltemex.features.simpletext.fragments.mvvm.repository.SimpleTextRepository;

public class SimpleTextViewModel extends BaseViewModel {

    public SimpleTextViewModel() {
        mRepository = RepositoryFactoryEvolution.getInstance().getRepository(SimpleTextRepository.class);
    }
}
