package com.caltemex.features.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.caltemex.R;

/**
 * Base of the app's dialogs: shown even after the host saved its state, and laid out as a sheet at
 * the bottom of the screen unless a dialog sets up its own window.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Adds the dialog with a commit that allows state loss, so showing it late does not throw.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * Places the dialog's window at the bottom, full width, with a transparent background and the
     * dialog animation.
     *
     * @return false when there is no dialog window to set up (the fragment is not shown as a dialog)
     */
    protected boolean setupViews() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return false;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogTheme;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return true;
    }
}
