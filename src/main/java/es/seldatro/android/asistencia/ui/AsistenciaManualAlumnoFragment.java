/*
 * Registers one attendee by hand from the identity document typed on this screen, plus optional
 * notes, the remote-attendance switch and the current location. The click handler validates the
 * input, sends it to the activity-scoped AsistenciaAutoViewModel and then observes that
 * ViewModel's result to show progress, a success dialog or an error. The same ViewModel reports
 * when the event is closed. The fragment then stops any Bluetooth code broadcast, ends the event
 * timing and navigates to the end-of-event screen. The views and the ViewModel are bound in
 * onCreateView and are only used after that.
 */
package es.seldatro.android.asistencia.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class AsistenciaManualAlumnoFragment extends Fragment {

	private static final String TAG = "Asistencia";

	private TextInputEditText mTextViewDocumento;

	private TextInputLayout mTextInputLayoutNotasAsistencia;

	private TextInputEditText mTextViewNotasAsistencia;

	private Button mBotonAsistir;

	private Switch mSwitchAsistenciaRemota;

	/**
	 * Scoped to the activity and built with the shared factory, so every fragment that asks the
	 * same activity gets this same instance. It is null until onCreateView runs.
	 */
	private AsistenciaAutoViewModel mViewModel;

	public AsistenciaManualAlumnoFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the view returned from this
		// method to the container itself.
		View root = inflater.inflate(R.layout.fragment_asistencia_manual_alumno, container, false);

		// Vincular el ViewModel general del profesor (compartido entre los
		// fragmentos)
		mViewModel = new ViewModelProvider(requireActivity(),
				ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

		// Inicializar campos documento, notas asistencia y botón
		// de asistencia del registro manual
		mTextViewDocumento = root.findViewById(R.id.text_documento_manual);
		mTextInputLayoutNotasAsistencia = root.findViewById(R.id.text_ly_notas_alumno_manual);
		mTextViewNotasAsistencia = root.findViewById(R.id.text_notas_alumno_manual);
		mSwitchAsistenciaRemota = root.findViewById(R.id.switch_asistencia_virtual_en_profesor);
		mBotonAsistir = root.findViewById(R.id.buttonAsistenciaAlumnoManual);

		// Both configuration calls must come after the findViewById lookups and after mViewModel
		// is assigned, because they use the button, the switch and the ViewModel's flags.
		configurarBotonAsistir();

		configurarSwitchAsistenciaVirtual(mSwitchAsistenciaRemota);

		((MainActivity) requireActivity()).configFuentesView(root);

		return root;

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Mostrar campo para introducir información sobre la
		// asistencia solo en caso de que se active el parámetro
		// sobre las notas de asistencia de los alumnos
		if (mViewModel.sonNotasAsistenciaAlumnoActivadas()) {
			mTextInputLayoutNotasAsistencia.setVisibility(View.VISIBLE);
		} else {
			// When the notes field is hidden, sonNotasAsistenciaOK checks the same flag and
			// accepts the input, so a field the user cannot see never blocks the submission.
			mTextInputLayoutNotasAsistencia.setVisibility(View.GONE);
		}
		// The observer is tied to getViewLifecycleOwner, which only exists once the view has been
		// created, so it is removed when the view is destroyed.
		observarCierreEvento();
	}

	private void observarFichajeManual() {

		// The guard stops each button press from adding another observer. hasActiveObservers only
		// counts observers whose owner is started.
		if (!mViewModel.getRegistroAlumno().hasActiveObservers()) {

			mViewModel.getRegistroAlumno().observe(getViewLifecycleOwner(), recurso -> {

				switch (recurso.status) {

				case LOADING:
					((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
					break;

				// On success, both text fields are cleared so the next attendee starts blank. The
				// remote switch keeps its state.
				case SUCCESS:
					((MainActivity) requireActivity()).ocultarMensajeModal();
					mostrarMensajeResultadoCorrecto();
					mTextViewDocumento.setText("");
					mTextViewNotasAsistencia.setText("");
					break;

				// On error, the typed values are kept so the user can correct them and retry.
				case ERROR:
					((MainActivity) requireActivity()).mostrarMensajeError(recurso.message);
					break;

				default:
					break;
				}
			});
		}
	}

	/*
	 * Configurar el interruptor de asistencia virtual (remota): se oculta si
	 * el modo de asistencia no es visible y, si no, se colorea.
	 */
	private void configurarSwitchAsistenciaVirtual(Switch switchAsistenciaVirtual) {
		if (mViewModel.esModoAsistenciaNoVisible()) {
			// The switch is unchecked before it is hidden, so isChecked() in onBotonAsistirClicked
			// reads false and remote attendance is never sent from a hidden switch.
			switchAsistenciaVirtual.setChecked(false);
			switchAsistenciaVirtual.setVisibility(View.GONE);
		} else {
			// A negative attribute means that state is absent, so index 0 matches the unchecked
			// state and index 1 the checked state. Both colour arrays below follow that index
			// order.
			int[][] states = new int[][] { new int[] { -android.R.attr.state_checked },
					new int[] { android.R.attr.state_checked } };
			int[] colorsOnTrack = new int[] { 0xFFCCCCCC, CommonsBase.getResourcesManager().getColorPrimary() };
			int[] colorsOnBorder = new int[] { Color.WHITE, CommonsBase.getResourcesManager().getColorPrimary() };
			DrawableCompat.setTintList(DrawableCompat.wrap(switchAsistenciaVirtual.getTrackDrawable()),
					new ColorStateList(states, colorsOnTrack));
			DrawableCompat.setTintList(DrawableCompat.wrap(switchAsistenciaVirtual.getThumbDrawable()),
					new ColorStateList(states, colorsOnBorder));
		}
	}

	private void configurarBotonAsistir() {

		// Only the styling is guarded. If building the rounded background throws, the trace is
		// printed and the click listener below is still set.
		try {
			mBotonAsistir.setTextColor(Color.WHITE);
			mBotonAsistir.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		mBotonAsistir.setOnClickListener(view -> {
			// The keyboard is hidden before validation so that a Snackbar shown at the bottom of
			// the screen is not covered.
			SoftKeyboard.hideKeyboardFrom(requireContext(), view);
			onBotonAsistirClicked();
		});
	}

	private void onBotonAsistirClicked() {

		// The document is checked first and the notes second. The first failing check shows its
		// message and returns, so the ViewModel is never called with invalid input.
		if (!esDocumentoAlumnoOK()) {

			Snackbar mensajeEvento = Snackbar.make(requireView(), getString(R.string.dato_introducido_incorrecto),
					Snackbar.LENGTH_LONG);
			mensajeEvento.setTextColor(Color.WHITE);
			mensajeEvento.show();

			return;
		}

		if (!sonNotasAsistenciaOK()) {

			Snackbar mensajeEvento = Snackbar.make(requireView(), getString(R.string.error_codigo_asistencia),
					Snackbar.LENGTH_LONG);
			mensajeEvento.setTextColor(Color.WHITE);
			mensajeEvento.show();

			return;

		}

		String documentoIdentidad = (mTextViewDocumento.getText() != null) ? mTextViewDocumento.getText().toString()
				: null;
		String notasAsistencia = (mTextViewNotasAsistencia.getText() != null)
				? mTextViewNotasAsistencia.getText().toString() : null;
		// The location is read at click time from the activity-scoped LocationViewModel.
		Ubicacion ubicacion = obtenerUbicacionActual();
		boolean asistenciaEnRemoto = mSwitchAsistenciaRemota.isChecked();

		// The observer is attached after the request. LiveData passes its current value to a newly
		// started observer, so a status that was posted before the observer was added still
		// reaches it.
		mViewModel.asistirAsistenteManualDesdeAppProfesor(documentoIdentidad, ubicacion, notasAsistencia,
				asistenciaEnRemoto);

		// Observar el resultado del fichaje manual de un alumno
		observarFichajeManual();

	}

	/**
	 * The text is accepted if it has 1 to 30 characters, inclusive, and it is not trimmed. For
	 * example, "12345678Z" (9 characters) passes, while "" or a 31-character string fails. Two
	 * spaces also pass.
	 */
	private boolean esDocumentoAlumnoOK() {
		boolean esOK = false;
		if (mTextViewDocumento.getText() != null) {
			String literal = mTextViewDocumento.getText().toString();
			if (literal.length() > 0 && literal.length() <= 30) {
				esOK = true;
			}
		}
		return esOK;
	}

	/**
	 * Notes are required only when both ViewModel flags are true. If notes are visible but
	 * optional, an empty field returns true.
	 */
	private boolean sonNotasAsistenciaOK() {
		boolean esOK;
		// Comprobar las notas de asistencia solo en caso de que se active
		// el parámetro sobre las notas de asistencia de los alumnos
		// y sean obligatorias
		if (mViewModel.sonNotasAsistenciaAlumnoActivadas() && mViewModel.sonNotasAsistenciaAsistenteObligatorias()) {
			if (mTextViewNotasAsistencia.getText() != null) {
				esOK = !mTextViewNotasAsistencia.getText().toString().isEmpty();
			} else {
				esOK = false;
			}
		} else {
			esOK = true;
		}
		return esOK;
	}

	private Ubicacion obtenerUbicacionActual() {
		// Unlike the other ViewModels here, this one is obtained without the factory. It is
		// activity-scoped, so it returns the instance shared with any other code in the same
		// activity.
		LocationViewModel locationViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
		return locationViewModel.getUbicacionActual();
	}

	/**
	 * Muestra un cuadro de diálogo con información para indicar el resultado
	 * correcto del fichaje manual de un asistente.
	 */
	private void mostrarMensajeResultadoCorrecto() {
		// The positive button has a null listener, so pressing it only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
		builder.setTitle(getString(R.string.finalizar_actividad)).setTitle("Asistente registrado")
				.setMessage("El asistente se ha registrado correctamente").setPositiveButton("Aceptar", null);
		builder.show();
	}

	/*
	 * Observar el cierre del evento por el backend
	 */
	private void observarCierreEvento() {
		mViewModel.getEventoCerrado().observe(this.getViewLifecycleOwner(), evento -> {
			Resource<?> mensajeCierre = evento.getContenidoSiEventoNoProcesado();
			// A null content or any status other than SUCCESS is ignored, so only a successful
			// close notice leaves this screen.
			if (mensajeCierre != null && mensajeCierre.status == Status.SUCCESS) {
				Log.d(TAG, "Se notifica el cierre del evento desde el backend en el registro manual de alumno");
				mostrarFinEventoTrasCierre();
			}
		});
	}

	/*
	 * Ir a la pantalla informativa de finalización del evento tras el cierre
	 * desde el backend
	 */
	private void mostrarFinEventoTrasCierre() {
		// The Bluetooth broadcast and the timing are stopped before navigate, because navigating
		// replaces this fragment.
		finalizarTransmisionCodigoPorBLE();
		mViewModel.finalizarTemporizacionEvento();
		Navigation.findNavController(requireView())
				.navigate(R.id.action_navigation_asistencia_manual_alumno_to_navigation_fin_evento);
	}

	/*
	 * Si hay una emisión por BT del código en marcha, detenerla (cierre del
	 * evento desde el backend por el paso a la pantalla final)
	 */
	private void finalizarTransmisionCodigoPorBLE() {
		// Using the activity scope and the same factory gives the emitter instance that other
		// fragments started. finalizarEmision is called only while it reports that it is
		// transmitting.
		BLEEmisorBeaconViewModel emisorCodigoBLE = new ViewModelProvider(requireActivity(),
				ViewModelFactory.getInstance(requireActivity().getApplication())).get(BLEEmisorBeaconViewModel.class);
		if (emisorCodigoBLE.estaTransmitiendo()) {
			Log.d(TAG, "Se termina la emisión del código por Bluetooth desde el registro manual de alumno");
			emisorCodigoBLE.finalizarEmision();
		}
	}

}
