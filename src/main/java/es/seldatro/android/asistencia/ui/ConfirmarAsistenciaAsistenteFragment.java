/*
 * Shows the event in progress held by the shared AsistenciaAutoViewModel and lets the attendee
 * register attendance with a button. A click can open a notes dialog first; notes can also come
 * from a QR read posted to CameraXViewModel. Either way it leads to a location query through
 * LocationViewModel, then to registration through the view model, then to navigation to the end
 * screen. Location errors lead to a permission request or a device-location activation request;
 * their results return through onRequestPermissionsResult and onActivityResult, which either query
 * again or register with a null location. mNotasAsistencia carries the notes to registration, and
 * mAsistenciaEnMarcha allows only one registration at a time.
 */
package es.seldatro.android.asistencia.ui;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.Member;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.auto.AttendanceNotesDialogFragment;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.UtilidadesUbicacion;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.log.CrashLogger;
import es.seldatro.android.commons.utils.view.DrawableUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Representa la pantalla para confirmar la asistencia a la actividad
 */
public class ConfirmarAsistenciaAsistenteFragment extends Fragment {

    private static final String TAG = "Asistencia";
    private AsistenciaAutoViewModel mViewModel;
    private LocationViewModel mLocationModel;

    private TextView mTexViewNombreActividad;
    private TextView mTextViewInfoActividad;
    private TextView mTextViewOrganizadorActividad;
    /**
     * True while a registration request is in flight. It is set by asistirAEvento and cleared on a
     * registration ERROR or SUCCESS, or when there is no successful event to register.
     */
    private AtomicBoolean mAsistenciaEnMarcha;
    /**
     * Notes entered in the dialog. They are kept here until the location arrives and
     * asistirAEvento sends them; null means no notes.
     */
    private String mNotasAsistencia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so the flag belongs to the fragment
        // instance and is not reset when only the view is rebuilt.
        mAsistenciaEnMarcha = new AtomicBoolean(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_confirmar_asistencia_asistente, container, false);

        // Both view models are scoped to the activity, so their LiveData outlives this fragment's
        // view and can be shared by any fragment of the same activity.
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        mLocationModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);

        // Obtenemos los controles que sirven para mostrar información acerca de la actividad en la propia imagen del topic
        mTexViewNombreActividad = view.findViewById(R.id.id_textView_nombre_topic_confirmacion2);
        mTextViewInfoActividad = view.findViewById(R.id.id_textView_info_topic_confirmacion2);
        mTextViewOrganizadorActividad = view.findViewById(R.id.id_textView_organizador_actividad);
        // Reads the event once while the view is built; later changes to the event LiveData are
        // not reflected in these texts.
        mostrarDatosActividad();

        configurarFondoInfoEvento(view.findViewById(R.id.id_grupo_info_evento_leido));
        Button botonAsistir = view.findViewById(R.id.id_button_asistir_alumno);
        configurarBotonAsistir(botonAsistir);

        configurarIndiceAsistente(view);

        ((MainActivity)requireActivity()).configFuentesView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observarLecturaNotasEventoQR();
    }

    @SuppressLint("RestrictedApi")
    private void observarLecturaNotasEventoQR() {

        final CameraXViewModel model = new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);
        // An observer is attached only when none is active, so a QR read cannot open the notes
        // dialog twice.
        if (model.getCodigoQRLeidoObservable().hasActiveObservers()) {
            return;
        }

        // A QR read with null or empty content is ignored; any other content opens the notes
        // dialog prefilled with it.
        model.getCodigoQRLeidoObservable().observe(getViewLifecycleOwner(), evento -> {
            String notasEvento = evento.getContenidoSiEventoNoProcesado();
            // Evitar procesar cuando el evento ya ha sido procesado
            if (notasEvento != null && notasEvento.length() > 0) {
                mostrarDialogoObservaciones(notasEvento);
            }
        });
    }

    /**
     * Inicializa el indice de asistente
     *
     * @param vista Vista
     */
    private void configurarIndiceAsistente(View vista) {

        LinearLayout layoutIndiceAsistente = vista.findViewById(R.id.id_asistente_alumno_3);
        // Three index states are passed to IndiceAsistente, with the middle entry set to 1 and the
        // others 0.
        int[] estados = new int[] {0, 1, 0};
        IndiceAsistente.configurarIndiceAsistente(layoutIndiceAsistente, estados);
    }

    /**
     * Modifica la apariencia del borde del grupo con la información del evento leido
     * para que se ajuste al color activo
     *
     * @param grupoDatosEventoLeido Grupo de datos del evento leido
     */
    private void configurarFondoInfoEvento(ConstraintLayout grupoDatosEventoLeido) {

        // Se modifica el borde del fondo del constraint layout para que
        // se adapte al esquema de color activo.
        GradientDrawable estiloFondo =
                (GradientDrawable) grupoDatosEventoLeido.getBackground();
        int colorActivo = CommonsBase.getResourcesManager().getColorPrimary();
        // Draws an 8-pixel border in the primary color at 30% of its alpha; for example, an opaque
        // primary with alpha 255 gives round(76.5) = 77.
        estiloFondo.setStroke(8,
                Color.argb(Math.round(0.3f * Color.alpha(colorActivo)),
                        Color.red(colorActivo),
                        Color.green(colorActivo), Color.blue(colorActivo)));
    }

    /**
     * Establece el callback del click del boton
     *
     * @param botonAsistir Boton de asistir
     */
    private void configurarBotonAsistir(@NonNull Button botonAsistir) {

        // Styling failures are only printed, so the click listener below is still attached even if
        // the rounded background cannot be built.
        try {
            // Configuramos el botón de asistir para que se ajuste al estilo del tema actualmente seleccionado.
            botonAsistir.setTextColor(Color.WHITE);
            botonAsistir.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        botonAsistir.setOnClickListener(v -> {
            // Clears notes from any earlier attempt so they are not sent again. When notes are
            // enabled, the dialog's submit callback starts the location query; otherwise the query
            // starts directly.
            mNotasAsistencia = null;
            if (mViewModel.sonNotasAsistenciaAlumnoActivadas()) {
                mostrarDialogoObservaciones(null);
            } else {
                consultarUbicacion();
            }
        });
    }

    /**
     * Consulta la ubicacion
     */
    private void consultarUbicacion() {
        // Starts the asynchronous query before attaching the observer. Repeated calls do not add
        // more observers because observarUbicacionActual returns early when one exists.
        mLocationModel.consultarUbicacionActualAsync();
        observarUbicacionActual();
    }

    /**
     * Muestra los datos de la actividad
     */
    private void mostrarDatosActividad() {
        Resource<EventInfoBase> eventoEnCurso;
        eventoEnCurso = mViewModel.getEventoEnCursoObservable().getValue();
        // Only a SUCCESS resource fills the texts; in any other status the layout's own texts stay
        // as they are.
        if (eventoEnCurso.status == Status.SUCCESS) {
            EventInfoBase actividadEnCurso = eventoEnCurso.data;
            mTexViewNombreActividad.setText(actividadEnCurso.getTopic().getNombre());
            mTextViewInfoActividad.setText(actividadEnCurso.getTopic().getInfo());
            Member organizador = actividadEnCurso.getTopic().getMember();
            String rolOrganizador = getString(R.string.text_valor_rol_organizador);
            String infoOrganizador = rolOrganizador + ": " + organizador.getNombreCompleto();
            mTextViewOrganizadorActividad.setText(infoOrganizador);
        }
    }

    /**
     * Registra la asistencia al evento en curso
     *
     * @param ubicacion Ubicacion del asistente
     */
    private void asistirAEvento(Ubicacion ubicacion) {
        // compareAndSet lets only one caller through. If two location results arrive in a row, the
        // first sets the flag and the second only logs until the registration finishes.
        if (mAsistenciaEnMarcha.compareAndSet(false, true)) {
            Log.d(TAG, "Se procede a registrar la asistencia al evento en la ubicación: " + ubicacion);

            Resource<EventInfoBase> eventoEnCurso;
            eventoEnCurso = mViewModel.getEventoEnCursoObservable().getValue();
            // Without a successful event nothing is sent, and the flag is released so the user can
            // try again.
            if (eventoEnCurso.status == Status.SUCCESS) {
                EventInfoBase actividadEnCurso = eventoEnCurso.data;
                // ubicacion may be null here when the user refused permission or did not turn on
                // device location; the attendance is still registered.
                mViewModel.asistirAsistenteAuto(actividadEnCurso, ubicacion, mNotasAsistencia);
                observarAsistenciaAlumno();

            } else {
                mAsistenciaEnMarcha.set(false);
            }
        } else {
            Log.e(TAG, "Ya se encuentra un proceso de asitencia en marcha");
        }
    }

    /**
     * Observa el registro de una asistencia como alumno
     */
    private void observarAsistenciaAlumno() {

        // Skips re-registration on later attempts, because the observer attached the first time
        // keeps receiving the registration results.
        if (mViewModel.getRegistroAlumno().hasActiveObservers()) {
            return;
        }

        if (getViewLifecycleOwner() == null) {
            CrashLogger.getInstance().exception(TAG, "No hay una vista correcta");
        }

        mViewModel.getRegistroAlumno().observe(getViewLifecycleOwner(), resource -> {

            switch (resource.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;

                case ERROR:
                    // Releasing the flag on error lets the next button press start a new
                    // registration.
                    mAsistenciaEnMarcha.set(false);
                    ((MainActivity) requireActivity()).mostrarMensajeError(resource.message);
                    break;

                case SUCCESS:
                    mAsistenciaEnMarcha.set(false);
                    ((MainActivity) requireActivity()).ocultarMensajeModal();

                    // Navegar a la siguiente vista
                    NavController controlNavegacion = Navigation.findNavController(requireView());
                    // Navigation happens only after the progress dialog has been hidden and the
                    // flag has been released.
                    controlNavegacion.navigate(R.id.action_navigation_confirmar_asistencia_alumno_to_navigation_fin_asistencia_alumno);
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * Muestra un dialogo para introducir observaciones
     * @param notasExternas Notas del evento QR recibidas desde fuentes externas.
     */
    private void mostrarDialogoObservaciones(String notasExternas) {

        AttendanceNotesDialogFragment notesDialog = AttendanceNotesDialogFragment.newInstance();
        // Notes from a QR read prefill the dialog; a null argument, as from the button, opens it
        // empty.
        if (notasExternas != null) {
            notesDialog.setNotasAsistenciaOrigenExterno(notasExternas);
        }

        notesDialog.setOnAttendanceNotesListener(new AttendanceNotesDialogFragment.OnAttendanceNotesListener() {

            @Override
            public void onNotesSubmit(String notes) {
                // The notes are stored first, because consultarUbicacion ends in asistirAEvento,
                // which reads this field.
                mNotasAsistencia = notes;
                consultarUbicacion();
            }

            @Override
            public void onQRCodeRequest() {
                // Opens the camera preview. A code read there reaches this screen through
                // observarLecturaNotasEventoQR, which reopens this dialog with the code's content.
                NavController controlNavegacion = Navigation.findNavController(requireView());
                controlNavegacion.navigate(R.id.action_navigation_confirmar_asistencia_asistente_to_cameraXLivePreviewFragment);
            }
        });

        notesDialog.show(requireActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * Registra el observador en la ubicación actual
     */
    private void observarUbicacionActual() {

        LiveData<Resource<Ubicacion>> ubicacionObservable = mLocationModel.getUbicacionObservable();

        // Any attached observer, active or not, counts as already observing. Without this check a
        // second observer would call asistirAEvento again for the same location.
        if (ubicacionObservable.hasObservers() || ubicacionObservable.hasActiveObservers()) {
            Log.d(TAG, "La ubicación ya tiene observadores activos");
            return;
        }

        // getViewLifecycleOwner throws when no view exists, so observing is skipped while the view
        // is absent.
        if (getView() == null) {
            return;
        }

        Log.d(TAG, "Se añade un nuevo observador de la ubicación actual");
        ubicacionObservable.observe(getViewLifecycleOwner(), resource -> {

            switch (resource.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;

                case ERROR:
                    // The observer is removed on error so that the query repeated after a
                    // permission grant or location activation can attach a new one.
                    ubicacionObservable.removeObservers(getViewLifecycleOwner());

                    // The error message string chooses the branch: missing permission requests
                    // permissions, disabled location asks to turn it on, and any other error only
                    // shows a message.
                    if (resource.message.equals("UbicacionSinPermisos")) {
                        UtilidadesUbicacion.solicitarPermisosUbicacion(ConfirmarAsistenciaAsistenteFragment.this);

                    } else if (resource.message.equals("UbicacionNoHabilitada")) {
                        // The callback queries the location again once activation is handled on
                        // this path.
                        UtilidadesUbicacion.solicitarActivacionUbicacionDispositivo(this, () ->
                                consultarUbicacion());

                    } else {
                        ((MainActivity) requireActivity()).mostrarMensajeError("No se ha podido obtener una ubicación válida.");
                    }
                    break;

                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    asistirAEvento(resource.data);
                    break;

                default:
                    break;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The location permission request is handled here. A single DENIED
        // result counts as rejection, and an empty grantResults (request cancelled) also counts as
        // rejection because permitido stays false.
        if (requestCode == UtilidadesUbicacion.PETICION_PERMISOS_UBICACION) {
            ((MainActivity) requireActivity()).ocultarMensajeModal();
            // Example: results [GRANTED, GRANTED] leave negado false and permitido true, so the
            // location is queried again, while [GRANTED, DENIED] stop at the DENIED entry and
            // count as a rejection.
            boolean negado = false, permitido = false;
            for (int permiso : grantResults) {
                if (permiso == PackageManager.PERMISSION_DENIED) {
                    negado = true;
                    break;
                } else if (permiso == PackageManager.PERMISSION_GRANTED) {
                    permitido = true;

                }
            }

            if (!permitido || negado) {
                solicitudLocalizacionRechazada();
            } else {
                // Los permisos de ubicación han sido otorgados, se consulta la ubicación actual.
                consultarUbicacion();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result of the device-location activation request.
        if (requestCode == UtilidadesUbicacion.PETICION_ACTIVAR_UBICACION) {

            ((MainActivity) requireActivity()).ocultarMensajeModal();
            // Turning location on retries the query; declining still registers the attendance, but
            // with no location.
            if (resultCode == Activity.RESULT_OK) {
                // El usuario ha activado la localizacion del dispositivo
                Log.i(TAG, "El usuario ha activado la ubicación del teléfono");
                consultarUbicacion();
            } else {
                asistirAEvento(null);
            }
        }
    }

    /**
     * Registrar el evento de rechazo de los permisos al GPS
     */
    private void solicitudLocalizacionRechazada() {

        // When no rationale is to be shown for either permission, the attendance is registered at
        // once without a location. Otherwise the help dialog explains first, and closing it leads
        // to the same null-location registration.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), ACCESS_COARSE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), ACCESS_FINE_LOCATION)) {
            asistirAEvento(null);
        } else {
            mostrarMensajeAyudaSinPermisoLocalizacion();
        }
    }

    /**
     * Muestra un cuadro de dialogo para explicar al usuario porque es necesario el uso de localizacion
     */
    private void mostrarMensajeAyudaSinPermisoLocalizacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.text_rotulo_localizacion_resumen)
                .setMessage(R.string.ayuda_sin_permisos_localizacion)
                .setPositiveButton(R.string.texto_cerrar, (dialog, which) -> asistirAEvento(null));
        builder.show();
    }
}
