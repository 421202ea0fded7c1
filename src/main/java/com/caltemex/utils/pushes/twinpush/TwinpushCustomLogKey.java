package com.caltemex.utils.pushes.twinpush;

/**
 * An extra key and value added to a TwinPush error report.
 */
public class TwinpushCustomLogKey {

    private final String key;
    private final String value;

    public TwinpushCustomLogKey(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
