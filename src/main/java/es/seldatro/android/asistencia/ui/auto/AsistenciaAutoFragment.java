/*
 * Shows the daily summary screen: the date being looked at and a swipeable list of that day's
 * items for either an organizer or an attendee. AsistenciaAutoViewModel publishes the date and the
 * day's items as LiveData. This fragment formats the date into a TextView and pushes the items
 * into a TopicAdapter, which the swipe manager wraps. The arrows ask the view model for the
 * previous or next day, using organizer or student requests according to the user type. A tap on a
 * row, or on a button under a swiped row, is turned into an adapter position and a
 * SucesoDiarioItem. The fragment then changes that item's pinned state, or hands its data to a
 * summary, timetable or reopening flow and navigates there. onActivityCreated starts the first
 * load, and onDestroyView releases the list helpers.
 */
package es.seldatro.android.asistencia.ui.auto;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.TimetableViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Clase que muestra el resumen del día para la aplicación
 * <p>
 * Ejemplo: Muestra la lista de actividades y eventos relacionados con esta
 */
public class AsistenciaAutoFragment extends Fragment {

    private static final String TAG = "AsistenciaUI";
    /**
     * Set in configRecyclerView and cleared in onDestroyView. The click handlers use it to turn a
     * clicked view into an adapter position.
     */
    private RecyclerView recyclerViewTopics;
    private AsistenciaAutoViewModel mViewModel;
    private TopicAdapter mTopicAdapter;

    private LinearLayoutManager mLayoutManagerTopics;
    /**
     * This is the adapter the RecyclerView actually holds, produced by the swipe manager around
     * mTopicAdapter. It is kept so onDestroyView can release the whole wrapper chain.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    private RecyclerViewSwipeManager swipeManager;

    /**
     * The list observer is registered before configRecyclerView creates mTopicAdapter. This order
     * is safe because LiveData delivers to a view-lifecycle observer only once that lifecycle is
     * started, which is after this method returns.
     */
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_auto, container, false);

        TextView textView = root.findViewById(R.id.textViewFecha);

        // view model
        ViewModelFactory viewModelFactory = ViewModelFactory.getInstance(requireActivity().getApplication());
        mViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AsistenciaAutoViewModel.class);

        // Fecha actual de asistencia
        mViewModel.obtenerFechaAsistencia().observe(getViewLifecycleOwner(), (Date fecha) -> {
            // In Spanish the pattern puts "de" between the day number and the month name. Every
            // other language gets weekday, day and month without it. The names always follow the
            // device's current locale.
            Locale locale = getCurrentLocale(getContext());
            String pattern = locale.getLanguage().equals("es") ? "EEEE, d 'de' MMMM" : "EEEE, d MMMM";
            String dateString = new SimpleDateFormat(pattern, locale).format(fecha);
            textView.setText(dateString);
        });


        // Actualiza los eventos de acuerdo al día consultado
        mViewModel.obtenerActividadesDia().observe(
                getViewLifecycleOwner(),
                this::actualizarListaSucesosDelDia);

        // configura las flechas para consultar asistencias diarias
        configurarFlechasDeConsultaDiaria(root);

        // configura la lista
        configRecyclerView(root);

        ImageView buttonCalendar = root.findViewById(R.id.imageViewCalendarAttendance);

        buttonCalendar.setOnClickListener(v -> Navigation.findNavController(requireView()).navigate(R.id.action_navigation_auto_to_navigation_calendario));

        ((MainActivity) requireActivity()).mostrarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);

        return root;
    }

    /**
     * From API 24 the configuration holds a LocaleList, and its first entry is the user's top
     * preference. Older versions only expose the single locale field.
     */
    private Locale getCurrentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return context.getResources().getConfiguration().getLocales().get(0);
        else
            return context.getResources().getConfiguration().locale;
    }

    /**
     * The list is replaced only when data is non-null, so a LOADING result without data keeps the
     * previous day's rows visible. After a replacement the list scrolls back to the top.
     */
    private void actualizarListaSucesosDelDia(Resource<List<SucesoDiarioItem>> event) {
        if (event.data != null) {
            mTopicAdapter.establecerTopics(event.data);
            recyclerViewTopics.scrollToPosition(0);
        }

        // Each status maps to one modal state. SUCCESS hides the modal, LOADING shows the waiting
        // message, and ERROR shows the resource's message. Any other status leaves the modal
        // unchanged.
        switch (event.status) {
            case SUCCESS:
                ((MainActivity) requireActivity()).ocultarMensajeModal();
                break;

            case LOADING:
                ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                break;

            case ERROR:
                ((MainActivity) requireActivity()).mostrarMensajeError(event.message);
                break;
        }
    }

    private void configurarFlechasDeConsultaDiaria(View root) {
        // The user type is read once, here, and captured by both lambdas. A later change of user
        // type is not seen by the arrows until the view is created again.
        TipoUsuario tipoUsuario = mViewModel.obtenerTipoUsuarioDeApp();

        ImageView btnPrevDay = root.findViewById(R.id.imageViewAtrasarDia);
        btnPrevDay.setOnClickListener(item -> {
            if (tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR)
                mViewModel.solicitarTopicsDiaAnterior();
            else
                mViewModel.solicitarAsistenciasEstudianteDiaAnterior();
        });

        ImageView btnNextDay = root.findViewById(R.id.imageViewAdelantarDia);
        btnNextDay.setOnClickListener(item -> {
            if (tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR)
                mViewModel.solicitarTopicsDiaSiguiente();
            else
                mViewModel.solicitarAsistenciasEstudianteDiaSiguiente();
        });
    }

    private void configRecyclerView(View root) {
        // nos encargamos del recycler view de temas
        recyclerViewTopics = root.findViewById(R.id.recyclerViewTopics);
        mLayoutManagerTopics = new LinearLayoutManager(requireContext());
        recyclerViewTopics.setLayoutManager(mLayoutManagerTopics);

        // touch guard manager  (this class is required to suppress scrolling while swipe-dismiss animation is running)
        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        // swipe manager
        swipeManager = new RecyclerViewSwipeManager();

        // Creamos el adapter
        mTopicAdapter = new TopicAdapter();
        // onItemPinned is left empty. Pinning is handled on tap in onSucesoDiarioDeslizableClick
        // instead.
        mTopicAdapter.setEventListener(new TopicAdapter.EventListener() {
            @Override
            public void onItemPinned(int position) {
            }

            @Override
            public void onItemViewClicked(View v) {
                onSucesoDiarioClick(v);
            }

            @Override
            public void onUnderSwipeableViewAsistirClicked(View v) {
                onBotonAsistirClicked(v);
            }

            @Override
            public void onUnderSwipeableViewEditarClicked(View v) {
                onBotonEditarTopicClicked(v);
            }

            @Override
            public void onUnderSwipeableViewReabrirClicked(View v) {
                onBotonReabrirClicked(v);
            }

            @Override
            public void onUnderSwipeableViewConsultarClicked(View v) {
                onBotonConsultarClicked(v);
            }
        });

        // wrap for swiping
        mWrappedAdapter = swipeManager.createWrappedAdapter(mTopicAdapter);


        // Usar este como el nuevo adaptador
        recyclerViewTopics.setAdapter(mWrappedAdapter);

        mRecyclerViewTouchActionGuardManager.attachRecyclerView(recyclerViewTopics);
        swipeManager.attachRecyclerView(recyclerViewTopics);
    }

    /*
     * Al pulsar un suceso: si es deslizable alterna su fijación,
     * si tiene asistencia registrada muestra su detalle
     */
    private void onSucesoDiarioClick(View v) {
        // getChildAdapterPosition returns NO_POSITION when the view is no longer tied to an item,
        // for example while the list is being updated; in that case the tap is ignored.
        int position = recyclerViewTopics.getChildAdapterPosition(v);
        if (position != RecyclerView.NO_POSITION) {
            SucesoDiarioItem suceso = mTopicAdapter.obtenerSucesoDiario(position);
            // A swipeable item only changes its pinned state, even when it also has a registered
            // attendance. The detail screen opens only for items that are not swipeable.
            if (suceso.esDeslizable()) {
                onSucesoDiarioDeslizableClick(position, suceso);
            } else if (suceso.esAsistenciaRegistrada()) {
                mostrarDetallesRegistroAsistencia(suceso.getRegistroAsistencia());
            }
        }
    }

    /**
     * Muestra el detalle de un registro de asistencia
     *
     * @param registroAsistencia un registro de asistencia
     */
    private void mostrarDetallesRegistroAsistencia(RegistroAsistencia registroAsistencia) {
        // This view model is built with the default factory but scoped to the activity. The
        // summary screen therefore reads the same instance, and both setters must run before
        // navigate.
        AsistenciaResumenViewModel resumenViewModel =
                new ViewModelProvider(requireActivity()).get(AsistenciaResumenViewModel.class);

        resumenViewModel.setAsistencia(registroAsistencia);
        resumenViewModel.setOrigenMarcaje(AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_HISTORICO_ASISTENCIA);

        Navigation.findNavController(requireView()).navigate(R.id.action_navigation_auto_to_navigation_resumen);
    }

    /**
     * Unpinning touches only the tapped item. Pinning first calls eliminarSeleccionTodosItems on
     * the adapter, then pins this one. Only the tapped row is redrawn through notifyItemChanged.
     */
    private void onSucesoDiarioDeslizableClick(int position, SucesoDiarioItem suceso) {
        if (suceso.estaEnclavijada()) {
            suceso.setPinned(false);
        } else {
            mTopicAdapter.eliminarSeleccionTodosItems();
            suceso.setPinned(true);
        }

        mTopicAdapter.notifyItemChanged(position);
    }


    private void onBotonAsistirClicked(View v) {
        // Like the other handlers, this one checks for NO_POSITION before reading the
        // item.
        int position = recyclerViewTopics.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION)
            return;

        SucesoDiarioItem suceso = mTopicAdapter.obtenerSucesoDiario(position);

        // The item's activity and event are handed to the view model before navigating, so the
        // professor welcome screen opens on the new attendance event.
        mViewModel.iniciarNuevoEventoAsistencia(
                suceso.getActividad(),
                suceso.getSuceso());

        Navigation.findNavController(requireView()).navigate(R.id.action_navigation_auto_to_navigation_bienvenida_profesor);
    }

    private void onBotonEditarTopicClicked(View v) {
        int position = recyclerViewTopics.getChildAdapterPosition(v);

        if (position != RecyclerView.NO_POSITION) {
            SucesoDiarioItem item = mTopicAdapter.obtenerSucesoDiario(position);

            // The timetable view model is fetched through the factory and scoped to the activity.
            // Because of that, the topic set here is the one the timetable screen receives.
            ViewModelFactory viewModelFactory = ViewModelFactory.getInstance(requireActivity().getApplication());
            TimetableViewModel viewModel =
                    new ViewModelProvider(requireActivity(), viewModelFactory)
                            .get(TimetableViewModel.class);

            viewModel.establecerTopic(item.getActividad());

            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_auto_to_navigation_timetable);
        }
    }

    private void onBotonReabrirClicked(View v) {
        int position = recyclerViewTopics.getChildAdapterPosition(v);

        if (position != RecyclerView.NO_POSITION) {
            SucesoDiarioItem item = mTopicAdapter.obtenerSucesoDiario(position);

            // Reopening needs the item's attendance record. Items without a registered attendance
            // ignore the button.
            if (item.esAsistenciaRegistrada()) {
                RegistroAsistencia registro = item.getRegistroAsistencia();
                mViewModel.establecerRegistroAsistenciaAReabrir(registro);

                Navigation.findNavController(requireView())
                        .navigate(R.id.action_navigation_auto_to_reaperturaEventoFragment);
            }
        }
    }

    private void onBotonConsultarClicked(View v) {
        int position = recyclerViewTopics.getChildAdapterPosition(v);

        if (position != RecyclerView.NO_POSITION) {
            SucesoDiarioItem item = mTopicAdapter.obtenerSucesoDiario(position);

            if (item.esAsistenciaRegistrada()) {
                mostrarDetallesRegistroAsistencia(item.getRegistroAsistencia());
            }
        }
    }

    /**
     * This runs after onCreateView, so mViewModel is already set. Organizers trigger a backend
     * sync and attendees request their registered attendances. Any other user type starts no load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TipoUsuario tipoUsuario = mViewModel.obtenerTipoUsuarioDeApp();

        if (tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR)
            mViewModel.sincronizarConBackend();
        else if (tipoUsuario == TipoUsuario.USUARIO_ASISTENTE)
            mViewModel.solicitarAsistenciasEstudianteRegistradas();
    }

    /**
     * A failure in the view model's onStop is only logged. super.onStop still runs, and the
     * framework throws if a fragment skips it.
     */
    @Override
    public void onStop() {
        try {
            mViewModel.onStop();
        } catch (Exception ex) {
            Log.e(TAG, "Error al finalizar", ex);
        }
        super.onStop();
    }

    /**
     * The swipe and touch-guard managers are released before the list and adapters are detached.
     * All fields are then cleared so the fragment, which can outlive its view, holds no references
     * to the destroyed view hierarchy.
     */
    @Override
    public void onDestroyView() {
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }

        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }

        if (recyclerViewTopics != null) {
            // The item animator is removed before the adapter so no pending animation runs against
            // a list being torn down.
            recyclerViewTopics.setItemAnimator(null);
            recyclerViewTopics.setAdapter(null);
            recyclerViewTopics = null;
        }

        if (mWrappedAdapter != null) {
            // releaseAll releases the wrapper chain built by createWrappedAdapter; mTopicAdapter
            // is then only dropped.
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }

        mTopicAdapter = null;

        mLayoutManagerTopics = null;

        super.onDestroyView();
    }
}
