/*
 * Hosts the forms screen: it adds a FormFragment for the BaseItem of the launching intent; the
 * fragments of each form are added on top of it.
 */
package com.caltemex.features.form.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.form.fragments.general.mvvm.view.FormFragment;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class FormActivity extends BaseActivity {

    public static final String TAG = "FormActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        Bundle bd = getIntent().getExtras();
        BaseItem baseInfoItem = bd != null ? bd.getParcelable(BASE_INFO_ITEM) : null;
        if (baseInfoItem != null) {
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formContainer, FormFragment.newInstance(baseInfoItem), FormFragment.TAG)
                        .commit();
            }
        } else {
            AppLog.w(TAG, "onCreate: FormActivity has no form item");
            finish();
        }
    }
}
