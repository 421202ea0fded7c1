/*
 * Settings screen that turns fingerprint login on or off, storing the result as an enrolled flag
 * in encrypted preferences. Turning the switch on runs three steps in order: an availability
 * check, then a password dialog, then a fingerprint dialog. The fingerprint dialog encrypts the
 * accepted password through FingerPrintEncryptionManager and marks the user enrolled only when
 * authentication succeeds. Any failure or cancellation unchecks the switch, and that re-enters the
 * switch listener with false, which stores the flag as off. The encryption manager is replaced
 * whenever the fingerprint dialog is reset, and authentication is stopped in both onResume and
 * onPause.
 */
package com.caltemex.features.settings.activities.fingerprint;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ActivityEditFingerprintBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.login.fingerprint.PasswordFingerprintDialog;
import com.caltemex.features.login.fingerprint.ValidateFingerprintDialog;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.fingerprint.encryption.FingerPrintEncryptionManager;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.Loader;

public class EditFingerprintActivity extends BaseActivity {

    public static final String TAG = "EditFingerprintActivity";
    private ActivityEditFingerprintBinding binding;
    private FingerPrintEncryptionManager encryptionManager;
    /**
     * Backs the showLoader override below in place of the base class loader.
     */
    private Loader loader2;
    /**
     * Recreated on every validation attempt. The animation callbacks and the authentication
     * listener all refer to the newest instance.
     */
    private ValidateFingerprintDialog validateDialog;
    private PasswordFingerprintDialog passwordDialog;

    @Override
    protected void onResume () {
        super.onResume();
        // Stops any authentication still running when the screen returns to the foreground, before
        // a new one can be started.
        stopPendingAuthentication();
    }

    private void stopPendingAuthentication () {
        if (encryptionManager != null) {
            encryptionManager.stopAuthentication();
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_fingerprint);
        // The loader must exist before anything calls showLoader, because loader2 is used
        // without a null check.
        createLoaderAndPasswordDialog();
        // Builds the first encryption manager, and through bindFingerprintSwitch fills the switch
        // from the stored flag.
        resetEncryptionManager();
        setupToolbar();
        setupAnalytics();
    }

    private void createLoaderAndPasswordDialog () {
        // we create the loader and the password dialog.
        this.loader2 = new Loader(this);
        this.passwordDialog = new PasswordFingerprintDialog();
    }

    public void setupAnalytics() {
        final Bundle params = new Bundle();
        params.putString("screenName", "editFingerprint");
        logAnalytics(params, "openScreen");
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar () {
        setSupportActionBar(binding.tbToolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(getResources().getString(R.string.SETTINGS_FINGERPRINT));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        if (Global.isDarkModeEnabled(this)) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked (View view) {
        onBackPressed();
    }

    private void bindFingerprintSwitch () {
        final boolean isEnrolled = AppCrueCryptedPrefs.getInstance().getFingerprintEnrolled();
        // On the first call from onCreate the listener is not yet attached, so setting the stored
        // state triggers nothing. On later calls from resetEncryptionManager the listener is
        // attached and fires if the state changes.
        this.binding.switchFingerprint.setChecked(isEnrolled);
        this.binding.txtSwitchFingerprint.setText((isEnrolled) ? getString(R.string.SETTINGS_TOUCH_ITEM_ACTIVATE) : getString(R.string.SETTINGS_TOUCH_ITEM_DEACTIVATE));
        this.binding.switchFingerprint.setOnCheckedChangeListener(this::onFingerprintSwitchChanged);
    }

    private void onFingerprintSwitchChanged (CompoundButton compoundButton, boolean isChecked) {
        // When there is no user info a logout event is launched, but the method goes on to handle
        // the switch anyway.
        if (getAppUserInfo() == null) {
            launchLogoutEvent();
        }
        if (isChecked) {
            // If showGetPassDialog returns false, the switch is unchecked and the flag is stored
            // as off. The unchecking fires this listener again with false, which stores false a
            // second time and then replaces the "not enrolled" text with the deactivated text.
            if (showGetPassDialog()) {
                this.binding.txtSwitchFingerprint.setText(getResources().getString(R.string.SETTINGS_TOUCH_ITEM_ACTIVATE));
            } else {
                this.binding.txtSwitchFingerprint.setText(getResources().getString(R.string.FINGERPRINT_NOT_ENROLLED));
                this.binding.switchFingerprint.setChecked(false);
                AppCrueCryptedPrefs.getInstance().saveFingerprintEnrolled(false);
            }
        } else {
            AppCrueCryptedPrefs.getInstance().saveFingerprintEnrolled(false);
            this.binding.txtSwitchFingerprint.setText(getResources().getString(R.string.SETTINGS_TOUCH_ITEM_DEACTIVATE));
        }
    }

    /**
     * Checks if the fingerprint is available and shows the password dialog.
     *
     * @return true if the password dialog was shown
     */
    public boolean showGetPassDialog () {
        try {
            // The availability check uses the app configuration. Any exception, including one from
            // a null manager or config, is logged and leads to false.
            if (this.encryptionManager.checkFingerPrintAvailable(this, AppInfoDataModel.getInstance().getAppConfig())) {
                this.passwordDialog = null;
                // A new password dialog is built on each attempt so that its listener closes over
                // this run.
                this.passwordDialog = new PasswordFingerprintDialog();
                this.passwordDialog.setListener(new PasswordFingerprintDialog.PasswordDialogListener() {
                    @Override
                    public void onPasswordResultOk (String passwordResult) {
                        AppLog.d(TAG, "onPasswordResultOk: Password is valid!!");
                        // The verified password is passed to the fingerprint step before the
                        // password dialog is dismissed.
                        showValidateFingerprintDialog(passwordResult);
                        passwordDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onPasswordResultFailed (Integer result) {
                        AppLog.e(TAG, "onPasswordResultFailed: Code->" + result);
                        NavigationManager.showCustomToast(EditFingerprintActivity.this, getString(R.string.FINGERPRINT_PASSWORD_ERROR), Toast.LENGTH_LONG);
                        // Unchecking the switch sends control back through
                        // onFingerprintSwitchChanged, which stores the flag as off.
                        EditFingerprintActivity.this.binding.switchFingerprint.setChecked(false);
                        passwordDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onPasswordCancelled () {
                        EditFingerprintActivity.this.binding.switchFingerprint.setChecked(false);
                        passwordDialog.dismissAllowingStateLoss();
                    }
                });
                this.passwordDialog.showAllowingStateLoss(getSupportFragmentManager(), "PwdFingerprintDialog");
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            AppCrueFirebaseCrashlyticsLogger.getInstance().logException(getClass().getSimpleName(), ex.getMessage());
        }
        return false;
    }

    @Override
    public void showLoader (boolean isShown) {
        if (isShown) {
            loader2.show();
        } else {
            loader2.cancel();
        }
    }

    /**
     * Shows the dialog that validates the fingerprint and encrypts the password once the authentication succeeds.
     *
     * @param password the password to encrypt.
     */
    public void showValidateFingerprintDialog (final String password) {
        validateDialog = new ValidateFingerprintDialog();
        // The first listener's end dismisses the dialog and resets its animations. The second
        // listener's end only resets animations, so the dialog stays open. The third argument runs
        // resetFingerprint.
        validateDialog.setCallbacks(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart (Animator animator) {
                // NO_OP
            }

            @Override
            public void onAnimationEnd (Animator animator) {
                validateDialog.dismissAllowingStateLoss();
                validateDialog.resetAnimations();
            }

            @Override
            public void onAnimationCancel (Animator animator) {
                // NO_OP
            }

            @Override
            public void onAnimationRepeat (Animator animator) {
                // NO_OP
            }
        }, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart (Animator animator) {
                // NO_OP
            }

            @Override
            public void onAnimationEnd (Animator animator) {
                validateDialog.resetAnimations();
            }

            @Override
            public void onAnimationCancel (Animator animator) {
                // NO_OP
            }

            @Override
            public void onAnimationRepeat (Animator animator) {
                // NO_OP
            }
        }, () -> resetFingerprint());
        // With no encryption manager, no listener is set and no dialog is shown, so the switch
        // keeps its current state.
        if (encryptionManager != null) {
            encryptionManager.setAuthenticationForEncResultListener(new FingerPrintEncryptionManager.AuthenticationResultListener() {
                @Override
                public void onSucceded (FingerprintManager.AuthenticationResult result) {
                    // The password is encrypted before the enrolled flag is saved, so the flag is
                    // only true after encryptMessage has run.
                    encryptionManager.encryptMessage(password);
                    AppCrueCryptedPrefs.getInstance().saveFingerprintEnrolled(true);
                    validateDialog.goSuccessFullAnimation();
                }

                @Override
                public void onFailed (int errorCode, String optionalData) {
                    // A failed match only plays the error animation. The switch and stored flag
                    // are left as they are, and the dialog stays up.
                    validateDialog.goErrorAnimation();
                }

                @Override
                public void onError (int errorCode, String... optionalData) {
                    // Only the first optional string is shown, and only when one was passed.
                    if (optionalData != null && optionalData.length > 0) {
                        NavigationManager.showCustomToast(EditFingerprintActivity.this, optionalData[0], Toast.LENGTH_LONG);
                    }
                }
            });
            // When authentication is not possible, the dialog is never shown and the switch is
            // unchecked.
            if (encryptionManager.checkAuthenticationPossible(getApplicationContext())) {
                validateDialog.showAllowingStateLoss(getSupportFragmentManager(), "ValidateFingerprintAuthenticationFragment");
                // Authentication starts after the result listener is set, so every result reaches
                // the listener above.
                encryptionManager.startAuthenticationForEncoding();
            } else {
                NavigationManager.showCustomToast(this, "Fingerprints changed, retry", Toast.LENGTH_LONG);
                encryptionManager.stopAuthentication();
                binding.switchFingerprint.setChecked(false);
            }
        }
    }

    /**
     * Stops authentication and unchecks the switch, which stores the flag as off through the
     * switch listener. It then dismisses the dialog and builds a fresh manager, and the switch is
     * re-read from the now-false flag.
     */
    private void resetFingerprint () {
        encryptionManager.stopAuthentication();
        binding.switchFingerprint.setChecked(false);
        validateDialog.dismissAllowingStateLoss();
        resetEncryptionManager();
    }

    /**
     * Replaces the encryption manager and reloads the switch from stored state.
     */
    private void resetEncryptionManager () {
        this.encryptionManager = new FingerPrintEncryptionManager(this);
        bindFingerprintSwitch();
    }

    @Override
    protected void onPause () {
        super.onPause();
        // Stops fingerprint authentication whenever the screen leaves the foreground. The null
        // check covers a pause before onCreate has created a manager.
        if (encryptionManager != null) {
            encryptionManager.stopAuthentication();
        }
    }
}
