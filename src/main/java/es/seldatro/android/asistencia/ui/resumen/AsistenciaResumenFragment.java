/*
 * Shows a summary of one attendance record: activity name, a localized date and time, an optional
 * schedule, the role or the mode depending on the app's user type, optional observations and a map
 * of where the record was taken. Views are bound in onCreateView, and onActivityCreated fetches
 * two view models scoped to the hosting activity and observes the record to fill the text rows.
 * When the map becomes ready, a second observer on the same record places the marker or hides the
 * location section. Tapping the attendee list starts a query whose observer shows progress or an
 * error, or navigates to the attendees screen.
 */
package es.seldatro.android.asistencia.ui.resumen;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements OnMapReadyCallback so that it can pass itself to getMapAsync and receive the map
 * instance once it is ready.
 */
public class AsistenciaResumenFragment extends Fragment implements OnMapReadyCallback {

    private static final String TAG = "Asistencia";

    /**
     * Both view models are null until onActivityCreated runs, so click handlers and observers must
     * not fire before then.
     */
    private AsistenciaResumenViewModel mViewModel;
    private AsistenciaAutoViewModel mAutoViewModel;
    private TextInputLayout mTextInputLyHorario;
    private TextInputLayout mTextInputLyRol;
    private TextInputLayout mTextInputLyModo;
    private View mViewSeparadorHora;
    private View mViewSeparadorRol;
    private View mViewSeparadorModo;
    private LinearLayout mTextInputLyObservaciones;
    private ConstraintLayout mListadoAsistentes;
    private ConstraintLayout mUbicacionLayout;
    /**
     * Stays null until onMapReady. mostrarPosicionEnMapa is only reached from the observer
     * registered inside onMapReady, so it is always set by the time it is used.
     */
    private GoogleMap mGoogleMap;
    private View mViewSeparadorAsistentes;
    private View mViewSeparadorObservaciones;
    private TextView mTextViewActividad;
    private TextView mTextViewFechaHora;
    private TextView mTextViewRotuloResumen;
    private TextView mTextViewHorario;
    private TextView mTextViewRol;
    private TextView mTextViewModo;
    private TextView mTextViewObservaciones;
    /**
     * This edit text acts as a clickable label for the attendee list, and it gets the same click
     * handler as its container.
     */
    private TextInputEditText mRotuloListadoAsistentes;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_resumen, container, false);
        mTextInputLyHorario = root.findViewById(R.id.id_ly_horario_resumen);
        mTextInputLyObservaciones = root.findViewById(R.id.id_ly_observaciones_resumen);
        mTextViewRotuloResumen = root.findViewById(R.id.id_rotulo_resumen);
        mTextViewActividad = root.findViewById(R.id.id_et_asignatura);
        mTextViewFechaHora = root.findViewById(R.id.id_et_fecha_hora_resumen);
        mTextViewHorario = root.findViewById(R.id.id_et_horario_resumen);
        mTextInputLyRol = root.findViewById(R.id.id_ly_rol_resumen);
        mTextViewRol = root.findViewById(R.id.id_et_rol_resumen);
        mViewSeparadorRol = root.findViewById(R.id.divider_rol_resumen);
        mTextInputLyModo = root.findViewById(R.id.id_ly_modo_resumen);
        mTextViewModo = root.findViewById(R.id.id_et_modo_resumen);
        mViewSeparadorModo = root.findViewById(R.id.divider_modo_resumen);
        mViewSeparadorHora = root.findViewById(R.id.divider_fecha_hora_resumen);
        mViewSeparadorAsistentes = root.findViewById(R.id.divider_asistentes_resumen);
        mListadoAsistentes = root.findViewById(R.id.id_ly_contenedor_lista_asistentes);
        mRotuloListadoAsistentes = root.findViewById(R.id.id_et_lista_asistentes);
        mTextViewObservaciones = root.findViewById(R.id.id_et_observaciones_resumen);
        mViewSeparadorObservaciones = root.findViewById(R.id.divider_observaciones_resumen);
        mUbicacionLayout = root.findViewById(R.id.id_ly_localizacion);

        ((MainActivity) requireActivity()).cambiarTituloActionBar(R.string.title_history);
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);
        // Runs after inflation because the map fragment is declared inside this layout and only
        // exists once the layout has been inflated.
        configurarMapa();
        return root;
    }

    private void configurarMapa() {
        try {
            // Looked up in the child fragment manager because the map fragment is nested in this
            // fragment's layout. If it is absent, onMapReady never runs and the location section
            // keeps the visibility set in the layout.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity rather than to this fragment, so the record displayed here is the
        // one held by the activity-level instance.
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaResumenViewModel.class);
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed. Each
        // new record redraws every row.
        mViewModel.getAsistenciaObservable()
                .observe(getViewLifecycleOwner(), this::mostrarRegistroAsistencia);
        // Used only by the attendee-list click path, to run the event query and observe its
        // result.
        mAutoViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);
    }

    /**
     * The action bar title depends only on where the record came from: the two new-attendance
     * origins get the summary title and any other origin gets the history title. The header text
     * also distinguishes manual from non-manual entries.
     */
    private void actualizarRotulo(RegistroAsistencia lclRegistroAsistencia) {

        if (mViewModel.getOrigenMarcaje() == AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA
                || mViewModel.getOrigenMarcaje()
                == AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA_MANUAL) {
            ((MainActivity) requireActivity()).cambiarTituloActionBar(R.string.title_resumen);
        } else {
            ((MainActivity) requireActivity()).cambiarTituloActionBar(R.string.title_history);
        }

        if (mViewModel.getOrigenMarcaje() == AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA) {
            mTextViewRotuloResumen.setText(R.string.text_resumen_encabezado);
        } else if (mViewModel.getOrigenMarcaje()
                == AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA_MANUAL) {
            mTextViewRotuloResumen.setText(R.string.text_resumen_encabezado_manual);
        } else {
            // For historic records, the four listed attendance types get the plain history header,
            // and every other type gets the manual history header.
            if (lclRegistroAsistencia.getTipoAsistencia() == TipoAsistencia.ASISTENCIA_NORMAL
                    || lclRegistroAsistencia.getTipoAsistencia() == TipoAsistencia.ASISTENCIA_BLE
                    || lclRegistroAsistencia.getTipoAsistencia() == TipoAsistencia.ASISTENCIA_QR
                    || lclRegistroAsistencia.getTipoAsistencia() == TipoAsistencia.ASISTENCIA_EXTERNA)
                mTextViewRotuloResumen.setText(R.string.text_resumen_encabezado_historico);
            else {
                mTextViewRotuloResumen.setText(R.string.text_resumen_encabezado_historico_manual);
            }
        }
    }

    /**
     * The click listeners are set again on every emission, so they capture the event id of the
     * latest record rather than a stale one.
     */
    private void mostrarRegistroAsistencia(RegistroAsistencia lclRegistroAsistencia) {
        mListadoAsistentes.setOnClickListener(
                v -> consultarAsistenciasEvento(lclRegistroAsistencia.getEventId()));
        mRotuloListadoAsistentes.setOnClickListener(
                v -> consultarAsistenciasEvento(lclRegistroAsistencia.getEventId()));

        actualizarRotulo(lclRegistroAsistencia);

        Date lclFecha = lclRegistroAsistencia.getFecha();
        mTextViewActividad.setText(lclRegistroAsistencia.getNombreTopic());

        String lclPatronFechaHora;
        Locale lclLocale = getCurrentLocale(getContext());
        // Only the language code is checked. Any language other than English falls back to the
        // Spanish pattern, where the quoted de is printed literally between the day and the month.
        if (lclLocale.getLanguage().equals("en")) { // EN
            lclPatronFechaHora = "EEEE, d MMMM, HH:mm:ss";
        } else {
            // ES
            lclPatronFechaHora = "EEEE, d 'de' MMMM, HH:mm:ss";
        }

        // The formatter is created on each call with the resource locale, so day and month names
        // follow the device language. It uses the default time zone.
        SimpleDateFormat lclSimpleDateFormat = new SimpleDateFormat(
                lclPatronFechaHora, lclLocale);
        mTextViewFechaHora.setText(lclSimpleDateFormat.format(lclFecha));

        // Both times are needed: if either one is null, the schedule row and its divider are
        // hidden. Otherwise they are joined with " - ".
        if (lclRegistroAsistencia.getHoraInicio() != null
                && lclRegistroAsistencia.getHoraFin() != null) {
            mTextInputLyHorario.setVisibility(View.VISIBLE);
            mViewSeparadorHora.setVisibility(View.VISIBLE);
            String lclHorario =
                    lclRegistroAsistencia.getHoraInicio() + " - "
                            + lclRegistroAsistencia.getHoraFin();
            mTextViewHorario.setText(lclHorario);
        } else {
            mTextInputLyHorario.setVisibility(View.GONE);
            mViewSeparadorHora.setVisibility(View.GONE);
        }

        // Same activity owner and same class as mAutoViewModel, so this returns that same
        // instance.
        TipoUsuario lclTipoUsuario = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class).obtenerTipoUsuarioDeApp();
        // For organizer users the mode row is hidden first, but mostrarRolAsistencia shows it
        // again when the record's attendee is a normal attendee.
        if (lclTipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR) {
            mTextInputLyModo.setVisibility(View.GONE);
            mViewSeparadorModo.setVisibility(View.GONE);
            mostrarRolAsistencia(lclRegistroAsistencia);
        } else {
            mTextInputLyRol.setVisibility(View.GONE);
            mViewSeparadorRol.setVisibility(View.GONE);
            mostrarModoAsistencia(lclRegistroAsistencia);
        }

        // The attendee list appears only when both the app user and this record's attendee are
        // organizers.
        if (lclTipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR
                && lclRegistroAsistencia.getTipoAsistente()
                == TipoAsistente.ASISTENTE_ORGANIZADOR) {
            mListadoAsistentes.setVisibility(View.VISIBLE);
            mViewSeparadorAsistentes.setVisibility(View.VISIBLE);
        } else {
            mListadoAsistentes.setVisibility(View.GONE);
            mViewSeparadorAsistentes.setVisibility(View.GONE);
        }

        String lclObservaciones = lclRegistroAsistencia.getObservaciones();
        // An empty string is treated like null, so the observations row and its divider are
        // hidden.
        if (lclObservaciones != null && lclObservaciones.length() > 0) {
            mTextInputLyObservaciones.setVisibility(View.VISIBLE);
            mViewSeparadorObservaciones.setVisibility(View.VISIBLE);
            mTextViewObservaciones.setText(lclObservaciones);
        } else {
            mTextInputLyObservaciones.setVisibility(View.GONE);
            mViewSeparadorObservaciones.setVisibility(View.GONE);
        }
    }

    /**
     * From API 24 on, the first entry of the configuration's locale list is used; older versions
     * read the single locale field.
     */
    private Locale getCurrentLocale(Context context) {
        Locale lclLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lclLocale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            lclLocale = context.getResources().getConfiguration().locale;
        }
        return lclLocale;
    }

    /**
     * Sets the role row from the attendee type. An unknown type hides the row, and a normal
     * attendee also gets the mode row, since the organizer branch of the caller hid it. Enum
     * values not listed here leave the visibility unchanged.
     */
    private void mostrarRolAsistencia(RegistroAsistencia lclRegistroAsistencia) {
        switch (lclRegistroAsistencia.getTipoAsistente()) {
            case ASISTENTE_DESCONOCIDO:
                mTextInputLyRol.setVisibility(View.GONE);
                mViewSeparadorRol.setVisibility(View.GONE);
                break;
            case ASISTENTE_ORGANIZADOR:
                mTextInputLyRol.setVisibility(View.VISIBLE);
                mViewSeparadorRol.setVisibility(View.VISIBLE);
                mTextViewRol.setText(R.string.text_valor_rol_organizador);
                break;
            case ASISTENTE_NORMAL:
                mTextInputLyRol.setVisibility(View.VISIBLE);
                mViewSeparadorRol.setVisibility(View.VISIBLE);
                mTextViewRol.setText(R.string.text_valor_rol_asistente);
                mostrarModoAsistencia(lclRegistroAsistencia);
                break;
        }
    }

    /**
     * An unknown mode hides the mode row and its divider. The in-person and remote modes show it
     * with their label, and enum values not listed leave the row as it is.
     */
    private void mostrarModoAsistencia(RegistroAsistencia lclRegistroAsistencia) {
        switch (lclRegistroAsistencia.getModoAsistencia()) {
            case MODO_ASISTENCIA_DESCONOCIDO:
                mTextInputLyModo.setVisibility(View.GONE);
                mViewSeparadorModo.setVisibility(View.GONE);
                break;
            case MODO_ASISTENCIA_PRESENCIAL:
                mTextInputLyModo.setVisibility(View.VISIBLE);
                mViewSeparadorModo.setVisibility(View.VISIBLE);
                mTextViewModo.setText(R.string.text_valor_modo_presencial);
                break;
            case MODO_ASISTENCIA_A_DISTANCIA:
                mTextInputLyModo.setVisibility(View.VISIBLE);
                mViewSeparadorModo.setVisibility(View.VISIBLE);
                mTextViewModo.setText(R.string.text_valor_modo_remoto);
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mGoogleMap = googleMap;
            ViewModelProvider lclProvider = new ViewModelProvider(requireActivity(),
                    ViewModelFactory.getInstance(requireActivity().getApplication()));
            // This local variable shadows the field and resolves to the same activity-scoped
            // instance. A newly added LiveData observer receives the current value, so a record
            // that is already loaded is drawn on the map at once.
            AsistenciaResumenViewModel mViewModel = lclProvider.get(
                    AsistenciaResumenViewModel.class);
            mViewModel.getAsistenciaObservable()
                    .observe(getViewLifecycleOwner(), lclRegistroAsistencia -> {
                        Ubicacion lclUbicacion = lclRegistroAsistencia.getUbicacion();
                        // Without a location, the whole location section, map included, is hidden
                        // instead of showing an empty map.
                        if (lclUbicacion != null) {
                            mUbicacionLayout.setVisibility(View.VISIBLE);
                            mostrarPosicionEnMapa(lclUbicacion);
                        } else {
                            mUbicacionLayout.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Redraws the map for one location. clear removes the marker and circle from any earlier
     * emission so they do not pile up. The camera is set to zoom 18 with no rotation or tilt.
     */
    private void mostrarPosicionEnMapa(Ubicacion ubicacion) {
        LatLng posicion = new LatLng(ubicacion.getLatitud(), ubicacion.getLongitud());
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.clear();
        CameraPosition posicionCamara = CameraPosition.builder()
                .target(posicion)
                .zoom(18)
                .bearing(0)
                .tilt(0)
                .build();
        mGoogleMap.addMarker(
                new MarkerOptions().position(posicion).title("Asistencia registrada"));
        // The circle's radius, in meters, is the horizontal accuracy of the fix. Its stroke is
        // transparent, so only the fill shows the uncertainty area.
        mGoogleMap.addCircle(new CircleOptions().center(posicion)
                .strokeColor(Color.TRANSPARENT)
                .fillColor(0x120000ff)
                .radius(ubicacion.getExactitudHorizontal()));
        // moveCamera jumps to the position without animating, after the overlays have been added.
        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(posicionCamara));
    }

    /**
     * Starts the query first and then makes sure a result observer exists, so the loading state it
     * emits is shown.
     */
    private void consultarAsistenciasEvento(String p_idEvento) {
        mAutoViewModel.consultarAsistenciasEvento(p_idEvento);
        observarAsistenciasEvento();
    }

    private void observarAsistenciasEvento() {
        // Repeated taps would otherwise add another observer each time, and every SUCCESS would
        // navigate more than once. While this view is started, the earlier observer is still
        // active and nothing new is registered.
        if (mAutoViewModel.getAsistenciasEvento().hasActiveObservers()) {
            return;
        }

        mAutoViewModel.getAsistenciasEvento().observe(getViewLifecycleOwner(), listResource -> {
            switch (listResource.status) {
                // On success the modal is dismissed before navigating, so the progress message
                // does not stay over the attendees screen.
                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    Navigation.findNavController(requireView())
                            .navigate(R.id.action_navigation_resumen_to_navigation_asistentes_evento);
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).mostrarMensajeError(listResource.message);
                    break;
                // Shows a progress message with the waiting text until SUCCESS or ERROR replaces
                // it.
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(
                            R.string.text_rotulo_espera);
                    break;
                default:
                    break;
            }
        });
    }
}
