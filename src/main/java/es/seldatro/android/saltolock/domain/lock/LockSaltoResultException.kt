/*
 * Unchecked exception that carries a numeric error code along with the message or cause, used to
 * report a failed lock operation to the result callback.
 */
package es.seldatro.android.saltolock.domain.lock

class LockSaltoResultException : RuntimeException
{
    var errorCode = 0
        private set

    companion object {
        private const val serialVersionUID : Long = 4878144287069990808L
    }

    constructor(errorCode: Int, errorMsg:String?) : super(errorMsg)
    {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int, err: Throwable?) : super(err)
    {
        this.errorCode = errorCode
    }

    // This is the only constructor that takes no code, so errorCode stays 0.
    constructor(errorMsg:String?, err:Throwable?) : super(errorMsg, err)
    constructor(errorCode: Int, errorMsg:String?, err:Throwable?) : super(errorMsg, err)
    {
        this.errorCode = errorCode
    }
}
