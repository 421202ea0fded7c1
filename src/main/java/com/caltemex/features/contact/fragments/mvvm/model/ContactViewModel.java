/*
 * Builds the view model for the contact screens by taking ContactRepository from the shared
 * repository factory into the inherited mRepository field.
 */
package com.caltemex.features.contact.fragments.mvvm.model;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseViewModel;
import com.caltemex.features.contact.fragments.mvvm.repository.ContactRepository;

public class ContactViewModel extends BaseViewModel {

    public ContactViewModel() {
        mRepository = RepositoryFactoryEvolution.getInstance().getRepository(ContactRepository.class);

    }

}
