/*
 * Keeps process-wide on/off switches for optional feature modules as static booleans. The host app
 * sets them and other code reads them through the matching is...Enabled getter. Every switch
 * starts false, and each enable method only sets its own flag to true. Enrolment is the only flag
 * that has a method to turn it back off.
 */
package net.cyritro.base;

/**
 * Switches for the Seldatro features the host app turns on (attendance, transport, Salto access
 * control, Elatec BLE readers, QR activation, enrolment). The flags live for the process.
 */
public class Commons {

    /**
     * Defaults to false, so a feature stays off until its enable method is called.
     */
    private static boolean assistance;
    private static boolean transport;
    private static boolean saltoAccessCtrl;
    private static boolean elatecBLE;
    private static boolean qrActivation;
    private static boolean enrolment;

    public static void enableAssistance() {
        assistance = true;
    }

    public static void enableTransport() {
        transport = true;
    }

    public static void enableSaltoAccessCtrl() {
        saltoAccessCtrl = true;
    }

    public static void enableElatecBLE() {
        elatecBLE = true;
    }

    public static void enableQrActivation() {
        qrActivation = true;
    }

    public static void enableEnrolment() {
        enrolment = true;
    }

    public static void disableEnrolment() {
        enrolment = false;
    }

    public static boolean isAssistanceEnabled() {
        return assistance;
    }

    public static boolean isTransportEnabled() {
        return transport;
    }

    public static boolean isSaltoAccessCtrlEnabled() {
        return saltoAccessCtrl;
    }

    public static boolean isElatecBLEEnabled() {
        return elatecBLE;
    }

    public static boolean isQrActivationEnabled() {
        return qrActivation;
    }

    public static boolean isEnrolmentEnabled() {
        return enrolment;
    }
}
