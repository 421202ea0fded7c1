package es.seldatro.android.didtransporte.ui.util

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes

import es.seldatro.android.didtransporte.R

/**
 * Mensaje sobre la lista de movimientos: un texto con indicador de progreso mientras se cargan, o
 * el error si fallan. Usa las vistas del mensaje que tiene rootView.
 */
class MensajeModalDID(private val rootView: View) {

    private val frameMensaje: View = rootView.findViewById<View>(R.id.frame_mensaje_did)!!
    private val textoMensaje: TextView = rootView.findViewById<TextView>(R.id.texto_mensaje_did)!!
    private val progreso: ProgressBar = rootView.findViewById<ProgressBar>(R.id.progreso_mensaje_did)!!

    fun ocultarMensaje() {
        frameMensaje.visibility = View.GONE
    }

    fun mostrarMensajeProgreso(@StringRes idMensaje: Int) {
        textoMensaje.setText(idMensaje)
        progreso.visibility = View.VISIBLE
        frameMensaje.visibility = View.VISIBLE
    }

    /**
     * Sin mensaje se muestra el genérico de error.
     */
    fun mostrarMensajeError(mensaje: String?) {
        textoMensaje.text = mensaje ?: rootView.context.getString(R.string.error_movimientos_did)
        progreso.visibility = View.GONE
        frameMensaje.visibility = View.VISIBLE
    }
}
