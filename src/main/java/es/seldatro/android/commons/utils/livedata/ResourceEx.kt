/*
 * Three-state result for observed loads: still in progress, a value, or the failure's throwable.
 */
package es.seldatro.android.commons.utils.livedata

sealed class ResourceEx<T> {
    class Loading<T> : ResourceEx<T>()
    data class Success<T>(val data: T) : ResourceEx<T>()
    data class Error<T>(val throwable: Throwable) : ResourceEx<T>()
}
