/*
 * Hosts the news list screen, adding a NewsListFragment titled with the news tab string. Every
 * start logs an openScreen event with the intent extras, which first get the name of any
 * BASE_INFO_ITEM parcelable under nameKey.
 */
package com.caltemex.features.news.activities.mvvm.view;

import android.os.Bundle;
import android.os.Parcelable;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.news.fragments.mvvm.view.NewsListFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class NewsActivity extends BaseActivity {
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    public static final String TAG = "NewsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        Bundle bundleParameters = getIntent().getExtras();
        if (bundleParameters != null) {
            if (bundleParameters.containsKey(BASE_INFO_ITEM)) {
                Parcelable parcelable = bundleParameters.getParcelable(BASE_INFO_ITEM);
                bundleParameters.putString("nameKey", ((BaseItem) parcelable).getName());
            }
            // After recreation the fragment manager restores the existing list, so adding another
            // here would stack a second one.
            if (savedInstanceState == null) {
                showNewsFragment();
            }
        } else {
            AppLog.w(TAG, "onCreate: NewsActivity parameters are null");
        }

        logAnalytics(bundleParameters);
    }

    @Override
    public void logAnalytics(Bundle bundle, String... params) {
        // The params are ignored; the event is always openScreen, and bundle is null when the
        // intent had no extras.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    public void showNewsFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.newsContainer, new NewsListFragment(getString(R.string.TAB_BAR_NEWS)), "NewsListFragment")
                .commit();
    }
}
