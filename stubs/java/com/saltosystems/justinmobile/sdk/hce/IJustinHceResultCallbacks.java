/*
 * Stand-in for the Salto JustIN Mobile SDK (vendor AAR, served by no registry reachable here).
 * Result of an opening through NFC card emulation.
 */
package com.saltosystems.justinmobile.sdk.hce;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.Result;

public interface IJustinHceResultCallbacks {

    void onSuccess(Result result, String installationId);

    void onFailure(JustinException exception, String installationId);
}
