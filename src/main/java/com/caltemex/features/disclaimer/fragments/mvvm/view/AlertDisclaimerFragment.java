/*
 * Shows a disclaimer as a full-screen dialog that the user cannot dismiss with back or an outside
 * touch, rendering HTML content with an optional bottom section. Callers set the texts, mode and
 * listener through the setters before the dialog is shown, because onCreateView reads those fields
 * only once. In ACCEPT mode, the accept and cancel buttons are shown, and accept is enabled once
 * the content fits without scrolling or the user scrolls to the very bottom. In INFO mode, only a
 * close button is shown. A single click listener routes button taps to the
 * DisclaimerOnClickListener or dismisses the dialog.
 */
package com.caltemex.features.disclaimer.fragments.mvvm.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.AlertDisclaimerAppBinding;
import com.caltemex.features.base.BaseDialogFragment;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class AlertDisclaimerFragment extends BaseDialogFragment {

    public static final String TAG = "AlertDisclaimerFragment";

    private String mainTitle;
    private String content;
    private String titleTop = "";
    private String titleBottom = "";

    private String acceptButtonText;
    private String cancelButtonText;
    private String contentBottom = "";

    /**
     * Defaults to ACCEPT, so the accept and cancel buttons appear unless setMode is called.
     */
    private DisclaimerMode mode = DisclaimerMode.ACCEPT;

    private AlertDisclaimerAppBinding binding;
    private DisclaimerOnClickListener disclaimerListener;

    /**
     * ACCEPT shows the accept/cancel button frame. INFO shows only the close frame and hides both
     * titles.
     */
    public enum DisclaimerMode {ACCEPT, INFO}

    public void setMode(DisclaimerMode mode) {
        this.mode = mode;
    }

    public void setDisclaimerListener(AlertDisclaimerFragment.DisclaimerOnClickListener listener) {
        disclaimerListener = listener;
    }

    public interface DisclaimerOnClickListener {
        void onAcceptDisclaimer();

        void onCancelDisclaimer();
    }

    public void setMainTitle(String title) {
        mainTitle = title;
    }

    public void setTitleTop(String title) {
        titleTop = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitleBottom(String titleBottom) {
        this.titleBottom = titleBottom;
    }

    public void setContentBottom(String contentBottom) {
        this.contentBottom = contentBottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public void onStart() {
        // Make the dialog fill the whole screen
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Applied in onStart because the dialog window exists by then, stretching it to the
            // full screen in both directions.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the DialogFragment attaches the returned root to its
        // dialog itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.alert_disclaimer_app, container, false);

        // Back presses and outside touches no longer dismiss the dialog, so it ends only through
        // the buttons.
        setCancelable(false);

        // Put onClickListeners for buttons
        binding.btnDiscAccept.setOnClickListener(clickListener);
        binding.btnDiscNegate.setOnClickListener(clickListener);
        binding.btnClose.setOnClickListener(clickListener);

        // Make btnDiscAccept enable when content is fully showed
        ViewTreeObserver vto = binding.scrollLogDisc.getViewTreeObserver();
        // Needed because content shorter than the viewport never scrolls, so the scroll listener
        // would never enable accept. This check runs on every layout pass and the listener is
        // never removed.
        vto.addOnGlobalLayoutListener(() -> {
            AlertDisclaimerFragment.this.enableAcceptIfContentFits();
        });

        binding.scrollLogDisc.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // diff is the last child's bottom minus the viewport's bottom edge. For example, a
                // child bottom of 1500 with height 1000 and scrollY 500 gives 0, which means the
                // end is reached.
                int diff = (binding.scrollLogDisc.getChildAt(binding.scrollLogDisc.getChildCount() - 1).getBottom() - (binding.scrollLogDisc.getHeight() + binding.scrollLogDisc.getScrollY()));
                AppLog.i(getClass().getSimpleName(), "DIFF. " + diff);

                // Only an exact 0 enables accept. Once enabled, nothing here disables it again.
                if (diff == 0) {
                    binding.btnDiscAccept.setEnabled(true);
                }

            }
        });

        // Set texts
        binding.disclaimerTitle.setText(mainTitle);

        // The top title is hidden when null or empty; otherwise its text is shown.
        if (titleTop == null || titleTop.isEmpty()) {
            binding.disclaimerTitleTop.setVisibility(View.GONE);
        } else {
            binding.disclaimerTitleTop.setText(titleTop);
        }

        boolean setAnchorLinks = false;  // Don't set anchorLinks

        // The title and HTML content go through HtmlParser, and the resulting text is set on the
        // content view.
        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Disclaimer TAG", -1, mainTitle, content);
        binding.disclaimerContent.setText(HtmlParser.setTextViewHTML(params, getActivity(), setAnchorLinks));
        // Makes links inside the parsed HTML respond to taps.
        binding.disclaimerContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Button texts come from setAcceptTextButton and setCancelTextButton; if those were not
        // called, the fields are still null here.
        binding.btnDiscAccept.setText(acceptButtonText);
        binding.btnDiscNegate.setText(cancelButtonText);

        if (mode == DisclaimerMode.ACCEPT) {

            binding.frameButtons.setVisibility(View.VISIBLE);
            binding.frameClose.setVisibility(View.GONE);

        } else if (mode == DisclaimerMode.INFO) {

            binding.frameButtons.setVisibility(View.GONE);
            binding.frameClose.setVisibility(View.VISIBLE);

            // In INFO mode both titles stay hidden, even though the block below may still set
            // their text.
            binding.disclaimerTitleTop.setVisibility(View.GONE);
            binding.disclaimerTitleBottom.setVisibility(View.GONE);
        }

        // <--- Optional strings values (Title and content bottom) --->

        if (StringUtils.isEmptyOrNull(titleBottom) || StringUtils.isEmptyOrNull(titleTop)) {
            binding.rlDisclaimerBottom.setVisibility(View.GONE);

        } else {
            binding.disclaimerTitleTop.setText(titleTop);
            binding.disclaimerTitleBottom.setText(titleBottom);

            // The bottom HTML is rendered with titleTop as its title and without anchor links.
            HtmlParser.TextViewParams textViewParamsBottom = new HtmlParser.TextViewParams("Disclaimer TAG", -1, titleTop, contentBottom);

            binding.disclaimerContentBottom.setText(HtmlParser.setTextViewHTML(textViewParamsBottom, getActivity(), false));
            binding.disclaimerContentBottom.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return binding.getRoot();
    }

    /**
     * Enable the accept button when the whole content fits in the scrollView without scrolling
     */
    private void enableAcceptIfContentFits() {
        // Compares the viewport height with its first child's height. For example, 1000 − 800 =
        // 200 ≥ 0, so the content fits and accept is enabled.
        int scrollViewMeasuredHeight = binding.scrollLogDisc.getMeasuredHeight();
        int scrollViewContentHeight = binding.scrollLogDisc.getChildAt(0).getHeight();
        if (scrollViewMeasuredHeight - scrollViewContentHeight >= 0) {
            binding.btnDiscAccept.setEnabled(true);
        }
    }

    public void setAcceptTextButton(String acceptText) {
        acceptButtonText = acceptText;
    }

    public void setCancelTextButton(String cancelText) {
        cancelButtonText = cancelText;
    }

    private OnSafeClickListener clickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Dispatches on view id. Accept and cancel only notify the listener, which must
            // dismiss the dialog itself; with no listener, those taps do nothing.
            switch (v.getId()) {
                case R.id.btnClose:
                    // dismissAllowingStateLoss also works after the host's state has been saved,
                    // where a plain dismiss could throw.
                    dismissAllowingStateLoss();
                    break;
                case R.id.btnDiscAccept:
                    if (disclaimerListener != null) disclaimerListener.onAcceptDisclaimer();
                    break;
                case R.id.btnDiscNegate:
                    if (disclaimerListener != null) disclaimerListener.onCancelDisclaimer();
                    break;
            }
        }
    };
}
