/*
 * Runs the manual attendance screen. The user picks an activity (topic) from an autocomplete list
 * that the view model loads, or picks the header entry and names a new activity in a dialog. The
 * user then writes the organizer notes, either by typing them or by reading a QR code on the
 * camera screen, and presses the attend button. The button checks the selection and the notes,
 * creates the new topic through AsistenciaManualViewModel when needed, then hands the topic and
 * notes to AsistenciaAutoViewModel and navigates to confirmation. The current choice lives in
 * mActividadManualElegida and is copied into the activity-scoped view model, from which
 * onCreateView restores it.
 */
package es.seldatro.android.asistencia.ui.manual;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.topicinfo.ItemListaConCabecera;
import es.seldatro.android.asistencia.adapter.topicinfo.ItemTopicCabecera;
import es.seldatro.android.asistencia.adapter.topicinfo.ItemTopicDatos;
import es.seldatro.android.asistencia.adapter.topicinfo.TipoItemLista;
import es.seldatro.android.asistencia.adapter.topicinfo.TopicInfoArrayAdapter;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaManualViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaManualViewModel.ActividadManualElegida;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.view.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the dialog listener so that EditarPropiedadFragment can return the new activity name
 * through onFinishEditDialog.
 */
public class AsistenciaManualFragment extends Fragment implements EditarPropiedadFragment.EditPropiedadDialogListener {

    private AsistenciaManualViewModel mViewModel;
    private TextInputLayout mTextInputActividades;
    private Button mBotonAsistir;
    private AutoCompleteTextView mTextViewActividades;
    private TextView mTextViewObservaciones;
    /**
     * Null means no usable selection, and the attend button then shows the unknown-topic error;
     * every list click replaces it with a new instance.
     */
    ActividadManualElegida mActividadManualElegida;
    /**
     * A single error label shared by all validation messages; list clicks, typed notes and the QR
     * button hide it again.
     */
    private TextView mErrorDatosAsistencia;

    // Métodos del ciclo de vida de un fragment
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asistencia_manual_fragment, container, false);
        // Scoped to the activity, so the same instance and its saved selection outlive this
        // fragment's view.
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaManualViewModel.class);

        // May be null on the first visit; a selection saved earlier comes back here.
        mActividadManualElegida = mViewModel.getActividadManualElegida();

        // Inicializo el Input de selección de actividad
        mTextInputActividades = view.findViewById(R.id.text_ly_actividades_manual);
        mTextViewActividades = view.findViewById(R.id.autoCompleteTextViewActividades);
        // Only the name is restored into the field; for an existing topic, nombreNuevaActividad
        // holds the item's name, so the field shows it too.
        if(mActividadManualElegida != null) {
            mTextViewActividades.setText(mActividadManualElegida.nombreNuevaActividad);
        }

        mErrorDatosAsistencia = view.findViewById(R.id.textView_error_notas_organizador_manual);
        // Starts hidden; it is only shown by the checks in onBotonAsistirClicked.
        mErrorDatosAsistencia.setVisibility(View.GONE);

        mTextViewObservaciones = view.findViewById(R.id.text_observaciones_manual);
        // Notes filled from a QR read arrive through setText, so the watcher added below also sees
        // them and hides the error.
        observarLecturaNotasEventoQR();
        mTextViewObservaciones.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text hides the error; clearing the notes does not bring it back
                // until the button is pressed again.
                if(s.length() > 0) {
                    mErrorDatosAsistencia.setVisibility(View.GONE);
                }
            }
        });

        // Configuro el botón de entrar a la lectura de código QR
        Button btnLeerNotasQR = view.findViewById(R.id.button_camara_notas_profesor_manual);
        // The QR text read on the camera screen comes back through CameraXViewModel, which
        // observarLecturaNotasEventoQR observes.
        btnLeerNotasQR.setOnClickListener(view1 -> {
            mErrorDatosAsistencia.setVisibility(View.GONE);
            SoftKeyboard.hideKeyboardFrom(requireContext(), view1);
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_manual_to_cameraXLivePreviewFragment);
        });
        // The QR button stays visible only when AsistenciaAutoViewModel reports that reading the
        // notes by QR is enabled.
        if (!new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class).esLecturaQRNotasProfesorActivada()) {
            // Si no está habilitada la lectura de QR de Notas lo ocultamos
            btnLeerNotasQR.setVisibility(View.GONE);
        }
        mBotonAsistir = view.findViewById(R.id.buttonAsistenciaManual);
        configurarBotonAsistir();

        // Configuro la selección de actividades
        configurarSelectorActividades();

        ((MainActivity)requireActivity()).ocultarBarraNavegacion();
        ((MainActivity)requireActivity()).configFuentesView(view);
        // A four-entry state array passed with the layout below to
        // IndiceAsistente.configurarIndiceAsistente.
        int[] estadoZonas = new int[]{0, 1, 0, 0};
        LinearLayout idAsistenteLL = view.findViewById(R.id.id_asistente_profesor_manual_2);
        IndiceAsistente.configurarIndiceAsistente(idAsistenteLL, estadoZonas);
        return view;
    }

    private void configurarSelectorActividades() {
        // Each click first drops the previous selection, so a click on an item of another type
        // leaves it null.
        mTextViewActividades.setOnItemClickListener((adapterView, view, position, id) -> {
            // Inicializo la actividad elegida a null
            mActividadManualElegida = null;

            // Oculto el error si lo hubiera
            mErrorDatosAsistencia.setVisibility(View.GONE);

            // Compruebo el elemento seleccionado
            Object selectedItem = adapterView.getItemAtPosition(position);
            if(selectedItem instanceof ItemListaConCabecera) {
                // Hubo un cambio
                mActividadManualElegida = new ActividadManualElegida();

                // El input oculta su nombre
                mTextInputActividades.setHintEnabled(false);

                // Compruebo si es una actividad nueva
                if(((ItemListaConCabecera) selectedItem).getViewType() == TipoItemLista.ITEM_LISTA_CABECERA.getValue()) {
                    // The name is not known yet, so nothing is saved to the view model here;
                    // onFinishEditDialog does that once the dialog returns a non-empty name.
                    mActividadManualElegida.esElegidaNuevaActividad = true;
                    mActividadManualElegida.mActividadElegida = null;
                    // Hay que ejecutar el diálogo
                    solicitarDatosNuevaActividad();
                }
                else {
                    // convertirTopicsAUI builds only header and ItemTopicDatos items, so every
                    // non-header item can be cast here.
                    ItemTopicDatos itemTopicDatos = (ItemTopicDatos) selectedItem;
                    mActividadManualElegida.esElegidaNuevaActividad = false;
                    mActividadManualElegida.mActividadElegida = itemTopicDatos.getTopic();
                    mActividadManualElegida.nombreNuevaActividad = itemTopicDatos.getNombre();

                    // Muestro la información de la actividad que se ha elegido
                    mTextInputActividades.setHelperText(itemTopicDatos.getInfo());

                    // Saved so that onCreateView can restore the choice when the view is rebuilt.
                    mViewModel.setActividadManualElegida(mActividadManualElegida);
                }
            }
        });
    }

    /**
     * Runs after onCreateView, so mViewModel and the autocomplete field are already set when the
     * observer fires.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Vamos a observar la lista de actividades del ViewModel
        mViewModel.getListaActividadesObservable().observe(getViewLifecycleOwner(), lista -> {
            // Only LOADING and SUCCESS are handled: LOADING shows the wait modal, and SUCCESS
            // hides it and fills the selector.
            if (lista.status == Status.LOADING) {
                //Poner mensaje modal de espera
                ((MainActivity)requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
            }
            // Si el estado es exito, mostrar la lista en el selector
            else if (lista.status == Status.SUCCESS){
                //Quitar el modal de espera
                ((MainActivity)requireActivity()).ocultarMensajeModal();
                // Every successful load builds a new adapter that replaces the previous one.
                mostrarListaActividades(lista.data);
            }
        });

        // Leer la lista de actividades
        mViewModel.leerListaActividades();
    }

    private void configurarBotonAsistir() {
        // A failure while styling is only logged, so the click listener below is still attached.
        try {
            mBotonAsistir.setTextColor(Color.WHITE);
            mBotonAsistir.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The keyboard is hidden before validation, so the error label is not covered by it.
        mBotonAsistir.setOnClickListener(view -> {
            SoftKeyboard.hideKeyboardFrom(requireContext(), view);
            onBotonAsistirClicked();
        });
    }

    private void mostrarListaActividades(List<Topic> lista) {
        TopicInfoArrayAdapter adapter = new TopicInfoArrayAdapter(requireContext(),
                R.layout.flat_topic_layout,
                convertirTopicsAUI(lista));

        mTextViewActividades.setAdapter(adapter);
    }

    /**
     * With three topics and creation allowed, the result has four items, with the header at index
     * 0; without permission it has three.
     */
    private List<ItemListaConCabecera> convertirTopicsAUI(List<Topic> lista) {
        List<ItemListaConCabecera> resultado = new ArrayList<>();
        // si se nos permite agregar en general topics nuevos, debe estar al principio de la lista
        if(mViewModel.esCreacionNuevaActividadPermitida()) {
            resultado.add(new ItemTopicCabecera());
        }
        for(Topic item : lista) {
            resultado.add(new ItemTopicDatos(item));
        }

        return resultado;
    }

    // Métodos para recoger el contenido del código QR
    private void observarLecturaNotasEventoQR() {
        ViewModelStoreOwner owner = requireActivity();

        // Created without the factory but scoped to the activity, so it is the same instance the
        // camera screen writes to.
        CameraXViewModel mAsistenciaCamaraViewModel = new ViewModelProvider(owner).get(CameraXViewModel.class);
        // If an active observer already exists, no second one is added, so a QR result is not
        // applied twice.
        if (mAsistenciaCamaraViewModel.getCodigoQRLeidoObservable().hasActiveObservers()){
            return;
        }

        mAsistenciaCamaraViewModel.getCodigoQRLeidoObservable().observe(getViewLifecycleOwner(),
                leerEventoQR -> {
                    String qrNotas = leerEventoQR.getContenidoSiEventoNoProcesado();
                    // A null or empty QR content leaves the current notes untouched.
                    if (qrNotas != null && qrNotas.length() > 0) {
                        mTextViewObservaciones.setText(qrNotas);
                    }
                });
    }

    /**
     * Checks run in this order: a selection exists, then the notes, then whether a topic must be
     * created first.
     */
    private void onBotonAsistirClicked() {
        if(mActividadManualElegida == null) {
            mErrorDatosAsistencia.setVisibility(View.VISIBLE);
            mErrorDatosAsistencia.setText(R.string.text_error_topic_unknown);
            return;
        }
        // Compruebo que pueda pasar (que no falte nada)
        if(!sonNotasCorrectas(mTextViewObservaciones.getText().toString())) {
            mErrorDatosAsistencia.setVisibility(View.VISIBLE);
            mErrorDatosAsistencia.setText(R.string.error_notas_obligatorias);
            return;
        }

        if(mActividadManualElegida.esElegidaNuevaActividad) {
            // A new activity takes its name from the field's current text, not from
            // nombreNuevaActividad, so edits made after the dialog are used.
            String nombreActividad = mTextViewActividades.getText().toString();

            // An empty field, for example after the name dialog was cancelled, shows the
            // unknown-topic error instead of creating a topic.
            if(mActividadManualElegida.esElegidaNuevaActividad && nombreActividad.length() > 0) {
                // Hay que crear un nuevo topic y luego referenciarlo
                mViewModel.crearNuevaActividadManual(nombreActividad);
                // Creation is requested first; the result arrives through the LiveData observed in
                // observarNuevaActividad, which then continues the flow.
                observarNuevaActividad();
            }
            else {
                mErrorDatosAsistencia.setVisibility(View.VISIBLE);
                mErrorDatosAsistencia.setText(R.string.text_error_topic_unknown);
            }
        }
        else {
            // An existing topic needs no creation, so the flow goes straight to confirmation.
            confirmarNuevoEventoEnActividad();
        }
    }

    private void confirmarNuevoEventoEnActividad() {
        AsistenciaAutoViewModel mAsistenciaAutoViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        // Hands the chosen topic and the notes as typed to the shared attendance view model, which
        // the confirmation screen reached below can use.
        mAsistenciaAutoViewModel.iniciarNuevoEventoAsistenciaManual(mActividadManualElegida.mActividadElegida,
                mTextViewObservaciones.getText().toString());

        Navigation.findNavController(requireView()).navigate(R.id.action_navigation_manual_to_navigation_confirmacion_evento);
    }

    private void observarNuevaActividad() {
        // Repeated presses would otherwise stack observers on the same LiveData, and each of them
        // would navigate on success.
        if (mViewModel.getNuevaActividadCreada().hasActiveObservers()){
            return;
        }

        mViewModel.getNuevaActividadCreada().observe(getViewLifecycleOwner(), recurso -> {
            switch (recurso.status) {
                case SUCCESS:
                    //Quitar el modal de espera
                    ((MainActivity)requireActivity()).ocultarMensajeModal();
                    // Guardamos que ha ido bien la creación
                    mActividadManualElegida.esElegidaNuevaActividad = false;
                    mActividadManualElegida.mActividadElegida = recurso.data;
                    mViewModel.setActividadManualElegida(mActividadManualElegida);
                    // Continuamos con el flujo normal
                    confirmarNuevoEventoEnActividad();
                    break;
                case ERROR:
                    //Poner el modal de error al crear la nueva topic
                    ((MainActivity)requireActivity()).mostrarMensajeError(recurso.message);
                    break;
                case LOADING:
                    //Poner mensaje modal de espera
                    ((MainActivity)requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;
            }
        });
    }

    /**
     * The result comes back through onFinishEditDialog because this fragment registers itself as
     * the listener.
     */
    private void solicitarDatosNuevaActividad() {
        // Llamar al diálogo para editar el nombre
        String titulo = getString(R.string.text_rotulo_nueva_actividad);
        String etiqueta = getString(R.string.nombre_actividad);

        EditarPropiedadFragment editDialog = EditarPropiedadFragment.newInstance(titulo, etiqueta);
        editDialog.setListener(this);
        // Shown on the activity's fragment manager under the tag "dialog".
        editDialog.show(requireActivity().getSupportFragmentManager(), "dialog");
    }

    // Método de EditPropiedadDialogListener - leer el valor del nombre nueva actividad
    @Override
    public void onFinishEditDialog(String valor) {
        // Cuando termina el diálogo de entrada del nombre de la nueva actividad
        // me guardo el valor que me han mandado
        if(valor != null && valor.length() > 0) {
            // A null or empty value changes nothing, so the selection keeps the state set on the
            // header click, with no name.
            mActividadManualElegida.esElegidaNuevaActividad = true;
            mActividadManualElegida.nombreNuevaActividad = valor;
            mTextViewActividades.setText(valor);
            // guardo en el viewModel
            mViewModel.setActividadManualElegida(mActividadManualElegida);
        }
    }

    // Compruebo que se hayan rellenado las notas del organizador si es requerido
    private boolean sonNotasCorrectas(String notasProfesor) {
        // Returns true when notes are optional or non-empty; for example, with notes mandatory and
        // "" typed it returns false, and onBotonAsistirClicked shows the mandatory-notes error.
        return !new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class).sonNotasAsistenciaOrganizadorObligatorias() || !notasProfesor.isEmpty();
    }
}
