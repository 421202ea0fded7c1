/*
 * Shows the summary of the event an organiser is about to open and, on confirmation, creates it
 * and starts sending its attendance code over BLE. A tap first asks LocationViewModel for the
 * device location. observarUbicacionActual then passes the location on, asks for permission, asks
 * to turn location on, or reports a failure. iniciarCreacionNuevoEvento attaches the location,
 * which may be null, to the pending event, disables the button and asks AsistenciaAutoViewModel to
 * create the event; mostrarNuevoEvento then stores it as active, starts its timing, starts the BLE
 * emission and navigates on. Permission and settings answers come back through
 * onRequestPermissionsResult and onActivityResult, which retry the lookup or continue without a
 * location.
 */
package es.seldatro.android.asistencia.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import org.jetbrains.annotations.NotNull;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.UtilidadesUbicacion;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class ConfirmacionEventoFragment extends Fragment {

    private static final String TAG = "Asistencia";

    /**
     * Disabled once creation starts and enabled again only by an ERROR result from the service.
     */
    private Button mBotonCrearNuevoEvento;

    private AsistenciaAutoViewModel mViewModel;
    private LocationViewModel mLocationModel;

    public ConfirmacionEventoFragment() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_confirmacion_evento, container, false);

        ViewModelFactory fabrica = ViewModelFactory.getInstance(requireActivity().getApplication());
        mViewModel = new ViewModelProvider(requireActivity(), fabrica).get(AsistenciaAutoViewModel.class);
        // Activity-scoped with the default factory, so the location state is shared with other
        // fragments of the activity.
        mLocationModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);

        // Requires the pending event to be prepared in the view model before this screen opens.
        // Its data is read once here to fill in the texts.
        RegistroAsistencia anuncioBLE = mViewModel.obtenerNuevoEventoAsistencia().getRegistroAsistencia();

        // Rellenar nombre y descripcion del evento
        ((TextView)rootView.findViewById(R.id.id_textView_nombre_topic_confirmacion)).setText(anuncioBLE.getNombreTopic());
        ((TextView)rootView.findViewById(R.id.id_textView_info_topic_confirmacion)).setText(anuncioBLE.getInfo());

        mBotonCrearNuevoEvento = rootView.findViewById(R.id.id_button_crear_evento);

        // Configurar boton para crear una nueva actividad
        configurarBotonCrearEvento(mBotonCrearNuevoEvento);

        // Configurar el fondo de los datos del evento
        configurarFondoInfoEvento(rootView.findViewById(R.id.id_grupo_info_nuevo_evento));

        // Configurar indice asistente
        configurarIndiceAsistente(rootView);

        ((MainActivity) requireActivity()).ocultarBarraNavegacion();

        // Configurar las fuentes del layout
        ((MainActivity) requireActivity()).configFuentesView(rootView);

        return rootView;
    }

    private void configurarIndiceAsistente(View rootView) {
        // Four entries for the organiser wizard, with the third step set.
        int[] indices = new int[]{0, 0, 1, 0};
        LinearLayout layoutIndice = rootView.findViewById(R.id.id_asistente_profesor_3);
        IndiceAsistente.configurarIndiceAsistente(layoutIndice, indices);
    }

    private void configurarFondoInfoEvento(ConstraintLayout infoEventoLayout) {

        int color = CommonsBase.getResourcesManager().getColorPrimary();

        // The cast needs the layout to give this group a GradientDrawable background, otherwise it
        // throws ClassCastException.
        GradientDrawable shape = (GradientDrawable) infoEventoLayout.getBackground();
        // Draws an 8-pixel border in the primary colour at 30% of its alpha. Example: an opaque
        // colour with alpha 255 becomes round(76.5) = 77.
        shape.setStroke(
                8,
                Color.argb(Math.round(Color.alpha(color) * 0.3f), Color.red(color), Color.green(color),Color. blue(color))
        );
    }

    private void configurarBotonCrearEvento(Button btnCrearEvento) {

        try {
            btnCrearEvento.setTextColor(Color.WHITE);
            btnCrearEvento.setBackground(DrawableUtils.getDrawableRoundedButton((requireContext())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        btnCrearEvento.setOnClickListener(view -> {

            // The lookup is requested first and then observed. The observer still receives the
            // latest value when it attaches.
            mLocationModel.consultarUbicacionActualAsync();
            observarUbicacionActual();
        });
    }

    /**
     * Observer service response to activate BLE event
     */
    private void observarNuevoEvento() {

        if (mViewModel.getNuevoEvento().hasActiveObservers()) {
            return;
        }

        mViewModel.getNuevoEvento().observe(getViewLifecycleOwner(),
                this::mostrarNuevoEvento
        );
    }

    private void mostrarNuevoEvento(Resource<EventInfo> eventInfo) {

        String mensaje;
        switch (eventInfo.status) {
            case LOADING:
                ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                break;

            case ERROR:

                // Al ocurrir un error se habilita nuevamente boton crear evento
                mBotonCrearNuevoEvento.setEnabled(true);

                mensaje = eventInfo.message;
                ((MainActivity) requireActivity()).mostrarMensajeError(mensaje);
                break;

            case SUCCESS:

                // Ocultar modal
                ((MainActivity) requireActivity()).ocultarMensajeModal();

                // Establecer evento activo y continuar con la monitorizacion del mismo
                mViewModel.establecerEventoEnCurso(eventInfo.data);
                // The event is stored before its timing starts and before the BLE emission, so
                // both work on the active event just stored.
                mViewModel.iniciarTemporizacionEvento(eventInfo.data);

                transmitirCodigoAsistenciaPorBLE(eventInfo.data.getCodigoAsistencia());

                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_confirmacion_evento_to_navigation_evento_asistencia);
                break;
        }
    }

    private void transmitirCodigoAsistenciaPorBLE(String codigoAsistencia) {

        ViewModelFactory fabrica = ViewModelFactory.getInstance(requireActivity().getApplication());
        BLEEmisorBeaconViewModel mModelEmisorBeacon = new ViewModelProvider(requireActivity(), fabrica).get(BLEEmisorBeaconViewModel.class);

        // Passes the location permission and enabled state to the emitter before emission starts.
        mModelEmisorBeacon.establecerEstadoBluetooth(mLocationModel.hayPermisosLocalizacion(), mLocationModel.esUbicacionHabilitada());

        try {
            // The code must parse as an int, so "012345" is sent as 12345. A non-numeric code is
            // only logged, and the navigation after this call still happens.
            mModelEmisorBeacon.iniciarEmision(Integer.parseInt(codigoAsistencia));
        } catch (NumberFormatException ex) {
            Log.e(TAG, "Error al obtener el código de asistencia");
            ex.printStackTrace();
        }
    }

    private void observarUbicacionActual() {

        LiveData<Resource<Ubicacion>> ubicacionObservable = mLocationModel.getUbicacionObservable();

        if (ubicacionObservable.hasActiveObservers()) {
            return;
        }

        ubicacionObservable.observe(getViewLifecycleOwner(), resultado -> {
                    switch (resultado.status) {

                        case LOADING:

                            ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                            break;

                        case ERROR:

                            // Removed at once so that a retry's call to observarUbicacionActual
                            // can attach a fresh observer instead of returning early at the
                            // hasActiveObservers check.
                            ubicacionObservable.removeObservers(getViewLifecycleOwner());

                            // ERROR results are expected to carry a non-null message, because
                            // equals is called on it.
                            if (resultado.message.equals("UbicacionSinPermisos")) {

                                // Solicitar permisos de ubicacion al usuario
                                UtilidadesUbicacion.solicitarPermisosUbicacion(this);

                            } else if (resultado.message.equals("UbicacionNoHabilitada")) {

                                // Solicitar activar ubicacion de dispositivo
                                UtilidadesUbicacion.solicitarActivacionUbicacionDispositivo(this, () -> {
                                            // Runs after the user turns location on, repeating the
                                            // lookup and the observation.
                                            mLocationModel.consultarUbicacionActualAsync();
                                            observarUbicacionActual();
                                        }
                                );

                            } else {
                                // Other failures stop the flow here. The button was never
                                // disabled, so the user can tap it again.
                                String mensajeError = "No se ha podido obtener una ubicación válida.";
                                ((MainActivity) requireActivity()).mostrarMensajeError(mensajeError);
                            }
                            break;

                        case SUCCESS:

                            // Ocultar el mensaje de progreso
                            ((MainActivity) requireActivity()).ocultarMensajeModal();

                            // Remover observer para evitar multiples lecturas
                            ubicacionObservable.removeObservers(getViewLifecycleOwner());

                            // This is the only path where a real location reaches the new event.
                            // The other branches continue with null.
                            iniciarCreacionNuevoEvento(resultado.data);
                            break;
                    }
                }
        );
    }

    private void iniciarCreacionNuevoEvento(Ubicacion ubicacion) {

        // Al procesar la activacion de un evento, se deshabilita el boton que permite crear un nuevo evento
        mBotonCrearNuevoEvento.setEnabled(false);

        AperturaEvento nuevoEvento = mViewModel.obtenerNuevoEventoAsistencia();
        // The location is set on the attendance record of the pending event, so it is included in
        // the creation request below.
        mViewModel.obtenerNuevoEventoAsistencia().getRegistroAsistencia().setUbicacion(ubicacion);

        mViewModel.crearNuevoEvento(nuevoEvento);

        // Observed after the create request, so the new observer still gets the latest status when
        // it becomes active.
        observarNuevoEvento();
    }

    //region «Metodos para solicitar permiso localizacion»
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NotNull String[] permissions,
            @NotNull int[] grantResults
    ) {
        Log.d(TAG, "onRequestPermissionResult " + requestCode);
        // Codigo de solicitud de permisos de ubicacion
        if (requestCode == UtilidadesUbicacion.PETICION_PERMISOS_UBICACION) {

            // Ocultar el mensaje de error al haber recibido el resultado de la solicitud de permisos del usuario
            ((MainActivity) requireActivity()).ocultarMensajeModal();

            // Any DENIED entry makes the result false and stops the loop; otherwise a single
            // GRANTED makes it true. Example: {GRANTED, DENIED} gives false. An empty array, as
            // returned when the request is interrupted, also gives false and takes the rejected
            // path.
            boolean hayPermisosDeOtorgarse = false;
            for (int permisoOtorgado : grantResults) {
                if (permisoOtorgado == PackageManager.PERMISSION_DENIED) {
                    hayPermisosDeOtorgarse = false;
                    break;
                } else if (permisoOtorgado == PackageManager.PERMISSION_GRANTED) {
                    hayPermisosDeOtorgarse = true;
                }
            }

            if (!hayPermisosDeOtorgarse) {
                solicitudLocalizacionRechazada();
            } else {
                // Consultar ubicacion del dispositivo cuando se hayan otorgado los permisos
                mLocationModel.consultarUbicacionActualAsync();
                observarUbicacionActual();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codigo de solicitud de activacion de la ubicacion
        if (requestCode == UtilidadesUbicacion.PETICION_ACTIVAR_UBICACION) {

            ((MainActivity) requireActivity()).ocultarMensajeModal();

            // RESULT_OK retries the lookup. Any other result creates the event without a location.
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "El usuario ha activado la ubicación del teléfono");

                // Consultar la ubicacion del dispositivo cuando el usuario confirme que la ha habilitado
                mLocationModel.consultarUbicacionActualAsync();
                observarUbicacionActual();
            } else {
                // El usuario decide no activar la ubicacion del dispositivo
                iniciarCreacionNuevoEvento(null);
            }
        }
    }

    /**
     * Without a location, creation still goes ahead, either at once or after the help dialog is
     * closed.
     */
    private void solicitudLocalizacionRechazada() {

        // El usuario rechaza los permisos de localizacion
        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {

            iniciarCreacionNuevoEvento(null);
        } else {

            // Mostar mensaje de ayuda acerca de como otorgar los permisos
            mostrarMensajeAyudaSinPermisoLocalizacion();
        }
    }

    private void mostrarMensajeAyudaSinPermisoLocalizacion() {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireContext());

        builder.setTitle(R.string.text_rotulo_localizacion_resumen)
                .setMessage(R.string.ayuda_sin_permisos_localizacion)
                .setPositiveButton(R.string.texto_cerrar, (dialogInterface, i) -> {
                    // Closing the dialog also continues with a null location, so the flow always
                    // ends up creating the event.
                    iniciarCreacionNuevoEvento(null);
                });

        builder.show();
    }
    //endregion
}
