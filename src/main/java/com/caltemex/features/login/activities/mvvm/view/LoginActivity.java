/*
 * Runs the sign-in screen: it either signs in straight away with a token taken from the launching
 * intent, or builds a username/password form that can also sign in with a password kept behind a
 * fingerprint. Form, fingerprint and token sign-ins each build a LoginHelper whose three callback
 * outcomes go to handleLoginSuccess, handleLoginFailed or handleApiError, tagged INTERNAL for form
 * and fingerprint sign-ins and EXTERNAL for token sign-ins. A successful sign-in fetches the user
 * info, stores it in UserInfoDataModel, may wait for a university token from UserDataViewModel,
 * and then finishLogin saves flags and either opens home or shows the legal and privacy
 * disclaimers. The userName/userPass fields carry credentials from loginFinger to the
 * fingerprint-validation dialog. The two dialog fields are non-null while a fingerprint flow is
 * open, and onPause reads them.
 */
package com.caltemex.features.login.activities.mvvm.view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppCrueApplication;
import com.caltemex.BuildConfig;
import com.caltemex.R;
import com.caltemex.databinding.ActivityLoginBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.seldatro.activities.SeldatroActivity;
import com.caltemex.features.seldatro.activities.SeldatroInitialization;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.features.login.LoginHelper;
import com.caltemex.features.login.activities.LoginTextWatcher;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.features.login.fingerprint.LoginFingerprintDialog;
import com.caltemex.features.login.fingerprint.ValidateFingerprintDialog;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.fingerprint.encryption.FingerPrintEncryptionManager;
import com.caltemex.utils.global.Configuration;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.CryptographyHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiaconnect.LoginApiError;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Helpers used here but not declared in this class, such as showLoader, logAnalytics,
 * navigateToHome, launchLogoutEvent, launchRestartEvent, setCusNavigationIcon and
 * showAppInPlayStore, are inherited through BaseActivity.
 */
public class LoginActivity extends BaseActivity {

    public static final String TAG = "LoginActivity";

    /**
     * Key names and a tag for Crashlytics reports. The RESPONSE_* keys are used for login and
     * fingerprint results, the SERVICE_RESPONSE_* keys for user-info and disclaimer service
     * errors, and ANALYTICS_TAG is the tag passed to logException.
     */
    public static final String ANALYTICS_TAG = "LogicAnalyticsError";
    public static final String RESPONSE_MESSAGE = "RESPONSE_MESSAGE";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String SERVICE_RESPONSE_MESSAGE = "SERVICE_RESPONSE_MESSAGE";
    public static final String SERVICE_RESPONSE_CODE = "SERVICE_RESPONSE_CODE";
    public static final String APP_BEHAVIOR = "APP_BEHAVIOR";
    public static final String APP_BEHAVIOR2 = "APP_BEHAVIOR2";
    public static final String TOKEN = "TOKEN";
    /**
     * Placeholder title and description shown in the disclaimer dialog when the disclaimer
     * response has no text for the current language.
     */
    public static final String DEF_NO_TIT = "NO DATA TIT";
    public static final String DEF_NO_DESC = "NO DATA DESC";
    public static final String TOKEN_PARAMETER_EXTERNAL_LOGIN = "token=";

    private LibConnect libConnect;

    /**
     * Credentials kept across callbacks: loginFinger sets both and showLoginFingerprintDialog sets
     * userName. The validation dialog's success animation reads them to run the full sign-in.
     */
    private String userName;
    private String userPass;

    private ActivityLoginBinding binding;
    /**
     * Non-null while a fingerprint dialog flow is running. invalidateLoginWithFingerprint clears
     * both, and onPause finishes the activity while either is set.
     */
    private ValidateFingerprintDialog validateFingerprintDialog;
    private LoginFingerprintDialog loginFingerprintDialog;
    /**
     * Created in setupFingerprint and replaced each time that runs. Stays null on the token
     * auto-login path.
     */
    private FingerPrintEncryptionManager encryptionManager;


    private AlertDisclaimerFragment disclaimerFragment;
    /**
     * Keypad state last seen by checkKeypadVisibility, so the logo is toggled only when the state
     * changes, not on every layout pass.
     */
    boolean keypadVisible = false;

    /**
     * Only one of extras or externalLoginUri is filled, depending on BuildConfig.WEBVIEW_LOGIN.
     * The other stays null.
     */
    private Bundle extras;
    private Uri externalLoginUri;
    private UserDataViewModel userDataViewModel;
    private DisclaimersViewModel disclaimersViewModel;


    /**
     * GONE hides the logo block and gives its space to the form while the keypad is up. INVISIBLE
     * hides the university name but keeps its space, so the layout below does not shift.
     */
    void setLogoVisibility(boolean keypadShown) {
        binding.rlLogoRelogin.setVisibility(keypadShown ? View.GONE : View.VISIBLE);
        binding.txtUniversityName.setVisibility(keypadShown ? View.INVISIBLE : View.VISIBLE);
        binding.txtLoginInvite.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before any other step, because every later method reaches views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        userDataViewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(UserDataViewModel.class);
        disclaimersViewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(DisclaimersViewModel.class);
        libConnect = AppCrueApplication.getAppInstance().getConnectComponent();
        // The intent data is read first because startExternalLoginOrShowForm decides between
        // auto-login and the form only from extras and externalLoginUri.
        readExternalLoginData();
        initActivity();
        if (encryptionManager != null && !encryptionManager.checkAuthenticationPossible(getApplicationContext())) {
            encryptionManager.stopAuthentication();
            resetUser();
        }
        // Chooses between token auto-login and building the form. The fingerprint setup and
        // last-user restore run only on the form path.
        startExternalLoginOrShowForm();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dismissAllowingStateLoss is used because the activity is already being torn down and its
        // state may have been saved.
        if (disclaimerFragment != null)
            disclaimerFragment.dismissAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the toolbar's up arrow (android.R.id.home) act like the back key. Other menu items
        // go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the "openScreen" analytics event with screenName "login" once per onCreate.
     */
    private void initActivity() {
        Bundle params = new Bundle();
        params.putString("screenName", "login");
        logAnalytics(params, "openScreen");
    }

    /**
     * Sends the "accesAppLogin" event with no parameters each time login() runs, before any
     * network call.
     */
    private void logLoginAccess() {

        Bundle params = new Bundle();
        logAnalytics(params, "accesAppLogin");
    }

    private void startExternalLoginOrShowForm() {
        AppLog.i(TAG, "External login DATA ? = " + (externalLoginUri != null ? externalLoginUri.toString() : "No EXTERNAL LOGIN"));
        if (externalLoginUri != null && externalLoginUri.toString().split(TOKEN_PARAMETER_EXTERNAL_LOGIN).length > 1) {
            showAutoLoginAnimation(true);
            loginExternalToken(externalLoginUri.toString().split(TOKEN_PARAMETER_EXTERNAL_LOGIN)[1]);
        } else if (extras != null && extras.containsKey(TOKEN_PARAMETER_EXTERNAL_LOGIN) && extras.get(TOKEN_PARAMETER_EXTERNAL_LOGIN).toString().split(TOKEN_PARAMETER_EXTERNAL_LOGIN).length > 1) {
            showAutoLoginAnimation(true);
            loginExternalToken(extras.get(TOKEN_PARAMETER_EXTERNAL_LOGIN).toString().split(TOKEN_PARAMETER_EXTERNAL_LOGIN)[1]);
        } else {
            // Form path: the toolbar is configured first, then the views, listeners and
            // fingerprint checks.
            resetViewsToolbar();
            setupLoginViews();
        }
    }

    private void readExternalLoginData() {
        // The build flag decides where a login token may come from: the intent extras (webview
        // build) or the intent data URI.
        if (BuildConfig.WEBVIEW_LOGIN) {
            extras = getIntent().getExtras();
        } else {
            externalLoginUri = getIntent().getData();
        }
    }

    private void resetViewsToolbar() {


        setSupportActionBar(binding.toolbarLogin);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.abc_ic_ab_back_material, getTheme());

            assert upArrow != null;
            // Tints the stock back arrow white with SRC_ATOP, so only its painted pixels change
            // colour, before it is set as the up indicator.
            upArrow.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(
                    upArrow
            );
            // An empty title leaves only the tinted up arrow on the toolbar.
            getSupportActionBar().setTitle("");
        }

    }


    /**
     * Order matters here. Fingerprint setup may call resetViews, which shows the full form, and
     * restoreLastUser runs after it, so a known last user still ends in the compact layout. The
     * method also runs again from invalidateLoginWithFingerprint.
     */
    private void setupLoginViews() {
        setupTextWatchers();
        setupFingerprint();
        restoreLastUser();
        setupClickListeners();
    }


    private void restoreLastUser() {

        // The university name comes from the app config, or is empty when that config has no
        // university.
        binding.txtUniversityName.setText(AppInfoDataModel.getInstance().getAppConfig().getUniversity() != null ? AppInfoDataModel.getInstance().getAppConfig().getUniversity().getName() : "");
        String prevUser = AppCrueCryptedPrefs.getInstance().getLastUsername();
        // The compact layout needs both nameExists() and a non-empty last username. It shows a
        // time-based greeting, pre-fills and hides the user field, and shows the "reset user"
        // link.
        if (AppCrueCryptedPrefs.getInstance().nameExists() && !StringUtils.isEmptyOrNull(prevUser)) {
            setLoginTitle();
            binding.txtInputEdtUser.setText(prevUser);
            binding.txtInputUserParent.setVisibility(View.GONE);
            binding.txtResetUser.setVisibility(View.VISIBLE);
        }
        // Lets the LayoutTransition of rlLogin animate size changes of its children as fields
        // appear and disappear. This relies on rlLogin having a LayoutTransition, such as one from
        // animateLayoutChanges in the layout.
        binding.rlLogin.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

    }

    private void setupTextWatchers() {
        // TextInputLayout.getEditText() returns null when the layout holds no EditText, so each
        // watcher is added only when the field exists.
        if (binding.userId.getEditText() != null) {
            binding.userId.getEditText().addTextChangedListener(
                    new LoginTextWatcher(binding.userId, binding.txtInputUserParent, binding.passwordId, binding.loginBtn, binding.imgMoreInfoUser, LoginActivity.this));
        }
        if (binding.passwordId.getEditText() != null) {
            // Pressing Enter in the password field submits the form through handlePasswordKey.
            binding.passwordId.getEditText().setOnKeyListener((v, keyCode, event) -> handlePasswordKey(v, keyCode, event));
            binding.passwordId.getEditText().addTextChangedListener(
                    new LoginTextWatcher(binding.passwordId, binding.txtInputUserParent, binding.userId, binding.loginBtn, binding.imgVisibilityPass, LoginActivity.this));
        }

        // The login-help text becomes the info icon's accessibility description. It is empty when
        // the app config is missing.
        String contentDescription = AppInfoDataModel.getInstance().getAppConfig() != null ? AppInfoDataModel.getInstance().getAppConfig().getLoginHelp() : "";
        binding.imgMoreInfoUser.setContentDescription(contentDescription);
    }

    private boolean handlePasswordKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN with KEYCODE_ENTER counts, so one key press (down plus up) starts a
        // single login. Returning true consumes the event, and other keys fall through to normal
        // editing.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            login();
            return true;
        }
        return false;
    }

    /**
     * Only when fingerprint is available is the button shown and the enrolled flag checked.
     * Enrolled with a username and stored password opens the fingerprint login dialog. Username
     * but no password asks for credentials with the user field hidden. No username clears
     * everything through invalidateLoginWithFingerprint. When fingerprint is not available the
     * full form is shown.
     */
    private void setupFingerprint() {
        encryptionManager = new FingerPrintEncryptionManager(LoginActivity.this);
        if (encryptionManager.checkFingerPrintAvailable(LoginActivity.this, AppInfoDataModel.getInstance().getAppConfig())) {
            binding.btnLoginFinger.setVisibility(View.VISIBLE);

            final AppCrueCryptedPrefs cryptedprefs = AppCrueCryptedPrefs.getInstance();
            if (cryptedprefs.getFingerprintEnrolled()) {
                if (cryptedprefs.getLastUsername() != null) {
                    if (cryptedprefs.getLastStoredPassword() != null)
                        showLoginFingerprintDialog();
                    else
                        showCredentialsPrompt(true);
                } else {
                    invalidateLoginWithFingerprint();
                }
            }
        } else
            resetViews();

    }

    private void setupClickListeners() {
        // One click listener serves four views and dispatches on view id. The password-eye icon
        // has its own listener.
        binding.txtResetUser.setOnClickListener(safeClickListener);
        binding.loginBtn.setOnClickListener(safeClickListener);
        binding.btnLoginFinger.setOnClickListener(safeClickListener);
        binding.imgVisibilityPass.setOnClickListener(passVisibilityClickListener);
        binding.imgMoreInfoUser.setOnClickListener(safeClickListener);

        final View rootView = binding.getRoot();
        // Global layout callbacks run after every layout pass, including when the soft keypad
        // resizes the window. That is how keypad changes are noticed.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeypadVisibility(rootView));
    }

    /**
     * Worked example: a root height of 2000 px and a visible frame bottom of 1200 px give
     * keypadHeight 800, above the 300 px threshold, so the keypad counts as open. A bottom of 1900
     * px (a nav bar) gives 100, so it counts as closed.
     */
    private void checkKeypadVisibility(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;
        AppLog.d(TAG, "keypadHeight = " + keypadHeight);

        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
            // keyboard is opened
            if (!keypadVisible) {
                keypadVisible = true;
                setLogoVisibility(true);
            }
        } else {
            // keyboard is closed
            if (keypadVisible) {
                keypadVisible = false;
                setLogoVisibility(false);

            }
        }
    }


    /**
     * Clears the USER group of the encrypted preferences, which includes what getLastUsername
     * reads. It then returns to the full form with an empty, error-free user field that has focus.
     */
    public void resetUser() {
        AppCrueCryptedPrefs.getInstance().clearPreferences(CryptographyHelper.PrefsType.USER);
        resetViews();
        binding.txtInputEdtUser.setText("");
        // The error text is cleared and then error mode is turned off, so the TextInputLayout also
        // gives back the space it kept for the message.
        binding.userId.setError(null);
        binding.userId.setErrorEnabled(false);
        binding.txtInputEdtUser.requestFocus();
    }


    /**
     * Opposite of the compact layout in restoreLastUser: the user field and standard title are
     * shown and the reset link is hidden. The university name falls back to empty when there is no
     * app config.
     */
    private void resetViews() {
        AppInfoResponse appInfo = AppInfoDataModel.getInstance().getAppConfig();
        if (appInfo != null)
            binding.txtUniversityName.setText(appInfo.getUniversity() != null ? appInfo.getUniversity().getName() : "");
        else {
            AppLog.w(TAG, "resetViews: Can't recover APPINFO data nor UNIVERSITY NAME !!!!!");
            binding.txtUniversityName.setText("");
        }

        binding.txtLoginInvite.setVisibility(View.VISIBLE);
        binding.txtLoginInvite.setText(getResources().getString(R.string.LOGIN_TITLE));
        binding.txtInputUserParent.setVisibility(View.VISIBLE);

        binding.txtResetUser.setVisibility(View.GONE);
    }


    /**
     * Clearing both dialog references first means onPause no longer finishes the activity. Then
     * the stored user is wiped and the form and fingerprint checks are rebuilt from scratch.
     */
    public void invalidateLoginWithFingerprint() {
        this.loginFingerprintDialog = null;
        this.validateFingerprintDialog = null;
        resetUser();
        setupLoginViews();
    }

    /**
     * Stored username and password take priority, and the typed field text is used only when a
     * stored value is null or empty. Empty fields count as missing. Example: no stored password
     * and "abc" typed gives userPass "abc". Both values are required; otherwise only the
     * credentials prompt is shown.
     */
    public void loginFinger() {
        final AppCrueCryptedPrefs cryptedPrefs = AppCrueCryptedPrefs.getInstance();
        userName = cryptedPrefs.getLastUsername();
        userPass = cryptedPrefs.getLastStoredPassword();

        if (StringUtils.isEmptyOrNull(userName))
            userName = binding.userId.getEditText().getText().toString().isEmpty() ? null : binding.userId.getEditText().getText().toString();


        if (StringUtils.isEmptyOrNull(userPass))
            userPass = binding.passwordId.getEditText().getText().toString().isEmpty() ? null : binding.passwordId.getEditText().getText().toString();


        // isJust=true makes the failure handlers skip their own messages and makes success return
        // at once without fetching user info. So this callback shows the error toast itself, and
        // on success starts fingerprint validation, which later runs the full sign-in.
        if (userName != null && userPass != null)
            performLogin(userName, userPass, true, new LoginCallback() {
                @Override
                public void onLoginCredentialsOk() {
                    showValidateFingerprintDialog();
                }

                @Override
                public void onLoginCredentialsError(String... params) {
                    // The failure handlers call this with no arguments, which gives the
                    // credentials-error toast and the prompt with the user field hidden when a
                    // last username exists. Any argument gives the generic error and the full
                    // form.
                    if (params != null && params.length > 0) {
                        NavigationManager.showCustomToast(LoginActivity.this, getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                        showCredentialsPrompt(false);
                    } else {
                        NavigationManager.showCustomToast(LoginActivity.this, getString(R.string.LOGIN_CREDENTIALS_ERROR), Toast.LENGTH_LONG);
                        showCredentialsPrompt(true);
                    }
                }
            });
        else
            showCredentialsPrompt(true);
    }


    /**
     * The enrolled flag is cleared and the typed password saved before any request, whatever the
     * outcome. When the remote config has externalLogin set, the connect library's external login
     * takes over and the form fields are not sent.
     */
    public void login() {
        logLoginAccess();
        final AppCrueCryptedPrefs cryptedPrefs = AppCrueCryptedPrefs.getInstance();
        cryptedPrefs.saveFingerprintEnrolled(false);
        // requireNonNull throws at once if the password field returns null text, before anything
        // is sent.
        cryptedPrefs.savePassword(Objects.requireNonNull(binding.txtInpuEdtPass.getText()).toString());

        AppInfoResponse appInfo = AppInfoDataModel.getInstance().getAppConfig();

        if ((appInfo != null && appInfo.getRemoteConfig() != null && appInfo.getRemoteConfig().externalLogin)) {
            AppCrueApplication.getAppInstance().getConnectComponent().getExeInterface().goExternalLogin(this);
        } else {
            loginWithSavedCredentials();
        }
    }

    /**
     * Full sign-in (isJust=false): failures show their own messages, and success stores the
     * username and goes on to the user info and navigation.
     */
    private void loginInternal(String user, String pass, LoginCallback... callbacks) {
        performLogin(user, pass, false, callbacks);
    }

    /**
     * The stored username is used only while the user field is hidden (compact layout) and a name
     * is stored. Otherwise the typed username is used, and the password always comes from the
     * field.
     */
    private void loginWithSavedCredentials() {
        final String name = AppCrueCryptedPrefs.getInstance().getLastUsername();
        String user;

        if (binding.txtInputUserParent.getVisibility() == View.GONE && !StringUtils.isEmptyOrNull(name))
            user = name;
        else
            user = binding.userId.getEditText().getText().toString();

        String pass = binding.passwordId.getEditText().getText().toString();
        performLogin(user, pass, false, new LoginCallback() {
            @Override
            public void onLoginCredentialsOk() {
                AppLog.d(TAG, "OnLoginCredentialsOk: SUCCESS LOGIN");
            }

            @Override
            public void onLoginCredentialsError(String... params) {
                // User-info failures pass a message, which keeps the compact prompt. Login
                // failures pass nothing, which shows the full form.
                boolean legacyUser = params != null && params.length > 0;
                showCredentialsPrompt(legacyUser);
            }
        });


    }


    /**
     * INTERNAL: the loader is hidden, a toast is shown unless isJust, and only the first callback
     * is told, with no arguments. EXTERNAL: with no message it is treated as a plain failure.
     * Otherwise it is reported to Crashlytics, and code 510 opens the blocking alert while any
     * other code shows the server message, opens the public info screen and closes this one.
     */
    private void handleApiError(ConnModeType type, boolean isJust, LoginApiError errorInfo, LoginCallback... callbacks) {
        if (type == ConnModeType.INTERNAL) {
            showLoader(false);
            if (errorInfo.getMessage() != null)
                AppLog.e(TAG, "onApiError:" + errorInfo.getMessage());

            if (!isJust)
                NavigationManager.showCustomToast(LoginActivity.this, getString(R.string.LOGIN_CREDENTIALS_ERROR), Toast.LENGTH_LONG);
            // callbacks is a varargs array that may be empty, as on the token path, so its length
            // is checked before use.
            if (callbacks.length > 0)
                callbacks[0].onLoginCredentialsError();
        } else {
            if (errorInfo.getMessage() == null) {
                // No callbacks are passed on, so a null code on this EXTERNAL path ends silently
                // in handleLoginFailed.
                handleLoginFailed(type, errorInfo.getError(), errorInfo.getCode(), isJust);
                return;
            }

            AppCrueFirebaseCrashlyticsLogger.getInstance()
                    .addCustomKey(RESPONSE_CODE, errorInfo.getCode())
                    .addCustomKey(RESPONSE_MESSAGE, errorInfo.getMessage())
                    .addCustomKey("RESPONSE_ERROR", errorInfo.getError())
                    .addCustomKey(APP_BEHAVIOR, "go to showPublicInfoActivity()")
                    .logException(ANALYTICS_TAG, "doLoginWithExternalToken()->onApiError()");

            if (errorInfo.getCode() == 510) {
                showBlockLoginAlert(510, errorInfo.getMessage());
            } else {
                NavigationManager.showCustomToast(LoginActivity.this, errorInfo.getMessage(), Toast.LENGTH_LONG);
                navigateToPublicInfo();
                finish();
            }
        }
    }

    /**
     * INTERNAL failures map the code to a message unless isJust is set or the code is null: -1
     * gives the no-internet toast, 401 the help dialog with the credentials error, and 409 the
     * blocking alert. Any other code is only logged. The first callback, if any, is always told.
     */
    private void handleLoginFailed(ConnModeType type, String error, Integer erroCode, boolean isJust, LoginCallback... callbacks) {
        if (type == ConnModeType.INTERNAL) {
            showLoader(false);
            AppLog.e(TAG, "onFailed: Login with component library [" + error + "], code -> " + erroCode);

            if (!isJust && erroCode != null) {
                Resources res = getResources();


                // The null check above is required, because switching on the Integer unboxes it.
                switch (erroCode) {
                    case -1:
                        NavigationManager.showCustomToast(LoginActivity.this, res.getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                        break;
                    case 401:
                        showMoreInfoDialog(res.getString(R.string.LOGIN_CREDENTIALS_ERROR));
                        break;
                    case 409:
                        showBlockLoginAlert(409, getResources().getString(R.string.ALERT_BLOCK_LOGIN));
                        break;
                    default:
                        String otherError = res.getString(R.string.OTHER_ERROR);
                        AppLog.e(TAG, "processLongOnFailedResponse: " + otherError);
                        break;
                }
            }

            showAutoLoginAnimation(false);
            if (callbacks.length > 0)
                callbacks[0].onLoginCredentialsError();
        } else {
            // EXTERNAL: a null code ends here with no message or navigation, so the auto-login
            // animation stays on screen.
            if (erroCode == null)
                return;

            AppLog.e(TAG, "onFailed: [" + error + "]" + " -> code: " + erroCode);
            // Code -1 gives the no-internet text and any other code the generic error. The same
            // choice is repeated for the APP_BEHAVIOR key below, before going to the public info
            // screen and closing this one.
            NavigationManager.showCustomToast(LoginActivity.this, getResources().getString(erroCode == -1 ? R.string.NO_INTERNET_BODY : R.string.OTHER_ERROR), Toast.LENGTH_LONG);

            AppCrueFirebaseCrashlyticsLogger.getInstance()
                    .addCustomKey(RESPONSE_CODE, erroCode.intValue())
                    .addCustomKey(RESPONSE_MESSAGE, error)
                    .addCustomKey(APP_BEHAVIOR, "show message :" + (-1 == erroCode ? getResources().getString(R.string.NO_INTERNET_BODY) : (getResources().getString(R.string.OTHER_ERROR))))
                    .addCustomKey(APP_BEHAVIOR2, "go to " + "showPublicInfoActivity()")
                    .logException(ANALYTICS_TAG, "doLoginWithExternalToken()->onFailed()");
            navigateToPublicInfo();
            finish();
        }
    }


    /**
     * The backend token is saved first in both modes. onUserInfoReceived later replaces it with
     * the user info's access token.
     */
    private void handleLoginSuccess(ConnModeType type, boolean isJust, String userName, String backendToken, LoginCallback... callbacks) {
        AppCrueCryptedPrefs.getInstance().saveBackendToken(backendToken);

        if (type == ConnModeType.INTERNAL) {
            showLoader(false);
            // Full sign-in stores the username for the compact layout next time and fetches user
            // info; a null token stops after hiding the loader. With isJust only the first
            // callback is told, which relies on the caller passing one, as loginFinger does.
            if (!isJust) {
                AppCrueCryptedPrefs.getInstance().setLastUsername(userName);
                AppLog.i(TAG, "onSuccess: Login with component library");
                if (backendToken != null)
                    checkUserInfo(backendToken, callbacks);
            } else
                callbacks[0].onLoginCredentialsOk();
        } else {
            // Token sign-ins fetch user info through their own method, whose errors lead to the
            // public info screen instead of the credential callbacks.
            fetchUserInfoFromConnect(backendToken);
            showAutoLoginAnimation(false);
        }
    }

    /**
     * Fetches user info with the shared libConnect component. A non-null response is stored and
     * moves on to navigation set-up. A null response or a service error is passed to the first
     * callback with a message, which makes the receiver treat it as a non-credential error.
     */
    private void checkUserInfo(String backendToken, LoginCallback... callbacks) {
        AppLog.d(TAG, "checkUserInfo");
        libConnect.getExeInterface().getUserInfo(backendToken, new ServicesCallbacks.UserInfo() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                AppLog.d(TAG, "onSuccess: UserInfoResponse");
                if (userInfoResponse != null) {
                    UserInfoDataModel.getInstance().setUserInfo(userInfoResponse);
                    processUserNavigation(callbacks);
                } else {
                    if (callbacks.length > 0)
                        callbacks[0].onLoginCredentialsError("Error USERINFO IS NULL");
                }
            }

            @Override
            public void onError(String error, Integer errorCode) {
                AppLog.e(TAG, "onError: " + error + " code " + errorCode);
                // errorCode is unboxed with intValue() for the Crashlytics key, so this path
                // expects a non-null code.
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey(SERVICE_RESPONSE_CODE, errorCode.intValue())
                        .addCustomKey(SERVICE_RESPONSE_MESSAGE, error)
                        .logException("ServicesAnalytics", "getUserInfo()->onError()");

                if (callbacks.length > 0)
                    callbacks[0].onLoginCredentialsError("Error user info " + error + " CODE: " + errorCode);
            }
        });
    }

    /**
     * When the response has navigation buttons, the custom navigation icon is loaded first and
     * attached to the stored user info, and only then does the flow go on. With none, it goes on
     * at once.
     */
    private void processUserNavigation(LoginCallback... callbacks) {
        UserInfoResponse userInfoResponse = UserInfoDataModel.getInstance().getUserInfo();
        boolean isOkEntries = userInfoResponse.navigationButtons != null && !userInfoResponse.navigationButtons.isEmpty();
        if (isOkEntries) {
            setCusNavigationIcon(userInfoResponse, drawable -> {
                UserInfoDataModel.getInstance().getUserInfo().setNavItemDrawableItem(drawable);
                onUserInfoReceived(userInfoResponse);
            });
        } else
            onUserInfoReceived(userInfoResponse, callbacks);
    }


    private void onUserInfoReceived(UserInfoResponse userInfoResponse, LoginCallback... callbacks) {
        // The user info's access token replaces the token saved at login, so later calls use the
        // newer one.
        AppCrueCryptedPrefs.getInstance().saveBackendToken(userInfoResponse.accessToken);
        Configuration.getInstance().checkClearPrefs(userInfoResponse);
        Configuration.getInstance().configureTwinpushWithUserInfo(this, userInfoResponse);
        // When the app config reports the university token as present, finishing waits for
        // UserDataViewModel to supply it. Otherwise the access token is used for that set-up and
        // the sign-in finishes straight away. A null flag counts as false.
        if (AppInfoDataModel.getInstance().getAppConfig().getSeldatroUnivTokenPresent() != null && AppInfoDataModel.getInstance().getAppConfig().getSeldatroUnivTokenPresent()) {
            observeSeldatroToken(userInfoResponse, callbacks);
        } else {
            Configuration.getInstance().configureSeldatroWithToken(userInfoResponse, userInfoResponse.accessToken);
            finishLogin(userInfoResponse, callbacks);
        }

    }


    /**
     * The loader is shown before the request, and each outcome handler hides it again on the
     * INTERNAL path. The isJust flag and the callbacks are captured by the anonymous callback and
     * passed to whichever handler fires.
     */
    private void performLogin(String user, String pass, boolean isJust, LoginCallback... callbacks) {
        showLoader(true);
        final LoginHelper helper = new LoginHelper(libConnect, new ServicesCallbacks.Login() {

            @Override
            public void onSuccess(String backendToken) {
                handleLoginSuccess(ConnModeType.INTERNAL, isJust, user, backendToken, callbacks);
            }

            @Override
            public void onFailed(String error, Integer erroCode) {
                handleLoginFailed(ConnModeType.INTERNAL, error, erroCode, isJust, callbacks);
            }

            @Override
            public void onApiError(LoginApiError errorInfo) {
                handleApiError(ConnModeType.INTERNAL, isJust, errorInfo, callbacks);
            }
        });

        String twinpushDeviceId = null;
        // The push device id is sent only when the app config's hasTwinpush is true, and a null
        // flag counts as false. Otherwise null is passed.
        if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
            twinpushDeviceId = TwinPushUtils.getInstance(this).getTwinPushSDK().getDeviceId();
        }

        helper.doLogin(user, pass, twinpushDeviceId);

    }

    /**
     * INTERNAL marks username/password and fingerprint sign-ins; EXTERNAL marks sign-ins with a
     * token from the intent. The handlers branch on it for messages and navigation.
     */
    public enum ConnModeType {
        INTERNAL, EXTERNAL
    }

    /**
     * Sends only the token, with null credentials and no callbacks, and isJust is always false. No
     * loader is shown, because the caller has already replaced the form with the auto-login
     * animation.
     */
    private void loginExternalToken(String loginToken) {
        final LoginHelper helper = new LoginHelper(libConnect, new ServicesCallbacks.Login() {

            @Override
            public void onSuccess(String backendToken) {
                handleLoginSuccess(ConnModeType.EXTERNAL, false, null, backendToken);

            }

            @Override
            public void onFailed(String error, Integer erroCode) {
                handleLoginFailed(ConnModeType.EXTERNAL, error, erroCode, false);
            }

            @Override
            public void onApiError(LoginApiError errorInfo) {
                handleApiError(ConnModeType.EXTERNAL, false, errorInfo);
            }
        });

        String twinpushDeviceId = null;
        if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
            twinpushDeviceId = TwinPushUtils.getInstance(this).getTwinPushSDK().getDeviceId();
        }
        helper.doLogin(null, null, twinpushDeviceId, loginToken);
    }

    private void fetchUserInfoFromConnect(String backendToken) {
        AppLog.d(TAG, "getUserInfoFromConnectLibrary");

        // Uses LibConnect.getInstance instead of the libConnect field, and no callbacks are passed
        // on to navigation.
        LibConnect.getInstance(LoginActivity.this).getExeInterface().getUserInfo(backendToken, new ServicesCallbacks.UserInfo() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {

                UserInfoDataModel.getInstance().setUserInfo(userInfoResponse);
                AppLog.d(TAG, "onSuccess: " + userInfoResponse);
                processUserNavigation();
            }

            @Override
            public void onError(String error, Integer errorCode) {
                AppLog.e(TAG, "onError: " + error + " code: " + errorCode);
                // The toast and Crashlytics report need a non-null code (-1 means no internet).
                // The public info screen is opened and this activity closed in every error case.
                if (errorCode != null) {
                    String errorMsg = getResources().getString(errorCode == -1 ? R.string.NO_INTERNET_BODY : R.string.OTHER_ERROR);
                    NavigationManager.showCustomToast(LoginActivity.this, errorMsg, Toast.LENGTH_LONG);
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey(SERVICE_RESPONSE_CODE, errorCode.intValue())
                            .addCustomKey(SERVICE_RESPONSE_MESSAGE, error)
                            .addCustomKey(APP_BEHAVIOR, "show message :" + (-1 == errorCode ? getResources().getString(R.string.NO_INTERNET_BODY) : (getResources().getString(R.string.OTHER_ERROR))))
                            .addCustomKey(APP_BEHAVIOR2, "show" + "PublicInfoActivity()")
                            .logException(ANALYTICS_TAG, "getUserInfo()->onError()");
                }
                navigateToPublicInfo();
                finish();
            }
        });
    }


    /**
     * Only show=true changes anything: the form panel and access button are hidden and the
     * animation is shown. Calls with false leave the views as they are.
     */
    private void showAutoLoginAnimation(boolean show) {
        if (show) {
            binding.lyLoginPannel.setVisibility(View.GONE);
            binding.lyAutoLoginAnimation.setVisibility(View.VISIBLE);
            binding.lyAccessButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null response stops here, so no flags are saved and no callback is told. The first name
     * saved here is what setLoginTitle shows in the greeting next time.
     */
    private void finishLogin(UserInfoResponse response, LoginCallback... callbacks) {
        if (response == null) return;

        final AppCrueCryptedPrefs cryptedPrefs = AppCrueCryptedPrefs.getInstance();
        UserInfoDataModel.getInstance().clearWebview();
        AppCrueApplication.getAppInstance().getDBManager().updateUserInfoCache(response);
        cryptedPrefs.saveName(response.firstName);

        final boolean isLegalDisclaimerAccepted = response.isLoginPrivacyAccepted();
        // An accepted login disclaimer goes straight to home. Otherwise the disclaimer observers
        // are attached, and the disclaimer dialog shows once the view model delivers data.
        if (isLegalDisclaimerAccepted)
            navigateToHome();
        else
            setupDisclaimerObservers();

        final boolean isPrivacyDisAccepted = response.isPromoPrivacyAccepted();
        if (isPrivacyDisAccepted)
            cryptedPrefs.setVentajasDisclaimer();
        else
            cryptedPrefs.removeVentajasDisclaimer();

        if (response.existQRPrivacy()) {
            // A QR privacy entry that exists but has a null acceptance is stored as not accepted.
            // With no entry, the stored flag is removed.
            cryptedPrefs.setQrDisclaimer(response.isQRPrivacyAccepted() != null ? response.isQRPrivacyAccepted() : false);
        } else {
            cryptedPrefs.removeQrDisclaimer();
        }

        // On the isJust=false path this is the point where callers learn the sign-in finished.
        if (callbacks.length > 0)
            callbacks[0].onLoginCredentialsOk();
    }

    private void observeSeldatroToken(UserInfoResponse userInfoResponse, LoginCallback... callbacks) {
        // All three LiveData observers are bound to this activity's lifecycle. The token observer
        // finishes the sign-in, and the error observer logs the user out.
        userDataViewModel.getLoading().observe(this, this::showLoader);
        userDataViewModel.getUniversityToken().observe(this, univToken -> configureSeldatroAndFinish(userInfoResponse, callbacks, univToken));
        userDataViewModel.getUniversityTokenError().observe(this, this::onUniversityTokenError);

    }

    /**
     * The error code is not used. Any failure to get the university token clears the user info and
     * sends a logout event.
     */
    private void onUniversityTokenError(Integer errorCode) {
        AppLog.e(TAG, "onChanged: No se pudo inicializar al m\u00f3dulo SELDATRO TOKEN UNIV-> ERROR");
        UserInfoDataModel.getInstance().resetUserInfo();
        launchLogoutEvent(true);

    }

    private void configureSeldatroAndFinish(UserInfoResponse userInfo, LoginCallback[] callbacks, String token) {
        Configuration.getInstance().configureSeldatroWithToken(userInfo, token);
        finishLogin(userInfo, callbacks);
    }

    /**
     * The disclaimer observer shows the dialog for each non-null value. Errors are handled in
     * onDisclaimerFetchError.
     */
    private void setupDisclaimerObservers() {
        disclaimersViewModel.getDisclaimer().observe(this, this::onDisclaimerReceived);
        disclaimersViewModel.getError().observe(this, this::onDisclaimerFetchError);
    }

    private void onDisclaimerReceived(LibConnectDisclaimersInfoResponse response) {
        if (response != null)
            showDisclaimerLogin(response);
    }

    /**
     * A toast is shown in every case. Then 401 sends a logout event without clearing user info,
     * 409 sends a restart event, and any other code clears user info before logging out. The
     * Integer is unboxed for these checks, so a null code is not expected.
     */
    private void onDisclaimerFetchError(Integer code) {
        NavigationManager.showCustomToast(LoginActivity.this, getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
        if (code == 401) {
            launchLogoutEvent(false);
        } else if (code == 409) {
            launchRestartEvent();
        } else {
            UserInfoDataModel.getInstance().resetUserInfo();
            launchLogoutEvent(true);
        }
    }

    public void showLoginFingerprintDialog() {
        // The username is taken from preferences here because the decryption callback uses this
        // field to sign in with the decrypted password.
        this.userName = AppCrueCryptedPrefs.getInstance().getLastUsername();
        this.loginFingerprintDialog = new LoginFingerprintDialog();
        this.loginFingerprintDialog.show(getSupportFragmentManager(), "LoginFingerprintAuthenticationFragment");

        // Accepting the dialog's cancel alert stops the fingerprint reader and drops fingerprint
        // sign-in, returning to the plain form.
        loginFingerprintDialog.setLoginCancelAlertCallbacks(new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                if (encryptionManager != null)
                    encryptionManager.stopAuthentication();
                invalidateLoginWithFingerprint();
            }

            @Override
            public void onCustomButtonClicked() {
                //no-op
            }

            @Override
            public void onCancel() {
                //no-op
            }
        });
        setupFingerprintAuthentication();
    }

    /**
     * Decryption flow: the listener is registered before startAuthenticationForDecoding so that no
     * result is lost. A match decrypts the stored password and, after the success animation, runs
     * the full sign-in. A non-matching finger plays the error animation and resets it for another
     * try. A hard error closes the dialog and drops fingerprint sign-in.
     */
    private void setupFingerprintAuthentication() {
        if (encryptionManager != null) {
            FingerPrintEncryptionManager.AuthenticationResultListener decryptionResult = new FingerPrintEncryptionManager.AuthenticationResultListener() {
                @Override
                public void onSucceded(FingerprintManager.AuthenticationResult authResult) {
                    // The password is decrypted right away and held in a local, because the
                    // sign-in waits until the success animation has ended.
                    final String userPass = encryptionManager.decryptMessage();
                    loginFingerprintDialog.goSuccessFulAnimation(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loginFingerprintDialog.dismissAllowingStateLoss();
                            encryptionManager.stopAuthentication();
                            loginInternal(userName, userPass, new LoginCallback() {
                                @Override
                                public void onLoginCredentialsOk() {
                                }

                                @Override
                                public void onLoginCredentialsError(String... params) {
                                    AppLog.e(TAG, "OnLoginCredentialsError: " + Arrays.toString(params));
                                    // If the decrypted credentials are rejected, the app logs out
                                    // instead of showing the form.
                                    AppInfoDataModel.getInstance().doLogout(LoginActivity.this);
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey(RESPONSE_CODE, errorCode)
                            .addCustomKey(RESPONSE_MESSAGE, errorMessage)
                            .addCustomKey(APP_BEHAVIOR, "goErrorAnimation()")
                            .logException(ANALYTICS_TAG, "setAuthenticationForDescResultListener()->onFailed()");
                    // A finger that does not match only resets the dialog's animation, and the
                    // reader stays active for another attempt.
                    loginFingerprintDialog.goErrorAnimation(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loginFingerprintDialog.resetAnimation();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }


                    });
                }

                @Override
                public void onError(int errorId, String... params) {
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey(RESPONSE_CODE, errorId)
                            .addCustomKey(RESPONSE_MESSAGE, params != null && params.length > 0 ? params[0] : "")
                            .addCustomKey(APP_BEHAVIOR, "invalidateLoginWithFingerprint()")
                            .logException(ANALYTICS_TAG, "setAuthenticationForDescResultListener()->onError()");
                    if (params != null && params.length > 0)
                        AppLog.w(TAG, "onError: " + params[0]);
                    if (loginFingerprintDialog != null)
                        loginFingerprintDialog.dismissAllowingStateLoss();
                    encryptionManager.stopAuthentication();
                    invalidateLoginWithFingerprint();

                }
            };

            encryptionManager.setAuthenticationForDescResultListener(decryptionResult);
            encryptionManager.startAuthenticationForDecoding(getApplicationContext());
        }
    }

    private void markFingerprintEnrolled() {
        // The enrolled flag is written on the UI thread. From then on setupFingerprint offers the
        // fingerprint dialog at startup.
        runOnUiThread(LoginActivity::persistFingerprintEnrolled);
    }

    private static void persistFingerprintEnrolled() {
        AppCrueCryptedPrefs.getInstance().saveFingerprintEnrolled(true);
    }

    /**
     * Runs after the credentials passed a quick check (isJust). The finger encrypts userPass, and
     * the success animation's end marks fingerprint as enrolled and runs the full sign-in with the
     * same credentials. The error animation only resets, and the cancel action stops the reader
     * and closes the dialog.
     */
    public void showValidateFingerprintDialog() {
        this.validateFingerprintDialog = new ValidateFingerprintDialog();
        validateFingerprintDialog.setCallbacks(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                validateFingerprintDialog.dismissAllowingStateLoss();
                markFingerprintEnrolled();
                loginInternal(userName, userPass);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                validateFingerprintDialog.resetAnimations();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }, () -> cancelFingerprintValidation());
        if (encryptionManager != null) {
            FingerPrintEncryptionManager.AuthenticationResultListener encryptionResult = new FingerPrintEncryptionManager.AuthenticationResultListener() {
                @Override
                public void onSucceded(FingerprintManager.AuthenticationResult authResult) {
                    // The password is encrypted first, and the success animation runs only after
                    // that, so enrollment and sign-in happen after encryption.
                    encryptionManager.encryptMessage(userPass);
                    validateFingerprintDialog.goSuccessFullAnimation();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    validateFingerprintDialog.goErrorAnimation();
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey(RESPONSE_CODE, errorCode)
                            .addCustomKey(RESPONSE_MESSAGE, errorMessage)
                            .logException(ANALYTICS_TAG, "setAuthenticationForEncResultListener()->onFailed()");
                }

                @Override
                public void onError(int errorId, String... params) {

                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey(RESPONSE_CODE, errorId)
                            .addCustomKey(RESPONSE_MESSAGE, params != null && params.length > 0 ? params[0] : "")
                            .logException(ANALYTICS_TAG, "setAuthenticationForEncResultListener()->onError()");
                    if (params != null && params.length > 0)
                        AppLog.w(TAG, "onError: " + params[0]);

                    // resetUser clears the stored user, and invalidateLoginWithFingerprint then
                    // clears the dialog references and rebuilds the form.
                    resetUser();
                    invalidateLoginWithFingerprint();
                }
            };

            encryptionManager.setAuthenticationForEncResultListener(encryptionResult);

            // The encryption listener is registered before this check. When authentication is not
            // possible, the dialog is never shown, the user is told to retry and fingerprint
            // sign-in is dropped.
            if (encryptionManager.checkAuthenticationPossible(getApplicationContext())) {
                validateFingerprintDialog.showAllowingStateLoss(getSupportFragmentManager(), "ValidateFingerprintAuthenticationFragment");
                encryptionManager.startAuthenticationForEncoding();
            } else {
                NavigationManager.showCustomToast(LoginActivity.this, "Keystore changed, retry...", Toast.LENGTH_LONG);
                encryptionManager.stopAuthentication();
                invalidateLoginWithFingerprint();
            }
        }
    }

    private void cancelFingerprintValidation() {
        encryptionManager.stopAuthentication();
        validateFingerprintDialog.dismissAllowingStateLoss();
    }


    /**
     * The field counts as visible only when its input type is exactly TYPE_CLASS_TEXT |
     * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD. Any other type is treated as hidden and switched to
     * visible. The icon and accessibility text are updated to match.
     */
    public void togglePassVisibility() {
        if (binding.txtInpuEdtPass.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            binding.txtInpuEdtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.imgVisibilityPass.setImageResource(R.drawable.ic_visibility);
            binding.imgVisibilityPass.setContentDescription(getString(R.string.ACCESSIBILITY_LOGIN_PASS_OFF));
        } else {
            binding.txtInpuEdtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.imgVisibilityPass.setImageResource(R.drawable.ic_visibility_off);
            binding.imgVisibilityPass.setContentDescription(getString(R.string.ACCESSIBILITY_LOGIN_PASS_ON));
        }
        // Puts the cursor back at the end of the password after the input type changes.
        binding.txtInpuEdtPass.setSelection(binding.txtInpuEdtPass.length());
    }

    /**
     * The dialog has no actions on its buttons. Example: forceMsg "Wrong credentials" with login
     * help "Use your campus ID" gives "Wrong credentials. Use your campus ID". A null or empty
     * forceMsg gives the help text only.
     */
    public void showMoreInfoDialog(String forceMsg) {

        AlertManager.AlertProperties alert = AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.INFO, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
            }

            @Override
            public void onCustomButtonClicked() {
            }

            @Override
            public void onCancel() {
            }
        });

        // Without an app config, only forceMsg with its trailing ". " is shown.
        String msg = (forceMsg != null && !forceMsg.isEmpty() ? (forceMsg + ". ") : "");
        if (AppInfoDataModel.getInstance().getAppConfig() != null)
            msg = msg.concat(AppInfoDataModel.getInstance().getAppConfig().getLoginHelp());

        alert.setDescText(msg);
        alert.create().build().showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    /**
     * Accept exits the app through exitAndClean, and the custom button opens the app's store page.
     * Code 409 sets the text and a BTN_GO label on the custom button, 510 sets only the text, and
     * any other code sets no text.
     */
    public void showBlockLoginAlert(int errorCode, String info) {
        AlertManager.AlertProperties alert = AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.ERROR, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                AppCrueApplication.getAppInstance().exitAndClean();
            }

            @Override
            public void onCustomButtonClicked() {
                showAppInPlayStore();
            }

            @Override
            public void onCancel() {
            }
        });

        if (errorCode == 409) {
            alert.setDescText(info);
            alert.setButtonCustomText(getString(R.string.BTN_GO));
        } else if (errorCode == 510) {
            alert.setDescText(info);
        }


        alert.create().build().showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    /**
     * showIt=true shows the toast and, when a last username is stored, pre-fills it and hides the
     * user field. showIt=false shows no toast, always shows the user field and pre-fills the
     * stored name when there is one.
     */
    private void showCredentialsPrompt(boolean showIt) {
        final String lastuser = AppCrueCryptedPrefs.getInstance().getLastUsername();

        if (showIt) {
            NavigationManager.showCustomToast(this, getResources().getString(R.string.LOGIN_ENTER_YOUR_CREDENTIALS_TOUCH), Toast.LENGTH_LONG);
            if (!StringUtils.isEmptyOrNull(lastuser)) {
                binding.txtInputEdtUser.setText(lastuser);
                binding.txtInputUserParent.setVisibility(View.GONE);
            } else
                binding.txtInputUserParent.setVisibility(View.VISIBLE);
        } else {
            binding.txtInputUserParent.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmptyOrNull(lastuser))
                binding.txtInputEdtUser.setText(lastuser);
        }

    }


    public void setLoginTitle() {

        String sloganText;

        // Greeting by local hour: 6 to 11 uses LOGIN_NOON, 12 to 19 LOGIN_AFTERNOON, and 20 to 5
        // LOGIN_NIGHT. Example: 14 gives the afternoon string.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour < 12)
            sloganText = getResources().getString(R.string.LOGIN_NOON);
        else if (hour >= 12 && hour < 20)
            sloganText = getResources().getString(R.string.LOGIN_AFTERNOON);
        else
            sloganText = getResources().getString(R.string.LOGIN_NIGHT);


        // Renders "greeting,\nname", using the first name that finishLogin stored in preferences.
        binding.txtLoginInvite.setText(String.format("%s,\n%s", sloganText, AppCrueCryptedPrefs.getInstance().getName()));
    }


    /**
     * A new fragment is built each time this is called. Accepting or cancelling starts the
     * legal-then-privacy update with that choice.
     */
    public void showDisclaimerLogin(LibConnectDisclaimersInfoResponse disclaimer) {

        if (disclaimerFragment != null)
            disclaimerFragment = null;

        disclaimerFragment = new AlertDisclaimerFragment();

        disclaimerFragment.setDisclaimerListener(new AlertDisclaimerFragment.DisclaimerOnClickListener() {
            @Override
            public void onAcceptDisclaimer() {
                updateLegalDisclaimer(true);
            }

            @Override
            public void onCancelDisclaimer() {
                updateLegalDisclaimer(false);
            }
        });

        String locale = LocaleHelper.getInstance(LoginActivity.this).getLanguage();
        // Texts are looked up for the current app language. A missing legal or privacy entry falls
        // back to the NO DATA placeholders for its half of the dialog.
        LibConnectDisclaimersInfoResponse.InformationLocale.Value legalValue = disclaimer.getDisclaimer(locale, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL);

        disclaimerFragment.setMainTitle(getString(R.string.DISCLAIMER_LOGIN_AND_PRIVACY_TITLE));

        if (legalValue != null) {
            disclaimerFragment.setTitleTop(getString(R.string.LABEL_DISCLAIMER_LOGIN_TITLE_FIRST));
            disclaimerFragment.setContent(legalValue.getDiscDescription());
        } else {
            disclaimerFragment.setTitleTop(DEF_NO_TIT);
            disclaimerFragment.setContent(DEF_NO_DESC);
        }

        LibConnectDisclaimersInfoResponse.InformationLocale.Value privacyValue = disclaimer.getDisclaimer(locale, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY);

        if (privacyValue != null) {
            disclaimerFragment.setTitleBottom(getString(R.string.LABEL_DISCLAIMER_LOGIN_TITLE_SECOND));
            disclaimerFragment.setContentBottom(privacyValue.getDiscDescription());
        } else {
            disclaimerFragment.setTitleBottom(DEF_NO_TIT);
            disclaimerFragment.setContentBottom(DEF_NO_DESC);
        }

        disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_LOGIN_BUTTON_TEXT));
        disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_LOGIN_BUTTON_TEXT));

        // Shown with state loss allowed because it comes from a LiveData callback that can fire
        // close to lifecycle changes.
        disclaimerFragment.showAllowingStateLoss(getSupportFragmentManager(), "AlertDisclaimerFragment");
    }

    private void navigateToPublicInfo() {
        NavigationManager.navigateToActivity(LoginActivity.this, PublicInfoActivity.class, null, true);
    }

    /**
     * Sends the user's choice for LOGIN_LEGAL first. Only a response with a non-null access token
     * goes on to send the same choice for LOGIN_PRIVACY, and a null token stops the chain with no
     * message. A service error clears user info and logs out.
     */
    private void updateLegalDisclaimer(boolean isOk) {
        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse connectDisclaimersUpdateResponse) {
                if (connectDisclaimersUpdateResponse.getAccessToken() != null)
                    updatePrivacyDisclaimer(isOk);
            }

            @Override
            public void onDisclaimerError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType type) {
                AppLog.e(TAG, "onDisclaimerError-> " + type.getValue() + ", code: " + code);
                // code is unboxed here, so the error callback is expected to give a non-null code.
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey(SERVICE_RESPONSE_CODE, code.intValue())
                        .addCustomKey(SERVICE_RESPONSE_MESSAGE, type.getValue())
                        .addCustomKey(APP_BEHAVIOR, "resetUserInfo()")
                        .addCustomKey(APP_BEHAVIOR2, "launchLogoutEvent()")
                        .logException(ANALYTICS_TAG, "observeUpdateDisclaimerLegal()->onDisclaimerError()");

                UserInfoDataModel.getInstance().resetUserInfo();
                launchLogoutEvent(false);
            }
        }, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL, isOk);

    }

    /**
     * A declined choice logs out once the privacy update succeeds. An accepted one starts the
     * module enrollment check and opens home right away. If the check reports the module enabled,
     * SeldatroActivity is opened and this activity finished. The "clickButton" analytics event is
     * sent after either branch.
     */
    private void updatePrivacyDisclaimer(boolean isOk) {
        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse connectDisclaimersUpdateResponse) {
                if (connectDisclaimersUpdateResponse.getAccessToken() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "Disclaimer");
                    bundle.putString("screenName", "disclaimer");
                    if (!isOk) {
                        bundle.putString("destiny", "Aceptar");
                        launchLogoutEvent(true);
                    } else {
                        bundle.putString("destiny", "Negar");
                        SeldatroInitialization.getInstance().checkEnrollment(new SeldatroInitialization.SeldatroEnrollListener() {
                            @Override
                            public void onEnabled(Bundle bundleModule) {
                                NavigationManager.navigateToActivity(LoginActivity.this, SeldatroActivity.class, bundleModule, true);
                                finish();
                            }

                            @Override
                            public void onDisabled() {
                            }
                        });
                        navigateToHome();

                    }
                    logAnalytics(bundle, "clickButton");

                }
            }

            @Override
            public void onDisclaimerError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType type) {
                AppLog.e(TAG, "onDisclaimerError-> " + type.getValue() + ", code: " + code);
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey(SERVICE_RESPONSE_CODE, code.intValue())
                        .addCustomKey(SERVICE_RESPONSE_MESSAGE, type.getValue())
                        .addCustomKey(APP_BEHAVIOR, "resetUserInfo()")
                        .addCustomKey(APP_BEHAVIOR2, "logout()")
                        .logException(ANALYTICS_TAG, "observeUpdateDisclaimerPrivacy()->onDisclaimerError()");
                UserInfoDataModel.getInstance().resetUserInfo();
                launchLogoutEvent(false);
                // On a privacy update error the disclaimer dialog is dismissed after the logout
                // event.
                disclaimerFragment.dismissAllowingStateLoss();
            }
        }, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY, isOk);
    }

    /**
     * Dispatches on view id: the reset link clears the stored user, the info icon shows the help
     * dialog without a forced message, the login button runs login(), and the fingerprint button
     * runs loginFinger().
     */
    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(final View v) {
            final int id = v.getId();

            if (id == R.id.txtResetUser) {
                resetUser();
            } else if (id == R.id.imgMoreInfoUser) {
                showMoreInfoDialog(null);
            } else if (id == R.id.loginBtn) {
                login();
            } else if (id == R.id.btnLoginFinger) {
                loginFinger();
            }

        }
    };

    /**
     * EventBus subscriber for String events. A "menu_left_open" event (any case) opens home, and
     * null events are ignored.
     */
    @Subscribe
    public void onEvent(String evt) {
        AppLog.i(getClass().getSimpleName(), "onEvent: " + (evt != null ? evt : ""));
        if (evt != null) {
            if ("menu_left_open".equalsIgnoreCase(evt)) {
                navigateToHome();
            }
        }
    }

    /**
     * Initialised with the instance, before onCreate runs, so it is ready when setupClickListeners
     * assigns it.
     */
    private final View.OnClickListener passVisibilityClickListener = this::handlePassVisibilityClick;

    private void handlePassVisibilityClick(View view) {
        if (view.getId() == R.id.imgVisibilityPass) {
            togglePassVisibility();
        }
    }

    /**
     * While a fingerprint dialog reference is held, leaving the screen cancels the fingerprint
     * operation and finishes the activity. This runs before super.onPause(), and encryptionManager
     * is non-null here because both dialogs are opened only after setupFingerprint created it.
     */
    @Override
    protected void onPause() {
        if (loginFingerprintDialog != null
                || validateFingerprintDialog != null) {
            encryptionManager.cancelOperation();
            finish();
        }
        super.onPause();
    }


}
