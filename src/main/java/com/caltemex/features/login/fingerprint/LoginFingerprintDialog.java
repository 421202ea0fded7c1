/*
 * Shows the fingerprint login prompt as a non-cancelable, retained dialog and plays its success
 * and error animations when the hosting login screen asks. Callers play an animation, optionally
 * passing a listener to learn when it ends, and can rewind both animations. Tapping Cancel opens a
 * warning alert. Accepting it forwards to the listener given to setLoginCancelAlertCallbacks and
 * closes this dialog, while declining forwards the cancel and closes only the alert.
 */
package com.caltemex.features.login.fingerprint;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ViewFingerprintLoginBinding;
import com.caltemex.features.base.BaseDialogFragment;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.alerts.AlertManager.AlertType;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Dialog Fragment shown during the fingerprint login
 */

public class LoginFingerprintDialog extends BaseDialogFragment {

    public static final String LOGIN_DIALOG_FRAGMENT_TAG = "LoginFingerprintAuthenticationFragment";

    private ViewFingerprintLoginBinding binding;
    /**
     * Set in onAttach. The cast requires the host to be a LoginActivity, otherwise onAttach throws
     * ClassCastException.
     */
    private LoginActivity activity;

    /**
     * Kept in a field so the alert's own cancel callback can dismiss it.
     */
    private AppCrueAlert alert;
    private AppCrueAlert.AppCrueAlertListener loginCancelAlertListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close this dialog.
        setCancelable(false);
        setRetainInstance(true); // Keeps the instance when orientation changes
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.view_fingerprint_login, container, false);

        // The title and click listener are applied only when setupViews returns true. The title
        // joins two strings with one space and reads them through the activity stored in onAttach,
        // which runs before onCreateView.
        if (setupViews()) {
            binding.fingerprintDialogTitle.setText(String.format("%s%s%s", activity.getResources().getString(R.string.LOGIN_TOUCH_AUTHENTICATION_LOGIN), " ", activity.getResources().getString(R.string.appcrue_name)));
            binding.btnFingerprintDialogCancel.setOnClickListener(safeClickListener);
        }

        return binding.getRoot();
    }

    /**
     * Pass down by a Listener the callbacks that can be triggered when positive or negative button from the alert is pressed
     */

    public void setLoginCancelAlertCallbacks(AppCrueAlert.AppCrueAlertListener listener) {
        // May stay unset; both alert callbacks check for null before forwarding.
        this.loginCancelAlertListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (LoginActivity) getActivity();
    }

    /**
     * Resets error and success animations
     */

    public void resetAnimation() {
        // Progress 0 rewinds both animations to their start; visibility is left unchanged.
        binding.imgVerifyFingerprintError.setProgress(0);
        binding.imgVerifyFingerprintSuccess.setProgress(0);
    }

    /**
     * Plays the success animation
     */

    public void goSuccessFulAnimation(Animator.AnimatorListener... listener) {
        binding.imgVerifyFingerprintSuccess.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden animation's space, so the layout does not
        // shift when switching between the two.
        binding.imgVerifyFingerprintError.setVisibility(View.INVISIBLE);
        // Plays only frames 110 to 238, 128 frames, at 1.5 times normal speed.
        binding.imgVerifyFingerprintSuccess.setMinAndMaxFrame(110, 238);
        binding.imgVerifyFingerprintSuccess.setSpeed(1.5f);
        // Only the first listener passed is attached; listeners added by earlier calls are not
        // removed here.
        if (listener != null && listener.length > 0) {
            binding.imgVerifyFingerprintSuccess.addAnimatorListener(listener[0]);
        }
        binding.imgVerifyFingerprintSuccess.playAnimation();

    }

    /**
     * Plays the error animation
     */

    public void goErrorAnimation(Animator.AnimatorListener... listeners) {
        binding.imgVerifyFingerprintSuccess.setVisibility(View.INVISIBLE);
        binding.imgVerifyFingerprintError.setVisibility(View.VISIBLE);
        binding.imgVerifyFingerprintError.setMinAndMaxFrame(110, 238);
        binding.imgVerifyFingerprintError.setSpeed(1.5f);
        // Clearing earlier listeners means only the listener from this call hears the end of this
        // run.
        binding.imgVerifyFingerprintError.removeAllAnimatorListeners();
        if (listeners != null && listeners.length > 0) {
            binding.imgVerifyFingerprintError.addAnimatorListener(listeners[0]);
        }
        binding.imgVerifyFingerprintError.playAnimation();
    }

    /**
     * Listener specific for the elements of the dialog
     */

    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Only the Cancel button is wired to this listener, so clicks from any other id are
            // ignored.
            if (v.getId() == R.id.btnFingerprintDialogCancel) {
                showCancelAlert();
            }
        }

        /**
         * Set and show alert when user clicks the cancel button in the dialog and closes it when user accept action
         */

        private void showCancelAlert() {
            alert = AlertManager
                    .getInstance(getActivity())
                    .getCustomAlert(AlertType.WARNING, new AppCrueAlert.AppCrueAlertListener() {
                        @Override
                        public void onAccept() {
                            // The caller's listener runs first, then this dialog is dismissed with
                            // state loss allowed, so closing still works after the activity has
                            // saved its state.
                            if (loginCancelAlertListener != null) {
                                loginCancelAlertListener.onAccept();
                            }
                            dismissDialog();
                        }

                        @Override
                        public void onCancel() {
                            if (loginCancelAlertListener != null) {
                                loginCancelAlertListener.onCancel();
                            }

                            // Only the alert closes; the fingerprint dialog stays open for another
                            // attempt.
                            alert.dismiss();
                        }

                        private void dismissDialog() {
                            LoginFingerprintDialog.this.dismissAllowingStateLoss();
                        }

                        @Override
                        public void onCustomButtonClicked() {

                        }
                    })
                    .setButtonOkText(LoginFingerprintDialog.this.getString(R.string.BTN_ACCEPT))
                    .setButtonCancelText(LoginFingerprintDialog.this.getString(R.string.BTN_CANCEL))
                    .setDescText(LoginFingerprintDialog.this.getString(R.string.FINGERPRINT_DISSASOC))
                    .create()
                    .build();
            // Shown through a new transaction on the activity's fragment manager, and like the
            // dismiss above it is allowed after the activity has saved its state.
            alert.showAllowingStateLoss(getActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
        }
    };

}
