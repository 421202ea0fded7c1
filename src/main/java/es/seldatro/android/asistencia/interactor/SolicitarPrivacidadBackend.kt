package es.seldatro.android.asistencia.interactor

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.seldatro.android.asistencia.modelo.PoliticaPrivacidad
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.objects.GetPrivacyResponse
import es.seldatro.android.asistencia.network.task.IGetPrivacyTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource

/**
 * Caso de uso que permite solicitar la política de privacidad al backend del sistema de
 * Control de Asistencia
 *
 * @param repositorio Repositorio a través del cual se permite acceso a los datos que utiliza el
 * caso de uso
 */
class SolicitarPrivacidadBackend(repositorio: Repositorio) :
    UseCase<Void, Void>(repositorio) {

    /**
     * Cliente backend
     */
    var mClienteBackend: ClienteBackendAsistencia? = null

    /**
     * Política de privacidad recibida del servidor
     */
    var mPoliticaPrivacidad: MutableLiveData<Resource<PoliticaPrivacidad>> =
        MutableLiveData()

    /**
     * Devuelve el observable para consultar la política de privacidad desde el servidor
     *
     * @return Observable para consultar la política de privacidad desde el servidor
     */
    fun getPrivacidadObservable(): LiveData<Resource<PoliticaPrivacidad>> {
        return mPoliticaPrivacidad
    }

    init {
        mClienteBackend = repositorio.clienteBackend
    }

    /**
     * Ejecuta el caso de uso para solicitar la política de privacidad al servidor
     */
    override fun execute(param: Void?): Void? {
        // setValue requires the main thread; loading is published before the request is sent.
        mPoliticaPrivacidad.value = Resource.loading(null)
        solicitarPrivacidadAlBackend()
        return null
    }

    /**
     * Pide al servidor la política de privacidad.
     */
    private fun solicitarPrivacidadAlBackend() {
        Log.d("Asistencia", "Se solicita la privacidad al servidor")
        // The client is nullable only by declaration; if it were null, no request is made and the
        // observable stays in loading.
        mClienteBackend?.setGetPrivacyTaskListener(crearGetPrivacyTaskListener())
        mClienteBackend?.doGetPrivacyAsync()
    }

    /**
     * Crea el listener para recibir la información de la privacidad
     */
    private fun crearGetPrivacyTaskListener(): IGetPrivacyTask.Listener {
        return object : IGetPrivacyTask.Listener {
            override fun onGetPrivacyCompleted(result: GetPrivacyResponse?) {
                Log.d("Asistencia", "Se ha recibido la política de privacidad correctamente")
                val textoPrincipal = result?.textoPrincipal
                val textoAceptacion = result?.textoAceptacion
                // Both texts are required; if the response is null or either text is missing, an
                // error is published instead of a partial policy.
                if (textoPrincipal != null && textoAceptacion != null) {
                    val politicaPrivacidad = PoliticaPrivacidad(textoPrincipal, textoAceptacion)
                    mPoliticaPrivacidad.value = Resource.success(politicaPrivacidad)
                } else {
                    mPoliticaPrivacidad.value =
                        Resource.error("La política de privacidad recibida no es correcta", null)
                }
            }

            override fun onGetPrivacyError(error: ErrorResponse?) {
                Log.e(
                    "Asistencia",
                    "Se ha producido un error al solicitar la política de privacidad al servidor"
                )
                // Throws if the client reports an error with a null ErrorResponse, even though the
                // parameter allows null.
                mPoliticaPrivacidad.value = Resource.error(error!!.getMensajeCompleto(), null)
            }
        }
    }

}
