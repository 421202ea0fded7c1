/*
 * Lists the stored survey headers and keeps them in step with the server. Each resume first
 * redraws from the local database, then asks the client for the list. The reply arrives as an
 * EventBus event, which saves the list and redraws again. Opening a row requests its detail; the
 * success event stores the questions and starts the answering activity with the header. A
 * confirmed long click calls deleteTeacher, and its success event removes the survey locally. Each
 * request shows the progress view, each reply event hides it, and errors appear as toasts.
 */
package org.dratalia.mobile.encuestas.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.detail.ResponderEncuestaActivity;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.rest.EncuestasClient;
import org.dratalia.mobile.encuestas.rest.ServerEvents;
import org.dratalia.mobile.encuestas.sql.EncuestasDataController;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First screen of the surveys module: the pending surveys, stored and refreshed from the server.
 * A click loads the survey and opens it for answering; a long click reports that the teacher is
 * not the user's.
 */
public class EncuestasListFragment extends Fragment {
    /**
     * Both are built in onCreate from the context; the data controller's database is closed in
     * onDestroy.
     */
    private EncuestasClient client;
    private EncuestasDataController dataController;
    private final Adapter adapter = new Adapter();
    private View progress;
    private TextView empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = new EncuestasClient(requireContext());
        dataController = new EncuestasDataController(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.encuestas_fragment_list, container, false);
        RecyclerView lista = root.findViewById(R.id.encuestas_lista);
        lista.setLayoutManager(new LinearLayoutManager(requireContext()));
        lista.setAdapter(adapter);
        progress = root.findViewById(R.id.encuestas_lista_progreso);
        empty = root.findViewById(R.id.encuestas_lista_vacia);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts from onStart to onStop, which covers the request made in every
        // onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored list first so the screen is filled before the server answers.
        showList();
        setBusy(true);
        client.requestSurveyList();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        dataController.dispose();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSuccess(ServerEvents.EncuestasListSuccessEvent event) {
        List<EncuestaCabecera> cabeceras = event.getResult();
        // A null result is saved as an empty list, and saveCabeceras then removes every stored
        // survey.
        dataController.saveCabeceras(cabeceras != null ? cabeceras : new ArrayList<>());
        setBusy(false);
        showList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListError(ServerEvents.EncuestasListErrorEvent event) {
        setBusy(false);
        showError(event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailSuccess(ServerEvents.EncuestasDetailSuccessEvent event) {
        setBusy(false);
        // Looks for the stored header whose EncuestaId equals the event's by value. If none
        // matches, or the result is null, nothing opens and only the progress view is hidden.
        for (EncuestaCabecera cabecera : dataController.getCabeceras()) {
            if (cabecera.getIdEncuesta().equals(event.encuestaId) && event.getResult() != null) {
                // The detail is stored before the activity starts, because only the header goes
                // into the intent.
                dataController.saveDetalle(cabecera, event.getResult());
                startActivity(new Intent(requireContext(), ResponderEncuestaActivity.class)
                        .putExtra(ResponderEncuestaActivity.INTENT_KEY_CABECERA, cabecera));
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailError(ServerEvents.EncuestasDetailErrorEvent event) {
        setBusy(false);
        showError(event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeacherDeleted(ServerEvents.EliminarEncuestaSuccessEvent event) {
        setBusy(false);
        // Uses the header carried by the event, so the survey removed is the one the user
        // confirmed.
        dataController.deleteEncuesta(event.encuesta);
        showList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeacherDeleteError(ServerEvents.EliminarEncuestaErrorEvent event) {
        setBusy(false);
        showError(event.getErrorMessage());
    }

    private void open(EncuestaCabecera cabecera) {
        setBusy(true);
        // Sends the id, questionnaire and version; onDetailSuccess matches the reply back to a
        // header by its id.
        client.requestDetail(cabecera.getIdEncuesta(), cabecera.getCuestionarioId(), cabecera.getVersion());
    }

    private void confirmDeleteTeacher(final EncuestaCabecera cabecera) {
        new AlertDialog.Builder(requireContext())
                .setTitle(cabecera.getTitulo())
                .setMessage(R.string.encuestas_msg_profesor_incorrecto)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    setBusy(true);
                    client.deleteTeacher(cabecera);
                })
                .show();
    }

    private void showList() {
        List<EncuestaCabecera> cabeceras = dataController.getCabeceras();
        adapter.setData(cabeceras);
        // The null checks let this run before the view has been created.
        if (empty != null) empty.setVisibility(cabeceras.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setBusy(boolean busy) {
        if (progress != null) progress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    private void showError(String message) {
        // getContext is null once the fragment is detached. A null message falls back to the
        // generic connection error text.
        if (getContext() != null)
            Toast.makeText(getContext(), message != null ? message : getString(R.string.encuestas_error_conexion), Toast.LENGTH_SHORT).show();
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        /**
         * Starts empty so getItemCount works before the first setData.
         */
        private List<EncuestaCabecera> data = new ArrayList<>();

        void setData(List<EncuestaCabecera> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.encuestas_row_encuesta, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final EncuestaCabecera cabecera = data.get(position);
            holder.titulo.setText(cabecera.getTitulo());
            holder.subtitulo.setText(cabecera.getSubtitulo1());
            // Each binding sets new listeners that capture this row's header, so a recycled row
            // acts on the survey it now shows.
            holder.itemView.setOnClickListener(v -> open(cabecera));
            holder.itemView.setOnLongClickListener(v -> {
                confirmDeleteTeacher(cabecera);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView titulo;
            final TextView subtitulo;

            ViewHolder(View row) {
                super(row);
                titulo = row.findViewById(R.id.encuestas_row_titulo);
                subtitulo = row.findViewById(R.id.encuestas_row_subtitulo);
            }
        }
    }
}
