package es.seldatro.android.tui.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.tui.room.objects.UsoTui;

/**
 * Uso de la tarjeta elegido en la lista, como evento para que la pantalla lo abra una vez.
 */
public class UsosViewModel extends AndroidViewModel {

    private final MutableLiveData<Evento<UsoTui>> usoSeleccionado = new MutableLiveData<>();

    public UsosViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Evento<UsoTui>> getUsoSeleccionado() {
        return usoSeleccionado;
    }

    public void onClick(UsoTui usoTui) {
        usoSeleccionado.setValue(new Evento<>(usoTui));
    }
}
