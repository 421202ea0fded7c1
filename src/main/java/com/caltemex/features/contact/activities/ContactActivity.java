/*
 * Shows the contact screen. It reads an optional BaseItem from the launch extras and places a
 * ContactFragment built from that item into the container. It then logs an open-screen analytics
 * event with the extras. When there are no extras, no fragment is added and only a warning is
 * logged, though the event is still logged, with a null bundle.
 */
package com.caltemex.features.contact.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.contact.fragments.mvvm.view.ContactFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class ContactActivity extends BaseActivity {

    public static final String TAG = "ContactActivity";
    private BaseItem baseInfoItem;
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            if (extras.containsKey(BASE_INFO_ITEM)) {

                this.baseInfoItem = extras.getParcelable(BASE_INFO_ITEM);
                // The item's name is added to the same bundle that is passed to logAnalytics
                // below, so the event carries it.
                extras.putString("nameKey", this.baseInfoItem.getName());
            }
            // This runs whenever extras exist, even without the key, in which case the fragment is
            // built with a null item.
            initActivity();
        } else {

            AppLog.w(TAG, "onCreate: ContactActivity parameters are null");
        }
        logAnalytics(extras);
    }

    /**
     * Log analytics
     *
     * @param params  Bundle
     * @param aliases String...
     */
    @Override
    public void logAnalytics(Bundle params, String... aliases) {

        // The aliases are not used; every call logs the same event name with a fixed label.
        Analytics.getInstance(this).logEvent("openScreen", params, "Produccion");
    }

    /**
     * Initialize the activity
     */
    private void initActivity() {

        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contactContainer, ContactFragment.newInstance(baseInfoItem), "ContactFragment")
                .commitAllowingStateLoss();
    }

}
