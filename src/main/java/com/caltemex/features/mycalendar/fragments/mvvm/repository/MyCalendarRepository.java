/*
 * Builds a repository whose dependencies are injected from the application component when it is
 * constructed. If the application instance or its component is unavailable, it logs an error
 * instead. It then asks the application to restart when an instance exists.
 */
package com.caltemex.features.mycalendar.fragments.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.utils.logs.AppLog;

public class MyCalendarRepository extends BaseRepository {

    public static MyCalendarRepository newInstance(){
		return new MyCalendarRepository();
	}

	public MyCalendarRepository() {
        if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null){
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            // The logged flag tells whether the instance itself was missing or only its component.
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            // Restarts through the application instance when one exists.
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
	}


}
