/*
 * View model for the form list screen, whose only setup points the inherited mRepository at the
 * FormRepository given by the repository factory.
 */
package com.caltemex.features.form.fragments.general.mvvm.viewmodel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseViewModel;
import com.caltemex.features.form.fragments.general.mvvm.repository.FormRepository;

public class FormFragmentViewModel extends BaseViewModel {
    public FormFragmentViewModel() {
        mRepository = RepositoryFactoryEvolution.getInstance().getRepository(FormRepository.class);
    }
}
