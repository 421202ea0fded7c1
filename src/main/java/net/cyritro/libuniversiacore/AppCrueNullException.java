package net.cyritro.libuniversiacore;

/**
 * Thrown by {@link CheckNull#of(Object)} for a null value.
 */
public class AppCrueNullException extends Exception {

    public AppCrueNullException(String message) {
        super(message);
    }
}
