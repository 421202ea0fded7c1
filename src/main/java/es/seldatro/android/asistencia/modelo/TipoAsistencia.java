package es.seldatro.android.asistencia.modelo;

/**
 * Forma en que se registra una asistencia.
 */
public enum TipoAsistencia {
    /** Con el código del evento. */
    ASISTENCIA_NORMAL,
    /** Con el código recibido por Bluetooth de baja energía. */
    ASISTENCIA_BLE,
    /** Registrada por el organizador. */
    ASISTENCIA_MANUAL,
    /** Con el código leído de un QR. */
    ASISTENCIA_QR,
    /** Registrada desde fuera de la app. */
    ASISTENCIA_EXTERNA
}
