package com.caltemex.utils.global;

import android.os.Bundle;

/**
 * Screens that send analytics events: the first name given is the event, the bundle its
 * parameters (a null bundle means none).
 */
public interface AnalyticsInterface {

    void logAnalytics(Bundle params, String... screenTrack);
}
