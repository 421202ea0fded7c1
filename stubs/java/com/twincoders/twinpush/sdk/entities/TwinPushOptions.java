/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * Setup options: application id, API key, subdomain and whether pushes are acknowledged.
 */
package com.twincoders.twinpush.sdk.entities;

public class TwinPushOptions {
    public String twinPushAppId;
    public String twinPushApiKey;
    public String subdomain;
    public boolean pushAckEnabled;
}
