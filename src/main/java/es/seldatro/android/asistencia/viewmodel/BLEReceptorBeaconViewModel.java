package es.seldatro.android.asistencia.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import es.seldatro.android.asistencia.repositorio.Repositorio;

/**
 * ViewModel de la lectura del código de asistencia emitido por Bluetooth de baja energía
 * (navigation_lectura_BLE).
 */
public class BLEReceptorBeaconViewModel extends AndroidViewModel {

    private final Repositorio mRepositorio;

    BLEReceptorBeaconViewModel(Application application, Repositorio repositorio) {
        super(application);
        mRepositorio = repositorio;
    }
}
