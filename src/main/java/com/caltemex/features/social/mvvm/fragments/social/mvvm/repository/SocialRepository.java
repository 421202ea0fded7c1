/*
 * Hands out one shared SocialRepository, created on the first call; the class lock makes
 * concurrent first calls receive the same instance.
 */
package com.caltemex.features.social.mvvm.fragments.social.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;

public class SocialRepository extends BaseRepository {
    private static SocialRepository instance;

    public static SocialRepository newInstance() {
        synchronized (SocialRepository.class) {
            if (instance == null)
                instance = new SocialRepository();

        }
        return instance;

    }
}
