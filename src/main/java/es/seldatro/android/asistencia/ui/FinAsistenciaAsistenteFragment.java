/*
 * Shows the result of a student's attendance registration, built once from the record already held
 * by the activity-scoped AsistenciaAutoViewModel. When that record's status is SUCCESS, it fills
 * in the activity name, the activity info, the organizer and the server's date and time; for any
 * other status those fields keep their layout defaults. The back button and the accept button both
 * navigate to the student welcome screen. The info panel's border takes the app's primary color at
 * 30% of its alpha.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.Member;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.view.DrawableUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FinAsistenciaAsistenteFragment extends Fragment {
    /**
     * The back callback is registered here rather than in onCreateView. It is tied to this
     * fragment's lifecycle, so the dispatcher only runs it while the fragment is started and drops
     * it when the fragment is destroyed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configurarBotonAtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fin_asistencia_asistente, container, false);

        // The provider is scoped to the activity, so this gets the same AsistenciaAutoViewModel
        // instance that other fragments of this activity use. That shared instance is how the
        // registration record reaches this screen.
        ViewModelFactory viewModelFactory = ViewModelFactory.getInstance(requireActivity().getApplication());
        AsistenciaAutoViewModel viewModel =
                new ViewModelProvider(requireActivity(), viewModelFactory).get(AsistenciaAutoViewModel.class);

        ConstraintLayout containerPanelInfoEvento = root.findViewById(R.id.id_grupo_info_fin_evento_alumno);
        Button buttonAceptar = root.findViewById(R.id.id_button_aceptar_asistencia_alumno);

        // Aplica el color primario al borde del panel de información
        configurarFondoInfoEvento(containerPanelInfoEvento);
        configurarBotonAceptar(buttonAceptar);

        // The value is read once with getValue() instead of being observed, so the screen shows
        // only the state present when the view is created. data is read before the status check
        // but is only used when the status is SUCCESS.
        EventInfo registroAsistencia = viewModel.getRegistroAlumno().getValue().data;
        if (viewModel.getRegistroAlumno().getValue().status == Status.SUCCESS) {
            mostrarRegistroAsistencia(root, registroAsistencia);
        }

        ((MainActivity) requireActivity()).configFuentesView(root);


        return root;
    }

    private void configurarBotonAtras() {
        // Passing true enables the callback at once. Back then navigates forward to the welcome
        // screen instead of popping this one off the stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Volver a la bienvenida del alumno
                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_fin_asistencia_alumno_to_navigation_bienvenida_alumno);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void configurarFondoInfoEvento(ConstraintLayout containerPanelInfoEvento) {
        // The cast requires the panel's background to be a GradientDrawable, since setStroke is
        // only available on that type; any other background type throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) containerPanelInfoEvento.getBackground();
        int primaryColor = CommonsBase.getResourcesManager().getColorPrimary();
        float cantidadTransparencia = 0.3f;

        // Only the alpha is scaled and the RGB channels are kept. For a fully opaque primary
        // color, alpha 255 becomes Math.round(255 * 0.3f) = 77, giving the same color at about 30%
        // opacity.
        int colorBorde = Color.argb(
                Math.round(Color.alpha(primaryColor) * cantidadTransparencia),
                Color.red(primaryColor),
                Color.green(primaryColor),
                Color.blue(primaryColor));

        // The stroke width of 8 is in pixels, not dp, so the border's apparent thickness varies
        // with screen density.
        drawable.setStroke(8, colorBorde);
    }

    private void configurarBotonAceptar(Button buttonAceptar) {
        // Styling failures are only printed. The click listener below is installed either way, so
        // the button always works even if it keeps its default look.
        try {
            buttonAceptar.setTextColor(Color.WHITE);
            buttonAceptar.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The click leads to the same destination as the back button, so both ways of leaving the
        // screen behave the same.
        buttonAceptar.setOnClickListener((View v) -> {
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_fin_asistencia_alumno_to_navigation_bienvenida_alumno);
        });
    }

    /**
     * Requires eventInfo, its topic and the topic's member to be non-null; a missing one throws
     * when its getter is chained.
     */
    private void mostrarRegistroAsistencia(View view, EventInfo eventInfo) {

        TextView textViewActividadNombre = view.findViewById(R.id.id_textView_nombre_actividad_asistencia_alumno);
        TextView textViewActividadInfo = view.findViewById(R.id.id_textView_info_actividad_asistencia_alumno);
        TextView textViewOrganizador = view.findViewById(R.id.id_textView_organizador_actividad_asistencia_alumno);
        TextView textViewFecha = view.findViewById(R.id.id_textView_fecha_asistencia_alumno);
        TextView textViewHora = view.findViewById(R.id.id_textView_hora_asistencia_alumno);

        // Mostramos Nombre y datos para asistir a la actividad
        textViewActividadNombre.setText(eventInfo.getTopic().getNombre());
        textViewActividadInfo.setText(eventInfo.getTopic().getInfo());

        // Mostramos el organizador de la actividad, precedido del rol
        Member member = eventInfo.getTopic().getMember();
        // The organizer line is the role label from resources, a colon and a space, then the
        // member's full name.
        textViewOrganizador.setText(getString(R.string.text_valor_rol_organizador) + ": " + member.getNombreCompleto());

        // Mostramos los datos de la asistencia
        textViewFecha.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(eventInfo.getServerTime()));
        textViewHora.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(eventInfo.getServerTime()));
    }

}
