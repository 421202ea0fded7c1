package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.commons.network.auth.IAuthAsyncTask

/**
 * Implementación de tareas de red al API de Asistencia
 */
open class BaseAsistenciaTask constructor(
        protected val mAuthTask: IAuthAsyncTask, protected val mApiAsistencia: ApiAsistenciaClient) {


}
