/*
 * Stand-in for the Salto JustIN Mobile SDK (vendor AAR, served by no registry reachable here).
 * The mobile key: the binary data that the backend hands out, kept as given.
 */
package com.saltosystems.justinmobile.sdk.model;

public class MobileKey {

    private final String data;

    public MobileKey(String data) {
        this.data = data;
    }
}
