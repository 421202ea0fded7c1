package es.seldatro.android.saltolock.ui.ble

import android.content.Context
import android.content.SharedPreferences

/**
 * Clase para almacenar información sobre el permiso de ubicación necesario para BLE.
 */
internal class EstadoBLESettings(private val context: Context) {

    /**
     * Nombre del fichero de preferencias de la clase.
     */
    private val PREFERENCES_NAME = "EstadoPermisosBLESettings"

    /**
     * Clave que almacena si se ha rechazado el permiso de ubicación.
     */
    private val LOCATION_PERMISSION_REFUSED_ID =  "location_permission_refused_id"

    /**
     * Lee de preferencias si los permisos de ubicación están denegados.
     * @return True si el permiso de ubicación ha sido denegado.
     */
    fun readLocationPermissionRefused() = getPreferences().getBoolean(LOCATION_PERMISSION_REFUSED_ID, false)

    /**
     * Cambia el estado de permisos de ubicación a denegados o aceptados.
     * @param value True para indicar que se ha rechazado el permiso de ubicación.
     */
    fun writeLocationPermissionRefused(value: Boolean) {
        // apply() writes to disk asynchronously, so a read in the same process sees the new value
        // at once but a crash right after may lose it. The flag is cleared whenever the permission
        // is found granted, so it only reflects the latest denial.
        getPreferences().edit()
            .putBoolean(LOCATION_PERMISSION_REFUSED_ID, value)
            .apply()
    }

    /**
     * Devuelve las preferencias compartidas para cambiar el contenido.
     * @return Preferencias compartidas.
     */
    private fun getPreferences(): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

}
