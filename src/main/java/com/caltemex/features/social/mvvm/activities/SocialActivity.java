/*
 * Opens the social screen. It reads a parcelable item from the launching intent's extras, copies
 * its name into those extras, hosts a SocialFragment built from the item and logs an openScreen
 * event with the extras. Without extras no fragment is added, and the event gets a null bundle.
 */
package com.caltemex.features.social.mvvm.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.view.SocialFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class SocialActivity extends BaseActivity {
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    public static final String TAG = "SocialActivity";
    private BaseItem baseItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(BASE_INFO_ITEM)) {
                baseItem = bundle.getParcelable(BASE_INFO_ITEM);
                // This goes into the same bundle later passed to logAnalytics, so the event
                // carries the item's name.
                bundle.putString("nameKey", baseItem.getName());
            }

            initActivity();
        } else
            AppLog.w(TAG, "onCreate: ContactActivity parameters are null");

        logAnalytics(bundle);
    }

    @Override
    public void logAnalytics(Bundle bundle, String... customArgs) {
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    private void initActivity() {
        // commitAllowingStateLoss lets the replace run even if the activity's state has already
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.socialContainer, SocialFragment.newInstance(baseItem), "SocialFragment")
                .commitAllowingStateLoss();
    }
}
