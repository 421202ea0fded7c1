/*
 * Hosts the navigation text screen. It reads a parcelable item from the launching intent's extras,
 * puts a NavTextFragment built from that item into its container, and logs an open-screen
 * analytics event that carries the extras.
 */
package com.caltemex.features.navtext.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.navtext.fragments.mvvm.view.NavTextFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class NavTextActivity extends BaseActivity {

    public static final String TAG                  = "NavTextActivity";
    public static final String BASE_INFO_ITEM       = "mBaseInfoItem";

    private BaseItem baseItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_text);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            if (extras.containsKey(BASE_INFO_ITEM)) {
                baseItem = extras.getParcelable((BASE_INFO_ITEM));
                // getExtras returns its own bundle, and this local bundle is later handed to
                // logAnalytics, so the analytics event carries the item name under nameKey.
                extras.putString("nameKey", baseItem.getName());
            }
            // This runs whenever extras exist, whether or not the item key was present.
            initActivity();
        } else {
            AppLog.w(TAG, "onCreate: NavTextActivity parameters are null");
        }
        // This also runs when extras are null, so the event may be logged with a null bundle.
        logAnalytics(extras);
    }

    @Override
    public void logAnalytics(Bundle params, String... args) {
        // The varargs are ignored, so every call logs the same event name with the same fixed
        // third argument.
        Analytics analytics = Analytics.getInstance(this);
        analytics.logEvent("openScreen", params, "Produccion");
    }

    private void initActivity() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.navTextContainer, NavTextFragment.newInstance(this.baseItem), "NavTextFragment")
                .commitAllowingStateLoss();
    }
}
