/*
 * Builds a login request once the push-messaging token fetch finishes and hands it to the
 * connection's executor together with the stored callback. doLogin logs the attempt, fails at once
 * through the callback when no connection was given, and otherwise starts the asynchronous token
 * fetch. performLogin runs on completion and picks either an external-token login or a
 * username/password login. The messaging token is sent only when the fetch succeeded and the app
 * config does not set the Twinpush flag to true.
 */
package com.caltemex.features.login;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiacore.StringUtils;

public class LoginHelper {

    private final LibConnect connect;
    private final ServicesCallbacks.Login callback;

    public LoginHelper(LibConnect connect, ServicesCallbacks.Login callback) {
        this.connect = connect;
        this.callback = callback;
    }

    /**
     * Only the first external token is read; any further varargs are ignored.
     */
    public void doLogin(final String inUsername, final String inPassword, final String inDeviceId, String... inExternalToken) {
        AppLog.d("LoginHelper", "doLogin: -user:" + inUsername + " -deviceID:" + inDeviceId);

        if (connect == null) {
            // The failure code is 0 and no token fetch starts, so the executor is never reached.
            callback.onFailed("Connect component not initialized", 0);
            return;
        }

        // The completion listener fires on failure as well as on success, so performLogin still
        // runs with a null token; the failure listener only adds a log line.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> performLogin(inExternalToken, inUsername, inDeviceId, inPassword, task)
                ).addOnFailureListener(e -> logError(e));

    }

    private void performLogin(final String[] inExternalToken, final String inUsername, final String inDeviceId, final String inPassword, final Task<String> task) {
        // Get new FCM registration token
        boolean hasTwinpush = AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush();
        // A null or false Twinpush flag with a successful task sends the fetched token; a true
        // flag or a failed task sends null.
        String token = (hasTwinpush || !task.isSuccessful()) ? null : task.getResult();
        final LibConnect.Executor exeInterface = connect.getExeInterface();
        // For example, doLogin("", "", id, "abc") takes the external path with "abc", while
        // doLogin("bob", "pw", id, "abc") ignores "abc" and logs in with credentials.
        if (inExternalToken.length > 0 && StringUtils.isEmptyOrNull(inUsername)) {
            final LoginParameters loginParameters = new LoginParameters(null, null, inDeviceId, inExternalToken[0], token);
            exeInterface.doLoginWithExternalToken(loginParameters, callback);
        } else {
            assert inUsername != null;
            assert inPassword != null;
            // Username and password are trimmed, so " bob " is sent as "bob"; no external token is
            // passed on this path.
            LoginParameters loginParameters = new LoginParameters(inUsername.trim(), inPassword.trim(), inDeviceId, null, token);
            exeInterface.doLogin(loginParameters, callback);
        }
    }

    private static void logError(Exception e) {
        AppLog.e("LoginHelper", "doLogin: " + e.getMessage());
    }
}
