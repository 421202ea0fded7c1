/*
 * Coordinates the TwinPush SDK through one shared instance: setup, registering the device with or
 * without a user alias, a boolean Login property kept in step with that alias, the user's
 * properties, and logout. initTwinpush leads through initSdk, sometimes via a property clear, to
 * setupAndRegister and registerUserInTwinpush. A registration with an alias sets Login true, and
 * that listener starts a SetPropertiesThread. Each SDK call retries through its own counter and
 * reports to Crashlytics when the counter runs out. Counters, step, alias and login value live on
 * the instance and are read by the listeners, so overlapping operations of one kind share a
 * counter.
 */
package com.caltemex.utils.pushes.twinpush;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.caltemex.AppCrueApplication;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.twincoders.twinpush.sdk.TwinPushSDK;
import com.twincoders.twinpush.sdk.communications.TwinRequest;
import com.twincoders.twinpush.sdk.entities.PropertyType;
import com.twincoders.twinpush.sdk.entities.TwinPushOptions;

import javax.inject.Inject;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.StringUtils;

public class TwinPushUtils {

    public static final String TAG = "TwinPushUtils";
    /**
     * Passed as the subdomain in the TwinPush setup options.
     */
    public static final String TWP_SUBDOMAIN = "appcrue";

    @Inject
    Context context;
    private TwinPushSDK twinPushSdk;
    private UserInfoResponse userInfo;

    /**
     * Created by the first getInstance call; the SDK bound then is kept, and the context passed in
     * later calls is ignored.
     */
    private static TwinPushUtils instance = null;

    private String userAlias;
    private String appId;
    private String apiKey;
    /**
     * Register stores the count it was given, while unregister, the login property and clear store
     * one less, so each retry path counts down to zero differently.
     */
    private int registerAttemptsLeft;
    private int unregisterAttemptsLeft;
    private int loginPropertyAttemptsLeft;
    private int clearAttemptsLeft;
    /**
     * Last Login value sent; loginPropertyListener reads it to retry with the same value and to
     * decide whether to push the user's properties.
     */
    private boolean loginValue;
    /**
     * Selects what clearPropertiesListener does after a clear.
     */
    private TwinpushConstants.TwinpushStep step;

    private TwinpushInitListener initListener;

    public TwinPushUtils() {
        AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
    }

    public static TwinPushUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TwinPushUtils();
            instance.twinPushSdk = TwinPushSDK.getInstance(context);
        }
        return instance;
    }

    public TwinPushSDK getTwinPushSDK() {
        // Reads the shared instance's SDK, so it behaves the same whichever TwinPushUtils object
        // it is called on.
        return instance.twinPushSdk;
    }

    /**********************************************************************************************/
    /********************************** Twinpush General initializer ******************************/
    /**********************************************************************************************/
    public void initTwinpush(String appId, String apiKey, TwinpushInitListener initListener) {
        AppLog.d(TAG, "initTwinpush()");
        // Stored for setupAndRegister, which builds the setup options from these fields.
        instance.appId = appId;
        instance.apiKey = apiKey;
        instance.initListener = initListener;
        initSdk();
    }

    private void initSdk() {
        AppLog.d(TAG, "init()");
        String appId = AppCrueCryptedPrefs.getInstance().getTwinPushAppId();
        String apiKey = AppCrueCryptedPrefs.getInstance().getTwinPushApiToken();

        // Because && binds tighter than ||, this runs whenever no app id is stored, or when only
        // the token is missing and both fields are set; it then stores the fields and unregisters
        // the device with the SDK.
        if (appId == null || apiKey == null && this.appId != null && this.apiKey != null) {
            AppCrueCryptedPrefs.getInstance().setTwinPushAppId(this.appId);
            AppCrueCryptedPrefs.getInstance().setTwinPushApiToken(this.apiKey);
            AppLog.i(TAG, "init() -> SDK method call unregister()");
            getTwinPushSDK().unregister();
        }

        // A registered device that has not yet shown onboarding has its properties cleared first.
        // With STEP_ONBOARDING, the clear listener then calls setupAndRegister, even when the
        // clear finally fails.
        if (!AppCrueCryptedPrefs.getInstance().onBoardingShown() && getTwinPushSDK().isDeviceRegistered()) {
            clearProperties(TwinpushConstants.TwinpushStep.STEP_ONBOARDING, TwinpushConstants.TwinpushAttempts.CLEAR_PROPERTIES_ATTEMPTS);
        } else {
            setupAndRegister();
        }
    }

    private void setupAndRegister() {
        AppLog.d(TAG, "initTwinpushRegister()");

        // Setup and registration only happen when no push token is stored and both credentials are
        // set; otherwise the listener gets onComplete straight away and the SDK is not touched.
        if (StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken()) && this.appId != null && this.apiKey != null) {

            // Build the options
            TwinPushOptions options = new TwinPushOptions();
            options.twinPushAppId = this.appId;
            options.twinPushApiKey = this.apiKey;
            options.subdomain = TWP_SUBDOMAIN;
            options.pushAckEnabled = true;

            // The API key is masked in the log.
            AppLog.i(TAG, "initTwinpushRegister() OPTIONS to be set to SDK -> twinPushAppId: " + appId + ",  twinPushApiKey: ***, subdomain: " + options.subdomain);

            // Initialize the TwinPush SDK singleton instance
            AppLog.i(TAG, "initTwinpushRegister(): SDK method setup() with options");
            // A false result from setup ends the flow with onError and no registration.
            if (!getTwinPushSDK().setup(options)) {
                AppLog.w(TAG, "initTwinpushRegister(): Setup Twinpush options was FAILED!!");
                if (TwinPushUtils.instance.initListener != null) {
                    TwinPushUtils.instance.initListener.onError(new Exception("Twinpush setup failed"));
                }
            } else {
                AppLog.i(TAG, "initTwinpushRegister(): Setup Twinpush options was SUCCESS!!");
                registerUserInTwinpush(TwinpushConstants.TwinpushAttempts.REGISTER_ATTEMPTS);
            }

        } else {
            if (TwinPushUtils.instance.initListener != null) {
                TwinPushUtils.instance.initListener.onComplete();
            }
        }
    }

    /**********************************************************************************************/
    /********************************** Twinpush register Method **********************************/
    /**********************************************************************************************/
    public void registerUserInTwinpush(int attemps, UserInfoResponse... userInfo) {
        AppLog.d(TAG, "registerUserInTwinpush()");
        AppInfoResponse appInfoConfig = AppInfoDataModel.getInstance().getAppConfig();
        // Only runs when the config flag is true; a null or false flag, or no config, does nothing
        // and no listener is called.
        if (appInfoConfig != null && appInfoConfig.getHasTwinpush() != null && !Boolean.FALSE.equals(appInfoConfig.getHasTwinpush())) {
            // The count is stored as given and retries pass it minus one, so REGISTER_ATTEMPTS of
            // 2 allows three register calls, with 2, 1 and 0 left, and gives up after the third
            // failure.
            registerAttemptsLeft = attemps;
            // Reset on every call so that a call without user info registers with a null alias
            // rather than the previous user's.
            instance.userAlias = null;
            instance.userInfo = null;

            // Only the first user info is used; its username becomes the alias.
            if (userInfo != null && userInfo.length > 0 && userInfo[0] != null) {
                instance.userInfo = userInfo[0];
                instance.userAlias = TwinPushUtils.instance.userInfo.username;
            }
            AppLog.i(TAG, "registerUserInTwinpush() -> SDK method call register(), Remaining attempts: " + registerAttemptsLeft + ", Registering User with alias [" + userAlias + "]");
            getTwinPushSDK().register(TwinPushUtils.instance.userAlias, new TwinPushSDK.OnRegistrationListener() {
                @Override
                public void onRegistrationError(Exception exception) {
                    AppLog.w(TAG, "onRegistrationError callback: Remaining attempts: " + instance.registerAttemptsLeft + " " + exception.getMessage());
                    if (instance.registerAttemptsLeft != 0) {
                        // The stored user info is passed back so every retry registers the same
                        // alias.
                        instance.registerUserInTwinpush(instance.registerAttemptsLeft - 1, TwinPushUtils.instance.userInfo);
                    } else {
                        instance.logTwinpushException(exception, TwinpushConstants.TwinpushErrors.REGISTER_ALIAS_ERROR);
                        // After the last failure Login is still set, true only when an alias was
                        // being registered, before onError reaches the init listener.
                        instance.setLoginProperty(!StringUtils.isEmptyOrNull(TwinPushUtils.instance.userAlias), TwinpushConstants.TwinpushAttempts.REGISTER_ATTEMPTS);
                        if (TwinPushUtils.instance.initListener != null) {
                            TwinPushUtils.instance.initListener.onError(exception);
                        }
                    }
                }

                @Override
                public void onRegistrationSuccess(String mAlias) {
                    AppLog.i(TAG, "onRegistrationSuccess callback, received registered alias [" + mAlias + "]");
                    // An empty alias back from the SDK clears properties with STEP_CLEAR, which
                    // then sets Login false; a non-empty alias sets Login true. onComplete is
                    // called right away, before either follow-up finishes.
                    if (StringUtils.isEmptyOrNull(mAlias)) {
                        instance.clearProperties(TwinpushConstants.TwinpushStep.STEP_CLEAR, TwinpushConstants.TwinpushAttempts.CLEAR_PROPERTIES_ATTEMPTS);
                    } else {
                        instance.setLoginProperty(true, TwinpushConstants.TwinpushAttempts.REGISTER_ATTEMPTS);
                    }
                    if (TwinPushUtils.instance.initListener != null) {
                        TwinPushUtils.instance.initListener.onComplete();
                    }
                }
            });
        }
    }


    /**********************************************************************************************/
    /***************************************** Properties Method **********************************/
    /**********************************************************************************************/
    public void setProperties() {
        AppLog.d(TAG, "setProperties");
        // Uses the stored user's properties with the background callback mode and no listener;
        // callers must make sure userInfo and its properties are set, as loginPropertyListener
        // does.
        new SetPropertiesThread(TwinPushUtils.instance.userInfo.twinpushProperties).start();
    }

    public void setProperties(Activity activity, JsonObject propertyKeys, SetPropertiesThread.PropertiesListener... listeners) {
        AppLog.d(TAG, "setProperties");
        SetPropertiesThread thread = new SetPropertiesThread(propertyKeys, SetPropertiesThread.CallbackMode.MAINTHREAD);
        // Only the first listener is used; with none, the thread runs without callbacks.
        if (listeners != null && listeners.length > 0) {
            thread.setListener(new SetPropertiesThread.PropertiesListener() {
                @Override
                public void onSuccessBackground() {
                    listeners[0].onSuccessBackground();
                }

                @Override
                public void onSuccessMainThread() {
                    // The thread calls this from its worker, so the success is moved onto the
                    // activity's UI thread; with a null activity it is dropped.
                    if (activity != null)
                        activity.runOnUiThread(() -> runMainThreadSuccess());
                }

                private void runMainThreadSuccess() {
                    listeners[0].onSuccessMainThread();
                }

                @Override
                public void onFailed(String error) {
                    listeners[0].onFailed(error);
                }
            });
        }
        thread.start();
    }

    public void clearProperties(TwinpushConstants.TwinpushStep step, int attemps) {
        AppLog.d(TAG, "clearProperties()");
        // Stores one less than given, so CLEAR_PROPERTIES_ATTEMPTS of 2 allows two clear calls:
        // the first leaves 1, the retry leaves 0, and a second failure gives up.
        instance.clearAttemptsLeft = attemps - 1;
        instance.step = step;
        getTwinPushSDK().clearProperties(clearPropertiesListener);
    }

    /**
     * Goes straight to the SDK with the caller's listener, without retries or a step.
     */
    public void clearProperties(TwinRequest.DefaultListener listener) {
        AppLog.d(TAG, "clearProperties() with listener");
        getTwinPushSDK().clearProperties(listener);
    }

    private void setLoginProperty(boolean value, int attemps) {
        instance.loginValue = value;
        AppLog.i(TAG, "setLoginProperty() -> SDK method call setProperty() Login =" + value);
        // Same countdown as clearProperties: a count of 2 allows two calls.
        instance.loginPropertyAttemptsLeft = attemps - 1;
        // The Login property is sent as a boolean under the name "Login".
        instance.getTwinPushSDK().setProperty("Login", value, PropertyType.BOOLEAN, loginPropertyListener);
    }

    /**********************************************************************************************/
    /********************************** Logout from Twinpush method *******************************/
    /**********************************************************************************************/
    public void unRegisterUserInTwinpush(int attemps) {
        AppLog.d(TAG, "unRegisterUserInTwinpush()");
        // getAppConfig() is null-checked here, as in registerUserInTwinpush.
        if (AppInfoDataModel.getInstance().getAppConfig() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
            // Stores one less than given, so UNREGISTER_ATTEMPTS of 2 allows two calls.
            instance.unregisterAttemptsLeft = attemps - 1;
            AppLog.i(TAG, "unRegisterUserInTwinpush() -> SDK method call register(), Remaining attemps: " + instance.unregisterAttemptsLeft + ", Registering User with alias [empty]");
            // Logging out is done by registering the device with an empty alias;
            // registrationListener then sets Login from the alias returned.
            getTwinPushSDK().register("", registrationListener);
        }
    }

    /**********************************************************************************************/
    /******************************************** Listeners ***************************************/
    /**********************************************************************************************/

    TwinRequest.DefaultListener clearPropertiesListener = new TwinRequest.DefaultListener() {
        @Override
        public void onSuccess() {
            AppLog.i(TAG, "onSuccess: ClearProperties");
            // Each step resumes its own flow after a successful clear: onboarding goes on to setup
            // and registration, unregister goes on to logging out, and clear goes on to setting
            // Login false.
            switch (instance.step) {
                case STEP_ONBOARDING:
                    setupAndRegister();
                    break;

                case STEP_UNREGISTER:
                    unRegisterUserInTwinpush(TwinpushConstants.TwinpushAttempts.UNREGISTER_ATTEMPTS);
                    break;

                case STEP_CLEAR:
                    setLoginProperty(false, TwinpushConstants.TwinpushAttempts.CLEAR_PROPERTIES_ATTEMPTS);
                    break;
            }
        }

        @Override
        public void onError(Exception exception) {
            AppLog.w(TAG, "onError: ClearProperties, Remaining attemps: " + instance.clearAttemptsLeft + " " + exception.getMessage());
            if (instance.clearAttemptsLeft != 0) {
                // The remaining count is passed back, and clearProperties lowers it again.
                clearProperties(instance.step, instance.clearAttemptsLeft);
            } else {
                logTwinpushException(exception, TwinpushConstants.TwinpushErrors.CLEAR_PROPERTIES_ERROR);
                // Once retries run out, only the onboarding flow continues, so init still reaches
                // setupAndRegister; the other steps stop here.
                switch (instance.step) {
                    case STEP_ONBOARDING:
                        setupAndRegister();
                        break;
                }
            }
        }
    };

    TwinRequest.DefaultListener loginPropertyListener = new TwinRequest.DefaultListener() {
        @Override
        public void onSuccess() {
            AppLog.i(TAG, "onSuccess: setLoginProperty " + instance.loginValue);
            // User properties are only pushed after Login was set true and the stored user has
            // properties; a failure to start that is logged to Crashlytics.
            if (instance.loginValue && instance.userInfo != null && instance.userInfo.twinpushProperties != null) {
                try {
                    setProperties();
                } catch (Exception e) {
                    logTwinpushException(e, TwinpushConstants.TwinpushErrors.SET_PROPERTIES_ERROR);
                }
            }
        }

        @Override
        public void onError(Exception exception) {
            AppLog.w(TAG, "setLoginProperty " + instance.loginValue + ". Error callback: Remaining attemps: " + instance.loginPropertyAttemptsLeft + " " + exception.getMessage());
            if (instance.loginPropertyAttemptsLeft != 0) {
                setLoginProperty(instance.loginValue, instance.loginPropertyAttemptsLeft);
            } else {
                // Records the Login value that failed as an extra Crashlytics key.
                TwinpushCustomLogKey twinpushCustomLogKey = new TwinpushCustomLogKey(TwinpushConstants.TwinpushKeys.LOGIN_PROPERTY, String.valueOf(instance.loginValue));
                logTwinpushException(exception, TwinpushConstants.TwinpushErrors.SET_LOGIN_PROPERTY_ERROR, twinpushCustomLogKey);
            }
        }
    };

    TwinPushSDK.OnRegistrationListener registrationListener = new TwinPushSDK.OnRegistrationListener() {
        @Override
        public void onRegistrationSuccess(String mAlias) {
            AppLog.i(TAG, "onRegistrationSuccess callback, received registered alias [" + mAlias + "]");
            // An empty returned alias, the normal result of logging out, sets Login false.
            setLoginProperty(!mAlias.isEmpty(), TwinpushConstants.TwinpushAttempts.REGISTER_ATTEMPTS);
        }

        @Override
        public void onRegistrationError(Exception exception) {
            AppLog.w(TAG, "onRegistrationError callback: Remaining attemps: " + instance.unregisterAttemptsLeft + " " + exception.getMessage());
            if (instance.unregisterAttemptsLeft != 0) {
                // The remaining count is passed to unRegisterUserInTwinpush, which lowers it
                // again.
                unRegisterUserInTwinpush(instance.unregisterAttemptsLeft);
            } else {
                logTwinpushException(exception, TwinpushConstants.TwinpushErrors.UNREGISTER_ALIAS_ERROR);
            }
        }
    };

    /**********************************************************************************************/
    /****************************** Error Handler for Twinpush Error ******************************/
    /**********************************************************************************************/
    public void checkError(Exception exception, TwinPushErrorListener errorCallback) {
        AppLog.d(TAG, "checkError()");
        if (exception != null && exception.getMessage() != null) {
            AppLog.i(TAG, "Twinpush callback observeUserInbox Error --> " + exception.getMessage());
            // Only this exact SDK message, ignoring case, counts as unauthorised; any other
            // message, a null message or a null exception goes to onDefaultError.
            if (exception.getMessage().equalsIgnoreCase("Device is not linked to any alias")) {
                errorCallback.onUnhauthorized();
            } else {
                AppLog.i(TAG, "checkError: " + exception.getMessage());
                errorCallback.onDefaultError();
            }
        } else {
            errorCallback.onDefaultError();
        }
    }

    /**********************************************************************************************/
    /***************************** Twinpush Crashlytics Logging Error *****************************/
    /**********************************************************************************************/
    public void logTwinpushException(Exception exception, String customMessage, TwinpushCustomLogKey... extraCustomKeys) {
        AppCrueFirebaseCrashlyticsLogger crashlyticsLogger = AppCrueFirebaseCrashlyticsLogger.getInstance();
        // Every report carries the current alias, the SDK device id and the exception message,
        // with an empty string for a null message, plus any extra keys, and is then logged with
        // the class name and customMessage.
        crashlyticsLogger.addCustomKey(TwinpushConstants.TwinpushKeys.USER_ALIAS, instance.userAlias)
                .addCustomKey(TwinpushConstants.TwinpushKeys.DEVICE_ID, getTwinPushSDK().getDeviceId())
                .addCustomKey("Message", (exception.getMessage() != null ? exception.getMessage() : ""));

        if (extraCustomKeys != null && extraCustomKeys.length > 0) {
            for (TwinpushCustomLogKey twinpushCustomLogKey : extraCustomKeys) {
                crashlyticsLogger.addCustomKey(twinpushCustomLogKey.getKey(), twinpushCustomLogKey.getValue());
            }
        }

        crashlyticsLogger.logException(this.getClass().getSimpleName(), customMessage);
    }

    /**
     * onComplete comes from setupAndRegister when a token is already stored, or after a successful
     * registration; onError comes from a failed setup or from registration once its retries run
     * out.
     */
    public interface TwinpushInitListener {
        void onComplete();
        void onError(Exception e);
    }
}
