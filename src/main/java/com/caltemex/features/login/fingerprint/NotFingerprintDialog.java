/*
 * Tells the user that no fingerprint is set up and offers two actions. One closes the dialog, and
 * the other opens the device's system settings so a fingerprint can be enrolled.
 */
package com.caltemex.features.login.fingerprint;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ViewFingerprintNotConfiguredBinding;
import com.caltemex.features.base.BaseDialogFragment;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Dialog Fragment when a user has no registered any fingerprint in his phone configuration
 */

public class NotFingerprintDialog extends BaseDialogFragment {

    public static final String NOFP_DIALOG_FRAGMENT_TAG = "NotFingerprintAuthenticationFragment";
    private ViewFingerprintNotConfiguredBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.view_fingerprint_not_configured, container, false);

        // Both listeners are attached only when setupViews returns true.
        if (setupViews()) {
            binding.txtSettingsFinger.setOnClickListener(safeClickListener);
            binding.txtNotFinger.setOnClickListener(safeClickListener);
        }

        return binding.getRoot();
    }

    /**
     * Listener specific for the elements of the dialog
     */

    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {

            int id = v.getId();
            if (id == R.id.txtNotFinger) {
                // Dismissal allows state loss, so it still works after the activity has saved its
                // state.
                NotFingerprintDialog.this.dismissAllowingStateLoss();
            } else if (id == R.id.txtSettingsFinger) {
                // Settings.ACTION_SETTINGS opens the top-level system settings screen. This dialog
                // is not dismissed, so it is still showing when the user returns.
                NotFingerprintDialog.this.getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
            }

        }
    };

}
