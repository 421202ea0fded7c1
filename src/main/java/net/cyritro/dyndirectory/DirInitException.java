package net.cyritro.dyndirectory;

/**
 * Directory component initialization exception: its message tells what the host app did not
 * provide.
 */
public class DirInitException extends Exception {

    public DirInitException(String msg) {
        super("Directory component initialization exception: " + msg);
    }
}
