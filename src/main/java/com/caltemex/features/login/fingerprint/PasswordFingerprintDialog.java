/*
 * Asks the user to re-enter their password and checks it by logging in with the last stored
 * username, reporting the outcome to a PasswordDialogListener. Accept or the Enter key trims the
 * text. An empty result shows an inline error; otherwise a loader appears and a Firebase messaging
 * token is requested. When that request completes, the push identifier is taken from app config,
 * either the TwinPush device id or the Firebase token, and doLogin sends the credentials through
 * the LibConnect component. The dialog never dismisses itself; closing it is left to the listener.
 */
package com.caltemex.features.login.fingerprint;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ViewFingerprintPassRecheckBinding;
import com.caltemex.features.base.BaseDialogFragment;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LoginApiError;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiacore.Loader;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Dialog Fragment when a user need to re input his password to reactivate the fingerprint login
 */

public class PasswordFingerprintDialog extends BaseDialogFragment {

    public static final String TAG = "PwdFingerprintDialog";

    /**
     * onPasswordResultFailed receives -1 for local failures and for null success results, and the
     * service's own code otherwise.
     */
    public interface PasswordDialogListener {
        void onPasswordCancelled();
        void onPasswordResultOk(String usPass);
        void onPasswordResultFailed(Integer errCode);
    }

    private ViewFingerprintPassRecheckBinding binding;
    private PasswordDialogListener dialogListener;
    /**
     * Method reference field, so visibility icon clicks go to onVisibilityClick.
     */
    private final View.OnClickListener visibilityClickListener = this::onVisibilityClick;

    private Loader loader;
    /**
     * Set only by Accept or Enter, already trimmed. It stays null until then, and doLogin treats
     * null as a failure.
     */
    private String password;

    public void setListener(PasswordDialogListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Also created here because a retained instance gets onAttach again after a configuration
        // change but not onCreate, so the loader follows the new activity.
        loader = new Loader(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so this replaces the loader just built there.
        loader = new Loader(getActivity());
        setRetainInstance(true); // Keeps the instance when orientation changes
        // Back presses and outside touches do not close the dialog; Cancel only notifies the
        // listener.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(inflater, R.layout.view_fingerprint_pass_recheck, container, false);

        initViews();

        return binding.getRoot();
    }

    /************** Login Process ***********************/

    /**
     * Requests the push token and logs the user in once it is available
     */
    private void requestPushTokenAndLogin() {
        showLoader(true);
        // When the token request fails, both listeners run. The failure is logged, and login still
        // proceeds without a Firebase token.
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(task -> resolvePushIdentifier(task))
                .addOnFailureListener(PasswordFingerprintDialog::logLoginError);
    }

    private void resolvePushIdentifier(Task task) {
        String deviceId = null;
        String pushToken = null;

        // The flag is boxed, so the null check prevents unboxing a missing config value.
        Boolean hasTwinpush = AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush();

        if (hasTwinpush != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
            // With TwinPush enabled the Firebase token is ignored, so at most one of the two
            // identifiers is sent.
            deviceId = TwinPushUtils.getInstance(requireContext()).getTwinPushSDK().getDeviceId();
        } else {
            // This complete listener also runs on failure; then the token is left null.
            pushToken = task.isSuccessful() ? (String) task.getResult() : null;
        }

        // Example: with TwinPush on this calls doLogin(deviceId, null); with it off and a
        // successful task it calls doLogin(null, token).
        doLogin(deviceId, pushToken);
    }

    private static void logLoginError(Exception e) {
        AppLog.e(TAG, "doLogin: " + e.getMessage());
    }

    private void doLogin(String pushId, String fbmsgId) {
        LibConnect connect = AppCrueApplication.getAppInstance().getConnectComponent();
        // Without a connect component the loader is hidden and the listener is not told anything.
        if (connect == null) {
            AppLog.e(TAG, "doLogin: Comms component instance is null!!!");
            showLoader(false);
            return;
        }

        String userVO = AppCrueCryptedPrefs.getInstance().getLastUsername();

        // Fails locally with -1, before any network call, when no password was entered or no
        // username is stored.
        if (password == null || StringUtils.isEmptyOrNull(userVO)) {
            showLoader(false);

            if (dialogListener != null) {
                dialogListener.onPasswordResultFailed(-1);
            }

            return;
        }

        // The fourth argument is always null here, and the username is trimmed just as the
        // password was.
        LoginParameters loginParams = new LoginParameters(userVO.trim(), password, pushId, null, fbmsgId);
        connect.getExeInterface().doLogin(loginParams, new ServicesCallbacks.Login() {
            @Override
            public void onSuccess(String resultOk) {
                showLoader(false);
                if (dialogListener == null) {
                    return;
                }
                // A null success result is still reported as a failure with code -1.
                if (resultOk != null) {
                    // Hands back the trimmed password that was actually sent.
                    dialogListener.onPasswordResultOk(password);
                } else {
                    dialogListener.onPasswordResultFailed(-1);
                }
            }

            @Override
            public void onFailed(String error, Integer errCode) {
                // Every failure is reported to the listener when one is set.
                showLoader(false);
                if (dialogListener != null) {
                    dialogListener.onPasswordResultFailed(errCode);
                }
            }

            // API errors only show a toast, using the message or, when that is null, the error
            // field. The listener is not called, so the dialog stays open for another attempt.
            @Override
            public void onApiError(LoginApiError apiError) {
                showLoader(false);
                NavigationManager.showCustomToast(getActivity(), apiError.getMessage() != null ? apiError.getMessage() : apiError.getError(), Toast.LENGTH_LONG);
            }
        });
    }

    /************** UI ***********************/

    /**
     * Places the dialog at the bottom of the screen and sets up the view listeners
     */

    private void initViews() {
        getDialog().setContentView(R.layout.view_fingerprint_login);
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();

            // Anchors the window at the bottom with DialogTheme animations and a transparent
            // background, at full width and a height that fits the content.
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.DialogTheme;
            getDialog().getWindow().setAttributes(wlp);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Window window = getDialog().getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        binding.btnPasswordAccept.setOnClickListener(safeClickListener);
        binding.btnPasswordCancel.setOnClickListener(safeClickListener);
        binding.imgVisibilityPass.setOnClickListener(visibilityClickListener);
        // The key listener goes on the passwordId EditText, and the lambda forwards every key to
        // onPasswordKey.
        binding.passwordId.getEditText().setOnKeyListener((view, keyCode, event) -> onPasswordKey(view, keyCode, event));

        binding.txtInpuEdtPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing clears the error and shows the visibility icon. Deleting everything hides
                // the icon and shows the empty-password error at once.
                if (editable.length() > 0) {
                    clearPasswordError();
                } else {
                    showPasswordEmptyError();
                }
            }
        });

    }

    /**
     * Enter reads and trims the text field, like Accept, before logging in.
     */
    private boolean onPasswordKey(View view, int keyCode, KeyEvent event) {
        // Only the Enter key-down is consumed; its key-up and all other keys return false and pass
        // through.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            password = binding.passwordId.getEditText().getText().toString().trim();
            if (!password.isEmpty()) {
                requestPushTokenAndLogin();
            } else {
                showPasswordEmptyError();
            }
            return true;
        }
        return false;
    }

    private void clearPasswordError() {
        binding.imgVisibilityPass.setVisibility(View.VISIBLE);

        binding.passwordId.setError(null);
        // Clearing the text and disabling the error together undo showPasswordEmptyError.
        binding.passwordId.setErrorEnabled(false);
    }

    private void showPasswordEmptyError() {
        // The visibility icon is hidden while the error shows and comes back in
        // clearPasswordError.
        binding.imgVisibilityPass.setVisibility(View.GONE);

        String error = getResources().getString(R.string.LOGIN_USERNAME_PASS_EMPTY);
        binding.passwordId.setError(error);
        binding.passwordId.setErrorEnabled(true);
    }

    /**
     * Method to change visibility of the password
     */

    private void togglePasswordVisibility() {

        // Compares against the visible-password type, which is exactly what the else branch
        // sets, so the two branches alternate.
        if (binding.txtInpuEdtPass.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            binding.txtInpuEdtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.imgVisibilityPass.setImageResource(R.drawable.ic_visibility);
        } else {
            binding.txtInpuEdtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.imgVisibilityPass.setImageResource(R.drawable.ic_visibility_off);
        }

        // Set the selection to the last character of the current password text
        binding.txtInpuEdtPass.setSelection(binding.txtInpuEdtPass.length());
    }

    public void showLoader(boolean show) {
        // Also called from the login callbacks, so it acts on the loader built for the activity
        // attached most recently.
        if (show) {
            loader.show();
        } else {
            loader.cancel();
        }
    }

    /**
     * Listener for the imgVisibilityPass onClick listener
     */

    private void onVisibilityClick(View view) {
        if (view.getId() == R.id.imgVisibilityPass) {
            togglePasswordVisibility();
        }
    }

    /**
     * Listeners specific for the elements of the dialog
     */

    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {

            int id = v.getId();
            if (id == R.id.btnPasswordAccept) {
                if (binding.passwordId.getEditText().getText().toString() != null) {
                    password = binding.passwordId.getEditText().getText().toString().trim();
                }
                // Whitespace-only input trims to empty and shows the error instead of logging in.
                if (!password.isEmpty()) {
                    requestPushTokenAndLogin();
                } else {
                    showPasswordEmptyError();
                }
            } else if (id == R.id.btnPasswordCancel && dialogListener != null) {
                dialogListener.onPasswordCancelled();
            }

        }
    };

}
