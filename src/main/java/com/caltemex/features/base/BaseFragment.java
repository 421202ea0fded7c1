/*
 * Base fragment that casts the host activity to AppCompatActivity and logs analytics events
 * through the fragment's context.
 */
package com.caltemex.features.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;

/**
 * A simple {@link Fragment} subclass.
 */
public class BaseFragment extends Fragment implements AnalyticsInterface {

    public static final String PARAMS = "params_webview_post";
    public static final String URL_KEY = "url_key";
    public static final String TAG = "BaseFragment";
    public static final String TITLE_WEBVIEW_KEY = "title_webview_key";

    public AppCompatActivity getCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    /**
     * Logs only the first screen name given, under the "Produccion" label, using an empty bundle
     * when params is null.
     */
    @Override
    public void logAnalytics(Bundle params, String... screen_track) {
        if (params == null) {
            params = new Bundle();
        }
        if (screen_track != null) {
            if (screen_track.length > 0) {
                Analytics.getInstance(getContext()).logEvent(screen_track[0], params, "Produccion");
            }
        }
    }


}
