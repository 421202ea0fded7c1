/*
 * Sets up Salto door opening over NFC host card emulation and passes on its outcome. init
 * registers this object with the SDK as both the key retriever and the result callback. When a
 * reader asks for credentials, the SDK calls retrieve, and the result then comes back through
 * onSuccess or onFailure. Those methods convert it to the module's own types for resultListener.
 */
package es.seldatro.android.saltolock.domain.lock.hce

import android.content.Context
import android.util.Log

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.IJustinHceMobileKeyRetriever
import com.saltosystems.justinmobile.sdk.hce.IJustinHceResultCallbacks
import com.saltosystems.justinmobile.sdk.hce.JustinHce
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.saltosystems.justinmobile.sdk.model.Result

import es.seldatro.android.saltolock.domain.lock.ILockSalto
import es.seldatro.android.saltolock.domain.lock.ILockSaltoKeyProvider
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResultCallback
import es.seldatro.android.saltolock.domain.lock.LockSaltoException
import es.seldatro.android.saltolock.domain.lock.LockSaltoResult
import es.seldatro.android.saltolock.domain.lock.LockSaltoResultException

class LockHceSalto(
    override val keyProvider: ILockSaltoKeyProvider,
    override val resultListener: ILockSaltoResultCallback
) :
        IJustinHceMobileKeyRetriever, IJustinHceResultCallbacks, ILockSalto {

    companion object {
        /**Etiqueta del LOG*/
        private const val TAG = "LockHceSalto"
    }

    /**Datos de conexión con Salto*/
    private var context: Context? = null

    override fun init(context: Context) {
        Log.i(TAG, "Inicio del módulo de acceso HCE con Salto. Versión 2.5.1")

        this.context = context

        try
        {
            // SDK initialisation errors come out as the module's unchecked LockSaltoException,
            // with the original exception kept as the cause.
            JustinHce.initialize(context, this, this, true)
        } catch (e : JustinException) {
            throw LockSaltoException(
                "Se ha producido un error al iniciar el servicio de apertura de puertas",
                e
            )
        }
    }

    /**
     * The installation id is ignored. The key is read from the provider on every request, so the
     * value from the latest updateKey is the one that gets sent.
     */
    override fun retrieve(instalacionId: String): MobileKey {
        try {
            Log.d(TAG, "Clave solicitada")
            return keyProvider.getKey()
        } catch (e : JustinException) {
            throw LockSaltoException(
                "Se ha producido un error al proporcionar las credenciales de acceso a la cerradura",
                e
            )
        }
    }

    override fun onSuccess(result: Result, installationId: String) {
        val resultado = LockSaltoResult(result.opResult, result.auditTrailEvents)
        resultListener.onSuccess(resultado)
    }

    /**
     * The installation id, which may be null, is not used. The SDK error code is copied so callers
     * can tell failures apart.
     */
    override fun onFailure(errorSalto: JustinException, installationId: String?) {
        val error = LockSaltoResultException(errorSalto.errorCode, errorSalto)
        resultListener.onFailure(error)
    }
}
