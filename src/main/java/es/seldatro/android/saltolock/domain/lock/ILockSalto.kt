package es.seldatro.android.saltolock.domain.lock

import android.content.Context

/**
 * A way of opening Salto locks (BLE or HCE): it takes the key from its provider and reports the
 * result to its listener.
 */
interface ILockSalto {
    val keyProvider: ILockSaltoKeyProvider
    val resultListener: ILockSaltoResultCallback

    fun init(context: Context)
}
