/*
 * Fixed values for the TwinPush flow: steps choose what follows a property clear, attempt counts
 * seed the retry counters, and the keys and error names label Crashlytics reports.
 */
package com.caltemex.utils.pushes.twinpush;

public class TwinpushConstants {

    public enum TwinpushStep {
        STEP_ONBOARDING,
        STEP_UNREGISTER,
        STEP_CLEAR
    }

    public static class TwinpushAttempts {

        private TwinpushAttempts() {
        }

        /**
         * Register keeps the count as given, so 2 means three calls; the other counters store one
         * less, so 2 means two calls. REGISTER_ATTEMPTS also seeds some Login property retries.
         */
        public static final int REGISTER_ATTEMPTS = 2;
        public static final int UNREGISTER_ATTEMPTS = 2;
        public static final int SET_PROPERTIES_ATTEMPTS = 2;
        public static final int CLEAR_PROPERTIES_ATTEMPTS = 2;
    }

    public static class TwinpushKeys {

        private TwinpushKeys() {
        }

        public static final String LOGIN_PROPERTY = "loginProperty";
        public static final String USER_ALIAS = "userInfoAlias";
        public static final String DEVICE_ID = "deviceId";
    }

    public static class TwinpushErrors {

        private TwinpushErrors() {
        }

        public static final String REGISTER_ALIAS_ERROR = "registerAliasError";
        public static final String UNREGISTER_ALIAS_ERROR = "unregisterAliasError";
        public static final String SET_PROPERTIES_ERROR = "setPropertiesError";
        public static final String CLEAR_PROPERTIES_ERROR = "clearPropertiesError";
        public static final String SET_LOGIN_PROPERTY_ERROR = "setLoginPropertyError";
    }
}
