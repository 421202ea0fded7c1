package es.seldatro.android.asistencia.modelo.ble;

/**
 * Estado de la emisión del código de asistencia por Bluetooth de baja energía.
 */
public enum EstadoTransmisionBLE {
    SIN_INICIAR,
    TRANSMITIENDO,
    BLUETOOTH_NO_ACTIVO,
    DISPOSITIVO_SIN_UBICACION,
    DISPOSITIVO_SIN_PERMISOS,
    DISPOSITIVO_SIN_BLUETOOTH,
    ERROR_TRANSMISION
}
