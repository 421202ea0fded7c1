/*
 * Runs a Salto door opening over Bluetooth LE and passes on its outcome. init takes the key from
 * the key provider and starts the SDK opening with this object as the callback target. The SDK
 * later calls onSuccess or onFailure, which turn its result or exception into the module's own
 * types and pass them to resultListener.
 */
package es.seldatro.android.saltolock.domain.lock.ble

import android.content.Context
import android.util.Log

import com.saltosystems.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks
import com.saltosystems.justinmobile.sdk.ble.JustinBle
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.Result

import es.seldatro.android.saltolock.domain.lock.ILockSalto
import es.seldatro.android.saltolock.domain.lock.ILockSaltoKeyProvider
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResultCallback
import es.seldatro.android.saltolock.domain.lock.LockSaltoException
import es.seldatro.android.saltolock.domain.lock.LockSaltoResult
import es.seldatro.android.saltolock.domain.lock.LockSaltoResultException

class LockBLESalto(
    override val keyProvider: ILockSaltoKeyProvider,
    override val resultListener: ILockSaltoResultCallback
) : IJustinBleResultAndDiscoverCallbacks, ILockSalto {
    companion object {
        /**Etiqueta del LOG*/
        private const val TAG = "LockBLESalto"
    }

    /**Datos de conexión con Salto*/
    private var context: Context? = null

    @Throws(JustinException::class)
    override fun init(context: Context) {
        Log.i(TAG, "Inicio del módulo de acceso BLE con Salto. Versión 2.5.1")

        this.context = context
        val justinBleService = JustinBle.getInstance(context)

        try {
            // The key is read only once here, so a later updateKey does not change an opening that
            // has already started.
            justinBleService.startOpening(keyProvider.getKey(), this)
        } catch (e : JustinException) {
            throw LockSaltoException(
                "Se ha producido un error al iniciar el servicio de apertura de puertas",
                e
            )
        }
    }

    /**
     * Discovery events need no handling, and only the final result is reported.
     */
    override fun onPeripheralFound() {}

    override fun onSuccess(result: Result) {
        // The SDK operation result becomes the code, and its audit trail events become
        // extraParams.
        val resultado = LockSaltoResult(result.opResult, result.auditTrailEvents)
        resultListener.onSuccess(resultado)
    }

    override fun onFailure(errorSalto: JustinException) {
        val error = LockSaltoResultException(errorSalto.errorCode, errorSalto)
        resultListener.onFailure(error)
    }
}
