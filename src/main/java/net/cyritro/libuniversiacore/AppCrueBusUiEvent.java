package net.cyritro.libuniversiacore;

import android.os.Bundle;

/**
 * Asks the visible screen to update itself with the values in its bundle.
 */
public class AppCrueBusUiEvent extends AppCrueBusEvent {

    private final Bundle uiData;

    public AppCrueBusUiEvent(String action, Bundle uiData) {
        super(action);
        this.uiData = uiData != null ? uiData : new Bundle();
    }

    public Bundle getUiData() {
        return uiData;
    }
}
