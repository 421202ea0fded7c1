/*
 * Helpers for building a Blackboard request header. BlackboardParams collects an auth value, a
 * user id and a timestamp and turns them into named Param entries keyed by the BlackBoardParamId
 * constants. Hmac computes keyed SHA-1 or SHA-256 digests and returns them as lowercase hex
 * strings. The outer class and both constant holders throw from their private constructors, so
 * they are used only through static members.
 */
package com.caltemex.features.webview.util;

import com.caltemex.utils.logs.AppLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.cyritro.libuniversiacore.Param;

public class WebviewConfig {

    /*
        =========================================================================
        **************************
        Constants
        **************************
        =========================================================================
    */
    public static final String TAG = WebviewConfig.class.getSimpleName();
    public static final String UTILITY_CLASS_TAG = "Utility class";

    /*
        ===============================================================================
        *******************************
        Hidden constructor
        *******************************
        ===============================================================================
    */
    private WebviewConfig(){
        throw new IllegalStateException(UTILITY_CLASS_TAG);
    }

    /*
        =========================================================================
        **************************
        Inner classes
        **************************
        =========================================================================
    */
    /**
     * @description Class containing necessary params to build Blackboard request header
     * @class_name BlackboardParams
     * */
    public static class BlackboardParams {

        /**
         * Each field starts empty so that getParamList can detect values that were never set.
         */
        private String auth = "";
        private String userId = "";
        private String timeStamp = "";

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public List<Param> getParamList() {
            // Empty values are only logged as a warning, and the list is still built. A field set
            // to null does not match this check and reaches its Param as null.
            if ("".equalsIgnoreCase(this.auth) || "".equalsIgnoreCase(this.userId) || "".equalsIgnoreCase(this.timeStamp)) {
                AppLog.w(TAG, "¡¡¡Some parameters are empty!!!");
            }
            // The list always holds three entries, in the order auth, userId, timestamp.
            List<Param> aList = new ArrayList<>();
            aList.add(new Param(BlackBoardParamId.AUTH, this.auth));
            aList.add(new Param(BlackBoardParamId.USERID, this.userId));
            aList.add(new Param(BlackBoardParamId.TIMESTAMP, this.timeStamp));
            return aList;
        }
    }

    /**
     * @description Class containing necessary params IDs to build Blackboard request header
     * @class_name BlackBoardParamId
     * */
    public static class BlackBoardParamId {

        public static final String AUTH = "auth";
        public static final String USERID = "userId";
        public static final String TIMESTAMP = "timestamp";

        private BlackBoardParamId(){
            throw new IllegalStateException(UTILITY_CLASS_TAG);
        }
    }

    /**
     * @description Class that wraps HMAC methods
     * @class_name Hmac
     * */
    public static class Hmac {
        private Hmac(){
            throw new IllegalStateException(UTILITY_CLASS_TAG);
        }

        public static String sha1(String key, String w) {
            return computeHmacHex(key, w, "HmacSHA1");
        }

        public static String sha256(String key, String w) {
            return computeHmacHex(key, w, "HmacSHA256");
        }

        /**
         * Both the key and the message are encoded as UTF-8 before signing. Any exception, such as
         * an unsupported algorithm name or a null argument, is logged and turns into a null
         * return, so callers must check for null.
         */
        private static String computeHmacHex(String key, String w, String algorithm) {
            try {
                byte[] secretB = key.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec secretKey = new SecretKeySpec(secretB, algorithm);
                Mac mac = Mac.getInstance(algorithm);
                mac.init(secretKey);
                byte[] hash = mac.doFinal(w.getBytes(StandardCharsets.UTF_8));
                byte[] hexArray = {
                        (byte)'0', (byte)'1', (byte)'2', (byte)'3',
                        (byte)'4', (byte)'5', (byte)'6', (byte)'7',
                        (byte)'8', (byte)'9', (byte)'a', (byte)'b',
                        (byte)'c', (byte)'d', (byte)'e', (byte)'f'
                };
                // Each digest byte becomes two hex characters, so SHA-1's 20 bytes give 40
                // characters and SHA-256's 32 bytes give 64.
                byte[] hexChars = new byte[hash.length * 2];
                for ( int j = 0; j < hash.length; j++ ) {
                    // Masking with 0xFF turns the signed byte into a value from 0 to 255. The high
                    // four bits then pick the first character and the low four bits the second.
                    // For 0xAB, v is 171, 171 >>> 4 is 10 giving 'a', and 171 & 0x0F is 11 giving
                    // 'b'.
                    int v = hash[j] & 0xFF;
                    hexChars[j * 2] = hexArray[v >>> 4];
                    hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                }
                return new String(hexChars);
            }catch (Exception e) {
                AppLog.e(TAG,"hmacSha: "+e.getMessage());
            }
            return null;
        }
    }
}
