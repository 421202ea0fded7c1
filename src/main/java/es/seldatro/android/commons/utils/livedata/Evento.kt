package es.seldatro.android.commons.utils.livedata

/**
 * A value published through LiveData that must be handled once: after the first read of
 * [contenidoSiEventoNoProcesado] later reads give null (e.g. on a configuration change).
 */
class Evento<out T>(val contenido: T) {

    var eventoProcesado = false
        private set

    val contenidoSiEventoNoProcesado: T?
        get() = if (eventoProcesado) {
            null
        } else {
            eventoProcesado = true
            contenido
        }
}
