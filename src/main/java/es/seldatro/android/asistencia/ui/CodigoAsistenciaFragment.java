/*
 * Lets the student type an attendance code or have it filled in from a QR read on the camera
 * screen, then checks it through the shared AsistenciaAutoViewModel. The text goes through
 * extraerCodigoAsistencia, verificarCodigo starts the request, and observarEstadoEvento shows
 * progress or an error, or on success passes the event to confirmarAsistenciaEvento.
 * mEsCodigoLeidoDeQR records whether the current text came from a QR read, and it decides the
 * registration type stored before moving to the confirmation screen. Observers are tied to the
 * view lifecycle and skipped when the LiveData already has an active one, so repeated taps do not
 * stack them.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.CodigoEventoParserKt;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.OTPEditText;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel.TipoRegistroEnEvento;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class CodigoAsistenciaFragment extends Fragment {

    private AsistenciaAutoViewModel mViewModel;

    /**
     * Disabled while a verification is in progress; the ERROR and SUCCESS branches of
     * observarEstadoEvento turn it back on.
     */
    Button mBotonVerificarCodigo;
    private OTPEditText mEditTextCodigo;

    /**
     * True only after a QR result has filled the field. Reaching six characters through the
     * watcher sets it back to false.
     */
    boolean mEsCodigoLeidoDeQR;

    public CodigoAsistenciaFragment() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_codigo_asistencia, container, false);

        ViewModelFactory fabrica = ViewModelFactory.getInstance(requireActivity().getApplication());
        mViewModel = new ViewModelProvider(requireActivity(), fabrica).get(AsistenciaAutoViewModel.class);

        mEditTextCodigo = rootView.findViewById(R.id.id_editText_codigo_asistencia);
        mEditTextCodigo.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // Acts only at exactly six characters. Example: the fifth typed character does
                // nothing, and the sixth closes the keyboard and marks the code as typed by hand.
                if (s.toString().length() == 6){
                    //Ocultar teclado
                    SoftKeyboard.hideKeyboardFrom(requireContext(), mEditTextCodigo);
                    mEsCodigoLeidoDeQR = false;
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        Button btnCaptutaraConCamara = rootView.findViewById(R.id.button_camara_codigo_asistencia);
        // The camera shortcut is shown only when the view model enables capture by camera.
        btnCaptutaraConCamara.setVisibility(mViewModel.esCapturaCodigoConCamaraHabilitada() ? View.VISIBLE : View.GONE);
        // Clears any typed code before the camera screen opens, so the field holds only what the
        // QR observer writes on return.
        btnCaptutaraConCamara.setOnClickListener(view -> {

            // Limpiar el editText
            mEditTextCodigo.setText("");

            //Ocultar teclado
            SoftKeyboard.hideKeyboardFrom(requireContext(), view);
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_codigo_asistencia_to_cameraXLivePreviewFragment);
        });

        // Configurar boton continuar de la informacion del evento
        mBotonVerificarCodigo = rootView.findViewById(R.id.id_button_verificar_codigo);
        configurarBotonVerificarCodigo(mBotonVerificarCodigo);

        // Configurar indicador de pagina del asistente
        configurarIndiceAsistente(rootView);

        ((MainActivity) requireActivity()).configFuentesView(rootView);

        observarLecturaCodigoQR();
        // LiveData delivers values only after the view lifecycle starts, which is after
        // onCreateView returns. This reset therefore cannot cancel a pending QR result delivered
        // to the observer registered just above.
        mEsCodigoLeidoDeQR = false;

        return rootView;
    }

    private void configurarIndiceAsistente(View rootView) {
        // Same index scheme as the welcome step, with the second of three entries set.
        int[] indices = new int[]{0, 1, 0};
        LinearLayout layoutIndice = rootView.findViewById(R.id.id_asistente_alumno_2_manual);
        IndiceAsistente.configurarIndiceAsistente(layoutIndice, indices);
    }

    private void configurarBotonVerificarCodigo(Button btnVerificarCodigoAsistencia) {

        try {

            btnVerificarCodigoAsistencia.setEnabled(true);
            btnVerificarCodigoAsistencia.setTextColor(Color.WHITE);
            btnVerificarCodigoAsistencia.setBackground(DrawableUtils.getDrawableRoundedButton((requireContext())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        btnVerificarCodigoAsistencia.setOnClickListener(view -> {

            //Ocultar teclado
            SoftKeyboard.hideKeyboardFrom(requireContext(), view);

            try {

                // Disabled before parsing. A failed parse throws IllegalArgumentException, which
                // goes to the Snackbar catch below.
                mBotonVerificarCodigo.setEnabled(false);

                // A null Editable gives a null code, which is handed to the parser as it is.
                String code = mEditTextCodigo.getText() != null ? mEditTextCodigo.getText().toString() : null;
                // Extraer el codigo de asistencia del texto introducido
                String numericCode = CodigoEventoParserKt.extraerCodigoAsistencia(code);

                verificarCodigo(numericCode);
            } catch (IllegalArgumentException e) {
                //Mostrar mensaje error
                Snackbar textoError = Snackbar.make(requireView(), getString(R.string.error_codigo_asistencia), Snackbar.LENGTH_LONG);
                textoError.setTextColor(Color.WHITE);
                textoError.show();
            }
        });
    }

    private void observarLecturaCodigoQR() {

        // Usar el ViewModel de la actividad para compartir CameraXViewModel con otros fragmentos
        CameraXViewModel mCameraXViewModel = new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);

        // Registrar el observador si aun no lo ha sido
        if (mCameraXViewModel.getCodigoQRLeidoObservable().hasActiveObservers()) {
            return;
        }

        // Bound to the view lifecycle owner, so the observer is removed when this view is
        // destroyed and registered again on the next onCreateView.
        mCameraXViewModel.getCodigoQRLeidoObservable().observe(getViewLifecycleOwner(), lecturaQR -> {

            // A null result means this read was already handled. This stops a value that is
            // delivered again on re-observing from refilling the field.
            String codigoLeido = lecturaQR.getContenidoSiEventoNoProcesado();

            if (codigoLeido == null) {
                //El código QR ya ha sido procesado
                return;
            }

            try {
                String code = CodigoEventoParserKt.extraerCodigoAsistencia(codigoLeido);

                mEditTextCodigo.setText(code);
                // Must come after setText, because setText runs the watcher immediately and, for a
                // six-character code, resets the flag to false. The other order would record every
                // QR code as typed by hand.
                mEsCodigoLeidoDeQR = true;

            } catch (IllegalArgumentException e) {
                Log.e("Asistencia", "El código leido no tiene un formato correcto: " + codigoLeido);

                String mensajeError = getResources().getString(R.string.error_formato_codigo_incorrecto);
                ((MainActivity) requireActivity()).mostrarMensajeError(mensajeError);
            }
        });
    }

    /**
     * Verificar si se ha registrado un evento como activo y procesar la solicitud de registro de asistencia a dicho evento
     */
    private void verificarCodigo(String codigoAsistencia) {

        // The request starts before the observer is attached. LiveData still passes the latest
        // value to the new observer once it is active.
        mViewModel.verificarCodigoAsistencia(codigoAsistencia);

        observarEstadoEvento();
    }

    private void observarEstadoEvento() {

        // An observer from an earlier tap already receives this result and turns the button back
        // on when it ends.
        if (mViewModel.getEventoEnCursoObservable().hasActiveObservers()) {
            return;
        }

        mViewModel.getEventoEnCursoObservable().observe(getViewLifecycleOwner(), resultado -> {
                    String mensaje = "";
                    // LOADING shows a progress modal and leaves the button disabled. ERROR and
                    // SUCCESS both enable it again.
                    switch (resultado.status) {
                        case LOADING:
                            ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                            break;

                        case ERROR:
                            mBotonVerificarCodigo.setEnabled(true);

                            mensaje = resultado.message;
                            ((MainActivity) requireActivity()).mostrarMensajeError(mensaje);
                            break;

                        case SUCCESS:
                            mBotonVerificarCodigo.setEnabled(true);

                            // Ocultar mensaje de error/modal
                            ((MainActivity) requireActivity()).ocultarMensajeModal();

                            // Navegar fragmento de confirmacion de asistencia
                            confirmarAsistenciaEvento(resultado.data);

                            break;
                    }
                }
        );
    }

    private void confirmarAsistenciaEvento(EventInfoBase eventoAsistencia) {

        if (esEventoAsistenciaAbierto(eventoAsistencia)) {
            // Establecer el tipo de registro en evento: QR, CODIGO
            TipoRegistroEnEvento tipoRegistro = mEsCodigoLeidoDeQR ? TipoRegistroEnEvento.EVENTO_REGISTRO_CON_QR : TipoRegistroEnEvento.EVENTO_REGISTRO_CON_CODIGO;
            mViewModel.establecerTipoRegistroEnEvento(tipoRegistro);

            // Navegar al fragmento de confirmacion para completar el proceso de registro de asistencia al evento
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_codigo_asistencia_to_navigation_confirmar_Asistencia_alumno);
        } else {
            // Built from the topic name of the event returned by the service. The field is then
            // emptied so a new code can be entered.
            String mensaje = "La actividad " + eventoAsistencia.getTopic().getNombre() + " ya ha sido cerrada por su organizador.\n\n"
                    + "Por favor, consulte con el organizador del evento si necesita ayuda";

            // Mostrar mensaje de error
            ((MainActivity) requireActivity()).mostrarMensajeError(mensaje);
            mEditTextCodigo.setText(null);
        }
    }

    private boolean esEventoAsistenciaAbierto(EventInfoBase eventoAsistencia) {
        // An event counts as open only while it has no end date. Any end date, past or future,
        // makes it closed.
        return eventoAsistencia.getFechaFinEvento() == null;
    }
}
