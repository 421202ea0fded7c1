/*
 * Shows the user's Salto key and lock screen. It inflates the layout and wires the buttons; then,
 * in onActivityCreated, it builds a SaltoViewModel and an EstadoBLEViewModel, starts the first key
 * request and subscribes to their LiveData. Key results set the expiry text and colours and enable
 * or disable the lock image, while open results drive the lock animation and the success or error
 * colouring. The BLE model reports Bluetooth and location as a set of EstadoBLE flags, plus
 * one-shot events that this fragment turns into permission requests, system enable dialogs or
 * navigation. Permission and activity results go back to the BLE model, which closes the loop.
 */
package es.seldatro.android.saltolock.ui

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.google.android.gms.common.api.ResolvableApiException

import es.seldatro.android.commons.utils.livedata.ResourceEx
import es.seldatro.android.commons.utils.livedata.Status
import es.seldatro.android.commons.utils.view.DrawableUtils
import es.seldatro.android.commons.utils.view.dpToPx
import es.seldatro.android.saltolock.R
import es.seldatro.android.saltolock.domain.usecase.ConsultaLlaveSaltoException
import es.seldatro.android.saltolock.ui.ble.EstadoBLE
import es.seldatro.android.saltolock.ui.ble.EstadoBLEViewModel

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Views are bound in onCreateView and must exist before onActivityCreated attaches observers,
 * because every observer writes to them.
 */
class SaltoFragment : Fragment() {

    /**
     * Created in onActivityCreated with SaltoViewModelFactory and the application context; it
     * handles key lookups and lock-opening requests.
     */
    private lateinit var viewModel: SaltoViewModel

    /**
     * Scoped to this fragment; it supplies the EstadoBLE set and the one-shot request events.
     */
    private lateinit var bleViewModel: EstadoBLEViewModel

    private lateinit var textViewFecha: TextView

    private lateinit var textViewBienvenido: TextView

    private lateinit var textViewError: TextView

    private lateinit var cardViewFecha: CardView

    private lateinit var cardError: CardView

    /**
     * Tapping it asks to open the lock. Whether tapping is allowed shows through its clickability
     * and its alpha: 255 is fully opaque and 127 is about half.
     */
    lateinit var ivAperturaCerradura: ImageView

    /**
     * The background shape behind the lock image. It is swapped between the neutral, success and
     * error drawables.
     */
    lateinit var viewCerradura: View

    /**
     * ibBluetooth is shown while Bluetooth is off, and tapping it asks to enable Bluetooth;
     * ibBluetooth2 takes its place once Bluetooth is on.
     */
    private lateinit var ibBluetooth: ImageButton

    private lateinit var ibBluetooth2: ImageButton

    /**
     * ibLocation and ibLocation2 swap the same way for the location service.
     */
    private lateinit var ibLocation: ImageButton

    private lateinit var ibLocation2: ImageButton

    /**
     * Holds the four service icons. It is hidden only when both Bluetooth and location are on.
     */
    private lateinit var layoutServicios: RelativeLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_salto, container, false)
        (requireActivity() as SaltoActivity).configFuentesView(view)
        // The button passed in requests a new key. It can be set up before inicializarViews
        // because it uses no stored field.
        configurarBotonSolicitarLlave(view.findViewById(R.id.button_inicio_salto))
        inicializarViews(view)
        // Clears FLAG_SECURE on the host window, so this screen can be captured and shown in the
        // recent-apps thumbnail.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        return view
    }

    /**
     * The click listener is set first, so it works even if building the rounded background throws.
     * In that case the exception is only printed and the button keeps its layout background.
     */
    private fun configurarBotonSolicitarLlave(buttonLlave: Button) {
        buttonLlave.setOnClickListener {
            solicitarClave()
        }
        //Modificamos la propiedad drawable del boton en tiempo de ejecucion
        try {
            val context = requireContext()
            buttonLlave.background = DrawableUtils.getDrawableCornerRoundedButton(
                context,
                context.dpToPx(20)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up every view the observers use. This must run before any observer fires, otherwise a
     * lateinit access throws UninitializedPropertyAccessException.
     */
    private fun inicializarViews(view: View) {
        cardViewFecha = view.findViewById(R.id.cardview_salto)
        ivAperturaCerradura = view.findViewById(R.id.iv_apertura_cerradura)
        textViewBienvenido = view.findViewById(R.id.tv_bienvenido)
        textViewFecha = view.findViewById(R.id.tv_fecha_caducidad)
        cardError = view.findViewById(R.id.cardview_cerradura_denegada)
        viewCerradura = view.findViewById(R.id.view_color_cerradura)
        layoutServicios = view.findViewById(R.id.ly_iconos_permisos)
        ibBluetooth = view.findViewById(R.id.ib_bluetooth)
        ibLocation = view.findViewById(R.id.ib_location)
        ibBluetooth2 = view.findViewById(R.id.ib_bluetooth2)
        ibLocation2 = view.findViewById(R.id.ib_location2)
        textViewError = view.findViewById(R.id.tv_error_card)
        // Starts with the neutral lock background.
        viewCerradura.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.button_cerradura,
            view.context.theme
        )
        ivAperturaCerradura.setOnClickListener {
            abrirCerradura()
        }
        ibBluetooth.setOnClickListener {
            iniciarBluetooth()
        }
        ibLocation.setOnClickListener {
            bleViewModel.solicitarActivacionUbicacionDispositivo()
        }
    }

    /**
     * Observers use viewLifecycleOwner, which exists by this callback. consultaInicialLlave runs
     * before the observers attach, and LiveData still hands its latest value to each observer once
     * it becomes active.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Two factories are needed: SaltoViewModel is built from the application context, while
        // EstadoBLEViewModel is an AndroidViewModel built from the Application.
        val factory: ViewModelProvider.Factory =
            SaltoViewModelFactory(requireActivity().applicationContext)
        viewModel = ViewModelProvider(this, factory).get(SaltoViewModel::class.java)

        val factoryBLE = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        bleViewModel = ViewModelProvider(this, factoryBLE).get(EstadoBLEViewModel::class.java)

        consultaInicialLlave()

        observarEstadoYPeticionesBLE()

        //observa cambios en el observable de obtención de la llave
        observarLlave()

        //observa cambios en el observable de la apertura
        observarApertura()
    }

    //Se observan los eventos de Bluetooth y Ubicación
    private fun observarEstadoYPeticionesBLE() {

        // Every new EstadoBLE set repaints the lock and the service icons.
        bleViewModel.estadoBLEObservable.observe(viewLifecycleOwner, Observer { estadoBLE ->
            mostrarEstadoBLE(estadoBLE)
        })

        // An error message from the BLE model is passed to the host SaltoActivity to display.
        bleViewModel.mensajeErrorEstadoBLE.observe(viewLifecycleOwner, Observer {
            (activity as SaltoActivity).mostrarMensajeFinApp(it)
        })

        // Like the other event observers below, this one acts only when
        // contenidoSiEventoNoProcesado returns non-null content.
        bleViewModel.solicitudPermisosUbicacion
            .observe(viewLifecycleOwner, Observer { eventoPermisoUbicacion ->
                val permiso = eventoPermisoUbicacion.contenidoSiEventoNoProcesado
                if (permiso != null) {
                    // If the BLE model says the permission was already rejected, the user goes to
                    // the rejected-permission screen instead of being asked again. Otherwise the
                    // permission is requested, and the answer arrives in onRequestPermissionsResult.
                    if (bleViewModel.sonPermisosUbicacionRechazados()) {
                        Navigation.findNavController(requireView())
                            .navigate(R.id.action_saltoFragment_to_permisoRechazadoFragment)
                    } else {
                        requestPermissions(arrayOf(permiso), EstadoBLEViewModel.LOCATION_PERMISSION_REQUEST)
                    }
                }
            })

        bleViewModel.solicitudActivacionBLE
            .observe(viewLifecycleOwner, Observer { eventoActivacionBluetooth ->
                if (eventoActivacionBluetooth.contenidoSiEventoNoProcesado != null) {
                    (requireActivity() as SaltoActivity).origenActivity = false
                    // The activity's origin flag is cleared before the enable dialog opens. The
                    // key Success branch opens the lock automatically only while
                    // getOrigenActivity() is true.
                    solicitarActivacionBluetooth()
                }
            })

        bleViewModel.solicitudActivacionUbicacion
            .observe(viewLifecycleOwner, Observer { eventoActivacionUbicacion ->
                val error = eventoActivacionUbicacion.contenidoSiEventoNoProcesado
                if (error != null) {
                    // The ResolvableApiException carries the system resolution dialog for turning
                    // location on.
                    solicitarActivacionUbicacionDispositivo(error)
                }
            })

        bleViewModel.solicitudPermisosRechazada
            .observe(viewLifecycleOwner, Observer { eventoRechazoPermisos ->
                if (eventoRechazoPermisos.contenidoSiEventoNoProcesado != null) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_saltoFragment_to_permisoRechazadoFragment)
                }
            })
    }

    companion object {
        private const val TAG = "SaltoFragment"
    }

    /**
     * A missing location permission outranks everything: the lock is disabled and the icons are
     * left as they are. With both Bluetooth and location on, the lock is enabled and the icon row
     * is hidden. Otherwise each service is checked on its own. For example, {BLUETOOTH_ACTIVADO,
     * UBICACION_DESACTIVADA} shows the row with ibBluetooth2 and ibLocation, and disables the
     * lock.
     */
    private fun mostrarEstadoBLE(estadoBLE: Set<EstadoBLE>) {
        if (estadoBLE.contains(EstadoBLE.SIN_PERMISO_UBICACION)) {
            // no concede permisos
            Log.d(TAG, "No concede permisos")
            actualizarVistaParaCerraduraDeshabilitada()
        } else {
            if (estadoBLE.contains(EstadoBLE.BLUETOOTH_ACTIVADO) && estadoBLE.contains(EstadoBLE.UBICACION_ACTIVADO)) {
                ivAperturaCerradura.isClickable = true
                ivAperturaCerradura.setAlpha(255)
                layoutServicios.visibility = View.GONE
            } else {
                if (estadoBLE.contains(EstadoBLE.BLUETOOTH_DESACTIVADO)) {
                    Log.d(TAG, "No activa BLE")
                    layoutServicios.visibility = View.VISIBLE
                    ibBluetooth.visibility = View.VISIBLE
                    ibBluetooth2.visibility = View.GONE
                    actualizarVistaParaCerraduraDeshabilitada()
                }
                if (estadoBLE.contains(EstadoBLE.BLUETOOTH_ACTIVADO)) {
                    ibBluetooth.visibility = View.GONE
                    ibBluetooth2.visibility = View.VISIBLE
                }
                if (estadoBLE.contains(EstadoBLE.UBICACION_DESACTIVADA)) {
                    Log.d(TAG, "No activa ubicación")
                    layoutServicios.visibility = View.VISIBLE
                    ibLocation.visibility = View.VISIBLE
                    ibLocation2.visibility = View.GONE
                    actualizarVistaParaCerraduraDeshabilitada()
                }
                if (estadoBLE.contains(EstadoBLE.UBICACION_ACTIVADO)) {
                    ibLocation.visibility = View.GONE
                    ibLocation2.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Makes the lock unclickable, dims it to alpha 127, restores the neutral background and hides
     * the error card. The BLE, key-error and expired-key paths all call it.
     */
    private fun actualizarVistaParaCerraduraDeshabilitada() {
        ivAperturaCerradura.isClickable = false
        ivAperturaCerradura.setAlpha(127)
        viewCerradura.background =
            ResourcesCompat.getDrawable(resources, R.drawable.button_cerradura, view?.context?.theme)
        cardError.visibility = View.GONE
    }

    /**
     * Maps each Status of an open request to the lock image. LOADING shows lock2 on the neutral
     * background; ERROR shows lock1 with the error background and error card; SUCCESS shows lock3
     * and then the opened image.
     */
    private fun observarApertura() {
        viewModel.aperturaObservable.observe(viewLifecycleOwner, Observer { recurso ->
            when (recurso.status) {
                es.seldatro.android.commons.utils.livedata.Status.LOADING -> {
                    viewCerradura.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.button_cerradura, view?.context?.theme)
                    cardError.visibility = View.GONE
                    Glide.with(this).load(R.drawable.lock2).into(ivAperturaCerradura)
                }
                Status.ERROR -> {
                    Glide.with(this).load(R.drawable.lock1).into(ivAperturaCerradura)
                    colorButtonError()
                    cardError.visibility = View.VISIBLE
                }

                Status.SUCCESS -> {
                    Glide.with(this).load(R.drawable.lock3).into(ivAperturaCerradura)
                    // The Timer fires on its own thread, so the image change is posted back to the
                    // UI thread, the only thread allowed to touch views.
                    Timer("SettingUp", false).schedule(900) {
                        activity?.runOnUiThread { actualizarCerradura() }
                    }
                    cardError.visibility = View.GONE
                    // colorButtonSuccess restores lock1 after 3000 ms. The image therefore goes
                    // lock3 at 0 ms, opened3x at 900 ms and lock1 at 3000 ms.
                    colorButtonSuccess()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Handles the three ResourceEx states of a key request. Loading shows a progress message,
     * Error disables the lock and reports the cause, and Success paints the key and may open the
     * lock at once.
     */
    private fun observarLlave() {
        viewModel.saltoClaveObservable.observe(viewLifecycleOwner, Observer { resourceEx ->
            if (resourceEx is ResourceEx.Loading) {
                (requireActivity() as SaltoActivity).mostrarMensajeProgreso(R.string.cargando_datos)
                cardError.visibility = View.GONE
            } else if (resourceEx is ResourceEx.Error) {
                cardError.visibility = View.GONE
                // By default the error's own throwable is reported. A ConsultaLlaveSaltoException
                // reports its cause instead, and its llaveSalto can still update the expiry
                // display.
                var cause: Throwable? = resourceEx.throwable
                if (resourceEx.throwable is ConsultaLlaveSaltoException) {
                    cause = resourceEx.throwable.cause
                    val llaveSalto = (resourceEx.throwable as ConsultaLlaveSaltoException).llaveSalto
                    // Only a key with a non-null endDate updates the card; the !! relies on this
                    // check.
                    if (llaveSalto?.endDate != null) {
                        val caducada = viewModel.esLlaveCaducada(llaveSalto.endDate!!)
                        actualizarAspectoDeLlave(ClaveSaltoVista(llaveSalto.endDate!!, caducada))
                    }
                }
                // Any key error leaves the lock disabled, even when actualizarAspectoDeLlave just
                // enabled it for a key that has not expired.
                actualizarVistaParaCerraduraDeshabilitada()
                // With a null cause no message is shown, but the Bluetooth state is still checked.
                if (cause != null) {
                    (requireActivity() as SaltoActivity).mostrarMensajeError(cause)
                    bleViewModel.comprobarEstadoBluetooth()
                }
                bleViewModel.comprobarEstadoBluetooth()
            } else if (resourceEx is ResourceEx.Success) {
                (requireActivity() as SaltoActivity).ocultarMensajeModal()
                cardError.visibility = View.GONE
                // The Success payload is cast to ClaveSaltoVista; any other type throws
                // ClassCastException.
                actualizarAspectoDeLlave(resourceEx.data as ClaveSaltoVista)
                bleViewModel.comprobarEstadoBluetooth()

                // Opens the lock right away when the activity's origin flag is set. abrirCerradura
                // then clears the flag, so a later key refresh does not open the lock again.
                if ((requireActivity() as SaltoActivity).origenActivity) {
                    abrirCerradura()
                }
                bleViewModel.comprobarEstadoBluetooth()
            }
        })

        // A pending authentication-error event finishes the host activity.
        viewModel.errorAutenticacionObservable.observe(
            viewLifecycleOwner,
            Observer { errorAutenticacion ->
                if (errorAutenticacion.contenidoSiEventoNoProcesado != null) {
                    requireActivity().finish()
                }
            })
    }

    /**
     * Re-applies the latest EstadoBLE set, if there is one, without waiting for a new emission.
     */
    private fun actualizarAspectoCerraduraSegunBLE() {
        bleViewModel.estadoBLEObservable.value?.let {
            mostrarEstadoBLE(it)
        }
    }

    /**
     * Repaints the key card. The expiry state comes first, then the date in the device locale:
     * weekday name, day, month name and year, with the 24-hour time and the quoted literal text on
     * a second line.
     */
    private fun actualizarAspectoDeLlave(llaveSaltoVista: ClaveSaltoVista) {
        mostrarEstadoLlave(viewModel.esLlaveCaducada(llaveSaltoVista.fechaCaducidad))
        val formatoFecha = SimpleDateFormat("EEEE d 'de' MMMM 'de' yyyy\n'A las' HH:mm", Locale.getDefault())
        textViewFecha.text = formatoFecha.format(llaveSaltoVista.fechaCaducidad)
        textViewBienvenido.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Called from the 900 ms success timer on the UI thread. It is internal, so other code in the
     * module may also call it.
     */
    internal fun actualizarCerradura() {
        ivAperturaCerradura.setImageResource(R.drawable.opened3x)
    }

    /**
     * Expired: the lock is disabled, the date card is not clickable, and the caducada text shows
     * in the textoCaducada colour. Not expired: the lock is enabled at full alpha and the
     * bienvenido text shows in black. Both paths set the neutral lock background.
     */
    private fun mostrarEstadoLlave(caducada: Boolean) {

        if (caducada) {
            viewCerradura.background =
                ResourcesCompat.getDrawable(resources, R.drawable.button_cerradura, view?.context?.theme)
            cardViewFecha.isClickable = false
            actualizarVistaParaCerraduraDeshabilitada()
            textViewBienvenido.text = resources.getString(R.string.caducada)
            // Resources.getColor with a theme argument needs API 23; older devices use the
            // deprecated one-argument form.
            if (Build.VERSION.SDK_INT >= 23) {
                textViewBienvenido.setTextColor(
                    resources.getColor(
                        R.color.textoCaducada,
                        requireActivity().theme
                    )
                )
                textViewFecha.setTextColor(resources.getColor(R.color.textoCaducada, requireActivity().theme))
            } else {
                textViewBienvenido.setTextColor(resources.getColor(R.color.textoCaducada))
                textViewFecha.setTextColor(resources.getColor(R.color.textoCaducada))
            }
        } else {
            viewCerradura.background =
                ResourcesCompat.getDrawable(resources, R.drawable.button_cerradura, view?.context?.theme)
            cardViewFecha.isClickable = true
            ivAperturaCerradura.isClickable = true
            ivAperturaCerradura.setAlpha(255)
            textViewBienvenido.text = resources.getString(R.string.bienvenido)
            if (Build.VERSION.SDK_INT >= 23) {
                textViewBienvenido.setTextColor(resources.getColor(R.color.black, requireActivity().theme))
                textViewFecha.setTextColor(resources.getColor(R.color.black, requireActivity().theme))
            } else {
                textViewBienvenido.setTextColor(resources.getColor(R.color.black))
                textViewFecha.setTextColor(resources.getColor(R.color.black))
            }
        }
    }

    /**
     * Shows the success background and blocks taps for 3000 ms. After that it restores the neutral
     * background, the lock1 image and clickability on the UI thread.
     */
    private fun colorButtonSuccess() {
        viewCerradura.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.button_cerradura_correcto,
            view?.context?.theme
        )
        ivAperturaCerradura.isClickable = false
        Timer("SettingUp", false).schedule(3000) {
            activity?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                ivAperturaCerradura.isClickable = true
                viewCerradura.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.button_cerradura,
                    view?.context?.theme
                )
                ivAperturaCerradura.setImageResource(R.drawable.lock1)
            }
        }
    }

    /**
     * Only the background changes here; the image and the error card are set by the ERROR branch
     * of observarApertura.
     */
    private fun colorButtonError() {
        viewCerradura.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.button_cerradura_error,
            view?.context?.theme
        )
    }

    /**
     * Repaints from the current BLE state before asking for a new key, so the lock matches
     * Bluetooth and location before the request starts.
     */
    private fun solicitarClave() {
        actualizarAspectoCerraduraSegunBLE()
        viewModel.solicitarNuevaClaveUsuario()
    }

    /**
     * The origin flag is cleared right after the open request, so the automatic open in the key
     * Success branch fires at most once each time the flag is set.
     */
    private fun abrirCerradura() {
        viewModel.solicitarAperturaCerradura()
        (requireActivity() as SaltoActivity).origenActivity = false
    }

    /**
     * Forwards the answer to the code 1 location-permission request, along with any other
     * permission results, to the BLE model, which updates its state from them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        bleViewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Forwards code 2 (Bluetooth enable) and code 3 (location resolution). Only the request and
     * result codes reach the BLE model; the Intent is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bleViewModel.onActivityResult(requestCode, resultCode)
    }

    private fun solicitarActivacionBluetooth() {
        Log.d(TAG, "Se solicita al usuario la activación del Bluetooth del dispositivo")
        // ACTION_REQUEST_ENABLE shows the system dialog; the user's answer returns to
        // onActivityResult.
        val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBluetoothIntent, EstadoBLEViewModel.REQUEST_ENABLE_BLUETOOTH)
    }

    private fun solicitarActivacionUbicacionDispositivo(error: ResolvableApiException) {
        try {
            // Launches the resolution dialog with no fill-in intent, flags or options. A failure to launch is only printed.
            startIntentSenderForResult(
                error.resolution.intentSender,
                EstadoBLEViewModel.REQUEST_ENABLE_LOCATION,
                null,
                0,
                0,
                0,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the same enable request as solicitarActivacionBluetooth, but without the log line and
     * without touching the origin flag.
     */
    private fun iniciarBluetooth() {
        val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBluetoothIntent, EstadoBLEViewModel.REQUEST_ENABLE_BLUETOOTH)
    }

    /**
     * The first key lookup. The result of solicitarClaveYSincronizar arrives through
     * saltoClaveObservable.
     */
    private fun consultaInicialLlave() {
        viewModel.solicitarClaveYSincronizar()
    }
}
