package es.seldatro.android.didtransporte.modelo

import es.seldatro.android.commons.utils.livedata.Status

/**
 * Un dato del servicio de transporte junto con el estado de su carga y, si falló, el error.
 */
class ResourceDID<T> private constructor(val status: Status, val data: T?, val diuError: Throwable?) {

    companion object {
        fun <T> loading(): ResourceDID<T> = ResourceDID(Status.LOADING, null, null)

        fun <T> success(data: T): ResourceDID<T> = ResourceDID(Status.SUCCESS, data, null)

        fun <T> error(diuError: Throwable): ResourceDID<T> = ResourceDID(Status.ERROR, null, diuError)
    }
}
