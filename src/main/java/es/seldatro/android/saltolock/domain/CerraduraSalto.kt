/*
 * Starts a Salto door opening over BLE and also acts as the key provider that the opener reads
 * from. A key must be stored through updateKey before abrirCerradura is called, because the BLE
 * opener asks this object for it right away.
 */
package es.seldatro.android.saltolock.domain

import android.content.Context

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.MobileKey

import es.seldatro.android.saltolock.domain.lock.ILockSalto
import es.seldatro.android.saltolock.domain.lock.ILockSaltoKeyProvider
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResultCallback
import es.seldatro.android.saltolock.domain.lock.ble.LockBLESalto

class CerraduraSalto(val context: Context) : ILockSaltoKeyProvider {
    private var cerradura : ILockSalto? = null
    private var binaryData : MobileKey? = null

    @Throws(JustinException::class)
    fun abrirCerradura(cbResultado: ILockSaltoResultCallback) {
        cerradura = LockBLESalto(this, cbResultado)
        (cerradura as LockBLESalto).init(context)
    }

    override fun updateKey(key: MobileKey) {
        binaryData = key
    }

    override fun getKey(): MobileKey {
        // Throws NullPointerException if no key has been stored yet.
        return binaryData!!
    }
}
