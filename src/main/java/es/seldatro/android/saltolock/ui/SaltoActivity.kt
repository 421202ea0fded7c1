/*
 * Hosts the salto screens. It sets up a white toolbar with a tinted back arrow and offers helpers
 * that fragments call to apply regular or bold fonts, show a progress card and report errors. The
 * message card is rebuilt from R.id.frameCardViewMessage on each call, and the field always holds
 * the latest instance. onCreate hides the card first, so screens start without it. Errors are
 * shown in a dialog chosen by exception type.
 */
package es.seldatro.android.saltolock.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider
import es.seldatro.android.commons.utils.view.MensajeModal
import es.seldatro.android.saltolock.R

import java.net.ConnectException
import java.net.UnknownHostException

class SaltoActivity : AppCompatActivity() {
    /**
     * Read from the ORIGEN_ACCESO boolean extra in onCreate; it stays false when the extra is
     * absent.
     */
    var origenActivity = false
    private lateinit var toolbarActivity: Toolbar
    private lateinit var mMensajeModal: MensajeModal

    companion object {
        private const val TAG = "SaltoActivity"
        /**
         * Key of the boolean intent extra that onCreate reads into origenActivity.
         */
        const val ORIGEN_ACCESO = "AccesoExternoWidget"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salto)
        configurarBarraSuperior()
        // Must come after setContentView, because the builder looks up the card view by id in the
        // inflated layout.
        ocultarMensajeModal()
        origenActivity = intent.getBooleanExtra(ORIGEN_ACCESO, false)
    }

    private fun configurarBarraSuperior() {
        toolbarActivity = findViewById(R.id.toolbar_salto)
        toolbarActivity.setTitle(R.string.activity_salto_title)
        // supportActionBar is null until this call, so configurarActionBar must run afterwards or
        // its let block would be skipped.
        setSupportActionBar(toolbarActivity)
        configFuentesBarraSuperior()
        configurarActionBar()
    }
    private fun configurarActionBar(){
        supportActionBar?.let {
            // SRC_ATOP keeps the arrow's shape while replacing its colour with the primary colour.
            val drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
            drawable?.setColorFilter(
                CommonsBase.getResourcesManager().colorPrimary,
                PorterDuff.Mode.SRC_ATOP
            )
            it.setHomeAsUpIndicator(drawable)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeActionContentDescription(R.string.interfacesButtonTextVolver)
        }
    }

    private fun configFuentesBarraSuperior() {
        // Colours and fonts use separate try blocks, so a failure while colouring does not stop
        // the font from being applied.
        try {
            toolbarActivity.setBackgroundColor(Color.WHITE)
            toolbarActivity.setTitleTextColor(Color.BLACK)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            TypeFaceProvider.overrideFonts(
                this,
                toolbarActivity,
                CommonsBase.getTypeFaceProvider().fontBold
            )
        } catch (excepcion: TypeFaceProviderException) {
            Log.w(TAG, "No se ha podido aplicar las fuentes")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back handling goes through onBackPressed and its dispatcher callbacks, such as the
        // fragment callback that finishes the activity; false is returned afterwards.
        onBackPressed()
        return false
    }

    fun configFuentesView(view: View) {
        // Catches every Exception, unlike the toolbar setup, which catches only
        // TypeFaceProviderException; font failures are logged and the view keeps its current font.
        try {
            TypeFaceProvider.overrideFonts(this, view, CommonsBase.getTypeFaceProvider().fontRegular)
        } catch (excepcion: Exception) {
            Log.w(TAG, "No se ha podido aplicar las fuentes")
        }
    }

    fun configFuentesNegritaView(view: View) {
        try {
            TypeFaceProvider.overrideFonts(this, view, CommonsBase.getTypeFaceProvider().fontBold)
        } catch (excepcion: Exception) {
            Log.w(TAG, "No se ha podido aplicar las fuentes")
        }
    }

    private fun getMessageModalBuilder(id: Int): MensajeModal.Builder {
        val view = findViewById<View>(id)
        return MensajeModal.Builder(view)
    }

    fun ocultarMensajeModal() {
        // Replaces the field with a fresh instance that has no message, then hides it.
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage).build()
        mMensajeModal.ocultarMensaje()
    }

    fun mostrarMensajeProgreso(idString: Int) {
        // Each call builds a new card with the given string resource and a progress indicator; the
        // previous instance is dropped.
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage)
            .setMessage(idString)
            .setShowProgress(true)
            .build()
        mMensajeModal.mostrarMensaje()
    }

    fun mostrarMensajeError(throwable: Throwable) {
        // Hides any progress card first, so it does not stay on screen behind the error dialog.
        ocultarMensajeModal()
        // Example: an UnknownHostException gives the sin_conexion dialog, and a ConnectException
        // gives the lo_sentimos one. Any other throwable uses its message, or error_desconocido
        // when the message is null.
        val alertDialog: AlertDialog = when(throwable) {
            is UnknownHostException -> crearDialogSinConexion()
            is ConnectException -> crearDialogErrorConexion()
            else -> crearDialogErrorGenerico(getString(R.string.error), throwable.message ?: getString(R.string.error_desconocido))
        }
        alertDialog.show()
    }

    private fun crearDialogSinConexion(): AlertDialog {
        return crearDialogErrorGenerico(getString(R.string.sin_conexion), getString(R.string.por_favor_comprueba))
    }

     fun crearDialogErrorConexion(): AlertDialog {
        return crearDialogErrorGenerico(getString(R.string.lo_sentimos), getString(R.string.no_hemos_podido))
    }

    private fun crearDialogErrorGenerico(titulo: String, mensaje: String):AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(mensaje)
            .setTitle(titulo)
            .setIcon(R.drawable.baseline_warning_amber_black_24)
            .setNegativeButton(R.string.cerrar, null)
        return alertDialogBuilder.create()
    }

    private fun crearDialogErrorRenovacion(): AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(R.string.error_servidor_llaves)
            .setTitle(R.string.lo_sentimos)
            .setIcon(R.drawable.baseline_warning_amber_black_24)
            .setNegativeButton(R.string.cerrar, null)
        return alertDialogBuilder.create()
    }

    /**
     * Both the close button and cancelling the dialog finish the activity, so the dialog can only
     * be left by closing the screen.
     */
    fun mostrarMensajeFinApp(idMensaje: Int) {
        AlertDialog.Builder(this)
            .setMessage(idMensaje)
            .setTitle(R.string.mensaje_salto_error_titulo)
            .setIcon(R.drawable.baseline_warning_amber_black_24)
            .setNegativeButton(R.string.cerrar) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .create()
            .show()
    }
}
