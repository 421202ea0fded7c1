/*
 * Shows the notifications list screen by hosting a single fragment. On first creation it copies
 * selected launch extras into that fragment's arguments and adds it to the container. Screen-open
 * analytics go through the shared base activity hook.
 */
package com.caltemex.features.notifications.activities.view;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.notifications.fragments.mvvm.view.NotificationsFragment;
import com.caltemex.utils.global.Analytics;

/**
 * Notifications list Screen
 */
public class NotificationsActivity extends BaseActivity {

    public static final String TAG = "NotificationsActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // A non-null saved state means the fragment manager already holds the fragment, so
        // building another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            showNotificationsFragment(getIntent().getExtras());
        }
    }

    @Override
    public void logAnalytics(Bundle bundle, String... extras) {
        // Every call logs the same "openScreen" event with the given bundle; the varargs extras
        // are ignored.
        Analytics.getInstance(NotificationsActivity.this).logEvent("openScreen", bundle, "Produccion");
    }

    /**
     * Extras must not be null, because containsKey is called on them without a check. Only the
     * listed keys are forwarded, and any other extra is dropped.
     */
    public void showNotificationsFragment(Bundle extras){
        NotificationsFragment notificationsFragment = NotificationsFragment.newInstance();
        Bundle bundle = new Bundle();
        if (extras.containsKey("mDestinytitle")){
            bundle.putString("mDestinytitle", extras.getString("mDestinytitle"));
        }
        if (extras.containsKey("message_id")){
            bundle.putString("message_id", extras.getString("message_id"));
        }
        // Only one list is forwarded. When both keys are present, the commercial list wins and the
        // "notifications" parcelable is not passed on.
        if (extras.containsKey("notificationsCommercial")){
            bundle.putParcelable("notificationsCommercial", extras.getParcelable("notificationsCommercial"));
        }else if(extras.containsKey("notifications")){
            bundle.putParcelable("notifications", extras.getParcelable("notifications"));
        }
        notificationsFragment.setArguments(bundle);
        // The fragment is added only on first creation; after a configuration change the
        // fragment manager restores the old one.
        getSupportFragmentManager().beginTransaction().add(R.id.flNotificationsContainer, notificationsFragment, "NotificationsFragment").commit();
    }
}
