/*
 * Lazily creates one shared NavListRepository under a class lock and returns that same instance to
 * every caller of newInstance.
 */
package com.caltemex.features.navlist.fragments.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;

public class NavListRepository extends BaseRepository {

    private static NavListRepository instance;

    public static NavListRepository newInstance() {
        synchronized (NavListRepository.class) {
            if (instance == null) {
                instance = new NavListRepository();
            }
        }
        return instance;
    }

}
