/*
 * Shows the first step of the student's attendance wizard. It binds to the activity-scoped
 * AsistenciaAutoViewModel, styles the start button and a remote-attendance switch, and marks step
 * one in the page index. On a tap, the switch state is stored in the view model and also picks the
 * next screen: the code-entry screen when checked, the BLE reading screen otherwise. When the view
 * model reports that the mode must not be visible, the switch is hidden and forced off, so the
 * button then always leads to the BLE screen.
 */
package es.seldatro.android.asistencia.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class BienvenidaAsistenteFragment extends Fragment {

    /**
     * Read by the click listener at tap time, so the stored flag and the chosen route follow
     * whatever the user last set.
     */
    private Switch mSwitchAsistenciaRemota;

    AsistenciaAutoViewModel mViewModel;

    public BienvenidaAsistenteFragment() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bienvenida_asistente, container, false);

        ViewModelFactory fabrica = ViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoped to the activity through requireActivity(), so the later wizard fragments get this
        // same instance and can see the remote flag stored here.
        mViewModel = new ViewModelProvider(requireActivity(), fabrica).get(AsistenciaAutoViewModel.class);

        // Configurar boton iniciar asistencia-alumno
        Button btnIniciarAnuncio = rootView.findViewById(R.id.id_button_iniciar_asistencia_alumno);
        // The button is set up before mSwitchAsistenciaRemota is assigned. This is harmless
        // because the listener reads the field only when tapped, after onCreateView has finished.
        configurarBotonIniciarAsistencia(btnIniciarAnuncio);

        // Configurar indice asistente
        configurarIndiceAsistente(rootView);

        // Configurar switch de asistencia remota
        mSwitchAsistenciaRemota = rootView.findViewById(R.id.switch_asistencia_virtual);

        // Needs mViewModel to be assigned already, because visibility is decided by asking it.
        configurarSwitchAsistenciaVirtual(mSwitchAsistenciaRemota);

        ((MainActivity) requireActivity()).mostrarBarraNavegacion();

        // Configurar las fuentes del layout
        ((MainActivity) requireActivity()).configFuentesView(rootView);

        return rootView;
    }

    private void configurarIndiceAsistente(View rootView) {
        // Three entries, one for each step of this wizard, with only the first set. They are
        // passed to IndiceAsistente together with the index layout.
        int[] indices = new int[]{1, 0, 0};
        LinearLayout layoutIndice = rootView.findViewById(R.id.id_asistente_alumno_1);
        IndiceAsistente.configurarIndiceAsistente(layoutIndice, indices);
    }

    private void configurarSwitchAsistenciaVirtual(Switch switchAsistenciaRemota) {

        if (mViewModel.esModoAsistenciaNoVisible()) {
            switchAsistenciaRemota.setChecked(false);
            switchAsistenciaRemota.setVisibility(View.GONE);
        } else {
            // The order here must match the colour arrays below. ColorStateList takes the first
            // state set that matches, so unchecked gives a light grey track and a white thumb, and
            // checked gives the primary colour for both.
            int[][] states =
                    new int[][] {
                            new int[] { -android.R.attr.state_checked }, // unchecked
                            new int[] { android.R.attr.state_checked }   // checked
                    };
            Drawable trackDrawable = switchAsistenciaRemota.getTrackDrawable();
            int[] colorsTrack =
                    new int[] {
                            Color.LTGRAY,
                            CommonsBase.getResourcesManager().getColorPrimary()
                    };

            // The tint list is applied to the wrapped drawable so that it reacts to the checked
            // state without creating a new drawable.
            DrawableCompat.setTintList(
                    DrawableCompat.wrap(trackDrawable),
                    new ColorStateList(states, colorsTrack)
            );

            Drawable thumbDrawable = switchAsistenciaRemota.getThumbDrawable();
            int[] colorsThumb =
                    new int[] {
                            Color.WHITE,
                            CommonsBase.getResourcesManager().getColorPrimary()
                    };
            DrawableCompat.setTintList(
                    DrawableCompat.wrap(thumbDrawable),
                    new ColorStateList(states, colorsThumb)
            );
        }
    }

    private void configurarBotonIniciarAsistencia(Button btnIniciarAsistenciaAlumno) {

        // Styling errors are only printed, so the click listener below is attached even if the
        // rounded background cannot be built.
        try {
            btnIniciarAsistenciaAlumno.setTextColor(Color.WHITE);
            btnIniciarAsistenciaAlumno.setBackground(DrawableUtils.getDrawableRoundedButton((requireContext())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        btnIniciarAsistenciaAlumno.setOnClickListener(view -> {
            
            // Guardar el valor del switch en el modelo
            mViewModel.establecerAsistenciaAlumnoRemota(mSwitchAsistenciaRemota.isChecked());

            // Example: switch on leads to the code-entry screen; switch off or hidden leads to the
            // BLE reading screen.
            int action = mSwitchAsistenciaRemota.isChecked() ? R.id.action_navigation_bienvenida_alumno_to_navigation_codigo_asistencia :
                    R.id.action_navigation_bienvenida_alumno_to_navigation_lectura_BLE;

            // navigate throws IllegalArgumentException when the action does not start from the
            // current destination. A second quick tap after navigation has begun is one such case,
            // and it then does nothing.
            try {
                Navigation.findNavController(requireView()).navigate(action);
            } catch (IllegalArgumentException ex) {
                // Se ignora si la accion no es valida desde el destino actual
            }
        });
    }
}
