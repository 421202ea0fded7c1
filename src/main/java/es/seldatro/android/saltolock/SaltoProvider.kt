/*
 * Opens SaltoActivity from a parameter map. Before starting it, the code stores serviceUrl in
 * SaltoCommons, and it flags the intent when origen_acceso is "AccesoExternoWidget".
 */
package es.seldatro.android.saltolock

import android.content.Context
import android.content.Intent
import es.seldatro.android.commons.core.interfaces.IModuleProvider
import es.seldatro.android.saltolock.ui.SaltoActivity

class SaltoProvider : IModuleProvider {

    companion object {
        const val START_MODULE_SALTO_PARAM_URL_KEY = "serviceUrl"
        const val START_MODULE_SALTO_PARM_ORIGEN_ACCESO_KEY  = "origen_acceso"
    }

    override fun show(context: Context, params: Map<String, String>) {
        val serviceUrl = params[START_MODULE_SALTO_PARAM_URL_KEY]
        // When the key is absent, serviceUrl is null and is still passed on.
        SaltoCommons.setExtenalServerUrl(serviceUrl)
        val intent = Intent(context, SaltoActivity::class.java)
        // Any other origin value, or none, leaves the extra unset.
        if (params.containsKey(START_MODULE_SALTO_PARM_ORIGEN_ACCESO_KEY) && params[START_MODULE_SALTO_PARM_ORIGEN_ACCESO_KEY] == "AccesoExternoWidget") {
            intent.putExtra("AccesoExternoWidget", true)
        }
        context.startActivity(intent)
    }
}
