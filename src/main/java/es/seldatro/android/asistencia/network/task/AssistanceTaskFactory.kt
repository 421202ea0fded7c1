/*
 * Builds the network task objects for the Asistencia API, with one method per operation, each
 * returning a new instance typed as its interface. Every method takes the same three inputs (the
 * IAuthAsyncTask, the ApiAsistenciaClient and the operation's listener) and forwards them to the
 * concrete constructor. Nothing is cached, so two calls give two independent tasks, each with its
 * own pending request and its own cancel.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.commons.network.auth.IAuthAsyncTask

/**
 * Implementación por defecto de la fábrica de objetos para realizar peticiones de red al API de Asistencia
 */
class AssistanceTaskFactory: IAssistanceTaskFactory {

    override fun crearLoadTopicTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ILoadTopicsTask.Listener): ILoadTopicsTask {
        return LoadTopicsTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearSignUpTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ISignUpTask.Listener): ISignUpTask {
        return SignUpTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearSendTopicTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ISendTopicsTask.Listener): ISendTopicsTask {
        return SendTopicsTask(authTask, apiAsistenciaClient, listener)
    }

    /**
     * GetParamsTask takes the listener before the client, so the arguments are reordered here to
     * match its constructor.
     */
    override fun crearGetParamsTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetParamsTask.Listener): IGetParamsTask {
        return GetParamsTask(authTask, listener, apiAsistenciaClient)
    }

    /**
     * AddTopicTask needs the same reordering, because its constructor takes the listener second
     * and the client third.
     */
    override fun crearAddTopicTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IAddTopicTask.Listener): IAddTopicTask {
        return AddTopicTask(authTask, listener, apiAsistenciaClient)
    }

    override fun crearOpenEventTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IOpenEventTask.Listener): IOpenEventTask {
        return OpenEventTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearGetEventTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetEventTask.Listener): IGetEventTask {
        return GetEventTask(authTask, apiAsistenciaClient, listener)
    }

    /**
     * GetAttendancesTask stores this listener and later gives it either the attendee list or an
     * ErrorResponse.
     */
    override fun crearGetAttendancesTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetAttendancesTask.Listener): IGetAttendancesTask {
        return GetAttendancesTask(authTask, apiAsistenciaClient, listener)
    }

    /**
     * CloseEventTask reports both a bad server response and a connection failure with the same
     * error string.
     */
    override fun crearCloseEventTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ICloseEventTask.Listener): ICloseEventTask {
        return CloseEventTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearReopenEventTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IReopenEventTask.Listener): IReopenEventTask {
        return ReopenEventTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearAddMemberTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IAddMemberTask.Listener): IAddMemberTask {
        return AddMemberTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearGetPrivacyTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetPrivacyTask.Listener): IGetPrivacyTask {
        return GetPrivacyTask(authTask, apiAsistenciaClient, listener)
    }

    /**
     * Each method here is an override, so adding an operation means adding its signature to
     * IAssistanceTaskFactory as well.
     */
    override fun crearAddAcceptanceTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IAddAcceptanceTask.Listener): IAddAcceptanceTask {
        return AddAcceptanceTask(authTask, apiAsistenciaClient, listener)
    }

}
