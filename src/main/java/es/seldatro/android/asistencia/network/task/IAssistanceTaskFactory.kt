/*
 * Builds the network tasks of the attendance module from the same two collaborators, an auth task
 * and an API client, plus a listener of the matching task type. Each method returns the task
 * through its interface, so callers hold the contract rather than a concrete class. In the task
 * classes shown, the auth task is what runs the request and handles its errors, and the listener
 * is what receives the result.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.commons.network.auth.IAuthAsyncTask

/**
 * There are thirteen methods, each with the same first two parameters, and the listener type picks
 * which task comes back. Note that crearLoadTopicTask and crearSendTopicTask return
 * ILoadTopicsTask and ISendTopicsTask.
 */
interface IAssistanceTaskFactory {
    fun crearAddAcceptanceTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IAddAcceptanceTask.Listener): IAddAcceptanceTask
    fun crearAddMemberTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IAddMemberTask.Listener): IAddMemberTask
    fun crearAddTopicTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IAddTopicTask.Listener): IAddTopicTask
    fun crearCloseEventTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ICloseEventTask.Listener): ICloseEventTask
    fun crearGetAttendancesTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetAttendancesTask.Listener): IGetAttendancesTask
    fun crearGetEventTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetEventTask.Listener): IGetEventTask
    fun crearGetParamsTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetParamsTask.Listener): IGetParamsTask
    fun crearGetPrivacyTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetPrivacyTask.Listener): IGetPrivacyTask
    fun crearLoadTopicTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ILoadTopicsTask.Listener): ILoadTopicsTask
    fun crearOpenEventTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IOpenEventTask.Listener): IOpenEventTask
    fun crearReopenEventTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IReopenEventTask.Listener): IReopenEventTask
    fun crearSendTopicTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ISendTopicsTask.Listener): ISendTopicsTask
    fun crearSignUpTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ISignUpTask.Listener): ISignUpTask
}
