/*
 * Wraps a failed key lookup as an unchecked exception that can carry a locally stored key for
 * fallback.
 */
package es.seldatro.android.saltolock.domain.usecase

import es.seldatro.android.saltolock.domain.model.SaltoBinaryData

class ConsultaLlaveSaltoException: RuntimeException {

    /**
     * Set only by the constructor that takes a key, and stays null otherwise.
     */
    var llaveSalto: SaltoBinaryData? = null
        private set

    constructor(message: String, ex: Exception): super(message, ex)

    constructor(message: String): super(message)

    constructor(ex: Exception): super(ex)

    constructor(ex: Exception, llaveSalto: SaltoBinaryData?): super(ex) {
        this.llaveSalto = llaveSalto
    }
}
