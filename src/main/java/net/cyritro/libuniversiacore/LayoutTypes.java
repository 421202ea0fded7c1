package net.cyritro.libuniversiacore;

/**
 * Values of a widget's "layoutType"; they are compared exactly with what the server sends.
 */
public enum LayoutTypes {
    FULL_IMAGE("fullImage"),
    FULL_TEXT("fullText"),
    PARTIAL("partial"),
    PARTIAL_IMAGE("partialImage");

    private final String value;

    LayoutTypes(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
