/*
 * Exposes a Salto lock key and the result of opening the lock to the UI through LiveData. The two
 * key requests each set a loading state, then run a use-case fetch in viewModelScope.
 * consultaClaveSalto turns the returned data into a ClaveSaltoVista with an expiry flag, sends
 * authentication failures to a separate one-shot event, and sends any other failure into the key
 * observable. Opening the lock sets a loading state and then calls the use case. The init block
 * turns the use case's numeric result codes and lock errors into aperturaObservable values.
 */
package es.seldatro.android.saltolock.ui

import android.util.Log

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import es.seldatro.android.commons.network.interfaces.exception.ErrorAutenticacionException
import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.commons.utils.livedata.Resource
import es.seldatro.android.commons.utils.livedata.ResourceEx
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.domain.CerraduraSalto
import es.seldatro.android.saltolock.domain.Result
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData
import es.seldatro.android.saltolock.domain.usecase.AbrirCerraduraUseCase
import es.seldatro.android.saltolock.domain.usecase.ConsultarClaveUseCase

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

class SaltoViewModel(
    repository: SaltoRepository,
    cerradura: CerraduraSalto
) : ViewModel() {

    val saltoClaveObservable = MutableLiveData<ResourceEx<ClaveSaltoVista>>()

    val aperturaObservable = MediatorLiveData<Resource<Boolean>>()
    val errorAutenticacionObservable = MutableLiveData<Evento<Boolean>>()

    private val consultarClaveUseCase = ConsultarClaveUseCase(repository)
    private val aperturaCerraduraUseCase = AbrirCerraduraUseCase(repository, cerradura)

    init {
        // Cuando reciba el resultado de la apertura, actualiza el estado interno
        aperturaObservable.addSource(aperturaCerraduraUseCase.eventoAperturaObservable) { evento->
            when ((evento.contenidoSiEventoNoProcesado as Result.Success<Int>).data) {
                // Codes other than SUCCESS, FAILURE and DENIED match no branch, so the value stays
                // as it was, for example the loading state set by solicitarAperturaCerradura.
                SUCCESS -> aperturaObservable.value = Resource.success(true)
                FAILURE -> aperturaObservable.value = Resource.error("FAILURE", null)
                DENIED -> aperturaObservable.value = Resource.error("DENIED", null)
            }
        }
        // Null content skips the update, so only events whose content is returned are forwarded,
        // and the wrapped error's message becomes the resource's error text.
        aperturaObservable.addSource(aperturaCerraduraUseCase.errorCerradura) { evento ->
            evento.contenidoSiEventoNoProcesado?.let {
                aperturaObservable.value = Resource.error(it.error.message,null)
            }
        }
    }

    fun solicitarClaveYSincronizar(){
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // Success or Error posted afterwards.
        saltoClaveObservable.value = ResourceEx.Loading()
        viewModelScope.launch {
            consultaClaveSalto(consultarClaveUseCase::consultarClaveYSincronizar)
        }
    }

    fun solicitarNuevaClaveUsuario(){
        saltoClaveObservable.value = ResourceEx.Loading()
        viewModelScope.launch {
            consultaClaveSalto(consultarClaveUseCase::solicitarNuevaLlaveSalto)
        }
    }

    /**
     * Receives one of the use case's suspend methods, which is the only difference between the two
     * public requests. Authentication failures are caught before the general Exception, so they
     * raise errorAutenticacionObservable instead, and saltoClaveObservable is left in Loading.
     */
    private suspend fun consultaClaveSalto(func: suspend () -> SaltoBinaryData){
        try {
            notificarConsultaLlave(func())
        }
        catch (e: ErrorAutenticacionException) { errorAutenticacionObservable.value = Evento(true) }
        catch (e: Exception) { saltoClaveObservable.postValue(ResourceEx.Error(e)) }
    }

    /**
     * Runs inside consultaClaveSalto's try, so a null endDate fails the !! assertion and reaches
     * observers as ResourceEx.Error.
     */
    private fun notificarConsultaLlave(llaveSalto: SaltoBinaryData) {
        Log.d(TAG, "Recibida clave")
        val clave = ClaveSaltoVista(
            fechaCaducidad = llaveSalto.endDate!!,
            estaCaducada = esLlaveCaducada(llaveSalto.endDate))

        saltoClaveObservable.postValue(ResourceEx.Success(clave))
    }



    /**
     * Loading is published before the request, so observers see it before any result relayed by
     * the init sources.
     */
    fun solicitarAperturaCerradura() {
        aperturaObservable.value = Resource.loading(null)
        aperturaCerraduraUseCase.abrirCerradura()
    }

    /**
     * Compares with the time at the call, and a date equal to now counts as not expired. An
     * endDate of yesterday gives true.
     */
    fun esLlaveCaducada(claveDate: Date): Boolean = claveDate.before(Calendar.getInstance().time)

    companion object {
        private const val TAG = "SaltoViewModel"
        // Result codes carried by the use case's events and mapped in init.
        const val SUCCESS = 0
        const val FAILURE = 1
        const val DENIED = 2
    }

}
