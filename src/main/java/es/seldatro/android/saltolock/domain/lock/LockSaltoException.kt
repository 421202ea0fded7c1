/*
 * Unchecked exception for failures when starting a lock operation or supplying its key, optionally
 * wrapping the cause.
 */
package es.seldatro.android.saltolock.domain.lock

class LockSaltoException : RuntimeException
{
    companion object {
        private const val serialVersionUID : Long = -8276036571013224859
    }

    constructor(errorMsg:String?) : super(errorMsg)
    constructor(err:Throwable?) : super(err)
    constructor(errorMsg:String?, err:Throwable?) : super(errorMsg, err)
}
