/*
 * Lists the user's records, each expandable to its marks, showing the locally stored copy first
 * and then refreshing it from the server. onStart registers on the EventBus, renders the stored
 * list and starts an asynchronous request. The success event saves the new list and re-renders
 * from the store, and the error event only hides the progress view and shows a toast. Tapping a
 * mark pushes its detail screen when the host is a FrameActivity, and registration is limited to
 * the span between onStart and onStop.
 */
package org.dratalia.mobile.samov.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.dratalia.mobile.samov.ExpandableSamovAdapter;
import org.dratalia.mobile.samov.R;
import org.dratalia.mobile.samov.SamovDataController;
import org.dratalia.mobile.samov.detail.SamovDetailFragment;
import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.samov.rest.SamovClient;
import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First screen of the records module: each record with its marks, stored and refreshed from the
 * server; a mark opens its detail.
 */
public class SamovMainFragment extends Fragment {
    private SamovClient client;
    private SamovDataController dataController;
    private final ExpandableSamovAdapter adapter = new ExpandableSamovAdapter();
    private ExpandableListView lista;
    private View progress;
    private View empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = new SamovClient(requireContext());
        dataController = new SamovDataController(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.samov_fragment_main, container, false);
        lista = root.findViewById(R.id.samov_lista);
        progress = root.findViewById(R.id.samov_progreso);
        empty = root.findViewById(R.id.samov_vacio);
        lista.setAdapter(adapter);
        // The group and child positions map to a mark through the adapter. Returning true marks
        // the click as handled, and outside a FrameActivity the tap does nothing.
        lista.setOnChildClickListener((parent, v, group, child, id) -> {
            Calificacion calificacion = (Calificacion) adapter.getChild(group, child);
            if (getActivity() instanceof FrameActivity) {
                ((FrameActivity) getActivity()).pushFragment(SamovDetailFragment.getInstance(calificacion, (String[]) null));
            }
            return true;
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before the request is started means the result event always has a subscriber
        // to reach.
        EventBus.getDefault().register(this);
        show(dataController.getExpedientes());
        // The progress view stays visible over the cached list until either the success or the
        // error event arrives.
        progress.setVisibility(View.VISIBLE);
        client.obtenerCalificaciones();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Closes the SQLite helper that was opened in onCreate.
        dataController.close();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalificaciones(SamovClient.CalificacionesSuccessEvent event) {
        progress.setVisibility(View.GONE);
        // A null result keeps the stored records, and in both cases the list is redrawn from the
        // database, so the screen shows exactly what was saved.
        if (event.getResult() != null) dataController.saveExpedientes(event.getResult());
        show(dataController.getExpedientes());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalificacionesError(SamovClient.CalificacionesErrorEvent event) {
        progress.setVisibility(View.GONE);
        // The server's message is preferred, with the generic connection string as fallback, and
        // the stored list stays on screen.
        Toast.makeText(requireContext(), event.getErrorMessage() != null ? event.getErrorMessage()
                : getString(R.string.samov_error_conexion), Toast.LENGTH_SHORT).show();
    }

    private void show(List<Expediente> expedientes) {
        adapter.setData(expedientes);
        adapter.notifyDataSetChanged();
        empty.setVisibility(expedientes.isEmpty() ? View.VISIBLE : View.GONE);
        // With exactly one record its group opens automatically, while with several records every
        // group keeps its current state.
        if (expedientes.size() == 1) lista.expandGroup(0);
    }
}
