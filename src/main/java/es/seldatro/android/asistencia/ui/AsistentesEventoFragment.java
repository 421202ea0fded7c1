/*
 * Lists the attendances of an event in a RecyclerView, using a one-time snapshot of
 * AsistenciaAutoViewModel's asistenciasEvento value taken in onActivityCreated. Later changes to
 * that value do not refresh the list. The fragmentoOrigen argument decides whether the screen also
 * reacts to the event being closed. On close, it stops any Bluetooth code broadcast, ends the
 * event timing and navigates to the end-of-event screen. An empty list shows a persistent
 * Snackbar, which is dismissed in onPause.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.asistente.AsistentesEventoAdapter;
import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

import java.util.List;

public class AsistentesEventoFragment extends Fragment {

	/**
	 * These two values are compared with the "fragmentoOrigen" argument. Only the first one turns
	 * on watching for the event close.
	 */
	private static final int FRAGMENTO_ORIGEN_EVENTO_EN_MARCHA = 0;
	private static final int FRAGMENTO_ORIGEN_HISTORICO_EVENTOS = 1;
	private static final String TAG = "Asistencia";

	private RecyclerView mVistaAsistentes;

	private Snackbar mMensajeAviso;

	private AsistenciaAutoViewModel mViewModel;

	public AsistentesEventoFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_asistentes_evento, container, false);
		configurarVistaRegistros(root);
		((MainActivity) requireActivity()).configFuentesView(root);
		mViewModel = new ViewModelProvider(requireActivity(),
				ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
		// getArguments() must not be null here. If the key is missing, the default is the history
		// value, so the event close is not observed.
		mFragmentoOrigen = getArguments().getInt("fragmentoOrigen", FRAGMENTO_ORIGEN_HISTORICO_EVENTOS);
		return root;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The notice is shown with LENGTH_INDEFINITE, so without this call it would stay on screen
		// after leaving the fragment.
		if (mMensajeAviso != null) {
			mMensajeAviso.dismiss();
		}
	}

	private void configurarVistaRegistros(View root) {
		mVistaAsistentes = root.findViewById(R.id.id_lista_asistentes_evento);
		LinearLayoutManager votoLayoutManager = new LinearLayoutManager(getContext());
		mVistaAsistentes.setLayoutManager(votoLayoutManager);
		mRegistrosAdapter = new AsistentesEventoAdapter();
		mVistaAsistentes.setAdapter(mRegistrosAdapter);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AsistenciaAutoViewModel asistenciaAutoViewModel = new ViewModelProvider(requireActivity(),
				ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
		// This reads the current value once instead of observing it. The code needs a value to be
		// set already, because status is read directly. LOADING or ERROR leave the list empty and
		// show no notice.
		Resource<List<AsistenciaInfo>> asistenciasEvento = asistenciaAutoViewModel.getAsistenciasEvento().getValue();
		if (asistenciasEvento.status == Status.SUCCESS) {
			actualizarListaRegistros(asistenciasEvento.data);
		}
		// Only a screen opened from a running event reacts to the close. A history view stays
		// where it is.
		if (mFragmentoOrigen == FRAGMENTO_ORIGEN_EVENTO_EN_MARCHA) {
			observarCierreEvento();
		}
	}

	private void actualizarListaRegistros(List<AsistenciaInfo> registros) {
		mRegistrosAdapter.establecerRegistros(registros);
		// Setting the adapter again after new records are loaded makes the RecyclerView rebind and
		// redraw them.
		mVistaAsistentes.setAdapter(mRegistrosAdapter);
		// For example, a SUCCESS with zero records shows the "no attendees" notice. Any non-empty
		// list shows nothing extra.
		if (registros.size() == 0) {
			mMensajeAviso = Snackbar.make(mVistaAsistentes, getString(R.string.evento_sin_asistentes),
					Snackbar.LENGTH_INDEFINITE);
			mMensajeAviso.setTextColor(Color.WHITE);
			mMensajeAviso.show();
		}
	}

	/*
	 * Observar el cierre del evento
	 */
	private void observarCierreEvento() {
		mViewModel.getEventoCerrado().observe(this.getViewLifecycleOwner(), evento -> {
			Resource<?> mensajeCierreEvento = evento.getContenidoSiEventoNoProcesado();
			if (mensajeCierreEvento != null && mensajeCierreEvento.status == Status.SUCCESS) {
				Log.d(TAG, "Se notifica el cierre del evento desde el backend en la lista de asistentes");
				mostrarFinEventoTrasCierre();
			}
		});
	}

	/**
	 * Ir a la pantalla informativa de finalización del evento tras el cierre.
	 */
	private void mostrarFinEventoTrasCierre() {
		// Stopping the broadcast and the timing comes before navigate, which replaces this
		// fragment.
		finalizarTransmisionCodigoPorBLE();
		mViewModel.finalizarTemporizacionEvento();
		Navigation.findNavController(requireView())
				.navigate(R.id.action_navigation_asistentes_evento_to_navigation_fin_evento);
	}

	/*
	 * Si hay una emisión por BT del código en marcha, detenerla (cierre del
	 * evento desde el backend por el paso a la pantalla final)
	 */
	private void finalizarTransmisionCodigoPorBLE() {
		BLEEmisorBeaconViewModel emisorCodigoBLE = new ViewModelProvider(requireActivity(),
				ViewModelFactory.getInstance(requireActivity().getApplication())).get(BLEEmisorBeaconViewModel.class);
		// The activity-scoped emitter is shared with other fragments, so it is stopped only if it
		// reports that it is transmitting.
		if (emisorCodigoBLE.estaTransmitiendo()) {
			Log.d(TAG, "Se termina la emisión del código por Bluetooth desde lista de asistentes");
			emisorCodigoBLE.finalizarEmision();
		}
	}

	/**
	 * Created once per view in configurarVistaRegistros and reused when actualizarListaRegistros
	 * loads records.
	 */
	private AsistentesEventoAdapter mRegistrosAdapter;
	private int mFragmentoOrigen;

}
