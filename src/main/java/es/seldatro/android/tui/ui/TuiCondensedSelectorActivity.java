/*
 * Shows the uses of the default stored card, or fetches cards first when there is none to show.
 * onCreate tries mostrarUsos, which reads the stored default card and the saved validity. Only if
 * both allow it does mostrarUsos set the layout, fill the list and observe the view model for the
 * chosen use. Otherwise descargarTarjetas asks the server, stores the answer and tries mostrarUsos
 * once more. Each failure path ends in mostrarSinTarjetas, which hands over to TuiCardActivity and
 * closes this screen, and abrirUso routes a chosen use by its type.
 */
package es.seldatro.android.tui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.IModuleProvider;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.saltolock.SaltoProvider;
import es.seldatro.android.tui.AttendanceProviderHelper;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.helpers.ValidityHelper;
import es.seldatro.android.tui.network.objects.CardsDownload;
import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.network.task.CardsTask;
import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.room.objects.UsoTui;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.model.Card;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Usos de la tarjeta por defecto. Sin una tarjeta en vigor se descargan las del usuario; si sigue
 * sin haberla se pasa a TuiCardActivity, que da el aviso de que no hay tarjetas.
 */
public class TuiCondensedSelectorActivity extends AppCompatActivity {

    private static final String TAG = "TuiCondensedSelector";

    /**
     * Factoría que entrega siempre el view model dado.
     */
    @SuppressWarnings("unchecked")
    static ViewModelProvider.Factory createFor(final ViewModel model) {
        // For UsosViewModel.class and a UsosViewModel instance, isAssignableFrom is true and the
        // same object is returned; any class that the model's class neither equals nor extends
        // throws instead.
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.isAssignableFrom(model.getClass())) {
                    return (T) model;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When mostrarUsos returns false no layout has been set yet, so the screen stays blank
        // until the download answers.
        if (!mostrarUsos()) {
            descargarTarjetas();
        }
    }

    /**
     * Muestra los usos de la tarjeta por defecto.
     *
     * @return false si no hay una tarjeta en vigor que mostrar
     */
    private boolean mostrarUsos() {
        CardStoreHelper cardStoreHelper = new CardStoreHelper(getApplicationContext());
        Validity validity = new ValidityHelper.Builder().settings(new TuiSettings(getApplicationContext())).build().readValidity();
        final Card tarjeta = cardStoreHelper.getDefaultCard();
        // Any of three conditions hides the uses: no default card stored, a validity marked for
        // deletion, or a validity out of range. The check runs before setContentView, so a failed
        // attempt leaves no layout behind.
        if (tarjeta == null || validity.isAction(Validity.Action.DELETE) || !validity.inRange()) {
            return false;
        }

        setContentView(R.layout.activity_tui_condensed_selector);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewUsosTui);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new UsoTuiRecyclerViewAdapter(this, tarjeta.getUsos()));

        // On a recreated activity the store already holds a UsosViewModel, so ViewModelProvider
        // returns that one without calling the factory and the fresh instance is dropped.
        UsosViewModel viewModel = new ViewModelProvider(this, createFor(new UsosViewModel(getApplication()))).get(UsosViewModel.class);
        viewModel.getUsoSeleccionado().observe(this, evento -> {
            UsoTui uso = evento.getContenidoSiEventoNoProcesado();
            // A null content opens nothing; the observer simply skips it.
            if (uso != null) {
                // tarjeta is the card read in this call, so its id goes with every use picked from
                // this list.
                abrirUso(uso, tarjeta.getId());
            }
        });
        return true;
    }

    /**
     * Sin tarjeta en vigor se piden al servidor las del usuario; si no hay ninguna en vigor
     * tampoco entonces, TuiCardActivity da el aviso.
     */
    private void descargarTarjetas() {
        CardsTask task = new CardsTask.Builder()
                .context(getApplicationContext())
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .listener(new CardsTask.Listener() {
                    @Override
                    public void onCardsCompleted(@NonNull CardsDownload cards) {
                        try {
                            // A failed save is only logged; mostrarUsos below then reads whatever
                            // the store already held.
                            new CardStoreHelper(getApplicationContext()).guardarTarjetas(cards);
                        } catch (IOException e) {
                            Log.e(TAG, "No se han podido guardar las tarjetas", e);
                        }
                        // This is the second and last attempt: no further download is made, so a
                        // card that is still missing or out of validity ends on the no-cards
                        // screen.
                        if (!mostrarUsos()) {
                            mostrarSinTarjetas();
                        }
                    }

                    @Override
                    public void onError(@NonNull ErrorResponse errorResponse) {
                        Log.w(TAG, "No se han podido descargar las tarjetas: " + errorResponse.getMensajeCompleto());
                        mostrarSinTarjetas();
                    }
                })
                .build();
        try {
            // A task that cannot even start is treated like an error answer from the server.
            task.execute();
        } catch (NetworkTaskException e) {
            Log.w(TAG, "No se han podido pedir las tarjetas", e);
            mostrarSinTarjetas();
        }
    }

    private void mostrarSinTarjetas() {
        startActivity(new Intent(this, TuiCardActivity.class));
        // finish drops this activity from the back stack, so going back from TuiCardActivity does
        // not return to an empty selector.
        finish();
    }

    /**
     * Identification shows the card; access, attendance and transport open their modules; any
     * other use shows its code.
     */
    private void abrirUso(UsoTui uso, int idTarjeta) {
        switch (uso.getType()) {
            case IC_IDENTIFICATION:
                // Unlike mostrarSinTarjetas, this leaves the selector open beneath the card
                // screen.
                startActivity(new Intent(this, TuiCardActivity.class));
                break;
            case IC_ACCESS:
                abrirModulo(new SaltoProvider(), uso);
                break;
            case IC_ATTENDANCE:
                abrirModulo(new AttendanceProviderHelper(), uso);
                break;
            case IC_TRANSPORT:
                startActivity(new Intent(this, es.seldatro.android.didtransporte.ui.MainActivity.class)
                        .putExtra("serviceUrl", uso.getUrl()));
                break;
            default:
                // A use with no code type has nothing to draw, so it is only logged and no screen
                // opens.
                if (uso.getCodeType() == null) {
                    Log.w(TAG, "El uso " + uso.getType() + " no tiene nada que mostrar");
                    break;
                }
                Intent intent = new Intent(this, TuiCodeActivity.class);
                intent.putExtra(TuiCodeActivity.CODE_TYPE, uso.getCodeType());
                intent.putExtra(TuiCodeActivity.DATA_TO_CODE, uso.getData());
                intent.putExtra(TuiCodeActivity.STRING_CODE_TYPE, uso.getBarCodeType());
                // The id is stored as a long extra, so the receiver must read it back as a long.
                intent.putExtra(TuiCodeActivity.CARD_ID, (long) idTarjeta);
                startActivity(intent);
                break;
        }
    }

    private void abrirModulo(IModuleProvider modulo, UsoTui uso) {
        // Modules get only the use's service URL, under the key serviceUrl.
        Map<String, String> params = new HashMap<>();
        params.put("serviceUrl", uso.getUrl());
        modulo.show(this, params);
    }
}
