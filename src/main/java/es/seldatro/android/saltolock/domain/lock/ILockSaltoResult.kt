package es.seldatro.android.saltolock.domain.lock

/**
 * Result of an opening: the SDK's operation result code and the lock's audit trail events.
 */
interface ILockSaltoResult {
    val code: Int
    val extraParams: String?
}
