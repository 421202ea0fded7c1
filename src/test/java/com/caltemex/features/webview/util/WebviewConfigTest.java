/*
 * Pins two parts of the web view's signing: the HMAC helpers against known test vectors, and the
 * order of the signed-post parameters.
 */
package com.caltemex.features.webview.util;

import static org.junit.Assert.assertEquals;

import net.cyritro.libuniversiacore.Param;

import org.junit.Test;

import java.util.List;

public class WebviewConfigTest {

    @Test
    public void hmacSignaturesAreLowercaseHexOfTheStandardVectors() {
        // RFC 2202 and RFC 4231, test case 2
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79",
                WebviewConfig.Hmac.sha1("Jefe", "what do ya want for nothing?"));
        // SHA-256 gives 64 lowercase hex characters and SHA-1 gives 40, so an uppercase result or
        // a dropped leading zero fails these exact matches.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                WebviewConfig.Hmac.sha256("Jefe", "what do ya want for nothing?"));
    }

    @Test
    public void blackboardHeaderParamsGoAuthUserTimestamp() {
        WebviewConfig.BlackboardParams params = new WebviewConfig.BlackboardParams();
        params.setAuth("sig");
        params.setUserId("u1");
        params.setTimeStamp("1700000000000");

        // Positions are checked, not just presence. The setter is setTimeStamp, but the emitted
        // name must be the lowercase timestamp.
        List<Param> list = params.getParamList();

        assertEquals("auth", list.get(0).getName());
        assertEquals("sig", list.get(0).getValue());
        assertEquals("userId", list.get(1).getName());
        assertEquals("timestamp", list.get(2).getName());
        assertEquals("1700000000000", list.get(2).getValue());
    }
}
