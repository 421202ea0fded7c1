package com.caltemex.utils.widgets;

import android.app.Activity;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;

import com.caltemex.utils.views.DuoDrawerLayout;

/**
 * Ties the home toolbar's navigation button to the DuoDrawerLayout: the button's icon follows the
 * drawer state and the open/close descriptions are the given strings.
 */
public class DuoDrawerToggle extends ActionBarDrawerToggle {

    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawerLayout, Toolbar toolbar,
                           @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        drawerLayout.addDrawerListener(this);
    }
}
