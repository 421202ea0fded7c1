/*
 * Keeps the BLE broadcast state in one LiveData and moves it through a cycle: the constructor sets
 * the first state from the adapter, establecerEstadoBluetooth refreshes it from permissions,
 * location and Bluetooth while nothing is broadcast, iniciarEmision starts the advertisement and
 * its callback reports success or failure, and finalizarEmision or onCleared stop it. mEmisor and
 * mCallbackEmision are the shared handles, since the callback given to startAdvertising is the one
 * stopAdvertising needs.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.ble.EstadoTransmisionBLE;

import java.nio.ByteBuffer;

/**
 * Emisión del código de asistencia de un evento por Bluetooth de baja energía: un anuncio BLE con
 * el código (entero de 4 bytes) como datos de fabricante, para que los asistentes cercanos lo
 * lean. Un dispositivo sin Bluetooth o sin emisor BLE queda en DISPOSITIVO_SIN_BLUETOOTH.
 */
public class BLEEmisorBeaconViewModel extends AndroidViewModel {

    private static final String TAG = "Asistencia";
    /** Identificador de fabricante del anuncio (0xFFFF: reservado para pruebas y uso propio). */
    static final int ID_FABRICANTE = 0xFFFF;

    private final MutableLiveData<EstadoTransmisionBLE> mEstadoTransmision = new MutableLiveData<>();
    /**
     * Set by iniciarEmision and reused by finalizarEmision to stop the broadcast.
     */
    private BluetoothLeAdvertiser mEmisor;
    /**
     * Non-null from the moment a start is requested until finalizarEmision, even before the system
     * confirms.
     */
    private AdvertiseCallback mCallbackEmision;

    /**
     * Package-private; the initial state ignores permissions and location and only looks at
     * whether an adapter exists and is on.
     */
    BLEEmisorBeaconViewModel(@NonNull Application application) {
        super(application);
        BluetoothAdapter adaptador = obtenerAdaptador();
        mEstadoTransmision.setValue(adaptador == null ? EstadoTransmisionBLE.DISPOSITIVO_SIN_BLUETOOTH
                : adaptador.isEnabled() ? EstadoTransmisionBLE.SIN_INICIAR : EstadoTransmisionBLE.BLUETOOTH_NO_ACTIVO);
    }

    public LiveData<EstadoTransmisionBLE> getEstadoTransmisionObservable() {
        return mEstadoTransmision;
    }

    public boolean estaTransmitiendo() {
        return mEstadoTransmision.getValue() == EstadoTransmisionBLE.TRANSMITIENDO;
    }

    /**
     * Actualiza el estado según los permisos de localización, la localización del teléfono y el
     * Bluetooth. Se llama desde el hilo principal.
     */
    public void establecerEstadoBluetooth(boolean existenPermisos, boolean estaUbicacionActiva) {
        // While broadcasting, TRANSMITIENDO is kept so this refresh cannot hide an active
        // broadcast.
        if (estaTransmitiendo()) {
            return;
        }
        BluetoothAdapter adaptador = obtenerAdaptador();
        // Checks run in this order and the first failing one wins; with permissions granted but
        // location and Bluetooth both off, the result is DISPOSITIVO_SIN_UBICACION.
        if (adaptador == null) {
            mEstadoTransmision.setValue(EstadoTransmisionBLE.DISPOSITIVO_SIN_BLUETOOTH);
        } else if (!existenPermisos) {
            mEstadoTransmision.setValue(EstadoTransmisionBLE.DISPOSITIVO_SIN_PERMISOS);
        } else if (!estaUbicacionActiva) {
            mEstadoTransmision.setValue(EstadoTransmisionBLE.DISPOSITIVO_SIN_UBICACION);
        } else if (!adaptador.isEnabled()) {
            mEstadoTransmision.setValue(EstadoTransmisionBLE.BLUETOOTH_NO_ACTIVO);
        } else {
            mEstadoTransmision.setValue(EstadoTransmisionBLE.SIN_INICIAR);
        }
    }

    /**
     * Empieza a emitir el código; el estado pasa a TRANSMITIENDO cuando el sistema confirma la
     * emisión. Se llama desde el hilo principal.
     */
    @SuppressLint("MissingPermission")
    public void iniciarEmision(int codigo) {
        BluetoothAdapter adaptador = obtenerAdaptador();
        if (adaptador == null) {
            mEstadoTransmision.setValue(EstadoTransmisionBLE.DISPOSITIVO_SIN_BLUETOOTH);
            return;
        }
        if (!adaptador.isEnabled()) {
            mEstadoTransmision.setValue(EstadoTransmisionBLE.BLUETOOTH_NO_ACTIVO);
            return;
        }
        try {
            // getBluetoothLeAdvertiser returns null when the hardware cannot advertise, which is
            // reported as no Bluetooth.
            mEmisor = adaptador.getBluetoothLeAdvertiser();
            if (mEmisor == null) {
                mEstadoTransmision.setValue(EstadoTransmisionBLE.DISPOSITIVO_SIN_BLUETOOTH);
                return;
            }
            // Low latency is the most frequent advertising interval; non-connectable means peers
            // can only read the advertisement.
            AdvertiseSettings ajustes = new AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM)
                    .setConnectable(false)
                    .build();
            // ByteBuffer writes big-endian, so code 1234 becomes the bytes 00 00 04 D2.
            AdvertiseData datos = new AdvertiseData.Builder()
                    .addManufacturerData(ID_FABRICANTE, ByteBuffer.allocate(4).putInt(codigo).array())
                    .build();
            mCallbackEmision = new AdvertiseCallback() {
                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    // postValue accepts calls from whatever thread the system uses for the
                    // callback.
                    mEstadoTransmision.postValue(EstadoTransmisionBLE.TRANSMITIENDO);
                }

                @Override
                public void onStartFailure(int errorCode) {
                    Log.e(TAG, "No se ha podido iniciar la emisión BLE: " + errorCode);
                    mEstadoTransmision.postValue(EstadoTransmisionBLE.ERROR_TRANSMISION);
                }
            };
            mEmisor.startAdvertising(ajustes, datos, mCallbackEmision);
        } catch (SecurityException e) {
            Log.e(TAG, "Sin permiso para emitir por Bluetooth", e);
            // Thrown when the runtime Bluetooth permission is missing.
            mEstadoTransmision.setValue(EstadoTransmisionBLE.DISPOSITIVO_SIN_PERMISOS);
        }
    }

    /**
     * Deja de emitir. Se llama desde el hilo principal.
     */
    @SuppressLint("MissingPermission")
    public void finalizarEmision() {
        try {
            if (mEmisor != null && mCallbackEmision != null) {
                mEmisor.stopAdvertising(mCallbackEmision);
            }
        } catch (SecurityException | IllegalStateException e) {
            Log.e(TAG, "No se ha podido detener la emisión BLE", e);
        }
        // Clearing the callback stops onCleared from stopping a second time.
        mCallbackEmision = null;
        // Set even if stopping failed or nothing was started.
        mEstadoTransmision.setValue(EstadoTransmisionBLE.SIN_INICIAR);
    }

    @Override
    protected void onCleared() {
        // The callback check covers a start still waiting for confirmation, when the state is not
        // yet TRANSMITIENDO.
        if (estaTransmitiendo() || mCallbackEmision != null) {
            finalizarEmision();
        }
    }

    private BluetoothAdapter obtenerAdaptador() {
        BluetoothManager manager = (BluetoothManager) getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the service or the adapter is missing, which callers treat as
        // DISPOSITIVO_SIN_BLUETOOTH.
        return manager != null ? manager.getAdapter() : null;
    }
}
