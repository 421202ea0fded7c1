/*
 * Immutable lock operation outcome: a numeric code plus optional extra text.
 */
package es.seldatro.android.saltolock.domain.lock

data class LockSaltoResult (
    override val code: Int,
    override val extraParams: String?
): ILockSaltoResult
