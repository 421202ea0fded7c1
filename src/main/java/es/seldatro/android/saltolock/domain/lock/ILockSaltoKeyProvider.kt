package es.seldatro.android.saltolock.domain.lock

import com.saltosystems.justinmobile.sdk.model.MobileKey

/**
 * Holds the mobile key a lock opening uses.
 */
interface ILockSaltoKeyProvider {
    fun getKey(): MobileKey

    fun updateKey(key: MobileKey)
}
