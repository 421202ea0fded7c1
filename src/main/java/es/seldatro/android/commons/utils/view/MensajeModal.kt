/*
 * Shows and hides a message card inside an existing view hierarchy, found under rootView by fixed
 * ids, rather than in a separate window. Builder creates one MensajeModal up front, and its
 * setters write straight into that instance's private fields; build returns that same instance.
 * mostrarMensaje hides the card, then runs showMessage, which makes the frame visible and sets up
 * the title, message, icon, the three buttons and the progress bar from those fields, in that
 * order. The OnVisibleListener gets false on every hide and true on every show, so one
 * mostrarMensaje call reports false and then true.
 */
package es.seldatro.android.commons.utils.view

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.utils.R
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider

/**
 * The constructor is private, so instances come only from Builder. Every findViewById call in this
 * class searches under the rootView that Builder passes in.
 */
class MensajeModal private constructor(private val rootView: View) {

    /**
     * Defaults to INFO_NONE, so no icon is shown unless setInfoLevel is called.
     */
    private var infoLevel: INFO_LEVEL = INFO_LEVEL.INFO_NONE
    private var title: String? = null
    private var message: String? = null
    private var showProgress: Boolean = false
    private var acceptOnClickListener: View.OnClickListener? = null
    private var cancelOnClickListener: View.OnClickListener? = null
    private var helpOnClickListener: View.OnClickListener? = null
    private var onVisibleListener: OnVisibleListener? = null

    enum class INFO_LEVEL {
        INFO_NONE, // No se muestra ningún tipo de icono
        INFO_ERROR, // Icono de alerta con fondo de error
        INFO_OK, // Icono de información con fondo OK
        INFO_NORMAL, // Icono de información con fondo de información
        INFO_WARNING // Icono de alerta con fondo de aviso
    }

    /**
     * Called with true at the end of showMessage. Called with false on every ocultarMensaje call,
     * even when the card was already hidden.
     */
    interface OnVisibleListener {
        fun onVisible(show: Boolean)
    }

    fun mostrarMensaje() {
        // Hiding first means a repeated call reports onVisible(false) before onVisible(true).
        ocultarMensaje()
        showMessage()
    }

    private fun showMessage() {
        rootView.findViewById<View>(R.id.frameCardViewMessage).visibility = View.VISIBLE
        // Any exception from the font override is logged and ignored, not only font errors, so the
        // card still shows with whatever fonts it already had.
        try {
            TypeFaceProvider.overrideFonts(rootView.context, rootView.findViewById(R.id.layoutMessage), CommonsBase.typeFaceProvider.fontRegular);
        } catch (exception: Exception) {
            Log.w(TAG, "No se ha podido aplicar las fuentes")
        }
        // Title, message and icon are set up before the buttons. Each step reads only the fields
        // filled through Builder.
        setupTitle()
        setupMessage()
        setupIcon()
        setupAcceptButton()
        setupCancelButton()
        setupHelpButton()
        setupProgressBar()
        // The listener is notified last, after every view has its final visibility.
        if (onVisibleListener != null)
            onVisibleListener!!.onVisible(true)
    }

    private fun setupProgressBar() {
        val progressBarLoading = rootView.findViewById<View>(R.id.progressBarLoading)
        // The safe call lets a layout without progressBarLoading skip the progress bar instead of
        // failing. The other setup methods use their views without this check.
        progressBarLoading?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    private fun setupCancelButton() {
        val buttonCancelar = rootView.findViewById<Button>(R.id.buttonCancelar)
        // The button is shown only when a listener was given; with null it is GONE. The Aceptar
        // and Ayuda buttons follow the same rule.
        buttonCancelar.visibility = if (cancelOnClickListener != null) View.VISIBLE else View.GONE
        if (cancelOnClickListener != null) {
            // A click hides the frame directly and then runs the caller's listener. This path does
            // not go through ocultarMensaje, so OnVisibleListener is not told about the hide.
            buttonCancelar.setOnClickListener { view ->
                rootView.findViewById<View>(R.id.frameCardViewMessage).visibility = View.GONE
                cancelOnClickListener!!.onClick(view)
            }
        }
        // Text colour and rounded background are applied even when the button is GONE.
        buttonCancelar.setTextColor(Color.WHITE)
        buttonCancelar.background = DrawableUtils.getDrawableRoundedButton(rootView.context)
    }

    private fun setupAcceptButton() {
        val buttonAceptar = rootView.findViewById<Button>(R.id.buttonAceptar)
        buttonAceptar.visibility = if (acceptOnClickListener != null) View.VISIBLE else View.GONE
        if (acceptOnClickListener != null) {
            // Same hide-then-call order as the cancel button, again without notifying
            // OnVisibleListener.
            buttonAceptar.setOnClickListener { view ->
                rootView.findViewById<View>(R.id.frameCardViewMessage).visibility = View.GONE
                acceptOnClickListener!!.onClick(view)
            }
        }
        buttonAceptar.setTextColor(Color.WHITE)
        buttonAceptar.background = DrawableUtils.getDrawableRoundedButton(rootView.context)
    }

    private fun setupHelpButton() {
        val buttonAyuda = rootView.findViewById<Button>(R.id.buttonAyuda)
        buttonAyuda.visibility = if (helpOnClickListener != null) View.VISIBLE else View.GONE
        if (helpOnClickListener != null) {
            // Same hide-then-call order as the other two buttons.
            buttonAyuda.setOnClickListener { view ->
                rootView.findViewById<View>(R.id.frameCardViewMessage).visibility = View.GONE
                helpOnClickListener!!.onClick(view)
            }
        }
        buttonAyuda.setTextColor(Color.WHITE)
        buttonAyuda.background = DrawableUtils.getDrawableRoundedButton(rootView.context)
    }

    private fun setupIcon() {
        val imageViewIcon = rootView.findViewById<ImageView>(R.id.imageViewIcon)
        // Any level other than INFO_NONE shows the icon. For example, INFO_WARNING gives the alert
        // icon on the warning background colour, and INFO_OK gives the info icon on the OK colour.
        imageViewIcon.visibility = if (infoLevel != INFO_LEVEL.INFO_NONE) View.VISIBLE else View.GONE
        when (infoLevel) {
            MensajeModal.INFO_LEVEL.INFO_ERROR -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                imageViewIcon.setBackgroundColor(ContextCompat.getColor(imageViewIcon.context, R.color.error_background))
            }
            MensajeModal.INFO_LEVEL.INFO_OK -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_info)
                imageViewIcon.setBackgroundColor(ContextCompat.getColor(imageViewIcon.context, R.color.ok_background))
            }
            MensajeModal.INFO_LEVEL.INFO_NORMAL -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_info)
                imageViewIcon.setBackgroundColor(ContextCompat.getColor(imageViewIcon.context, R.color.info_background))
            }
            MensajeModal.INFO_LEVEL.INFO_WARNING -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                imageViewIcon.setBackgroundColor(ContextCompat.getColor(imageViewIcon.context, R.color.warning_background))
            }
            ///INFO_NONE
            else -> {

            }
        }
    }

    private fun setupMessage() {
        val textViewMessage = rootView.findViewById<TextView>(R.id.textViewMessage)
        // A null message and an empty message both hide the text view.
        if (thereIsMessage()) {
            textViewMessage.visibility = View.VISIBLE
            textViewMessage.text = message
            // Linkify.ALL turns recognised web addresses, email addresses and phone numbers in the
            // text into links. LinkMovementMethod makes those links respond to taps.
            Linkify.addLinks(textViewMessage, Linkify.ALL)
            textViewMessage.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textViewMessage.visibility = View.GONE
        }
    }

    private fun setupTitle() {
        val textViewTitle = rootView.findViewById<TextView>(R.id.textViewTitle)
        // A title of "" hides the view the same way null does.
        if (thereIsTitle()) {
            textViewTitle.visibility = View.VISIBLE
            textViewTitle.text = title
        } else {
            textViewTitle.visibility = View.GONE
        }
    }

    private fun thereIsTitle(): Boolean {
        // Only the length is checked, so a title made only of spaces still counts as present.
        return title != null && title!!.length > 0
    }

    private fun thereIsMessage(): Boolean {
        return message != null && message!!.length > 0
    }

    fun ocultarMensaje() {
        val frameCardViewMessage = rootView.findViewById<View>(R.id.frameCardViewMessage)
        // Visibility is written only when it changes, but the listener below is notified every
        // time.
        if (frameCardViewMessage.visibility != View.GONE)
            frameCardViewMessage.visibility = View.GONE
        // This also runs inside mostrarMensaje, just before the card is shown again.
        if (onVisibleListener != null)
            onVisibleListener!!.onVisible(false)
    }

    companion object {
        private const val TAG = "MensajeModal"
    }

    /**
     * rootView is also used to resolve string resources in the setTitle and setMessage overloads
     * that take an id.
     */
    class Builder(val rootView: View) {
        /**
         * Created once per Builder. Setters called after build still change the returned object,
         * because it is this same instance.
         */
        val objeto: MensajeModal = MensajeModal(rootView)

        fun setTitle(@StringRes id: Int): Builder {
            // Resolved immediately with rootView's resources and stored as a plain String.
            objeto.title = rootView.resources.getString(id)
            return this
        }

        fun setTitle(value: String?): Builder {
            objeto.title = value
            return this
        }

        fun setMessage(@StringRes id: Int): Builder {
            objeto.message = rootView.resources.getString(id)
            return this
        }

        fun setMessage(value: String?): Builder {
            objeto.message = value
            return this
        }

        fun setShowProgress(value: Boolean): Builder {
            objeto.showProgress = value
            return this
        }

        /**
         * Passing null hides the Aceptar button on the next show.
         */
        fun setAcceptOnClickListener(acceptOnClickListener: View.OnClickListener?): Builder {
            objeto.acceptOnClickListener = acceptOnClickListener
            return this
        }

        fun setCancelOnClickListener(cancelOnClickListener: View.OnClickListener?): Builder {
            objeto.cancelOnClickListener = cancelOnClickListener
            return this
        }

        fun setHelpOnClickListenerer(helpOnClickListener: View.OnClickListener?): Builder {
            objeto.helpOnClickListener = helpOnClickListener
            return this
        }

        fun setInfoLevel(value: INFO_LEVEL): Builder {
            objeto.infoLevel = value
            return this
        }

        /**
         * The field starts null, so hide and show skip notification until this is called.
         */
        fun setOnVisibleListener(value: OnVisibleListener): Builder {
            objeto.onVisibleListener = value
            return this
        }

        /**
         * Returns the instance being configured, with no copy or check. Nothing appears until
         * mostrarMensaje is called.
         */
        fun build(): MensajeModal {
            return objeto
        }
    }
}
