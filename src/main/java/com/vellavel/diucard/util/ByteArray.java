package com.vellavel.diucard.util;

/**
 * Byte array helpers.
 */
public final class ByteArray {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteArray() {
    }

    /**
     * @return the bytes as upper-case hex, two digits each; "" for null.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
