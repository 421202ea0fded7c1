/*
 * Shows plain-text conditions as a full-screen dialog that back and outside touches cannot
 * dismiss, closed only by its close button. The text must be passed to setContent before
 * onCreateView, which calls setupViews to style the window, wire the button and show the text. A
 * scroll listener enables the close button when the content is scrolled to its exact bottom.
 */
package com.caltemex.features.disclaimer.fragments.mvvm.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.AlertFormConditionsBinding;
import com.caltemex.features.base.BaseDialogFragment;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.OnSafeClickListener;

public class FormConditionsFragment extends BaseDialogFragment {

    public static final String TAG = "FormConditionsFragment";

    private AlertFormConditionsBinding binding;

    /**
     * Shown as plain text, without HTML parsing, and read only once in setupViews.
     */
    private String content;


    private OnSafeClickListener clickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.btnCloseCond:
                    dismissAllowingStateLoss();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.alert_form_conditions, container, false);

        // Runs after binding is assigned, because setupViews uses both binding and getDialog().
        setupViews();

        return binding.getRoot();
    }


    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onStart() {
        // Make the dialog fill the whole screen
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    protected boolean setupViews() {
        setCancelable(false);

        // Relies on DialogFragment having created its dialog before onCreateView runs.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
            wlp.windowAnimations = R.style.DialogTheme;
            window.setAttributes(wlp);
            // A transparent window background lets the layout's own background define the visible
            // area.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // Put onClickListeners for buttons
        binding.btnCloseCond.setOnClickListener(clickListener);

        binding.scrollLogDisc.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Same bottom-reached test as in AlertDisclaimerFragment. Here there is no
                // layout-fit check, so short content can only enable close through a scroll event.
                int diff = (binding.scrollLogDisc.getChildAt(binding.scrollLogDisc.getChildCount() - 1).getBottom() - (binding.scrollLogDisc.getHeight() + binding.scrollLogDisc.getScrollY()));
                AppLog.i(getClass().getSimpleName(), "DIFF. " + diff);

                if (diff == 0) {
                    binding.btnCloseCond.setEnabled(true);
                }

            }
        });

        binding.disclaimerContent.setText(content);

        // Always returns true after setup.
        return true;
    }
}
