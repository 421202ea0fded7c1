/*
 * Lazily created singleton that turns navigation requests into named events on the shared bus:
 * goToLogin posts a logout event and restartApp a restart event, each together with the calling
 * activity.
 */
package net.cyritro.dyndirectory.utils;

import android.app.Activity;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;

/**
 * Directory Navigation Manager Class: Singleton with navigation tools.
 */
public class DirectoryNavigationManager {

    private static DirectoryNavigationManager instance = null;

    public static DirectoryNavigationManager getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new DirectoryNavigationManager();
        }

        return instance;
    }

    private DirectoryNavigationManager() {
        // private singleton constructor
    }

    public void goToLogin(Activity activity) {
        AppCrueBus.postEvent(new AppCrueBusNavigationEvent("logout"), activity);
    }

    public void restartApp(Activity activity) {
        AppCrueBus.postEvent(new AppCrueBusNavigationEvent("restart"), activity);
    }
}
