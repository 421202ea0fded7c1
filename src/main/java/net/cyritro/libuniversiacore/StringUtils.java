package net.cyritro.libuniversiacore;

import java.util.Locale;

public class StringUtils {

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmptyOrNull(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Upper-cases the first character and leaves the rest as it is, e.g. "lun" gives "Lun".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Upper-cases the first character and lower-cases the rest, e.g. "EVENT LIST" gives
     * "Event list".
     */
    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return capitalize(text.toLowerCase(Locale.getDefault()));
    }

    /**
     * Capitalizes every word separated by spaces, e.g. "JUAN DE LA CRUZ" gives "Juan De La Cruz".
     * The spaces are kept as they are.
     */
    public static String capitalizeFirstLetterOfAllWords(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        String[] words = text.split(" ", -1);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(capitalizeFirstLetter(words[i]));
        }
        return builder.toString();
    }
}
