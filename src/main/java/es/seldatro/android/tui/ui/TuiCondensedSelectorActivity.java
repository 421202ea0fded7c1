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

import es.seldatro.android.commons.core.interfaces.IModuleProvider;
import es.seldatro.android.saltolock.SaltoProvider;
import es.seldatro.android.tui.AttendanceProviderHelper;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.helpers.ValidityHelper;
import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.room.objects.UsoTui;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.model.Card;

import java.util.HashMap;
import java.util.Map;

/**
 * Usos de la tarjeta por defecto. Sin una tarjeta en vigor se pasa a TuiCardActivity, que da el
 * aviso de que no hay tarjetas.
 */
public class TuiCondensedSelectorActivity extends AppCompatActivity {

    private static final String TAG = "TuiCondensedSelector";

    /**
     * Factoría que entrega siempre el view model dado.
     */
    @SuppressWarnings("unchecked")
    static ViewModelProvider.Factory createFor(final ViewModel model) {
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

        CardStoreHelper cardStoreHelper = new CardStoreHelper(getApplicationContext());
        Validity validity = new ValidityHelper.Builder().settings(new TuiSettings(getApplicationContext())).build().readValidity();
        final Card tarjeta = cardStoreHelper.getDefaultCard();
        if (tarjeta == null || validity.isAction(Validity.Action.DELETE) || !validity.inRange()) {
            startActivity(new Intent(this, TuiCardActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_tui_condensed_selector);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewUsosTui);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new UsoTuiRecyclerViewAdapter(this, tarjeta.getUsos()));

        UsosViewModel viewModel = new ViewModelProvider(this, createFor(new UsosViewModel(getApplication()))).get(UsosViewModel.class);
        viewModel.getUsoSeleccionado().observe(this, evento -> {
            UsoTui uso = evento.getContenidoSiEventoNoProcesado();
            if (uso != null) {
                abrirUso(uso, tarjeta.getId());
            }
        });
    }

    /**
     * Identification shows the card; access, attendance and transport open their modules; any
     * other use shows its code.
     */
    private void abrirUso(UsoTui uso, int idTarjeta) {
        switch (uso.getType()) {
            case IC_IDENTIFICATION:
                startActivity(new Intent(this, TuiCardActivity.class));
                break;
            case IC_ACCESS:
                abrirModulo(new SaltoProvider(), uso);
                break;
            case IC_ATTENDANCE:
                abrirModulo(new AttendanceProviderHelper(), uso);
                break;
            case IC_TRANSPORT:
                startActivity(new Intent(this, es.seldatro.android.didtransporte.ui.MainActivity.class));
                break;
            default:
                if (uso.getCodeType() == null) {
                    Log.w(TAG, "El uso " + uso.getType() + " no tiene nada que mostrar");
                    break;
                }
                Intent intent = new Intent(this, TuiCodeActivity.class);
                intent.putExtra(TuiCodeActivity.CODE_TYPE, uso.getCodeType());
                intent.putExtra(TuiCodeActivity.DATA_TO_CODE, uso.getData());
                intent.putExtra(TuiCodeActivity.STRING_CODE_TYPE, uso.getBarCodeType());
                intent.putExtra(TuiCodeActivity.CARD_ID, (long) idTarjeta);
                startActivity(intent);
                break;
        }
    }

    private void abrirModulo(IModuleProvider modulo, UsoTui uso) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceUrl", uso.getUrl());
        modulo.show(this, params);
    }
}
