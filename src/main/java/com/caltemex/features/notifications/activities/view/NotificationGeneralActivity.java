/*
 * Hosts NotificationGeneralDetailFragment, passing it the intent extras bundle as its arguments.
 * When the extras hold a BaseItem under "mBaseInfoItem", its name is copied into the same bundle
 * as "nameKey" before the fragment receives it, so the fragment sees both. Every create logs an
 * openScreen analytics event with those params, even when they are null.
 */
package com.caltemex.features.notifications.activities.view;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.notifications.fragments.mvvm.view.NotificationGeneralDetailFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class NotificationGeneralActivity extends BaseActivity {


    public static final String TAG = "NotificationGenActivity";
    /**
     * The same key string NotificationDetailActivity uses when it passes a BaseItem on show-more.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    private Bundle activityParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_general);
        activityParams = getIntent().getExtras();
        if(activityParams != null) {
            if(activityParams.containsKey(BASE_INFO_ITEM)){
                // The value under this key must be a non-null BaseItem, or getName throws.
                BaseItem baseInfoItem = activityParams.getParcelable(BASE_INFO_ITEM);
                activityParams.putString("nameKey",baseInfoItem.getName());
            }
            // The fragment is added only on the first create; after recreation the restored
            // fragment is kept.
            if(savedInstanceState == null) {
                showNotifGeneralDetailFragment();
            }
        } else {
            // Without extras no fragment is added and the container stays empty.
            AppLog.w(TAG, "onCreate: NotificationGeneralActivity parameters are null");
        }
        // Runs on every create, including after recreation and with null params.
        logAnalytics(activityParams);
    }


    public Bundle getActivityParams() {
        return activityParams;
    }

    /**
     * showNotifGeneralDetailFragment reads this field, so a bundle set here reaches only fragments
     * added afterwards.
     */
    public void setActivityParams(Bundle activityParams) {
        this.activityParams = activityParams;
    }

    @Override
    public void logAnalytics(Bundle parameters, String... extra) {
        // Ignores extra and always logs "openScreen" with a fixed string as the third argument.
        Analytics.getInstance(this).logEvent("openScreen", parameters,"Produccion");
    }

    /**
     * Uses add, not replace, so each call stacks another fragment in the container; commit runs
     * asynchronously.
     */
    public void showNotifGeneralDetailFragment(){
        NotificationGeneralDetailFragment notificationGeneralDetailFragment = new NotificationGeneralDetailFragment();
        notificationGeneralDetailFragment.setArguments(activityParams);
        getSupportFragmentManager().beginTransaction().add(R.id.notifGeneralContainer,
                notificationGeneralDetailFragment,"NotificationGeneralDetailFragment").commit();
    }

}
