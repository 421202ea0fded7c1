package es.seldatro.android.asistencia.interactor

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.task.IAddAcceptanceTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource

import java.util.Date

/**
 * Caso de uso que permite enviar la aceptación de la privacidad al servidor
 *
 * @param repositorio Repositorio a través del cual se permite acceso a los datos que utiliza el
 * caso de uso
 */
class EnviarAceptacionPrivacidad(
    repositorio: Repositorio
) : UseCase<Void, Date>(repositorio) {

    /**
     * Cliente backend
     */
    var mClienteBackend: ClienteBackendAsistencia? = null

    /**
     * Resultado del envío de la aceptación de la política de privacidad
     */
    var mAceptacionEnviada: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    /**
     * Devuelve el observable para enviar la aceptación de la política de privacidad al servidor
     *
     * @return Observable para enviar la aceptación de la política de privacidad al servidor
     */
    fun getAceptacionEnviadaObservable(): LiveData<Resource<Boolean>> {
        return mAceptacionEnviada
    }

    init {
        mClienteBackend = repositorio.clienteBackend
    }

    /**
     * Ejecuta el caso de uso para enviar la aceptación de la política de privacidad al servidor
     */
    override fun execute(param: Date): Void? {
        // setValue requires the main thread; loading is published before the request starts so the
        // UI never misses it.
        mAceptacionEnviada.value = Resource.loading(null)
        solicitarEnvioAceptacionAlBackend(param)
        return null
    }

    /**
     * Pide al servidor que conserve la aceptación de la política de privacidad.
     *
     * @param date Fecha en la que se ha aceptado la política de privacidad
     */
    private fun solicitarEnvioAceptacionAlBackend(date: Date) {
        Log.d("Asistencia", "Se solicita la privacidad al servidor")
        // The client is nullable only by declaration; if it were null, no request is sent and the
        // observable stays in loading forever.
        mClienteBackend?.setAddAcceptanceTaskListener(crearAddAcceptanceTaskListener())
        mClienteBackend?.doAddAcceptanceAsync(date)
    }

    /**
     * Crea el listener para recibir la información al aceptar la privacidad en el servidor
     */
    private fun crearAddAcceptanceTaskListener(): IAddAcceptanceTask.Listener {
        return object : IAddAcceptanceTask.Listener {
            override fun onAddAcceptanceCompleted() {
                Log.d("Asistencia", "Se ha enviado la aceptación de la política de privacidad correctamente")
                // Success and error both use setValue, so the client must invoke this listener on
                // the main thread.
                mAceptacionEnviada.value = Resource.success(true)
            }
            override fun onAddAcceptanceError(error: ErrorResponse) {
                Log.e(
                    "Asistencia",
                    "Se ha producido un error al enviar la aceptación de la política de " +
                        "privacidad al servidor"
                )
                // Unlike the attendance query, the full error message from getMensajeCompleto is
                // published rather than only mensaje.
                mAceptacionEnviada.value = Resource.error(error.getMensajeCompleto(), null)
            }
        }
    }

}
