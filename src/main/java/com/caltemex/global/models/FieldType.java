package com.caltemex.global.models;

/**
 * Kind of a form field: a one-line text or a text area. The value is the one of ContentField.type.
 */
public enum FieldType {
    TEXT("text"),
    AREA("area");

    private final String value;

    FieldType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
