/*
 * Builds an alert dialog that holds only an indeterminate spinner and makes the fragment
 * non-cancelable, so back presses and outside taps do not close it; the code that shows it has to
 * dismiss it.
 */
package org.dratalia.mobile.encuestas.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Blocks the screen while a survey is sent.
 */
public class LoadingDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        ProgressBar progress = new ProgressBar(requireContext());
        progress.setIndeterminate(true);
        return new AlertDialog.Builder(requireContext()).setView(progress).create();
    }
}
