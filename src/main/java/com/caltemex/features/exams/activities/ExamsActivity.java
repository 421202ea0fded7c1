/*
 * Hosts the exam list screen: it inflates the exams layout, adds an ExamsFragment when the
 * launching intent carries extras, and logs an openScreen analytics event with those extras.
 */
package com.caltemex.features.exams.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.exams.fragments.mvvm.view.ExamsFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class ExamsActivity extends BaseActivity {

    public static final String TAG = "ExamsActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exams);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // The BaseItem's name is copied into the local extras bundle under nameKey, so it
            // travels with the analytics event logged below. The item must be non-null whenever
            // the key is present.
            if(bd.containsKey(BASE_INFO_ITEM)) {
                BaseItem baseInfoItem = bd.getParcelable(BASE_INFO_ITEM);
                bd.putString("nameKey",baseInfoItem.getName());
            }
            if (savedInstanceState == null) {
                showExamsFragment();
            }
        } else {
            AppLog.w(TAG, "onCreate: ExamsActivity parameters are null");
        }
        // Runs whether or not extras exist, so the bundle passed on may be null.
        logAnalytics(bd);
    }

    @Override
    public void logAnalytics(Bundle bd, String... params) {
        // params is ignored, and the event always uses the name openScreen with the given bundle.
        Analytics.getInstance(this).logEvent("openScreen", bd, "Produccion");
    }

    public void showExamsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.examsContainer, ExamsFragment.newInstance(), ExamsFragment.TAG).commit();
    }
}
