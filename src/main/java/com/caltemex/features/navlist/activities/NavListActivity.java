/*
 * Shows a generic list screen. On creation it inflates its layout. When the intent has extras, it
 * reads the BaseItem under BASE_INFO_ITEM, copies its name into the extras as "nameKey", and puts
 * a NavListFragment built from that item into navListContainer. Analytics then logs the extras,
 * which may be null. Back presses pop fragment back-stack entries before closing the activity.
 */
package com.caltemex.features.navlist.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.navlist.fragments.mvvm.view.NavListFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

/**
 * Activity which show an generic recyclerview with his data fill from controller
 *
 */
public class NavListActivity extends BaseActivity {

    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    public static final String TAG = "NavListActivity";
    /**
     * This field stays null when the extras lack BASE_INFO_ITEM, and NavListFragment.newInstance
     * then receives null.
     */
    private BaseItem baseInfoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_list);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(BASE_INFO_ITEM)) {
                baseInfoItem = extras.getParcelable(BASE_INFO_ITEM);
                extras.putString("nameKey", baseInfoItem.getName());
            }
            initActivity();
        } else {
            AppLog.w(TAG, "onCreate: NavListActivity parameters are null");
        }

        logAnalytics(extras);
    }

    @Override
    public void logAnalytics(Bundle bundle, String... values) {
        // Only the bundle varies. The event name and the trailing label are fixed.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    private void initActivity() {
        getSupportFragmentManager().beginTransaction().replace(R.id.navListContainer, NavListFragment.newInstance(baseInfoItem), "NavListFragment").commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the activity finishes. Otherwise only the top fragment
        // transaction is popped and the activity stays open.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            finish();
        } else {

            getSupportFragmentManager().popBackStack();
        }
    }
}
