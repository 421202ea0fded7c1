package com.caltemex.features.home.activities.interfaces;

/**
 * Click on the virtual university card shown on the home screen.
 */
public interface TuiClickInterface {

    void onTuiCardClick();
}
