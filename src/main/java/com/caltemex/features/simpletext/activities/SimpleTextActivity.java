/*
 * Opens the simple-text screen. It reads a parcelable item from the launching intent's extras and
 * copies the item's name into those same extras. It then hosts a SimpleTextFragment built from the
 * item and logs an openScreen event with the extras bundle. When the intent has no extras, no
 * fragment is added and the event is logged with a null bundle.
 */
package com.caltemex.features.simpletext.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.simpletext.fragments.mvvm.view.SimpleTextFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class SimpleTextActivity extends BaseActivity {
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    public static final String TAG = "SimpleTextActivity";
    private BaseItem baseItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_text);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(BASE_INFO_ITEM)) {
                baseItem = bundle.getParcelable(BASE_INFO_ITEM);
                // Writing into the extras bundle is what carries the item name into the analytics
                // event logged at the end of onCreate.
                bundle.putString("nameKey", baseItem.getName());
            }
            // This runs whenever extras exist, and the fragment factory reads the name, type, key
            // name and id from baseItem.
            initActivity();
        } else
            AppLog.w(TAG, "onCreate: SimpleTextActivity parameters are null");

        logAnalytics(bundle);
    }

    @Override
    public void logAnalytics(Bundle bundle, String... customArgs) {
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    /**
     * Inicializamos el contenido de la vista con sus respectivos fragmentos.
     */
    private void initActivity() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.simpleTextContainer, SimpleTextFragment.newInstance(baseItem), SimpleTextFragment.TAG)
                .commitAllowingStateLoss();
    }
}
