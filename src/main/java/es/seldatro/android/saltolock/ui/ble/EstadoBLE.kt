package es.seldatro.android.saltolock.ui.ble

/**
 * One side of each of the three conditions BLE opening needs: location permission, Bluetooth on
 * and location on.
 */
enum class EstadoBLE {
    CON_PERMISO_UBICACION,
    SIN_PERMISO_UBICACION,
    BLUETOOTH_ACTIVADO,
    BLUETOOTH_DESACTIVADO,
    UBICACION_ACTIVADO,
    UBICACION_DESACTIVADA
}
