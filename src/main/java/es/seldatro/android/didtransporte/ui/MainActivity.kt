/*
 * Shows the transport module's screen by inflating its layout in onCreate, and offers
 * configFuentesView to apply the host's regular font to a view and every TextView inside it.
 */
package es.seldatro.android.didtransporte.ui

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider
import es.seldatro.android.didtransporte.R

/**
 * Pantalla del módulo de transporte: aloja los últimos movimientos de la tarjeta.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_did)
    }

    fun configFuentesView(view: View) {
        // Any failure is caught and only logged as a warning, leaving the fonts unchanged: no
        // provider registered yet (the null getter fails on the fontRegular read) or a font that
        // cannot load.
        try {
            TypeFaceProvider.overrideFonts(this, view, CommonsBase.getTypeFaceProvider().fontRegular)
        } catch (excepcion: Exception) {
            Log.w(TAG, "No se ha podido aplicar las fuentes")
        }
    }

    companion object {
        private const val TAG = "MainActivityDID"
    }
}
