/*
 * Lazily created shared provider that, when built, asks the application's dependency component to
 * inject a named OkHttpClient, and resolves the directory help text from the app config.
 */
package com.caltemex.features.base;

import android.content.Context;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.global.datamodels.AppInfoDataModel;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;

public class FeaturesDataProvider {

    private static FeaturesDataProvider instance = null;

    @Inject
    @Named("SecuredOkHttpClient")
    OkHttpClient securedHttpClient;



    public static FeaturesDataProvider getInstance() {
        if (instance == null) {
            instance = new FeaturesDataProvider();
        }
        return instance;
    }

    public FeaturesDataProvider() {

        // With no app component, injection is skipped, securedHttpClient stays null and
        // getSecuredHttpClient returns null.
        if (AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        }

    }

    public OkHttpClient getSecuredHttpClient() {
        return securedHttpClient;
    }

    /**
     * Returns the configured directory watermark, or the default help text when none is set
     */
    public String getHelpMessage(Context context) {
        // The app config must already be loaded, because getAppConfig is dereferenced without a
        // null check.
        String directoryWatermark = AppInfoDataModel.getInstance().getAppConfig().getDirectoryWatermark();
        return directoryWatermark == null || directoryWatermark.isEmpty() ?
                context.getResources().getString(R.string.DIRECTORY_HELP) : directoryWatermark;
    }
}
