/*
 * Checked exception raised when the module cannot start; it puts a fixed prefix before the given
 * detail, and getMessage returns the combined text.
 */
package net.cyritro.dynmessagediffusion;

/**
 * MessageDiffusion component initialization exception
 */
public class MessageDiffusionInitException extends Exception {

    public MessageDiffusionInitException(String msg){
        super("MessageDiffusion component inicialization exception: " + msg);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
