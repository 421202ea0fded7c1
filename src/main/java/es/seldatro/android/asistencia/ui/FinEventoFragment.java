/*
 * Shows the summary of an event that has just been closed, taken from the activity-scoped
 * AsistenciaAutoViewModel. onCreateView binds the four text fields, reads getEventoCerrado(),
 * unwraps its getContenido() into a Resource, and passes it to mostrarEventoCerrado. That method
 * fills the name, the schedule info, the attendee count and the organizer only when the status is
 * SUCCESS. The back button and the accept button both navigate to the daily attendance screen.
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
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.Member;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class FinEventoFragment extends Fragment {

    /**
     * These views are bound in onCreateView and read by mostrarEventoCerrado. They must be
     * assigned before that method runs, or it throws on the first setText.
     */
    TextView mNombreActividad, mInfoActividad, mNumeroAsistentes, mOrganizador;
    AsistenciaAutoViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configurarBotonAtras();
    }

    private void configurarBotonAtras() {

        // The callback is enabled from the start and tied to this fragment's lifecycle. Back
        // therefore always goes to the daily screen instead of returning to the previous step.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Volver a la pantalla de asistencia del día
                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_fin_evento_to_navigation_auto);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_fin_evento, container, false);

        mNombreActividad = root.findViewById(R.id.id_textView_nombre_actividad_fin_evento);
        mInfoActividad = root.findViewById(R.id.id_textView_info_actividad_fin_evento);
        mNumeroAsistentes = root.findViewById(R.id.id_textView_numero_asistentes_fin_evento);
        mOrganizador = root.findViewById(R.id.id_textView_organizador_fin_evento);

        ConstraintLayout containerPanelInfoEvento = root.findViewById(R.id.id_grupo_info_fin_evento);
        Button buttonAceptar = root.findViewById(R.id.id_button_aceptar_fin_evento);

        configurarFondoInfoEvento(containerPanelInfoEvento);

        // Scoping the provider to the activity makes this the same view model instance that closed
        // the event, which is where getEventoCerrado's value comes from.
        ViewModelFactory viewModelFactory = ViewModelFactory.getInstance(requireActivity().getApplication());
        mViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AsistenciaAutoViewModel.class);

        // This is a one-time snapshot through getValue() rather than an observer, so a closed
        // event published after the view exists is not shown.
        Resource<EventInfoBase> eventoCerrado = mViewModel.getEventoCerrado().getValue().getContenido();
        mostrarEventoCerrado(eventoCerrado);

        configurarBotonAceptar(buttonAceptar);

        ((MainActivity) requireActivity()).configFuentesView(root);

        return root;
    }

    private void configurarFondoInfoEvento(ConstraintLayout containerPanelInfoEvento){
        // The background must be a GradientDrawable for the cast and for setStroke to work.
        GradientDrawable drawable = (GradientDrawable) containerPanelInfoEvento.getBackground();
        int primaryColor = CommonsBase.getResourcesManager().getColorPrimary();
        float cantidadTransparencia = 0.3f;

        // Only the alpha channel is scaled by 0.3. For example, a primary color with alpha 200
        // gets a border alpha of Math.round(200 * 0.3f) = 60, while red, green and blue stay the
        // same.
        int colorBorde = Color.argb(
                Math.round(Color.alpha(primaryColor) * cantidadTransparencia),
                Color.red(primaryColor),
                Color.green(primaryColor),
                Color.blue(primaryColor));

        // The width of 8 is in raw pixels.
        drawable.setStroke(8, colorBorde);
    }

    private void configurarBotonAceptar(Button buttonAceptar) {
        // Any exception while styling is printed and ignored, so the click listener below is still
        // set.
        try {
            buttonAceptar.setTextColor(Color.WHITE);
            buttonAceptar.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        buttonAceptar.setOnClickListener((View v) -> {
            //Llamar navegacion a la fragment autofragment
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_fin_evento_to_navigation_auto);
        });
    }

    /**
     * For any status other than SUCCESS nothing is written, and the fields keep whatever text the
     * layout gives them.
     */
    private void mostrarEventoCerrado(Resource<EventInfoBase> eventInfo) {

        //Actualiza los datos del evento cerrado
        if (eventInfo.status == Status.SUCCESS) {
            mNombreActividad.setText(eventInfo.data.getTopic().getNombre());
            mInfoActividad.setText(eventInfo.data.getInfoHorarioTopic());
            // The count is joined to its label with a single space. For example, 12 attendees
            // gives "12" followed by a space and the resource's label text.
            mNumeroAsistentes.setText(eventInfo.data.getNumeroAsistentes() + " " + getString(R.string.rotulo_asistentes));

            // Mostramos el organizador de la actividad, precedido del rol
            Member member = eventInfo.data.getTopic().getMember();
            mOrganizador.setText(getString(R.string.text_valor_rol_organizador) + ": " + member.getNombreCompleto());

        }
    }
}
