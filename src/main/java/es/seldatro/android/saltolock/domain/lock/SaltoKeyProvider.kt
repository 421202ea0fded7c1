package es.seldatro.android.saltolock.domain.lock

import com.saltosystems.justinmobile.sdk.model.MobileKey

/**
 * Implementación del proveedor de claves para la autenticación en cerraduras Salto.
 *
 * Esta clase implementa la interfaz [ILockSaltoKeyProvider] y se encarga de gestionar
 * y proporcionar la clave móvil necesaria para interactuar con las cerraduras Salto.
 *
 * @property key clave móvil utilizada para la autenticación con las cerraduras Salto.
 */
class SaltoKeyProvider(private var key: MobileKey) : ILockSaltoKeyProvider {

    /**
     * Replaces the key in place, so the next getKey call returns the new one.
     */
    override fun updateKey(key: MobileKey) {
        this.key = key
    }

    override fun getKey() = key
}
