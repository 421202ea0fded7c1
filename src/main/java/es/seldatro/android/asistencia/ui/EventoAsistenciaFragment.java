/*
 * Runs the organizer's screen for an attendance event in progress. It shows the event name, a
 * read-only attendance code, the attendee count and a live countdown, and it broadcasts the code
 * over Bluetooth LE through BLEEmisorBeaconViewModel. Views are bound in onCreateView and
 * observers are attached in onActivityCreated. Each onResume starts the broadcast and the
 * countdown, and onPause stops only the countdown. BLE state changes decide what a tap on the BLE
 * icon does, and permission or location results refresh that state and retry the broadcast. Ending
 * the event asks for confirmation and calls the backend, and only a successful close stops the
 * broadcast and timers and leaves the screen.
 */
package es.seldatro.android.asistencia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.ble.EstadoTransmisionBLE;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.OTPEditText;
import es.seldatro.android.asistencia.ui.utils.UtilidadesUbicacion;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.log.CrashLogger;
import es.seldatro.android.commons.utils.view.DrawableUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EventoAsistenciaFragment extends Fragment {

    private static final String TAG = "Asistencia";

    /**
     * Lists what a tap on the BLE icon should do. The BLE state observer writes the value into
     * mAccionPulsarIconoBLE, and the icon's click listener reads it back.
     */
    private enum AccionPulsarBLE {
        //El botón BLE no hace nada al pulsar
        NINGUNA,
        //El botón BLE debe activar el Bluetooth
        ACTIVAR_BLE,
        //El botón BLE debe solicitar los permisos de ubicación
        SOLICITAR_PERMISOS_BLE,
        //El botón BLE debe solicitar la activación de la ubicación del teléfono
        ACTIVAR_UBICACION,
    }

    private TextView mNombreActividad;
    private OTPEditText mCodigoAsistencia;
    private TextView mNumeroAsistentes;
    private TextView mTiempoRestanteEvento;
    private TextView mEstadoTransmisionBLE;
    private TextView mAyudaTransmisionBLE;
    private ImageView mImagenEstadoBLE;
    /**
     * The event is read once from AsistenciaAutoViewModel in onCreateView. The same object then
     * feeds the displayed fields, the broadcast code, the countdown and the finish request.
     */
    EventInfoBase mEventoEnCurso;
    /**
     * A new timer is created on each onResume, but only while time remains before the event ends.
     * It is cancelled in onPause and again when the event closes, so it can stay null when the
     * event is already over.
     */
    private CountDownTimer mTemporizadorTiempoRestante;
    private AccionPulsarBLE mAccionPulsarIconoBLE;
    /**
     * Chooses the destination after a successful close: true leads to the auto screen and false to
     * the end-of-event screen. The back-press dialog sets it to true and the finish button sets it
     * to false. It is reset to false after navigating.
     */
    private boolean mEsCancelacionEvento;

    private AsistenciaAutoViewModel mViewModel;
    private BLEEmisorBeaconViewModel mBLEViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is registered in onCreate with the fragment as lifecycle owner. Back
        // presses are therefore captured while the fragment is started, and they go through the
        // end-of-event confirmation instead of popping the screen.
        configurarBotonAtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_evento_asistencia, container, false);

        mNombreActividad = root.findViewById(R.id.id_textView_titulo_nuevo_evento);
        mCodigoAsistencia = root.findViewById(R.id.id_textView_codigo_asistencia);
        // Removing the key listener leaves the code field for display only, so the user cannot
        // type over it.
        mCodigoAsistencia.setKeyListener(null);
        mNumeroAsistentes = root.findViewById(R.id.id_textView_numero_asistentes_evento);
        mTiempoRestanteEvento = root.findViewById(R.id.id_textView_tiempo_restante_evento);
        mEstadoTransmisionBLE = root.findViewById(R.id.id_textView_estado_transmision_ble);
        mAyudaTransmisionBLE = root.findViewById(R.id.id_textView_ayuda_transmision_ble);

        // Both view models come from the activity's store, so other fragments of the same activity
        // see the same instances and the same event state.
        final ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()));
        mViewModel = viewModelProvider.get(AsistenciaAutoViewModel.class);
        mBLEViewModel = viewModelProvider.get(BLEEmisorBeaconViewModel.class);

        mEventoEnCurso = mViewModel.getEventoEnCurso();
        mostrarEvento(mEventoEnCurso);

        final Button buttonFinEvento = root.findViewById(R.id.id_button_finalizar_evento);
        configurarBotonFinalizarEvento(buttonFinEvento);

        // Tapping the attendee count and tapping its icon both start the same attendance query.
        mNumeroAsistentes.setOnClickListener(view -> consultarAsistenciasEvento(mEventoEnCurso));

        //Colorear iconos
        final int colorPrimario = CommonsBase.getResourcesManager().getColorPrimary();
        final ImageView iconoTiempoRestante =
                root.findViewById(R.id.id_imageView_tiempo_restante_evento);
        ImageViewCompat.setImageTintList(iconoTiempoRestante,
                ColorStateList.valueOf(colorPrimario));

        final ImageView iconoMostrarAsistentes = root.findViewById(R.id.id_imageView_mostrar_asistentes);
        ImageViewCompat.setImageTintList(iconoMostrarAsistentes,
                ColorStateList.valueOf(colorPrimario));
        iconoMostrarAsistentes.setOnClickListener(view -> consultarAsistenciasEvento(mEventoEnCurso));

        final Button buttonRegistroManual = root.findViewById(R.id.id_button_marcaje_manual);
        configurarBotonRegistroManual(buttonRegistroManual);

        mImagenEstadoBLE = root.findViewById(R.id.id_imageView_estado_ble);
        // Acts on the value last written by the BLE state observer. NINGUNA, and any state that
        // needs no user action, makes the tap do nothing.
        mImagenEstadoBLE.setOnClickListener(view -> {
            if (mAccionPulsarIconoBLE == AccionPulsarBLE.ACTIVAR_BLE) {
                // Activar Bluetooth
                UtilidadesUbicacion.solicitarActivacionBluetooth(this);
            } else if (mAccionPulsarIconoBLE == AccionPulsarBLE.SOLICITAR_PERMISOS_BLE) {
                // Solicitar permisos de ubicación
                UtilidadesUbicacion.solicitarPermisosUbicacion(this);
            } else if (mAccionPulsarIconoBLE == AccionPulsarBLE.ACTIVAR_UBICACION) {
                // Activar Ubicación en el telefono
                activarUbicacionTelefono();
            }
        });
        // Stays NINGUNA until the BLE observer, attached in onActivityCreated, delivers the first
        // state.
        mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;

        configurarIndiceAsistente(root);

        ((MainActivity) requireActivity()).configFuentesView(root);

        mEsCancelacionEvento = false;

        return root;
    }

    private void configurarIndiceAsistente(final View root) {
        final LinearLayout layoutAsistente4 = root.findViewById(R.id.id_asistente_profesor_4);
        IndiceAsistente.configurarIndiceAsistente(layoutAsistente4, new int[] { 0, 0, 0, 1 });
    }

    private void configurarBotonFinalizarEvento(final Button button) {
        //Configuración del botón de finalizar evento
        configurarBotonRedondeado(button);
        button.setOnClickListener(view -> confirmarFinActividad());
    }

    /**
     * Gives the button white text and a rounded background. Any exception is printed and
     * swallowed, so a styling failure leaves the default look, and the caller still attaches the
     * click listener afterwards.
     */
    private void configurarBotonRedondeado(final Button button) {
        try {
            button.setTextColor(Color.WHITE);
            button.setBackground(DrawableUtils.getDrawableRoundedButton(this.requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarBotonRegistroManual(final Button button) {
        configurarBotonRedondeado(button);
        // Opens the manual attendance registration screen.
        button.setOnClickListener(v ->
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_evento_asistencia_to_navigation_asistencia_manual_alumno)
        );
    }

    private void configurarBotonAtras() {
        // The true argument creates the callback already enabled.
        final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmarFinActividadNoEsperado();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Observers are attached here rather than in onCreate because they use
     * getViewLifecycleOwner(), which needs the view from onCreateView. The Bluetooth check reads
     * the current state value only once, when the screen starts. If the state is
     * BLUETOOTH_NO_ACTIVO, activation is requested immediately instead of waiting for a tap on the
     * icon.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Observar el estado de la transmisión del código por BLE
        observarEstadoTransmisionCodigoBLE();
        //Observar el cierre del evento
        observarCierreEvento();

        //Si al iniciar la pantalla del evento el Bluetooth no está activo
        if (mBLEViewModel.getEstadoTransmisionObservable().getValue() ==
                EstadoTransmisionBLE.BLUETOOTH_NO_ACTIVO) {
            //Solicitar activación de Bluetooth
            UtilidadesUbicacion.solicitarActivacionBluetooth(this);
        }
    }

    /**
     * Runs only after the backend confirms the close. It stops, in order, the BLE broadcast, the
     * view model's event timer and the countdown, and then navigates. Stopping first keeps the
     * code from being broadcast after the event has ended.
     */
    private void mostrarFinEventoTrasCierre() {
        //Cerrar temporizadores del evento y código BLE
        finalizarTransmisionCodigoPorBLE();
        mViewModel.finalizarTemporizacionEvento();
        finalizarTiempoRestanteEvento();

        //Cambiar a la siguiente pantalla
        final NavController navController = Navigation.findNavController(requireView());
        try {
            if (mEsCancelacionEvento) {
                navController.navigate(R.id.action_navigation_evento_asistencia_to_navigation_auto);
            } else {
                navController.navigate(R.id.action_navigation_evento_asistencia_to_navigation_fin_evento);
            }
        } catch (Exception e) {
            // When navigate throws, two log entries are written. They record the cancellation
            // flag, whether the controller still stands on this screen, and the current
            // destination id. The flag is still reset afterwards.
            final boolean esEventoAsistencia = navController.getCurrentDestination()
                    .getId() == R.id.navigation_evento_asistencia;
            CrashLogger.getInstance().exception(TAG,
                    "Error en la transición al finalizar un evento (" + mEsCancelacionEvento + ")", e);
            CrashLogger.getInstance().exception(TAG,
                    "Posición actual(" + esEventoAsistencia + ":)" +
                            navController.getCurrentDestination().getId());
        }


        mEsCancelacionEvento = false;
    }

    /**
     * Only sends the close request. The screen changes later, when getEventoCerrado reports
     * SUCCESS to the observer in observarCierreEvento.
     */
    private void finalizarEvento(final EventInfoBase evento) {
        Log.i(TAG, "Se finaliza el evento en curso");
        //Finalizar el evento en backend
        mViewModel.finalizarEvento(evento.getEventId());
    }

    private void observarCierreEvento() {
        // The emitted wrapper hands out its Resource through getContenidoSiEventoNoProcesado, and
        // a null result is ignored. Only content the wrapper still reports as unhandled can drive
        // the progress, error or close steps.
        mViewModel.getEventoCerrado().observe(getViewLifecycleOwner(), eventoCerrado -> {
            final Resource cierreEvento = eventoCerrado.getContenidoSiEventoNoProcesado();
            if (cierreEvento != null) {
                // LOADING shows a modal progress message and ERROR shows the backend message.
                // SUCCESS hides the modal and then runs the close-and-navigate sequence.
                switch (cierreEvento.status) {
                    case LOADING:
                        ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                        break;
                    case ERROR:
                        ((MainActivity) requireActivity()).mostrarMensajeError(cierreEvento.message);
                        break;
                    case SUCCESS:
                        ((MainActivity) requireActivity()).ocultarMensajeModal();
                        Log.d(TAG, "Se notifica el cierre del evento desde el backend");
                        mostrarFinEventoTrasCierre();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void mostrarEvento(final EventInfoBase evento) {
        mNombreActividad.setText(evento.getTopic().getNombre());
        mCodigoAsistencia.setText(evento.getCodigoAsistencia());
        mostrarNumeroAsistentes(evento.getNumeroAsistentes());
    }

    /**
     * Formats with the default locale, so 12 attendees is shown as "12" written in that locale's
     * digits.
     */
    private void mostrarNumeroAsistentes(final int numeroAsistentes) {
        mNumeroAsistentes.setText(String.format(Locale.getDefault(),
                "%d", numeroAsistentes));
    }

    /**
     * Starts the broadcast and the countdown on every resume. iniciarTransmisionBLE skips the
     * start when a broadcast is already running. The broadcast is not stopped in onPause; within
     * this fragment it stops only in mostrarFinEventoTrasCierre.
     */
    @Override
    public void onResume() {
        super.onResume();
        iniciarTransmisionBLE();

        iniciarTemporizadorTiempoRestanteEvento(mEventoEnCurso);
    }

    @Override
    public void onPause() {
        super.onPause();

        finalizarTiempoRestanteEvento();
    }

    /**
     * The null check covers the case where onResume found no time left and never created a timer.
     */
    private void finalizarTiempoRestanteEvento() {
        if (mTemporizadorTiempoRestante != null) {
            Log.d(TAG, "Finaliza el temporizador de tiempo restante");
            mTemporizadorTiempoRestante.cancel();
        }
    }

    /**
     * The guard keeps repeated resumes from adding a second observer to the same LiveData. On
     * SUCCESS the observer refreshes the attendee count. When the event has no end date, it also
     * recomputes the end date and redraws the remaining time once.
     */
    private void observarEstadoEvento() {
        if (mViewModel.getEventoEnCursoObservable().hasActiveObservers())
            return;

        mViewModel.getEventoEnCursoObservable().observe(getViewLifecycleOwner(), eventoEnCursoResource -> {
            if (eventoEnCursoResource.status == Status.SUCCESS) {
                final EventInfoBase eventInfo = eventoEnCursoResource.data;

                //Actualización del número de asistentes
                mostrarNumeroAsistentes(eventInfo.getNumeroAsistentes());

                //Actualización de la fecha de fin del evento si no la tiene
                if (eventInfo.getFechaFinEvento() == null) {
                    final Date fechaFinEvento = mViewModel.calcularFechaFinEvento(eventInfo);
                    mostrarTiempoRestanteEvento(fechaFinEvento);
                }
            }
        });
    }

    /**
     * Remaining time is the computed end date minus the current time. For example, an end at
     * 10:30:00 and a current time of 10:00:00 gives 1,800,000 ms, so the timer ticks every second
     * for 30 minutes. When the remaining time is zero or negative, no timer and no event-state
     * observer are created, and the countdown text is left as it was.
     */
    private void iniciarTemporizadorTiempoRestanteEvento(final EventInfoBase eventInfoBase) {
        final Date fechaFinEvento = mViewModel.calcularFechaFinEvento(eventInfoBase);
        final Date fechaActual = Calendar.getInstance().getTime();
        final long tiempoRestante = fechaFinEvento.getTime() - fechaActual.getTime();

        if (tiempoRestante > 0) {

            observarEstadoEvento();

            mTemporizadorTiempoRestante = new CountDownTimer(tiempoRestante, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick recomputes the time from the clock and the fixed end date rather
                    // than using millisUntilFinished. The display therefore follows the wall clock
                    // even if a tick arrives late.
                    mostrarTiempoRestanteEvento(fechaFinEvento);
                }

                @Override
                public void onFinish() {
                    // When the timer runs out, the text is replaced with the hora_inicial string
                    // resource.
                    mTiempoRestanteEvento.setText(getString(R.string.hora_inicial));
                }
            }.start();
        }
    }

    /**
     * Splits the remaining milliseconds into h:mm:ss. For example, 3,725,000 ms gives seconds =
     * 3725 % 60 = 5, minutes = 62 % 60 = 2 and hours = 1, shown as "1:02:05". Hours are not
     * wrapped, so 26 hours is shown as 26:mm:ss.
     */
    private void mostrarTiempoRestanteEvento(final Date fechaFinEvento) {
        final Date fechaActual = Calendar.getInstance().getTime();
        final long tiempoRestante = fechaFinEvento.getTime() - fechaActual.getTime();

        final long segundos = tiempoRestante / 1000 % 60;
        final long minutos = tiempoRestante / (60 * 1000) % 60;
        final long horas = tiempoRestante / (60 * 60 * 1000);

        String textoCuentaAtras = String.format(Locale.getDefault(), "%d:%02d:%02d", horas, minutos, segundos);
        mTiempoRestanteEvento.setText(textoCuentaAtras);
    }

    /**
     * Sends the request first and then makes sure one observer is listening. The observer's
     * SUCCESS case opens the attendee list.
     */
    private void consultarAsistenciasEvento(final EventInfoBase evento) {
        mViewModel.consultarAsistenciasEvento(evento.getEventId());
        observarAsistenciasEvento();
    }

    private void observarAsistenciasEvento() {
        // Skips registration while an active observer already exists, so repeated taps do not add
        // duplicate navigation handlers.
        if (mViewModel.getAsistenciasEvento().hasActiveObservers())
            return;

        mViewModel.getAsistenciasEvento().observe(getViewLifecycleOwner(), asistenciasEvento -> {
            switch (asistenciasEvento.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).mostrarMensajeError(asistenciasEvento.message);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    // Mostrar pantalla de asistencias
                    final NavController navController = Navigation.findNavController(requireView());
                    navController.navigate(R.id.action_navigation_evento_asistencia_to_navigation_asistentes_evento);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Checks estaTransmitiendo first, so closing an event whose broadcast never started does not
     * call finalizarEmision.
     */
    private void finalizarTransmisionCodigoPorBLE() {
        if (mBLEViewModel.estaTransmitiendo()) {
            Log.d(TAG, "Se termina la emisión del código por Bluetooth");
            mBLEViewModel.finalizarEmision();
        }
    }

    /**
     * Maps each broadcast state to the status text, help text, colors, icon and tap action. The
     * guard avoids a second observer on the shared LiveData.
     */
    private void observarEstadoTransmisionCodigoBLE() {
        if (mBLEViewModel.getEstadoTransmisionObservable().hasActiveObservers())
            return;

        mBLEViewModel.getEstadoTransmisionObservable().observe(getViewLifecycleOwner(), estado -> {
            switch (estado) {
                case TRANSMITIENDO:
                    mEstadoTransmisionBLE.setText(R.string.text_ayuda_transmision_ble);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoNormal());

                    mAyudaTransmisionBLE.setText(R.string.text_transmitiendo_ble);
                    mAyudaTransmisionBLE.setTextColor(getColorTextoSecundario());

                    //Utilizar glide para mostrar la animación
                    Glide.with(this).load(R.drawable.ble_animado).into(mImagenEstadoBLE);

                    //La imagen ya no hace ninguna acción al pulsarla
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                     break;
                // The state asks for Bluetooth activation, so a tap on the icon requests it
                // through UtilidadesUbicacion.
                case BLUETOOTH_NO_ACTIVO: // Se pedirá su activación
                    mEstadoTransmisionBLE.setText(R.string.error_ble_no_activo);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoError());

                    mAyudaTransmisionBLE.setText(R.string.text_ayuda_activar_ble);
                    mAyudaTransmisionBLE.setTextColor(getColorTextoError());

                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.ACTIVAR_BLE;
                    break;
                // Location is off on the device, so a tap on the icon runs
                // activarUbicacionTelefono.
                case DISPOSITIVO_SIN_UBICACION: // Se solicitará su activación
                    mEstadoTransmisionBLE.setText(R.string.error_ubicacion_no_habilitada);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoError());

                    mAyudaTransmisionBLE.setText(R.string.text_ayuda_activar_ble);
                    mAyudaTransmisionBLE.setTextColor(getColorTextoError());

                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.ACTIVAR_UBICACION;
                    break;
                // Permissions are missing, so a tap on the icon requests location permissions. The
                // answer arrives in onRequestPermissionsResult.
                case DISPOSITIVO_SIN_PERMISOS: //Se solicitarán los permisos
                    mEstadoTransmisionBLE.setText(R.string.error_sin_permisos_ble);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoError());

                    mAyudaTransmisionBLE.setText(R.string.texto_ayuda_permisos_ble);
                    mAyudaTransmisionBLE.setTextColor(getColorTextoError());

                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.SOLICITAR_PERMISOS_BLE;
                    break;
                case ERROR_TRANSMISION: //Error genérico en la transmisión
                    mEstadoTransmisionBLE.setText(R.string.error_transmision_ble);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoError());

                    // Only the help text is cleared here; its color is not set, so it keeps the
                    // color from the previous state.
                    mAyudaTransmisionBLE.setText("");

                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    //No se da ninguna solución.
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                // The device has no Bluetooth, so there is nothing for the user to enable and the
                // tap does nothing.
                case DISPOSITIVO_SIN_BLUETOOTH: //El dispositivo no tiene Bluetooth
                    mEstadoTransmisionBLE.setText(R.string.text_error_transmision_ble);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoError());

                    mAyudaTransmisionBLE.setText(R.string.error_dispositivo_sin_ble);
                    mAyudaTransmisionBLE.setTextColor(getColorTextoError());

                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    break;
                // This is the state before any broadcast: both texts are empty and the icon is
                // grey.
                case SIN_INICIAR:
                    mEstadoTransmisionBLE.setText("");
                    mAyudaTransmisionBLE.setText("");
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_gris);

                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Resources.getColor(int, Theme) exists from API 23 (M). Older versions fall back to the
     * one-argument form.
     */
    private int getColorTexto(final int idColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return requireActivity().getResources().getColor(idColor, requireActivity().getTheme());
        else
            return requireActivity().getResources().getColor(idColor);
    }

    private int getColorTextoError() {
        return getColorTexto(R.color.red_darker);
    }

    private int getColorTextoNormal() {
        return getColorTexto(R.color.black);
    }

    private int getColorTextoSecundario() {
        return getColorTexto(R.color.colorTextoSecundarioActividad);
    }

    /**
     * The code must be numeric because iniciarEmision takes an int. For example, "004271" is
     * broadcast as 4271, with the leading zeros dropped. A non-numeric code, a null code or one
     * above Integer.MAX_VALUE throws NumberFormatException, which is logged, and no broadcast
     * starts. Checking estaTransmitiendo first keeps repeated resumes and callbacks from
     * restarting a running broadcast.
     */
    private void iniciarTransmisionBLE() {
        if (!mBLEViewModel.estaTransmitiendo()) {
            try {
                //EL código debe ser numérico
                int codigo =Integer.parseInt(mEventoEnCurso.getCodigoAsistencia());
                mBLEViewModel.iniciarEmision(codigo);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Error al obtener el código de asistencia");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        switch (requestCode) {
            // The location permission request. A grant is
            // accepted only when at least one permission was granted and none was denied. An empty
            // result array counts as not granted, which is the case when the request was
            // interrupted.
            case UtilidadesUbicacion.PETICION_PERMISOS_UBICACION:
                //Si ha aceptado algún permiso y no ha denegado ninguno se podrá iniciar la transmisión del código
                boolean hayPermisos = false;
                // Stops at the first denial, even after earlier grants. {GRANTED, DENIED} gives
                // false and {GRANTED, GRANTED} gives true.
                for (int grantResultado : grantResults) {
                    //Si se deniega algún permiso no se continua la transmisión del código
                    if (grantResultado == PackageManager.PERMISSION_DENIED) {
                        hayPermisos = false;
                        break;
                    } else if (grantResultado == PackageManager.PERMISSION_GRANTED)
                        hayPermisos = true;
                }
                if (hayPermisos) {
                    //El usuario ha autorizado la ubicación a la app, se debe iniciar la transmisión
                    Log.d(TAG, "El usuario ha concedido permisos de ubicación");

                    // The view model's state is refreshed before the broadcast starts, so the
                    // start sees the newly granted permissions.
                    actualizarEstadoBluetooth();
                    iniciarTransmisionBLE();
                }
                break;
            default:
                break;
        }

    }

    private void activarUbicacionTelefono() {
        // The callback passed here refreshes the Bluetooth state and starts the broadcast. When it
        // runs is decided by UtilidadesUbicacion. onActivityResult handles
        // PETICION_ACTIVAR_UBICACION with the same two steps.
        UtilidadesUbicacion.solicitarActivacionUbicacionDispositivo(this, () -> {
            Log.d(TAG, "La ubicación ya está activada en el teléfono");

            actualizarEstadoBluetooth();
            iniciarTransmisionBLE();
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The return from the location-enabling request. A
            // cancelled result is ignored, and the icon keeps offering to enable location.
            case UtilidadesUbicacion.PETICION_ACTIVAR_UBICACION:
                if (resultCode == Activity.RESULT_OK) {
                    //El usuario ha activado la ubicación en la configuración
                    Log.i(TAG, "El usuario ha activado la ubicación del teléfono");

                    // The state is refreshed before starting, so the view model no longer reports
                    // DISPOSITIVO_SIN_UBICACION.
                    actualizarEstadoBluetooth();
                    iniciarTransmisionBLE();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The finish button clears the cancellation flag, so a successful close leads to the
     * end-of-event screen. The negative button only dismisses the dialog.
     */
    private void confirmarFinActividad() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setTitle(getString(R.string.finalizar_actividad))
                .setMessage(R.string.confirmacion_fin_evento_no_esperado)
                .setPositiveButton(R.string.button_aceptar_text, (dialog, id) -> {
                    Log.d(TAG, "El usuario finaliza el evento " + mEventoEnCurso.getEventId());
                    mEsCancelacionEvento = false;
                    finalizarEvento(mEventoEnCurso);
                })
                .setNegativeButton(R.string.interfacesButtonTextCancelar, null);
        builder.show();
    }

    /**
     * Confirming after a back press sets the cancellation flag, so a successful close returns to
     * the auto screen instead of the end-of-event screen.
     */
    private void confirmarFinActividadNoEsperado() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.finalizar_actividad))
                .setMessage(R.string.confirmacion_fin_evento_no_esperado)
                .setPositiveButton(R.string.button_aceptar_text, (dialog, id) -> {
                    Log.d(TAG, "El usuario finaliza el evento de forma inesperada " + mEventoEnCurso.getEventId());
                    mEsCancelacionEvento = true;
                    finalizarEvento(mEventoEnCurso);
                })
                .setNegativeButton(R.string.interfacesButtonTextCancelar, null);
        builder.show();
    }

    /**
     * Actualiza el estado de conectividad y permisos Bluetooth del modelo a partir de la
     * información de ubicación de LocationViewModel.
     */
    private void actualizarEstadoBluetooth() {
        // LocationViewModel comes from the activity's store without the custom factory. The BLE
        // view model below comes from the same store, so it is the instance already held in
        // mBLEViewModel.
        final LocationViewModel locationViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
        final boolean existenPermisos = locationViewModel.hayPermisosLocalizacion();
        final boolean estaUbicacionActiva = locationViewModel.esUbicacionHabilitada();

        final ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()));
        final BLEEmisorBeaconViewModel bleEmisorViewModel = viewModelProvider.get(BLEEmisorBeaconViewModel.class);

        // Passes the permission and location flags so the BLE view model can update its broadcast
        // state. That update reaches the state observer above.
        bleEmisorViewModel.establecerEstadoBluetooth(existenPermisos, estaUbicacionActiva);
    }
}
