/*
 * Shows the screen for a refused permission and lets the user either ask for it again or open this
 * app's system settings page. In onActivityCreated it gets an EstadoBLEViewModel scoped to this
 * fragment. That view model emits permission requests, which the fragment turns into
 * requestPermissions calls. It also publishes a set of states; once that set contains
 * CON_PERMISO_UBICACION, the fragment moves on to the salto screen. onResume and a granted result
 * both ask the view model to check again, so a grant made in settings also leads to that
 * navigation.
 */
package es.seldatro.android.saltolock.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import es.seldatro.android.commons.utils.view.DrawableUtils
import es.seldatro.android.saltolock.R
import es.seldatro.android.saltolock.ui.ble.EstadoBLE
import es.seldatro.android.saltolock.ui.ble.EstadoBLEViewModel

class PermisoRechazadoFragment: Fragment() {

    /**
     * Set to true when the system says no rationale should be shown; pedirPermisos recomputes it
     * on every tap before reading it.
     */
    private var  usuarioNoDeseaSolicitudPermisos = false
    private lateinit var bleViewModel: EstadoBLEViewModel

    private companion object {
        /**
         * Matched in onRequestPermissionsResult to tell this fragment's request apart from any
         * other.
         */
        const val REQUEST_PERMISSIONS_CODE: Int = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return  inflater.inflate(R.layout.fragment_permiso_rechazado, container, false)
    }

    /**
     * The casts require the host activity to be a SaltoActivity; any other host throws
     * ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as SaltoActivity).configFuentesNegritaView(view.findViewById(R.id.text_encabezado_permisos))
        (requireActivity() as SaltoActivity).configFuentesView(view.findViewById(R.id.text_explicacion_permisos_salto))
        configurarBotonAtras()
        configurarBotonSolicitarPermisos(view.findViewById(R.id.bt_permisos))
    }

    private fun configurarBotonAtras() {
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started; back then closes the whole activity instead of returning to a
        // previous destination.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onResume() {
        super.onResume()
        // Needed so that a permission granted in the settings screen is noticed when the user
        // comes back. bleViewModel is already set here because onActivityCreated runs before
        // onResume.
        bleViewModel.comprobarSiPermisoUbicacionConcedido()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bleViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[EstadoBLEViewModel::class.java]

        // The let block runs only when contenidoSiEventoNoProcesado yields a value, so a request
        // is not issued again for an empty result.
        bleViewModel.solicitudPermisosUbicacion.observe(viewLifecycleOwner) { evento ->
            evento.contenidoSiEventoNoProcesado?.let {
                requestPermissions(arrayOf(it), REQUEST_PERMISSIONS_CODE)
            }
        }

        bleViewModel.estadoBLEObservable.observe(viewLifecycleOwner) { estados ->
            if (estados.contains(EstadoBLE.CON_PERMISO_UBICACION)) {
                // Fires on every emission whose set contains the state, including the first value
                // delivered when observation starts.
                Navigation.findNavController(requireView()).navigate(R.id.action_permisoRechazadoFragment_to_saltoFragment)
            }
        }
    }

    private fun configurarBotonSolicitarPermisos(btPermisos: Button) {
        btPermisos.setOnClickListener {
            pedirPermisos()
        }
        // The click listener is set before this block, so a failure in styling leaves the button
        // working; styling errors are only printed.
        try {
            (requireActivity() as SaltoActivity).configFuentesNegritaView(btPermisos)
            btPermisos.setTextColor(Color.WHITE)
            btPermisos.background = DrawableUtils.getDrawableRoundedButton(requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pedirPermisos() {
        // Example: if shouldShowRequestPermissionRationale returns false, the flag becomes true
        // and the app details settings screen opens; if it returns true, the view model is asked
        // to request the permission.
        usuarioNoDeseaSolicitudPermisos =
            !shouldShowRequestPermissionRationale(bleViewModel.obtenerPermisoNecesario())
        if (usuarioNoDeseaSolicitudPermisos) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Builds a "package:" URI with this app's package name, which selects this app's page
            // in the settings screen.
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            startActivity(intent)
        } else {
            bleViewModel.solicitarPermisos()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android delivers empty arrays when the request is interrupted; returning here avoids an
        // out-of-bounds read of grantResults[0].
        if(permissions.isEmpty()) {
            return
        }
        when (requestCode) {
            REQUEST_PERMISSIONS_CODE -> {
                // Only the first entry is examined, because each request issued here carries a
                // single permission.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    usuarioNoDeseaSolicitudPermisos =
                        !shouldShowRequestPermissionRationale(permissions[0])
                } else {
                    // Rechecking updates the observed state, and that update is what triggers
                    // navigation to the salto screen.
                    bleViewModel.comprobarSiPermisoUbicacionConcedido()
                }
            }
        }
    }
}
