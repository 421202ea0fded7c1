package net.cyritro.libuniversiacore;

import android.os.Bundle;

/**
 * Asks the host to navigate: restart, logout, exit or open one of its screens.
 */
public class AppCrueBusNavigationEvent extends AppCrueBusEvent {

    private final Bundle data;

    public AppCrueBusNavigationEvent(String action) {
        this(action, null);
    }

    public AppCrueBusNavigationEvent(String action, Bundle data) {
        super(action);
        this.data = data;
    }

    /**
     * Extra values for the destination; may be null.
     */
    public Bundle getData() {
        return data;
    }
}
