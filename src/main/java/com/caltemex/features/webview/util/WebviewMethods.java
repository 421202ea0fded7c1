/*
 * Holds shared string constants for the HTTP method names POST and GET and the label BEARER. The
 * private constructor throws, so the class only serves its static fields.
 */
package com.caltemex.features.webview.util;

public class WebviewMethods {

    /*
        ===============================================================================
        *******************************
        Hidden constructor
        *******************************
        ===============================================================================
    */
    private WebviewMethods(){
        // Throwing here also stops instantiation through reflection, not just through ordinary
        // calls.
        throw new IllegalStateException("Utility class");
    }

    /*
        =============================================
        *******************************
        Webview Constants
        *******************************
        =============================================
    */
    public static final String POST = "POST";
    public static final String GET = "GET";
    public static final String BEARER = "BEARER";

}
