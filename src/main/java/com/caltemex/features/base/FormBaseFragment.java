/*
 * Base for form fragments that makes a given Toolbar the host activity's action bar. It sets up a
 * tinted back arrow, a title and a title colour that follows dark mode. Taps on the navigation
 * icon go to the activity's back handling.
 */
package com.caltemex.features.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.caltemex.R;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public abstract class FormBaseFragment extends BaseFragment {

    //----------------------------------------------------------------------------------------------
    //  UI :
    //----------------------------------------------------------------------------------------------

    /**
     * Default initialize Toolbar component
     *
     * @param toolbar
     * @param title
     */
    protected void initFormToolbar(final Toolbar toolbar, final String title) {

        // Must come before getSupportActionBar, which then returns the action bar wrapping this
        // toolbar.
        getCompatActivity().setSupportActionBar(toolbar);

        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);

            // Takes the AppCompat back arrow and tints it with appCrueColorPrimary using SRC_ATOP,
            // which keeps the arrow's shape and replaces its colour.
            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material,
                    getActivity().getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    getCompatActivity().getColor(R.color.appCrueColorPrimary),
                    BlendModeCompat.SRC_ATOP));

            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // White title text in dark mode and black otherwise, decided each time the toolbar is set
        // up.
        if(Global.isDarkModeEnabled(getActivity())){
            toolbar.setTitleTextColor(Color.WHITE);

        }else{
            toolbar.setTitleTextColor(Color.BLACK);
        }

        // Navigation icon taps call the activity's onBackPressed, so the up arrow acts like the
        // system back action.
        toolbar.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }
}
