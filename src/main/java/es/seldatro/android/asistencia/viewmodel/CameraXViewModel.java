package es.seldatro.android.asistencia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.commons.utils.livedata.Evento;

/**
 * ViewModel compartido con la lectura de códigos QR por la cámara (cameraXLivePreviewFragment):
 * publica cada texto leído una sola vez. Sin cámara no se publica nada.
 */
public class CameraXViewModel extends ViewModel {

    private final MutableLiveData<Evento<String>> mCodigoQRLeido = new MutableLiveData<>();

    public LiveData<Evento<String>> getCodigoQRLeidoObservable() {
        return mCodigoQRLeido;
    }
}
