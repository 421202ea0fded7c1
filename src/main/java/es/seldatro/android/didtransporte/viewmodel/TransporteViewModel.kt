package es.seldatro.android.didtransporte.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import es.seldatro.android.didtransporte.modelo.ResourceDID
import es.seldatro.android.didtransporte.ui.data.Movimiento

/**
 * Movimientos de la tarjeta de transporte. Los da el SDK de transporte DIU, que no está en el
 * proyecto: la consulta termina siempre en error de servicio no disponible, sin movimientos.
 */
class TransporteViewModel : ViewModel() {

    private val movimientos = MutableLiveData<ResourceDID<List<Movimiento>>>()

    val movimientosObservable: LiveData<ResourceDID<List<Movimiento>>>
        get() = movimientos

    fun consultarMovimientos() {
        movimientos.value = ResourceDID.loading()
        movimientos.value = ResourceDID.error(IllegalStateException(SERVICIO_NO_DISPONIBLE))
    }

    companion object {
        const val SERVICIO_NO_DISPONIBLE = "El servicio de transporte no está disponible"
    }
}
