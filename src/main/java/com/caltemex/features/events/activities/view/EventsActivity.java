/*
 * Hosts the events list screen. On creation it sets the container layout, adds EventsListFragment
 * when launch extras are present, and logs an openScreen analytics event. When the extras carry a
 * BaseItem under BASE_INFO_ITEM, its name is copied into the same bundle under nameKey, so the
 * analytics event includes it.
 */
package com.caltemex.features.events.activities.view;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.events.fragments.mvvm.view.EventsListFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class EventsActivity extends BaseActivity {

    public static final String TAG = "EventsActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(BASE_INFO_ITEM)) {
                BaseItem baseInfoItem = bundle.getParcelable(BASE_INFO_ITEM);
                // Writes into the intent's extras bundle, which is the same object passed to
                // logAnalytics below.
                bundle.putString("nameKey", baseInfoItem.getName());
            }
            if (savedInstanceState == null) {
                showEventsFragment();
            }
        } else {
            AppLog.w(TAG, "onCreate: EventsActivity parameters are null");
        }
        // Runs even when there were no extras, in which case the bundle passed is null.
        logAnalytics(bundle);

    }

    @Override
    public void logAnalytics(Bundle bundle,String... paramsAnalytics) {
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    /**
     * Metodo para mostrar el fragment de listado de eventos
     */
    public void showEventsFragment(){
        // Uses add rather than replace, putting the list into eventsContainer under a tag so it
        // can be looked up later.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.eventsContainer, EventsListFragment.newInstance(), "EventsListFragment")
                .commit();
    }
}
