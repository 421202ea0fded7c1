package es.seldatro.android.tui.store.helpers;

/**
 * Los datos de una tarjeta guardada no se han podido leer.
 */
public class CardStoreHelperException extends Exception {

    public CardStoreHelperException(String message) {
        super(message);
    }
}
