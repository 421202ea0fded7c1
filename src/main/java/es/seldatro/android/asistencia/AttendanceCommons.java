package es.seldatro.android.asistencia;

/**
 * Datos comunes del módulo de asistencia que fija quien lo lanza: la URL del servidor de
 * asistencia (el valor "assistance" de la configuración de la aplicación).
 */
public final class AttendanceCommons {

    private static String extenalServerUrl;

    private AttendanceCommons() {
    }

    public static String getExtenalServerUrl() {
        return extenalServerUrl;
    }

    public static void setExtenalServerUrl(String serverUrl) {
        extenalServerUrl = serverUrl;
    }
}
