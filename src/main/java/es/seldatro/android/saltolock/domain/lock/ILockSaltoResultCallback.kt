package es.seldatro.android.saltolock.domain.lock

/**
 * Receives the end of a lock opening.
 */
interface ILockSaltoResultCallback {
    fun onSuccess(lockSaltoResult: ILockSaltoResult)

    fun onFailure(error: LockSaltoResultException)
}
