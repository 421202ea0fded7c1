package es.seldatro.android.commons.core.interfaces;

/**
 * Una fuente del proveedor de fuentes no se ha podido cargar.
 */
public class TypeFaceProviderException extends Exception {

    public TypeFaceProviderException(String message, Throwable cause) {
        super(message, cause);
    }
}
