/*
 * Stand-in for the Salto JustIN Mobile SDK (vendor AAR, served by no registry reachable here).
 * Callbacks of a Bluetooth opening: a lock found, the lock's result, or a failure.
 */
package com.saltosystems.justinmobile.sdk.ble;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.Result;

public interface IJustinBleResultAndDiscoverCallbacks {

    void onPeripheralFound();

    void onSuccess(Result result);

    void onFailure(JustinException exception);
}
