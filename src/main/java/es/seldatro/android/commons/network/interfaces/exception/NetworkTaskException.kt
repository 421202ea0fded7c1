package es.seldatro.android.commons.network.interfaces.exception

/**
 * A network task could not be started or its login failed.
 */
class NetworkTaskException(cause: Throwable) : RuntimeException(cause)
