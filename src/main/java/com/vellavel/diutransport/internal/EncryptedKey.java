package com.vellavel.diutransport.internal;

/**
 * Data encrypted with a keystore key, and the IV it was encrypted with.
 */
public class EncryptedKey {
    public final byte[] data;
    public final byte[] iv;

    public EncryptedKey(byte[] data, byte[] iv) {
        this.data = data;
        this.iv = iv;
    }
}
