package net.cyritro.libuniversiaconnect;

/**
 * Thrown by the initialization when the configuration lacks data the component needs.
 */
public class LoginInitException extends Exception {

    public LoginInitException(String message) {
        super(message);
    }
}
