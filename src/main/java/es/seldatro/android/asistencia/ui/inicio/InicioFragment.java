package es.seldatro.android.asistencia.ui.inicio;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Este es el Fragment de entrada cuando se lanza la aplicación. Solicita la configuración
 * del backend y, con ella, decide a qué pantalla de la aplicación se debe navegar.
 */
public class InicioFragment extends Fragment {

    private AsistenciaAutoViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_inicio, container, false);
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to the activity, not to this fragment, so the configuration
        // state it holds is shared with the other screens and outlives this fragment's view.
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        // The request is issued before the observer is attached. Any state it sets synchronously
        // is still delivered, because LiveData hands the latest value to a new observer once it
        // becomes active.
        mViewModel.solicitarDatosConfiguracionBackend();
        observarCargaConfiguracion();
    }

    /**
     * Observa en el ViewModel el estado de la carga de la configuración general del backend
     */
    private void observarCargaConfiguracion() {
        // The observable lives in an activity-scoped ViewModel. If an observer is already active,
        // this check keeps a second one from being registered, so each state change is not handled
        // twice.
        if (mViewModel.getConfigGeneralObservable().hasActiveObservers()) {
            return;
        }
        // Tying the observer to the view lifecycle rather than the fragment stops delivery when
        // the view is destroyed. This keeps requireActivity and requireView from being called on a
        // detached fragment.
        mViewModel.getConfigGeneralObservable().observe(
                getViewLifecycleOwner(),
                new Observer<Resource<String>>() {
                    @Override
                    public void onChanged(Resource<String> result) {
                        switch (result.status) {
                            case LOADING:
                                ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                                break;
                            // A configuration error ends the activity once the message is
                            // accepted, because there is no screen to go to without the backend
                            // configuration.
                            case ERROR:
                                ((MainActivity) requireActivity()).mostrarMensajeErrorYFinActividad(result.message);
                                break;
                            // The progress modal shown in LOADING stays visible until
                            // establecerAspectoApp hides it after navigating.
                            case SUCCESS:
                                establecerAspectoApp(result.data);
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Se calcula el rol del usuario, se navega a la pantalla correspondiente
     * y se configura la barra de navegación según dicho rol.
     *
     * @param rolUsuario rol del usuario recibido del backend
     */
    private void establecerAspectoApp(final String rolUsuario) {
        // The role is derived before navigating, since both the destination and the bottom bar
        // depend on it.
        final TipoUsuario usuario = mViewModel.calcularTipoUsuarioDeApp(rolUsuario);
        Log.i("Asistencia", "Rol del usuario de la app: " + usuario);
        // Pending terms and conditions take priority over the role. The organizer and attendee
        // screens are only reached once nothing needs accepting.
        final int ID_DESTINO_FRAGMENT = (mViewModel.esNecesarioAceptarTerminosCondiciones())
                ? R.id.action_navigation_inicio_to_terminosCondicionesFragment
                : (usuario == TipoUsuario.USUARIO_ORGANIZADOR)
                ? R.id.action_inicioFragment_to_navigation_auto
                : R.id.action_inicioFragment_to_navigation_bienvenida_asistente;
        // Accedemos a la vista siguiente:
        Navigation.findNavController(requireView()).navigate(ID_DESTINO_FRAGMENT);
        ((MainActivity) requireActivity()).ocultarMensajeModal();
        ((MainActivity) requireActivity()).configurarBarraNavegacion(usuario, mViewModel.sonActividadesManualesHabilitadas());
    }
}
