package net.cyritro.libuniversiacore;

import android.os.Bundle;

/**
 * Reads, stores or clears data held by the host (e.g. the access token) or asks it to reload.
 */
public class AppCrueBusDataEvent extends AppCrueBusEvent {

    private final Bundle data;

    /**
     * An event with no values; its data is an empty bundle, never null.
     */
    public AppCrueBusDataEvent(String action) {
        this(action, new Bundle());
    }

    public AppCrueBusDataEvent(String action, Bundle data) {
        super(action);
        this.data = data != null ? data : new Bundle();
    }

    public Bundle getData() {
        return data;
    }
}
