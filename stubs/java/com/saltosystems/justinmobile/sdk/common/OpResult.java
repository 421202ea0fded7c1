/*
 * Stand-in for the Salto JustIN Mobile SDK (vendor AAR, served by no registry reachable here).
 * Sorts an operation code into a group. The vendor's code table is not available, so only the
 * codes of this stand-in are known: OP_ACCEPTED and OP_REJECTED; any other code is UNKNOWN.
 */
package com.saltosystems.justinmobile.sdk.common;

public final class OpResult {

    /** Code of an opening the lock accepted. */
    public static final int OP_ACCEPTED = 0;
    /** Code of an opening the lock rejected. */
    public static final int OP_REJECTED = 1;

    public enum Group {
        ACCEPTED,
        REJECTED,
        UNKNOWN
    }

    private OpResult() {
    }

    public static Group getGroup(int code) {
        switch (code) {
            case OP_ACCEPTED:
                return Group.ACCEPTED;
            case OP_REJECTED:
                return Group.REJECTED;
            default:
                return Group.UNKNOWN;
        }
    }
}
