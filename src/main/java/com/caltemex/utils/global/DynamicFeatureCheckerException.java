package com.caltemex.utils.global;

/**
 * Raised by {@link DynamicFeatureInstallChecker} when it is started without the split install
 * manager or the module name it has to watch.
 */
public class DynamicFeatureCheckerException extends Exception {

    public DynamicFeatureCheckerException(String message) {
        super(message);
    }
}
