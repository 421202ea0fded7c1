/*
 * Hosts the timetable fragment and logs the screen opening to analytics. The fragment is placed
 * only when the launching intent has extras. Without extras, a warning is logged and the container
 * stays empty, but analytics is still called with the null bundle.
 */
package com.caltemex.features.timetable.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.timetable.fragments.mvvm.view.TimetableFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class TimetableActivity extends BaseActivity {

    public static final String TAG = "TimetableActivity";

    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_timetable);

        Bundle details = getIntent().getExtras();
        if (details != null) {
            if (details.containsKey(BASE_INFO_ITEM)) {
                BaseItem item = details.getParcelable(BASE_INFO_ITEM);
                // Copies the item's name into nameKey so the analytics call below includes it.
                details.putString("nameKey", item.getName());
            }
            initActivity();
        } else {
            AppLog.w(TAG, "onCreate: TimetableActivity parameters are null");
        }

        logAnalytics(details);

    }

    @Override
    public void logAnalytics(Bundle details, String... params) {
        Analytics.getInstance(this).logEvent("openScreen", details, "Produccion");
    }

    private void initActivity() {
        // replace discards any fragment already in the container. commitAllowingStateLoss lets the
        // commit run even after state has been saved, so the change may be missing if that saved
        // state is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.timetableContainer,
                TimetableFragment.newInstance(),
                "TimetableFragment")
                .commitAllowingStateLoss();
    }

}
