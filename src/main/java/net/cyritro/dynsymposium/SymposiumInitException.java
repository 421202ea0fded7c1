package net.cyritro.dynsymposium;

/**
 * Symposium component initialization exception: its message lists what the host app did not
 * provide.
 */
public class SymposiumInitException extends Exception {

    public SymposiumInitException(String msg) {
        super("Symposium component initialization exception: " + msg);
    }
}
