/*
 * Drives the answering of one survey. It loads the questions and rating scales from the local
 * database once, builds a page fragment for each question, and sends the answers. A send checks
 * required questions when finishing, marks the controller busy, and runs SendTask, which saves the
 * answers and reloads the full survey off the main thread before passing it to the REST client.
 * The result comes back through EventBus events, which clear the busy state; if no view is
 * attached on success, a flag holds the success callback until onViewAvailable.
 */
package org.dratalia.mobile.encuestas.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.Pregunta;
import org.dratalia.mobile.encuestas.model.PreguntaLibre;
import org.dratalia.mobile.encuestas.model.PreguntaTest;
import org.dratalia.mobile.encuestas.rest.EncuestasClient;
import org.dratalia.mobile.encuestas.rest.ServerEvents;
import org.dratalia.mobile.encuestas.sql.EncuestasDataController;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;

class EncuestaDetalleViewController extends BaseViewController<ResponderEncuestaView> {

    private final EncuestasDataController dataController;
    private final EncuestasClient restHelper;

    private EncuestaCabecera cabecera;
    private List<Pregunta> preguntas;

    /**
     * 0 means idle; any other value (send sets 100) means a send is in flight, which blocks new
     * sends and makes a reattached view show as busy.
     */
    private int statusSend;
    /**
     * Set when a send succeeds while no view is attached; onViewAvailable uses it once and then
     * clears it.
     */
    private boolean doneWithSuccess;

    private Map<Integer,Escala> escalas;

    private static final String TAG = "EncuestaDetalleViewCont";

    EncuestaDetalleViewController(Context context) {
        super(context);

        dataController = new EncuestasDataController(context);
        restHelper = new EncuestasClient(context);
        statusSend = 0;
    }

    @Override
    protected void onRelease() {
        // Only the controller's own data controller is disposed here; SendTask opens and closes a
        // separate one.
        dataController.dispose();
    }

    @Override
    protected void onViewAvailable() {
        if (statusSend != 0){
            view.setBusy(true);
        } else {
            if (doneWithSuccess) {
                doneWithSuccess = false;
                view.doneWithSuccess();
            }
        }
    }

    int getPageCount() {
        return preguntas != null ? preguntas.size() : 0;
    }

    Pregunta getPregunta(int position) {
        // There is no bounds check, so position must be below getPageCount().
        return preguntas.get(position);
    }

    void init(EncuestaCabecera cabecera) {
        // Loads only on the first call, so a later call with another header is ignored and the
        // answers already given are kept.
        if (this.cabecera == null) {
            this.cabecera = cabecera;
            this.preguntas = dataController.getPreguntas(cabecera);
            this.escalas = dataController.getEscala(cabecera.getIdEncuesta());
        }
    }

    private Escala getEscala (Integer id_dimension){
        // Returns null when the question has no dimension or no scales were loaded, and
        // PreguntaTestFragment then receives that null.
        if (id_dimension != null && escalas != null){
            return escalas.get(id_dimension);
        }
        return null;
    }

    Fragment buildFragment(int position) {
        Pregunta pregunta = preguntas.get(position);
        if (pregunta instanceof PreguntaLibre) {
            return PreguntaLibreFragment.getInstance(position, preguntas.size());
        } else if (pregunta instanceof PreguntaTest) {
            return PreguntaTestFragment.getInstance(position, preguntas.size(), getEscala(pregunta.getId_dimension()));
        } else {
            // Any Pregunta subtype other than these two fails here, so a new question type needs
            // its own branch.
            throw new IllegalArgumentException("unknown type: " + pregunta);
        }
    }

    void send(boolean finalizar) {
        if (statusSend == 0) {
            // Required questions are checked only when finishing; a plain save goes through even
            // with unanswered questions.
            if (finalizar && !comprobarPreguntas()) {
                view.preguntasSinContestar();
            } else {
                statusSend = 100;
                view.setBusy(true);
                sendOnBg(finalizar);
            }
        }
    }

    private void sendOnBg(boolean finalizar) {
        SendTask st = new SendTask(getContext(), cabecera, preguntas, restHelper, finalizar);
        Log.d("sendOnBg", "Task es: " + st);
        Log.d("sendOnBg", "Task cabecera es: " + cabecera);
        Log.d("sendOnBg", "Task preguntas es : " +  preguntas);
        Log.d("sendOnBg", "Task resthelper es : " +  restHelper);
        st.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSuccess(ServerEvents.EncuestaSendSuccessEvent event) {
        // A finished survey is removed from the local database; a plain save leaves it there.
        if (event.finish)
            dataController.deleteEncuesta(event.encuesta);
        statusSend = 0;
        if (view != null) {
            view.setBusy(false);
            view.doneWithSuccess();
        } else {
            doneWithSuccess = true; // para levantar la bandera cuando entre onViewAvailable
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendError(ServerEvents.EncuestaSendErrorEvent event) {
        // Unlike success, an error that arrives with no view attached is only logged, so nothing
        // is shown when the view returns.
        statusSend = 0;
        if (view != null) {
            view.setBusy(false);
            view.showErrorWithRetry(event.getErrorMessage());
        }
        Log.d(TAG, "onSendError: " + event.getErrorMessage());
    }

    private boolean comprobarPreguntas() {
        // A null list, as before init, counts as all answered.
        if (preguntas != null) {
            for (Pregunta p : preguntas) {
                if (p.isObligatoria() && !p.checkIsAnswered())
                    return false;
            }
        }
        return true;
    }

    List<Pregunta> getPreguntasList(){
        return preguntas;
    }

    boolean canFinish(){

        // Applies the same rule as comprobarPreguntas but iterates preguntas with no null check,
        // so init must have run first.
        for (Pregunta p : preguntas) {
            Log.d("JPS", "Pregunta "+p.getEnunciado()+ " con isAnswered "+ p.checkIsAnswered());
            if (p.isObligatoria() && !p.checkIsAnswered()) {
                Log.d("JPS", "Pregunta no contestada: "+p);
                return false;
            }
        }
        Log.d("JPS", "Todas las preguntas correctas.");
        return true;
    }

    /**
     * Static, so the task holds no implicit reference to the controller.
     */
    private static class SendTask extends AsyncTask<Void, Void, EncuestaDetalle> {

        private SendTask(Context mContext, EncuestaCabecera cabecera, List<Pregunta> preguntas,
                         EncuestasClient restController, boolean finalizar) {
            // The task keeps the application Context, so it does not hold on to the caller's
            // Context while it runs.
            this.mContext = mContext.getApplicationContext();
            this.cabecera = cabecera;
            this.preguntas = preguntas;
            this.restController = restController;
            this.finalizar = finalizar;
        }

        Context mContext;
        EncuestasClient restController;
        private final EncuestaCabecera cabecera;
        private final List<Pregunta> preguntas;
        private final boolean finalizar;

        @Override
        protected EncuestaDetalle doInBackground(Void... voids) {
            EncuestasDataController dbController = new EncuestasDataController(mContext);
            dbController.insertarRespuestas(cabecera, preguntas);
            // The answers are written first so that the reloaded survey includes them.
            EncuestaDetalle bigEncuesta = dbController.recuperarEncuestaCompleta(cabecera.getPrimaryKey());
            dbController.dispose();
            return bigEncuesta;
        }

        @Override
        protected void onPostExecute(EncuestaDetalle encuestaDetalle) {
            // Runs on the main thread after the database work; the references are then cleared so
            // the finished task holds neither of them.
            restController.send(encuestaDetalle, finalizar);
            restController = null;
            mContext = null;
        }
    }

}
