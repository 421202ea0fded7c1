package com.caltemex.utils.secure.ciphers;

/**
 * Thrown by {@link CryptManager#decrypt(String)} when a stored value is not in the current
 * "ciphertext,iv" format, so it was written by an older version and cannot be read any more.
 */
public class ContentOutdatedFormatException extends Exception {

    public ContentOutdatedFormatException() {
        super("Ciphered content is in an outdated format");
    }
}
