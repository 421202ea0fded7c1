package com.caltemex.features.login.fingerprint;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ViewFingerprintValidatorBinding;
import com.caltemex.features.base.BaseDialogFragment;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Asks the user to touch the sensor while a fingerprint is being enrolled for the app. The host
 * reports the reading: a good one plays the success animation, a bad one shakes the icon; each
 * animation's end goes to the listener given for it. Cancel gives up the enrolment.
 */
public class ValidateFingerprintDialog extends BaseDialogFragment {

    public static final String TAG = "ValidateFingerprintDialog";

    private ViewFingerprintValidatorBinding binding;
    private Animator.AnimatorListener successListener;
    private Animator.AnimatorListener errorListener;
    private CancelListener cancelListener;

    /**
     * The user gave up the enrolment.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * @param successListener told when the success animation ends
     * @param errorListener   told when the error animation ends
     * @param cancelListener  told when the user cancels
     */
    public void setCallbacks(Animator.AnimatorListener successListener, Animator.AnimatorListener errorListener,
                             CancelListener cancelListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.view_fingerprint_validator, container, false);
        setupViews();
        binding.btnFingerprintValidatorCancel.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismissAllowingStateLoss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        return binding.getRoot();
    }

    public void goSuccessFullAnimation() {
        if (binding == null) {
            return;
        }
        binding.txtFingerprintValidatorMessage.setText(R.string.FINGERPRINT_VALIDATED);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(
                ObjectAnimator.ofPropertyValuesHolder(binding.imgFingerprintValidator,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f)).setDuration(250),
                ObjectAnimator.ofPropertyValuesHolder(binding.imgFingerprintValidator,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f, 1f)).setDuration(250));
        if (successListener != null) {
            set.addListener(successListener);
        }
        set.start();
    }

    public void goErrorAnimation() {
        if (binding == null) {
            return;
        }
        binding.txtFingerprintValidatorMessage.setText(R.string.FINGERPRINT_NOT_RECOGNIZED);
        ObjectAnimator shake = ObjectAnimator.ofFloat(binding.imgFingerprintValidator, View.TRANSLATION_X,
                0f, 25f, -25f, 25f, -25f, 0f).setDuration(500);
        if (errorListener != null) {
            shake.addListener(errorListener);
        }
        shake.start();
    }

    /**
     * Back to the waiting state, ready for another reading.
     */
    public void resetAnimations() {
        if (binding == null) {
            return;
        }
        binding.imgFingerprintValidator.setTranslationX(0f);
        binding.imgFingerprintValidator.setScaleX(1f);
        binding.imgFingerprintValidator.setScaleY(1f);
        binding.txtFingerprintValidatorMessage.setText(R.string.FINGERPRINT_TOUCH_SENSOR);
    }
}
