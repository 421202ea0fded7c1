package com.caltemex.features.home.activities.mvvm.model;

import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.home.activities.mvvm.repository.HomeRepository;

/**
 * View model of the home screen; it hands out the shared HomeRepository (home info and token
 * refresh).
 */
public class HomeViewModel extends ViewModel {

    private final HomeRepository repository;

    public HomeViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(HomeRepository.class);
    }

    public HomeRepository getRepository() {
        return repository;
    }
}
