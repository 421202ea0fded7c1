/*
 * Stand-in for the Salto JustIN Mobile SDK (vendor AAR, served by no registry reachable here).
 * Gives the mobile key when a lock reader asks for it through NFC card emulation.
 */
package com.saltosystems.justinmobile.sdk.hce;

import com.saltosystems.justinmobile.sdk.model.MobileKey;

public interface IJustinHceMobileKeyRetriever {

    MobileKey retrieve(String installationId);
}
