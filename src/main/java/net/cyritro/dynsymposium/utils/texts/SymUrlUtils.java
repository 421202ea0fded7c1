/*
 * Parses URL strings with java.net.URL, either to cut them down to protocol, host and port or to
 * swap their protocol. A malformed input is logged and gives null or the unchanged input.
 */
package net.cyritro.dynsymposium.utils.texts;

import com.caltemex.utils.logs.AppLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Url utility
 */
public class SymUrlUtils {

    public static String getBaseUrlFromString(String baseUrl) {
        String finalUrl;
        try {
            URL url = new URL(baseUrl);
            finalUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "");
        } catch (MalformedURLException e) {
            AppLog.e("SymUrlUtils", "getBaseUrlFromString: " + e.getMessage());
            finalUrl = null;
        }
        return finalUrl;
    }

    public static String changeUrlProtocol(String initialUrl, String newProtocol) {
        String finalUrl = initialUrl;
        try {
            URL url = new URL(initialUrl);
            String oldProtocol = url.getProtocol();
            finalUrl = initialUrl.replaceFirst(Pattern.quote(oldProtocol), Matcher.quoteReplacement(newProtocol));
        } catch (MalformedURLException e) {
            AppLog.e("SymUrlUtils", "changeUrlProtocol: " + e.getMessage());
        }
        return finalUrl;
    }
}
