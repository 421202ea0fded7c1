/*
 * Stand-in for the Salto JustIN Mobile SDK (vendor AAR, served by no registry reachable here).
 * The outcome a lock reports for an opening: its operation code and its audit trail events.
 * The stand-in never reaches a lock, so it never builds one of these itself.
 */
package com.saltosystems.justinmobile.sdk.model;

public class Result {

    private final int opResult;
    private final String auditTrailEvents;

    public Result(int opResult, String auditTrailEvents) {
        this.opResult = opResult;
        this.auditTrailEvents = auditTrailEvents;
    }

    public int getOpResult() {
        return opResult;
    }

    public String getAuditTrailEvents() {
        return auditTrailEvents;
    }
}
