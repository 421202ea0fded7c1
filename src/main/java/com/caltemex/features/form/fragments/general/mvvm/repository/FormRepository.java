package com.caltemex.features.form.fragments.general.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;

/**
 * Repository of the forms list: the list comes through BaseRepository's content info.
 */
public class FormRepository extends BaseRepository {

    public static FormRepository newInstance() {
        return new FormRepository();
    }
}
