/*
 * Exposes the privacy policy flow to the UI. One call fetches the policy document, and another
 * sends the acceptance stamped with the current time. Results from both interactors come back
 * through two LiveData streams.
 */
package es.seldatro.android.asistencia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import es.seldatro.android.asistencia.interactor.EnviarAceptacionPrivacidad
import es.seldatro.android.asistencia.interactor.SolicitarPrivacidadBackend
import es.seldatro.android.asistencia.modelo.PoliticaPrivacidad
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.utils.livedata.Resource

import java.util.Calendar
import java.util.TimeZone

class TerminosCondicionesViewModel(private val repositorio: Repositorio): ViewModel() {

    private val solicitarTC = SolicitarPrivacidadBackend(repositorio)
    private val enviarAceptacionTC = EnviarAceptacionPrivacidad(repositorio)
    /**
     * The identity map wraps the interactor's stream in a new LiveData, which only observes the
     * source while the UI observes it.
     */
    val docPrivacidadObservable: LiveData<Resource<PoliticaPrivacidad>> = solicitarTC.getPrivacidadObservable().map { it }
    val resultadoAceptacionObservable: LiveData<Resource<Boolean>> = enviarAceptacionTC.getAceptacionEnviadaObservable().map { it }

    fun solicitarPoliticaPrivacidad(): Void? {
        return solicitarTC.execute(null)
    }

    fun enviarAceptacionPoliticaPrivacidad() {
        // The acceptance time is the device's current instant; the default time zone does not
        // change the resulting Date value.
        enviarAceptacionTC.execute(Calendar.getInstance(TimeZone.getDefault()).time)
    }
}
