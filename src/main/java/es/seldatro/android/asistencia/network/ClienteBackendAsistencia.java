/*
 * Starts attendance backend operations as separate asynchronous tasks, one task kind per
 * operation: topics, sign-up, events, attendances, parameters, membership, privacy policy and its
 * acceptance. For each kind the caller first stores a listener with the matching setter, then
 * calls the do...Async method. That method asks a new AssistanceTaskFactory for a task built from
 * the auth task of CommonsAuth, the ApiAsistenciaClient shared by all tasks, and that listener,
 * keeps the task in a field and starts it. The do methods return nothing; the listener is the only
 * caller object handed to the task. onStop cancels whatever tasks are still held and clears their
 * fields.
 */
package es.seldatro.android.asistencia.network;

import android.util.Log;

import es.seldatro.android.asistencia.network.objects.AddMemberRequest;
import es.seldatro.android.asistencia.network.objects.AddTopicRequest;
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork;
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork;
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest;
import es.seldatro.android.asistencia.network.task.AssistanceTaskFactory;
import es.seldatro.android.asistencia.network.task.IAddAcceptanceTask;
import es.seldatro.android.asistencia.network.task.IAddMemberTask;
import es.seldatro.android.asistencia.network.task.IAddTopicTask;
import es.seldatro.android.asistencia.network.task.ICloseEventTask;
import es.seldatro.android.asistencia.network.task.IGetAttendancesTask;
import es.seldatro.android.asistencia.network.task.IGetEventTask;
import es.seldatro.android.asistencia.network.task.IGetParamsTask;
import es.seldatro.android.asistencia.network.task.IGetPrivacyTask;
import es.seldatro.android.asistencia.network.task.ILoadTopicsTask;
import es.seldatro.android.asistencia.network.task.IOpenEventTask;
import es.seldatro.android.asistencia.network.task.IReopenEventTask;
import es.seldatro.android.asistencia.network.task.ISendTopicsTask;
import es.seldatro.android.asistencia.network.task.ISignUpTask;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;

import java.util.Date;
import java.util.List;

public class ClienteBackendAsistencia {

    private static final String TAG = "ClienteBackend";

    /**
     * Listeners are read only when a task is created, so each setter must run before the matching
     * do...Async call; assigning a new listener afterwards does not reach a task already created,
     * and a kind whose setter was never called gets a null listener.
     */
    private ILoadTopicsTask.Listener mLoadTopicTaskListener;
    private IOpenEventTask.Listener mOpenEventTaskListener;
    private ISignUpTask.Listener mSignUpTaskListener;
    private ISendTopicsTask.Listener mSendTopicsTaskListener;
    private IAddTopicTask.Listener mAddTopicTaskListener;
    private IGetEventTask.Listener mGetEventTaskListener;
    private IGetAttendancesTask.Listener mGetAttendancesTaskListener;
    private ICloseEventTask.Listener mCloseEventTaskListener;
    private IReopenEventTask.Listener mReopenEventTaskListener;
    private IGetParamsTask.Listener mGetParamsTaskListener;
    private IAddMemberTask.Listener mAddMemberTaskListener;
    private IGetPrivacyTask.Listener mGetPrivacyTaskListener;
    private IAddAcceptanceTask.Listener mAddAcceptanceTaskListener;

    /**
     * Most recent task of each kind, kept so onStop can cancel it. A second do...Async call of the
     * same kind overwrites the reference without cancelling the earlier task, so onStop only
     * reaches the latest one.
     */
    private IAddAcceptanceTask mAddAcceptanceTask;
    private IGetPrivacyTask mGetPrivacyTask;
    private IGetParamsTask mGetParamsTask;
    private IAddMemberTask mAddMemberTask;
    private IGetAttendancesTask mGetAttendancesTask;
    private IAddTopicTask mAddTopicTask;
    private ILoadTopicsTask mLoadTopicsTask;
    private ISendTopicsTask mSendTopicsTask;
    private ISignUpTask mSignUpTask;
    private IOpenEventTask mOpenEventTask;
    private IGetEventTask mGetEventTask;
    private ICloseEventTask mCloseEventTask;
    private IReopenEventTask mReopenEventTask;


    /**
     * Built once in the constructor and passed to every task this class creates.
     */
    private ApiAsistenciaClient mApiAsistenciaClient;
    /**
     * Kept from the constructor; here it is only handed to the client builder.
     */
    ISessionHelper mSessionHelper;

    public ClienteBackendAsistencia(ISessionHelper sessionHelper, String serviceUrl) {
        mSessionHelper = sessionHelper;

        // Logging is fixed at BASIC, and the untrusted-server flag is read from CommonsBase once,
        // at construction, so the value in force when this object is created is the one the client
        // receives.
        mApiAsistenciaClient = new ApiAsistenciaClient.Builder()
                .sessionHelper(mSessionHelper)
                .serviceUrl(serviceUrl)
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build();
    }

    public void setLoadTopicTaskListener(ILoadTopicsTask.Listener loadTopicTaskListener) {
        mLoadTopicTaskListener = loadTopicTaskListener;
    }

    /**
     * The new task is stored before it is started, so onStop can still cancel it even if
     * loadTopics throws.
     */
    public void doLoadTopicsAsync() {
        mLoadTopicsTask = crearLoadTopicTask();
        try {
            mLoadTopicsTask.loadTopics();
        } catch (Exception e) {
            Log.e(TAG, "Error al solicitar actividades al backend", e);
        }
    }

    /**
     * A new factory is created on each call and given whatever mLoadTopicTaskListener holds at
     * this moment.
     */
    private ILoadTopicsTask crearLoadTopicTask() {
        return new AssistanceTaskFactory().crearLoadTopicTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mLoadTopicTaskListener);
    }

    public void setSignUpTaskListener(ISignUpTask.Listener signUpTaskListener) {
        mSignUpTaskListener = signUpTaskListener;
    }

    /**
     * Same pattern as doLoadTopicsAsync; gatheringId and marcaje are passed to the task unchecked.
     */
    public void doSignUpAsync(String gatheringId, MarcajeNetwork marcaje) {
        mSignUpTask = crearSignUpTask();
        try {
            mSignUpTask.signUp(gatheringId, marcaje);
        } catch (NetworkTaskException e) {
            Log.e(TAG, "Error al solicitar el registro de actividad al backend", e);
        }
    }

    private ISignUpTask crearSignUpTask() {
        return new AssistanceTaskFactory().crearSignUpTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mSignUpTaskListener);
    }

    public void setSendTopicsTaskListener(ISendTopicsTask.Listener sendTopicsTaskListener) {
        mSendTopicsTaskListener = sendTopicsTaskListener;
    }

    /**
     * The list is handed to the task as given; this method does not check it for null or
     * emptiness.
     */
    public void doSendTopicsAsync (List<SetTopicsRequest> topicsEditados) {
        mSendTopicsTask = crearSendTopicsTask();

        try {
            mSendTopicsTask.sendTopics(topicsEditados);
        } catch (Exception e) {
            Log.e(TAG, "Error al enviar actividades al backend", e);
        }
    }

    private ISendTopicsTask crearSendTopicsTask() {
        return new AssistanceTaskFactory().crearSendTopicTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mSendTopicsTaskListener);
    }

    public void setGetParamsTaskListener(IGetParamsTask.Listener listener) {
        mGetParamsTaskListener = listener;
    }

    /**
     * Takes no arguments; the task's result goes to the listener set through
     * setGetParamsTaskListener.
     */
    public void doGetParamsAsync() {
        mGetParamsTask = crearGetParamsTask();

        try {
            mGetParamsTask.getParams();
        } catch (Exception e) {
            Log.e(TAG, "Error al solicitar parámetros de configuración al backend", e);
        }
    }

    private IGetParamsTask crearGetParamsTask() {
        return new AssistanceTaskFactory().crearGetParamsTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mGetParamsTaskListener);
    }

    public void setAddTopicTaskListener(IAddTopicTask.Listener addTopicTaskListener) {
        mAddTopicTaskListener = addTopicTaskListener;
    }

    /**
     * Only NetworkTaskException is caught here; other exceptions from addTopic reach the caller.
     */
    public void doAddTopicAsync(AddTopicRequest request) {
        mAddTopicTask = crearAddTopicTask();
        try {
            mAddTopicTask.addTopic(request);
        } catch (NetworkTaskException e) {
            Log.e(TAG, "Error al solicitar la adición de una nueva actividad al backend", e);
        }
    }

    private IAddTopicTask crearAddTopicTask() {
        return new AssistanceTaskFactory().crearAddTopicTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mAddTopicTaskListener);
    }

    public void setOpenEventTaskListener(IOpenEventTask.Listener listener) {
        mOpenEventTaskListener = listener;
    }

    /**
     * The request object is passed unchanged; only NetworkTaskException is caught, so other
     * failures propagate.
     */
    public void doOpenEventAsync (OpenEventRequestNetwork requestObject) {
        mOpenEventTask = crearOpenEventTask();

        try {
            mOpenEventTask.openEvent(requestObject);
        } catch (NetworkTaskException e) {
            Log.e(TAG, "Error al solicitar la apertura de evento al backend", e);
        }
    }

    private IOpenEventTask crearOpenEventTask() {
        return new AssistanceTaskFactory().crearOpenEventTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mOpenEventTaskListener);
    }

    public void setGetEventTaskListener(IGetEventTask.Listener getEventTaskListener) {
        mGetEventTaskListener = getEventTaskListener;
    }

    /**
     * The isCode flag tells the backend whether eventIdOrCode is an event id or an attendance code.
     */
    public void doGetEventAsync (String eventIdOrCode, boolean isCode) {
        // Both arguments go to the task as received; no check is made that eventIdOrCode matches
        // the isCode flag.
        mGetEventTask = crearGetEventTask();
        try {
            mGetEventTask.getEvent(eventIdOrCode, isCode);
        } catch (NetworkTaskException e) {
            Log.e(TAG, "Error al solicitar información del evento al backend", e);
        }
    }

    private IGetEventTask crearGetEventTask() {
        return new AssistanceTaskFactory().crearGetEventTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mGetEventTaskListener);
    }

    public void setGetAttendancesTaskListener(IGetAttendancesTask.Listener getAttendancesTaskListener) {
        mGetAttendancesTaskListener = getAttendancesTaskListener;
    }

    /**
     * gatheringId is passed unchecked; any Exception from starting the task is caught and logged.
     */
    public void doGetAttendancesAsync (String gatheringId) {
        mGetAttendancesTask = crearGetAttendancesTask();
        try {
            mGetAttendancesTask.getAttendances(gatheringId);
        } catch (Exception e) {
            Log.e(TAG, "Error al solicitar asistencias al backend", e);
        }
    }

    private IGetAttendancesTask crearGetAttendancesTask() {
        return new AssistanceTaskFactory().crearGetAttendancesTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mGetAttendancesTaskListener);
    }

    public void setCloseEventTaskListener(ICloseEventTask.Listener closeEventTaskListener) {
        mCloseEventTaskListener = closeEventTaskListener;
    }

    /**
     * Takes the gathering id, as doReopenEventAsync does; only NetworkTaskException is caught,
     * other exceptions propagate.
     */
    public void doCloseEventAsync (String gatheringId) {
        mCloseEventTask = crearCloseEventTask();

        try {
            mCloseEventTask.closeEvent(gatheringId);
        } catch (NetworkTaskException e) {
            Log.e(TAG, "Error al solicitar el cierre del evento al backend", e);
        }
    }

    private ICloseEventTask crearCloseEventTask() {
        return new AssistanceTaskFactory().crearCloseEventTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mCloseEventTaskListener);
    }

    public void setReopenEventTaskListener(IReopenEventTask.Listener reopenEventTaskListener) {
        mReopenEventTaskListener = reopenEventTaskListener;
    }

    /**
     * Shares the shape of doCloseEventAsync but uses its own task field and listener, so a close
     * and a reopen can both be held at once.
     */
    public void doReopenEventAsync (String gatheringId) {
        mReopenEventTask = crearReopenEventTask();

        try {
            mReopenEventTask.reopenEvent(gatheringId);
        } catch (NetworkTaskException e) {
            Log.e(TAG, "Error al solicitar la reapertura del evento al backend", e);
        }
    }

    private IReopenEventTask crearReopenEventTask() {
        return new AssistanceTaskFactory().crearReopenEventTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mReopenEventTaskListener);
    }

    public void setAddMemberTaskListener(IAddMemberTask.Listener addMemberTaskListener) {
        mAddMemberTaskListener = addMemberTaskListener;
    }

    /**
     * The request carries only the app version, wrapped in an AddMemberRequest.
     */
    public void doAddMemberAsync(String appVersion) {
        mAddMemberTask = crearAddMemberTask();
        try {
            // A new AddMemberRequest is created on every call; appVersion is not checked for null
            // here.
            mAddMemberTask.addMember(new AddMemberRequest(appVersion));
        } catch (NetworkTaskException e) {
            Log.e(TAG, "Error al solicitar la reapertura del evento al backend", e);
        }
    }

    private IAddMemberTask crearAddMemberTask() {
        return new AssistanceTaskFactory().crearAddMemberTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mAddMemberTaskListener);
    }

    public void setGetPrivacyTaskListener(IGetPrivacyTask.Listener getPrivacyTaskListener) {
        mGetPrivacyTaskListener = getPrivacyTaskListener;
    }

    /**
     * Takes no arguments; only NetworkTaskException is caught, so other exceptions from getPrivacy
     * reach the caller.
     */
    public void doGetPrivacyAsync() {
        mGetPrivacyTask = crearGetPrivacyTask();
        try {
            mGetPrivacyTask.getPrivacy();
        } catch (NetworkTaskException e) {
            Log.e(TAG, "Error al solicitar la política de privacidad al backend", e);
        }
    }

    private IGetPrivacyTask crearGetPrivacyTask() {
        return new AssistanceTaskFactory().crearGetPrivacyTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mGetPrivacyTaskListener);
    }

    public void setAddAcceptanceTaskListener(IAddAcceptanceTask.Listener addAcceptanceTaskListener) {
        mAddAcceptanceTaskListener = addAcceptanceTaskListener;
    }

    /**
     * The Date is passed unchanged to the task; this class adds no timestamp of its own, so a
     * caller wanting the current moment must supply it.
     */
    public void doAddAcceptanceAsync(Date date) {
        mAddAcceptanceTask = crearAddAcceptanceTask();
        try {
            mAddAcceptanceTask.addAcceptance(date);
        } catch (NetworkTaskException e) {
            Log.e(TAG, "Error al enviar la aceptación de la política de privacidad al backend", e);
        }
    }

    private IAddAcceptanceTask crearAddAcceptanceTask() {
        return new AssistanceTaskFactory().crearAddAcceptanceTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mAddAcceptanceTaskListener);
    }

    /**
     * Cancels each held task in a fixed order and nulls its field, so a repeated onStop skips
     * tasks already cleared and kinds never started. The client and listeners are kept, so
     * do...Async methods still start new tasks afterwards.
     */
    public void onStop() {
        try {
            // The null check covers kinds never started and tasks already cleared by an earlier
            // onStop.
            if (mLoadTopicsTask != null) {
                mLoadTopicsTask.cancel();
                mLoadTopicsTask = null;
            }

            if (mSignUpTask != null) {
                mSignUpTask.cancel();
                mSignUpTask = null;
            }

            if (mSendTopicsTask != null) {
                mSendTopicsTask.cancel();
                mSendTopicsTask = null;
            }

            if (mAddTopicTask != null) {
                mAddTopicTask.cancel();
                mAddTopicTask = null;
            }

            if (mOpenEventTask != null) {
                mOpenEventTask.cancel();
                mOpenEventTask = null;
            }

            if (mGetEventTask != null) {
                mGetEventTask.cancel();
                mGetEventTask = null;
            }

            if (mGetAttendancesTask != null) {
                mGetAttendancesTask.cancel();
                mGetAttendancesTask = null;
            }

            if (mCloseEventTask != null) {
                mCloseEventTask.cancel();
                mCloseEventTask = null;
            }

            if (mReopenEventTask != null) {
                mReopenEventTask.cancel();
                mReopenEventTask = null;
            }

            if (mGetParamsTask != null) {
                mGetParamsTask.cancel();
                mGetParamsTask = null;
            }

            if (mAddMemberTask != null) {
                mAddMemberTask.cancel();
                mAddMemberTask = null;
            }

            if (mGetPrivacyTask != null) {
                mGetPrivacyTask.cancel();
                mGetPrivacyTask = null;
            }

            if (mAddAcceptanceTask != null) {
                mAddAcceptanceTask.cancel();
                mAddAcceptanceTask = null;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error al finalizar el cliente del backend", e);
        }
    }
}
