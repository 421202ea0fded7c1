/*
 * Holds one lazily created ContactRepository per process: getInstance builds it on the first call
 * under a class lock, and every later call returns that same object.
 */
package com.caltemex.features.contact.fragments.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;

public class ContactRepository extends BaseRepository {

    private static ContactRepository instance;

    public static ContactRepository getInstance() {
        synchronized (ContactRepository.class) {
            if (instance == null) {
                instance = new ContactRepository();
            }
        }
        return instance;
    }
}
