/*
 * Hosts PublicInfoFragment in publicInfoDetailContainer, adding it only on first creation, and
 * checks notifications through NotificationUtils each time the screen resumes.
 */
package com.caltemex.features.publicinfo.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.publicinfo.fragments.mvvm.view.PublicInfoFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.notifications.NotificationUtils;

public class PublicInfoActivity extends BaseActivity {

    public static final String TAG = "PublicInfoActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";


    /**
     * The fragment is added on first creation only; after a configuration change the restored one is kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_info_detail);

        if (savedInstanceState == null) {
            showPublicInfoFragment();
        }
    }

    @Override
    public void logAnalytics(Bundle bundle, String... extras) {
        // Logs a fixed openScreen event with the given bundle; any extras are ignored.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    /**
     * Uses add, not replace, so a second call places another fragment in the same container.
     */
    public void showPublicInfoFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.publicInfoDetailContainer, PublicInfoFragment.newInstance(),
                        "PublicInfoFragment")
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, not only on first start.
        NotificationUtils.getInstance().checkNotification(this);
    }
}
