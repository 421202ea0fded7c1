package net.cyritro.libuniversiacore;

public class TextUtils {

    /**
     * True when the text is not null and has something other than whitespace.
     */
    public static boolean validateString(String text) {
        return !StringUtils.isEmptyOrNull(text);
    }
}
