package net.cyritro.libuniversiacore;

import java.util.regex.Pattern;

public class PatternUtils {

    /**
     * True when the whole text matches the pattern (e.g. android.util.Patterns.WEB_URL); null text
     * never matches.
     */
    public static boolean match(Pattern pattern, String text) {
        return pattern != null && text != null && pattern.matcher(text).matches();
    }
}
