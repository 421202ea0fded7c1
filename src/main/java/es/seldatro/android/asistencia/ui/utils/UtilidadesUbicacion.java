package es.seldatro.android.asistencia.ui.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;

/**
 * Peticiones al usuario para poder localizar el dispositivo y usar el Bluetooth. Las respuestas
 * llegan al fragmento: los permisos con el código {@link #PETICION_PERMISOS_UBICACION} y la
 * activación de la ubicación con {@link #PETICION_ACTIVAR_UBICACION}.
 */
public final class UtilidadesUbicacion {

    public static final int PETICION_PERMISOS_UBICACION = 1;
    public static final int PETICION_ACTIVAR_UBICACION = 2;
    public static final int PETICION_ACTIVAR_BLUETOOTH = 3;

    /**
     * Acción a seguir cuando la ubicación ya está activada.
     */
    public interface OnUbicacionActivada {
        void onUbicacionActivada();
    }

    private UtilidadesUbicacion() {
    }

    public static void solicitarPermisosUbicacion(Fragment fragment) {
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, PETICION_PERMISOS_UBICACION);
    }

    /**
     * Si la ubicación del teléfono está activada sigue con la acción; si no, abre sus ajustes.
     */
    public static void solicitarActivacionUbicacionDispositivo(Fragment fragment, OnUbicacionActivada siActivada) {
        LocationManager locationManager =
                (LocationManager) fragment.requireContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)) {
            siActivada.onUbicacionActivada();
        } else {
            fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    PETICION_ACTIVAR_UBICACION);
        }
    }

    public static void solicitarActivacionBluetooth(Fragment fragment) {
        fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), PETICION_ACTIVAR_BLUETOOTH);
    }
}
