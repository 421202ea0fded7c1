/*
 * Receives the outcome of a login credential check.
 */
package com.caltemex.features.login.activities.mvvm.view;

public interface LoginCallback {
    void onLoginCredentialsOk();
    void onLoginCredentialsError(String... errorData);
}
