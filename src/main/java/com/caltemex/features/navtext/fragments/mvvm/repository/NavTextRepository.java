package com.caltemex.features.navtext.fragments.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.utils.logs.AppLog;

public class NavTextRepository extends BaseRepository {

    private static NavTextRepository instance;

    /**
     * This is a lazy singleton guarded by the class lock. Every caller after the first gets the
     * same instance, even though the constructor is public.
     */
    public static NavTextRepository newInstance() {
        synchronized (NavTextRepository.class) {
            if (instance == null) {
                instance = new NavTextRepository();
            }
        }
        return instance;
    }

    public NavTextRepository() {
        // Dependencies are injected only when both the application and its component exist.
        // Otherwise the app, if its instance exists, is restarted instead of running with unset fields.
        if(AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }



}
