/*
 * Shows a privacy-policy screen that the user must accept before entering the app. The text and
 * checkbox start hidden. onActivityCreated gets the view model, observes two LiveData streams and
 * then requests the policy. When the policy loads, its HTML text fills both views and they become
 * visible. Ticking the checkbox enables the accept button, whose click sends the acceptance, and a
 * successful result navigates on according to the user type. Progress, error and modal messages go
 * through casts to MainActivity, so the fragment expects that host.
 */
package es.seldatro.android.asistencia.ui.tc

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.modelo.PoliticaPrivacidad
import es.seldatro.android.asistencia.modelo.TipoUsuario
import es.seldatro.android.asistencia.ui.main.MainActivity
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel
import es.seldatro.android.asistencia.viewmodel.TerminosCondicionesViewModel
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.utils.livedata.Status
import es.seldatro.android.commons.utils.view.DrawableUtils

class TerminosCondicionesFragment : Fragment() {

    /**
     * Assigned in onActivityCreated. The accept button's click handler uses it, which works
     * because the button stays disabled until the user ticks the checkbox, and the checkbox only
     * appears after the policy loads.
     */
    private lateinit var viewModel : TerminosCondicionesViewModel

    private lateinit var textoPrincipal: TextView
    private lateinit var checkBoxAceptar: CheckBox

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_terminos_condiciones, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textoPrincipal = view.findViewById(R.id.tv_inicial_terminos_condiciones)
        checkBoxAceptar = view.findViewById(R.id.check_terminos_condiciones)

        // Both stay invisible until mostrarTextoPrivacidad receives a policy, so the user cannot
        // accept before the text is shown.
        textoPrincipal.visibility = View.INVISIBLE
        checkBoxAceptar.visibility = View.INVISIBLE

        val buttonTerminosCondiciones = view.findViewById<Button>(R.id.button_terminos_condiciones)

        // The button's enabled state follows the checkbox: ticked enables it and unticked disables
        // it.
        checkBoxAceptar.setOnCheckedChangeListener { _, isChecked ->
            buttonTerminosCondiciones.isEnabled = isChecked
        }
        checkBoxAceptar.isChecked = false

        val primaryColor = CommonsBase.getResourcesManager().colorPrimary
        // The first matching state set wins: an unchecked box (negated state_checked) is tinted
        // gray, and a checked one gets the theme's primary color.
        val states = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)),
            intArrayOf(Color.GRAY, primaryColor))
        checkBoxAceptar.buttonTintList = states

        configurarBotonAceptarTerminosCondiciones(buttonTerminosCondiciones)

        (requireActivity() as MainActivity).ocultarBarraNavegacion()
        (requireActivity() as MainActivity).configFuentesView(view)
    }

    private fun configurarBotonAceptarTerminosCondiciones(buttonTerminosCondiciones: Button) {
        // Starts disabled to match the unchecked box, since setting isChecked to false on an
        // already unchecked box does not fire the listener.
        buttonTerminosCondiciones.isEnabled = false
        // A styling failure is only logged, so the click listener below is still attached.
        try {
            buttonTerminosCondiciones.setTextColor(Color.WHITE)
            val context : Context = requireContext()
            buttonTerminosCondiciones.background = DrawableUtils.getDrawableRoundedButton(context)
        } catch (e : Exception) {
            e.printStackTrace()
        }
        buttonTerminosCondiciones.setOnClickListener {
            viewModel.enviarAceptacionPoliticaPrivacidad()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance(requireActivity().application)
        ).get(TerminosCondicionesViewModel::class.java)

        // Policy loading: LOADING shows a wait message and ERROR uses the activity's
        // error-and-finish call. SUCCESS hides the modal, and if data is null the text and
        // checkbox stay hidden.
        viewModel.docPrivacidadObservable.observe(viewLifecycleOwner, Observer {
            when(it.status) {
                Status.LOADING -> {
                    (requireActivity() as MainActivity).mostrarMensajeProgreso(R.string.text_rotulo_espera)
                }
                Status.ERROR -> {
                    (requireActivity() as MainActivity).mostrarMensajeErrorYFinActividad(it.message)
                }
                Status.SUCCESS -> {
                    (requireActivity() as MainActivity).ocultarMensajeModal()
                    it.data?.let { poliPriva ->
                        mostrarTextoPrivacidad(poliPriva)
                    }
                }
            }
        })

        // Acceptance result: unlike the policy load, ERROR only shows a message, so the user stays
        // here and can try again.
        viewModel.resultadoAceptacionObservable.observe(viewLifecycleOwner, Observer {
            when(it.status) {
                Status.LOADING -> {
                    (requireActivity() as MainActivity).mostrarMensajeProgreso(R.string.text_rotulo_espera)
                }
                Status.ERROR -> {
                    (requireActivity() as MainActivity).mostrarMensajeError(it.message)
                }
                Status.SUCCESS -> {
                    (requireActivity() as MainActivity).ocultarMensajeModal()
                    iniciarAplicacion()
                }
            }
        })

        // Called after both observers are attached, so the LOADING state from this request reaches
        // the first observer.
        viewModel.solicitarPoliticaPrivacidad()
    }

    private fun mostrarTextoPrivacidad(poliPriva: PoliticaPrivacidad) {
        textoPrincipal.visibility = View.VISIBLE
        checkBoxAceptar.visibility = View.VISIBLE

        // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textoPrincipal.text = Html.fromHtml(poliPriva.textoPrincipal, Html.FROM_HTML_MODE_LEGACY)
            checkBoxAceptar.text = Html.fromHtml(poliPriva.textoAprobacion, Html.FROM_HTML_MODE_LEGACY)
        } else {
            textoPrincipal.text = Html.fromHtml(poliPriva.textoPrincipal)
            checkBoxAceptar.text = Html.fromHtml(poliPriva.textoAprobacion)
        }
        // Turns plain web, email and phone text into links after the HTML is parsed, and
        // LinkMovementMethod makes those links respond to taps.
        Linkify.addLinks(textoPrincipal, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        textoPrincipal.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun iniciarAplicacion() {
        // Scoped to the activity, so it gets the view model instance the activity shares rather
        // than a new one for this fragment.
        val viewModelMain = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance(requireActivity().application)
        ).get(AsistenciaAutoViewModel::class.java)
        val tipoUsuario = viewModelMain.obtenerTipoUsuarioDeApp()
        // Any type other than organizer, including an unexpected value, takes the attendee welcome
        // route. For example, USUARIO_ORGANIZADOR goes to navigation_auto, and everything else
        // goes to bienvenida_asistente.
        val idAccion = when(tipoUsuario) {
            TipoUsuario.USUARIO_ASISTENTE -> R.id.action_terminosCondicionesFragment_to_navigation_bienvenida_asistente
            TipoUsuario.USUARIO_ORGANIZADOR -> R.id.action_terminosCondicionesFragment_to_navigation_auto
            else -> R.id.action_terminosCondicionesFragment_to_navigation_bienvenida_asistente
        }
        Navigation.findNavController(requireView()).navigate(idAccion)
    }

}
