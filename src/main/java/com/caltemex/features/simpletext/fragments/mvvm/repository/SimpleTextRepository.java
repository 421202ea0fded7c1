/*
 * Repository for the simple-text screen whose only work is dependency injection. The constructor
 * asks the application's component to inject its fields. If the application or its component is
 * unavailable, it logs that state and asks the application to restart.
 */
package com.caltemex.features.simpletext.fragments.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.utils.logs.AppLog;

public class SimpleTextRepository extends BaseRepository {

    public SimpleTextRepository() {
        if (AppCrueApplication.getAppInstance() != null &&
                AppCrueApplication.getAppInstance().getAppComponent() != null)
            AppCrueApplication.getAppInstance()
                    .getAppComponent()
                    .injectDeps(this);
        else {
            AppLog.e("DisclaimersViewModel",
                    "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    public static SimpleTextRepository newInstance() {
        return new SimpleTextRepository();
    }
}
