/*
 * Works out whether Bluetooth Low Energy can be used by checking the location permission, the
 * Bluetooth adapter and the device's location setting, and publishes the outcome through LiveData.
 * comprobarEstadoBluetooth starts a chain. If the permission is missing, the UI is asked to
 * request it. Otherwise inicializarBluetooth asks for Bluetooth to be enabled or moves on to the
 * Play services location-settings check. The UI carries out each request and hands the outcome
 * back through onRequestPermissionsResult or onActivityResult with the companion request codes,
 * which resume the chain. Nearly every step refreshes estadoBLEObservable, and a refused
 * permission is persisted through EstadoBLESettings.
 */
package es.seldatro.android.saltolock.ui.ble

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.commons.utils.log.CrashLogger

internal class EstadoBLEViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * A new set replaces the old one on each refresh and always holds exactly three entries, one
     * from each pair: permission, Bluetooth and location.
     */
    val estadoBLEObservable: MutableLiveData<Set<EstadoBLE>> = MutableLiveData()
    /**
     * Carries the name of the permission the UI must request, as chosen by
     * obtenerPermisoNecesario.
     */
    val solicitudPermisosUbicacion: MutableLiveData<Evento<String>> = MutableLiveData()
    /**
     * Emitted with true when the adapter is missing or disabled; its result is handled in
     * onActivityResult under REQUEST_ENABLE_BLUETOOTH.
     */
    val solicitudActivacionBLE: MutableLiveData<Evento<Boolean>> = MutableLiveData()
    /**
     * Carries the exception the UI needs to show the system dialog; onActivityResult handles its
     * result under REQUEST_ENABLE_LOCATION.
     */
    val solicitudActivacionUbicacion: MutableLiveData<Evento<ResolvableApiException>> = MutableLiveData()
    val solicitudPermisosRechazada: MutableLiveData<Evento<Boolean>> = MutableLiveData()
    val mensajeErrorEstadoBLE: MutableLiveData<Int> = MutableLiveData()

    /**
     * Comprueba el estado del Bluetooth.
     * Solicita los permisos de ubicación si no se han cedido, inicializa el Bluetooth
     * y pide al usuario que active el Bluetooth si el dispositivo está desactivado.
     * Si el Bluetooth está activado, se comprueba si hay que pedir al usuario que active la
     * localización.
     */
    fun comprobarEstadoBluetooth() {
        Log.d(
            TAG,
        "Se comprueba si se puede utilizar el Bluetooth"
        )
        // The check also refreshes estadoBLEObservable, so observers get a state even when the
        // permission is missing.
        if (comprobarSiPermisoUbicacionConcedido()) {
            inicializarBluetooth()
        } else {
            solicitarPermisos()
        }
    }

    private fun actualizarEstadoBluetooth() {
        val estadosBLE = mutableSetOf<EstadoBLE>()
        // Comprobar ubicación para BLE
        val permisoUbicacion = obtenerPermisoNecesario()
        // For example, with the permission granted, Bluetooth off and location on, the set is
        // CON_PERMISO_UBICACION, BLUETOOTH_DESACTIVADO and UBICACION_ACTIVADO.
        if (esPermisoNoConcedido(getApplication(), permisoUbicacion)) estadosBLE.add(EstadoBLE.SIN_PERMISO_UBICACION)
        else estadosBLE.add(EstadoBLE.CON_PERMISO_UBICACION)
        if (esBluetoothActivado()) estadosBLE.add(EstadoBLE.BLUETOOTH_ACTIVADO)
        else estadosBLE.add(EstadoBLE.BLUETOOTH_DESACTIVADO)
        if (esUbicacionActivada()) estadosBLE.add(EstadoBLE.UBICACION_ACTIVADO)
        else estadosBLE.add(EstadoBLE.UBICACION_DESACTIVADA)

        estadoBLEObservable.value = estadosBLE
    }

    private fun esBluetoothActivado(): Boolean {
        val bluetoothAdapter =
            (getApplication<Application>()
                .getSystemService(Context.BLUETOOTH_SERVICE)
            as BluetoothManager)
                .adapter
        // A null adapter, on a device without Bluetooth, counts as disabled.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }

    private fun esUbicacionActivada(): Boolean {
        val locationManager =
            getApplication<Application>()
                .getSystemService(Context.LOCATION_SERVICE)
                    as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * When the permission is granted, the persisted refused flag is cleared, so a permission
     * granted later from system settings resets it.
     */
    fun comprobarSiPermisoUbicacionConcedido(): Boolean {
        actualizarEstadoBluetooth()

        val permisoUbicacion = obtenerPermisoNecesario()
        if (esPermisoNoConcedido(getApplication(), permisoUbicacion)) {
            Log.w(TAG, "Se necesita el permiso $permisoUbicacion")
            return false
        }
        establecerPemisosUbicacionRechazados(false)
        return true
    }

    /**
     * On API 29 and above this returns ACCESS_FINE_LOCATION; below that it returns
     * ACCESS_COARSE_LOCATION. onRequestPermissionsResult compares against the same value.
     */
    fun obtenerPermisoNecesario(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            Manifest.permission.ACCESS_FINE_LOCATION
        else Manifest.permission.ACCESS_COARSE_LOCATION

    /**
     * Returns true when the permission is NOT granted, and logs that result.
     */
    private fun esPermisoNoConcedido(context: Context, permiso: String) = ContextCompat.checkSelfPermission(
        context,
        permiso
    ).let {
        (it != PackageManager.PERMISSION_GRANTED).also { noConcedido ->
            Log.d(TAG, "Permiso $permiso no ha sido concedido $noConcedido")
        }
    }

    private fun inicializarBluetooth() {
        actualizarEstadoBluetooth()

        Log.d(
            TAG,
        "Se comprueba el estado del Bluetooth del dispositivo"
        )
        val bluetoothAdapter =
            (getApplication<Application>()
                .getSystemService(Context.BLUETOOTH_SERVICE)
                    as BluetoothManager)
                .adapter
        // A null adapter also triggers the enable request rather than failing.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) solicitudActivacionBLE.value = Evento(true)
        else solicitarActivacionUbicacionDispositivo()
    }

    fun solicitarPermisos() {
        Log.d(
            TAG,
        "Se solicitan los permisos para utilizar el Bluetooth"
        )
        val permisoUbicacion = obtenerPermisoNecesario()
        // Emits only while the permission is still missing, so a call after it has been granted
        // does nothing.
        if (esPermisoNoConcedido(getApplication<Application>().applicationContext, permisoUbicacion)) {
            actualizarEstadoBluetooth()
            solicitudPermisosUbicacion.value = Evento(permisoUbicacion)
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result, for example from an interrupted request, is ignored and the refused
        // flag is left unchanged.
        if (permissions.isEmpty()) return

        when (requestCode) {
            LOCATION_PERMISSION_REQUEST -> {
                // Only the first entry is checked, which matches the single permission emitted by
                // solicitarPermisos. A different permission in that slot counts as a refusal.
                if (permissions[0] == obtenerPermisoNecesario() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "Todos los permisos necesarios están concedidos")
                    establecerPemisosUbicacionRechazados(false)
                    actualizarEstadoBluetooth()
                    // inicializarBluetooth refreshes the state again and then continues with the
                    // Bluetooth and location checks.
                    inicializarBluetooth()
                } else {
                    Log.e(TAG, "No se han concedido todos los permisos.")
                    establecerPemisosUbicacionRechazados(true)
                    solicitudPermisosRechazada.value = Evento(true)
                }
            }
        }
    }

    /**
     * Every branch refreshes the state, but only an accepted Bluetooth request moves on to the
     * location check. Declining either dialog ends the chain.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            REQUEST_ENABLE_BLUETOOTH -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.i(
                        TAG,
                    "Se ha iniciado el bluetooth del dispositivo")
                    actualizarEstadoBluetooth()
                    solicitarActivacionUbicacionDispositivo()
                }
                else {
                    Log.w(
                        TAG,
                    "El usuario no ha activado el bluetooth del dispositivo"
                    )
                    actualizarEstadoBluetooth()
                }
            }
            REQUEST_ENABLE_LOCATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(
                        TAG,
                    "El usuario ha activado la ubicación del dispositivo")
                    actualizarEstadoBluetooth()
                }
                else {
                    Log.w(
                        TAG,
                    "El usuario no ha activado la ubicación del dispositivo")
                    actualizarEstadoBluetooth()
                }
            }
        }
    }

    /**
     * Builds a new client and settings request on every call. The request only describes the
     * location settings the app needs and is not used to receive updates.
     */
    fun solicitarActivacionUbicacionDispositivo() {
        // Se inicia el cliente de Google para hacer peticiones mediante GoogleAPI
        val googleApiClient = GoogleApiClient.Builder(getApplication<Application>())
            .addApi(LocationServices.API)
            .build()
        googleApiClient.connect()

        // Se configura la petición del nivel de precisión de ubicación que tolera la aplicación
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // The interval is 10000 ms and the fastest interval is 5000 ms.
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 5000

        // Se pide al usuario que active la ubicación si no lo está ya
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // Asks the settings check to always show the dialog when a resolution is possible.
        builder.setAlwaysShow(true)

        val result = LocationServices.getSettingsClient(getApplication<Application>().applicationContext)
            .checkLocationSettings(builder.build())

        // The client is disconnected first, whatever the outcome of the check.
        result.addOnCompleteListener { task ->
            googleApiClient.disconnect()
            try {
                // Throws ApiException when the settings are not satisfied. On success, location is
                // already usable and only the state is refreshed.
                task.getResult(ApiException::class.java)
                actualizarEstadoBluetooth()
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        // Si el nivel de precisión es insuficiente se emite el evento para resolverlo
                        actualizarEstadoBluetooth()
                        val resolvable = exception as ResolvableApiException

                        solicitudActivacionUbicacion.value = Evento(resolvable)
                    }
                    // This code is logged without refreshing the state, and any other status code
                    // is silently ignored.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        CrashLogger.getInstance()
                            .exception(TAG, "Error al obtener la configuración del teléfono", exception)
                    }
                }
            }
        }
    }

    private fun establecerPemisosUbicacionRechazados(sonPermisosRechazados: Boolean) {
        // A new EstadoBLESettings is created on each call. Every instance uses the same private
        // preferences file, so the flag persists across calls.
        EstadoBLESettings(getApplication()).writeLocationPermissionRefused(sonPermisosRechazados)
    }

    fun sonPermisosUbicacionRechazados() =
        EstadoBLESettings(getApplication()).readLocationPermissionRefused()

    companion object {
        private const val TAG = "EstadoBLEViewModel"
        // These codes must match the ones the UI uses when it launches each request, or the
        // results will not reach the when branches.
        const val LOCATION_PERMISSION_REQUEST = 1
        const val REQUEST_ENABLE_BLUETOOTH = 2
        const val REQUEST_ENABLE_LOCATION = 3
    }
}
