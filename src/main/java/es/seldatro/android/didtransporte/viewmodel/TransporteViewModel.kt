package es.seldatro.android.didtransporte.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.vellavel.diutransport.Callback
import com.vellavel.diutransport.DiuTransport
import com.vellavel.diutransport.util.DiuError

import es.seldatro.android.commons.network.auth.CommonsAuth
import es.seldatro.android.didtransporte.modelo.ResourceDID
import es.seldatro.android.didtransporte.ui.data.Movimiento

import java.util.Date

/**
 * Movimientos de la tarjeta de transporte. Los da el SDK de transporte DIU desde el servidor del
 * uso de transporte de la tarjeta (extra URL_SERVICIO de la pantalla), con el token de servicio de
 * la sesión; si no se pueden obtener, error de servicio no disponible.
 */
class TransporteViewModel(estado: SavedStateHandle) : ViewModel() {

    private val urlServicio: String? = estado[URL_SERVICIO]

    private val movimientos = MutableLiveData<ResourceDID<List<Movimiento>>>()

    val movimientosObservable: LiveData<ResourceDID<List<Movimiento>>>
        get() = movimientos

    fun consultarMovimientos() {
        movimientos.value = ResourceDID.loading()
        DiuTransport.getMovements(urlServicio, CommonsAuth.getAuthSessionHelper()?.serviceToken,
            object : Callback<List<DiuTransport.Movement>> {
                override fun onSuccess(result: List<DiuTransport.Movement>) {
                    movimientos.value = ResourceDID.success(result.map {
                        Movimiento(Movimiento.Tipo.valueOf(it.type), it.amount, Date(it.date * 1000))
                    })
                }

                override fun onError(error: DiuError) {
                    movimientos.value = ResourceDID.error(IllegalStateException(SERVICIO_NO_DISPONIBLE, error))
                }
            })
    }

    companion object {
        const val SERVICIO_NO_DISPONIBLE = "El servicio de transporte no está disponible"
        const val URL_SERVICIO = "serviceUrl"
    }
}
