/*
 * Opens a lock with the repository's binary data as a mobile key, then reports the outcome in two
 * ways. abrirCerradura passes this object to CerraduraSalto as the result callback. The callbacks
 * publish events through the two LiveData fields and build an AuditTrail. Each trail is sent from
 * a GlobalScope coroutine on the IO dispatcher. It is batched with any trails stored as pending
 * after earlier failed sends.
 */
package es.seldatro.android.saltolock.domain.usecase

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.saltosystems.justinmobile.sdk.common.OpResult
import com.saltosystems.justinmobile.sdk.model.MobileKey

import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.domain.CerraduraSalto
import es.seldatro.android.saltolock.domain.Result
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResult
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResultCallback
import es.seldatro.android.saltolock.domain.lock.LockSaltoResultException
import es.seldatro.android.saltolock.domain.model.AuditTrail
import es.seldatro.android.saltolock.domain.model.ResultadoAperturaSalto

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AbrirCerraduraUseCase(private val repository: SaltoRepository,
                            private val cerraduraSalto: CerraduraSalto) : ILockSaltoResultCallback {

    companion object {
        const val TAG = "AbrirCerraduraUseCase"
    }

    /**
     * Receives estadoApertura from onSuccess through postValue, so observers get it on the main
     * thread.
     */
    val eventoAperturaObservable = MutableLiveData<Evento<Result.Success<Int>>>()
    /**
     * Receives the missing-key error and every exception passed to onFailure.
     */
    val errorCerradura = MutableLiveData<Evento<Result.Error>>()


    fun abrirCerradura() {
        Log.i("SaltoRepository", "Se procede a conectar y abrir la cerradura")
        val saltoKey = repository.saltoBinaryData?.binaryData
        // Without binary data no key is built and the lock is never contacted. Only an error event
        // is emitted, and no audit trail is sent.
        if (saltoKey != null) {
            cerraduraSalto.updateKey(MobileKey(saltoKey))
            cerraduraSalto.abrirCerradura(this)
        } else {
            Log.e("SaltoRepository", "La clave de Salto no ha sido obtenida")
            errorCerradura.value =
                Evento(Result.Error(RuntimeException("La clave no tiene un valor válido")))
        }

    }

    override fun onSuccess(lockSaltoResult: ILockSaltoResult) {
        // The raw code is reduced to an SDK group, and the group alone decides the opening state
        // below.
        val grupoResultado = OpResult.getGroup(lockSaltoResult.code)
        val extraParams = lockSaltoResult.extraParams

        Log.i(
            "SaltoRepository",
            "Salto onSuccess " + lockSaltoResult.code + " - " + grupoResultado
        )
        Log.i("SaltoRepository", "Audit trail: $extraParams")

        // Según código de respuesta se obtiene "estado apertura"
        val estadoApertura: Int = when (grupoResultado) {
            OpResult.Group.ACCEPTED -> 0
            // REJECTED posts 2 and any other non-accepted group posts 1. Both become ERROR in the
            // audit trail, because only state 0 maps to OK.
            OpResult.Group.REJECTED -> 2
            else -> 1
        }
        // This is posted regardless of whether the later audit-trail send succeeds.
        eventoAperturaObservable.postValue(Evento(Result.Success(estadoApertura)))

        val resultadoAperturaSalto: ResultadoAperturaSalto = if (estadoApertura == 0) {
            ResultadoAperturaSalto.OK
        } else {
            ResultadoAperturaSalto.ERROR
        }

        val fecha = Calendar.getInstance(Locale.getDefault())
        // Stores extraParams as the audit text together with the raw SDK code, not the 0/1/2
        // state.
        val auditTrail = AuditTrail(
            extraParams, fecha.time, resultadoAperturaSalto, lockSaltoResult.code
        )

        // Se envía al backend el código de apertura y el audit trail
        Log.d(TAG, "Se envía el audit trail al backend")
        // The coroutine is not tied to any lifecycle, so the send keeps running after the caller
        // is gone. Failures are handled only inside enviarAuditTrail.
        GlobalScope.launch {
            enviarAuditTrail(auditTrail)
        }

    }

    // Si la apertura falla se envía al backend el código de error
    override fun onFailure(error: LockSaltoResultException) {
        Log.e(
            TAG,
            "Salto onFailure. Codigo error: " + error.errorCode + " " + error.message
        )
        errorCerradura.value = Evento(Result.Error(error))

        // Only error code 410 is recorded as TIMEOUT and every other code as ERROR. For example,
        // 410 gives TIMEOUT and 411 gives ERROR.
        val resultadoAperturaSalto: ResultadoAperturaSalto = if (error.errorCode == 410) {
            ResultadoAperturaSalto.TIMEOUT
        } else {
            ResultadoAperturaSalto.ERROR
        }

        val fecha = Calendar.getInstance(Locale.getDefault())
        // On failure auditData is null and the code is the error code.
        val auditTrail = AuditTrail(
            null, fecha.time, resultadoAperturaSalto, error.errorCode
        )

        // Se envía al backend el código de apertura
        Log.d(TAG, "Se envía el resultado de la apertura al backend")
        GlobalScope.launch {
            enviarAuditTrail(auditTrail)
        }
    }

    /**
     * Sends the pending trails together with the new one in a single batch and then clears the
     * pending ones; if anything throws, only the new trail is stored as pending for a later retry.
     */
    private suspend fun enviarAuditTrail(auditTrail: AuditTrail) {
        withContext(Dispatchers.IO) {
            try {
                // toMutableList makes a new list, so appending does not touch the repository's
                // list.
                val auditTrailsPendientesEnvio =
                    repository.leerAuditTrailsPendientesEnvio().toMutableList()
                // The new trail goes last, after all the stored pending ones.
                auditTrailsPendientesEnvio.add(auditTrail)
                repository.enviarAuditTrailsPendientes(auditTrailsPendientesEnvio)
                // Pending trails are cleared only after the batch send returns without throwing.
                // If the send throws, the older pending trails stay stored.
                repository.borrarAuditTrailsPendientes()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("SaltoRepository", "No se ha podido enviar el audit trail al servidor")
                repository.almacenarAudiTrailPendiente(auditTrail)
            }
        }
    }

}
