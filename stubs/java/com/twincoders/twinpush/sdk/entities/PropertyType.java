/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * Type of a device property value.
 */
package com.twincoders.twinpush.sdk.entities;

public enum PropertyType {
    BOOLEAN
}
