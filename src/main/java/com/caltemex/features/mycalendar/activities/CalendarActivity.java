/*
 * Shows one calendar screen. On creation it inflates its layout and, when the launching intent has
 * extras, copies the name of the item stored under BASE_INFO_ITEM into those extras as "nameKey"
 * and places a new MyCalendarFragment in calendarContainer. The analytics call runs either way, so
 * it gets a null bundle when there are no extras.
 */
package com.caltemex.features.mycalendar.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.mycalendar.fragments.mvvm.view.MyCalendarFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

/**
 * Activity which allow to show one calendar
 *
 */
public class CalendarActivity extends BaseActivity {

    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    public static final String TAG = "CalendarActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            if(extras.containsKey(BASE_INFO_ITEM)){
                // The cast expects a BaseItem under this key. The copied name travels in the same
                // bundle to logAnalytics below.
                extras.putString("nameKey", ((BaseItem) extras.getParcelable(BASE_INFO_ITEM)).getName());
            }
            initActivity();
        } else {
            AppLog.w(TAG, "onCreate: CalendarActivity parameters are null");
        }

        logAnalytics(extras);
    }


    @Override
    public void logAnalytics(Bundle bundle, String... values) {
        // Only the bundle varies. The event name and the trailing label are fixed, and the extra
        // values are not read.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    private void initActivity() {
        getSupportFragmentManager().beginTransaction().replace(R.id.calendarContainer, MyCalendarFragment.newInstance(), "MyCalendarFragment").commitAllowingStateLoss();
    }

}
