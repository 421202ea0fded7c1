package net.cyritro.libuniversiacore;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * The app's alert dialog: icon, title, description and up to three buttons (accept, cancel and a
 * custom one). Title, description, cancel and custom parts without text are hidden; the accept
 * button is always there and, without a text, reads "OK". The user leaves the alert only through
 * a button (back and outside taps do nothing); every button closes it and tells the listener.
 */
public class AppCrueAlert extends DialogFragment {

    public static final String TAG = "AppCrueAlert";

    public interface AppCrueAlertListener {
        void onAccept();

        void onCancel();

        void onCustomButtonClicked();
    }

    private Integer primaryColor, textColor, titleStyle, bodyStyle, buttonStyle, iconResId;
    private String titleText, descText, okText, cancelText, customText;
    private AppCrueAlertListener listener;

    /**
     * For the fragment manager only. A recreated alert has lost its texts and listener, so it
     * closes itself.
     */
    public AppCrueAlert() {
    }

    /**
     * @param primaryColor colour resource of the buttons; may be null
     * @param textColor    colour resource of the title and description; may be null
     * @param titleStyle   text appearance (style resource) of the title; may be null
     * @param bodyStyle    text appearance of the description; may be null
     * @param buttonStyle  text appearance of the buttons; may be null
     * @param iconResId    drawable shown on top; null hides the icon
     */
    public AppCrueAlert(Integer primaryColor, Integer textColor, Integer titleStyle, Integer bodyStyle,
                        Integer buttonStyle, Integer iconResId, String titleText, String descText,
                        String okText, String cancelText, String customText, AppCrueAlertListener listener) {
        this.primaryColor = primaryColor;
        this.textColor = textColor;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
        this.buttonStyle = buttonStyle;
        this.iconResId = iconResId;
        this.titleText = titleText;
        this.descText = descText;
        this.okText = okText;
        this.cancelText = cancelText;
        this.customText = customText;
        this.listener = listener;
    }

    /**
     * Text of the cancel button; null hides it. Takes effect if set before the alert is shown.
     */
    public void setBtnTextCancel(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Text of the accept button; null shows the default "OK".
     */
    public void setBtnTextOk(String okText) {
        this.okText = okText;
    }

    /**
     * Adds the alert with the given transaction and commits it even after the activity saved its
     * state (the alert is then not restored).
     */
    public void showAllowingStateLoss(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.app_crue_alert_univcore, container, false);
        if (listener == null) {
            // Recreated by the system without its content: nothing to show.
            dismissAllowingStateLoss();
            return root;
        }
        Context context = root.getContext();

        ImageView icon = root.findViewById(R.id.imgAlertIconUnivcore);
        if (iconResId != null) {
            icon.setImageResource(iconResId);
            if (primaryColor != null) {
                icon.setColorFilter(ContextCompat.getColor(context, primaryColor));
            }
        } else {
            icon.setVisibility(View.GONE);
        }

        bindText(root.findViewById(R.id.tvAlertTitleUnivcore), titleText, titleStyle, textColor);
        bindText(root.findViewById(R.id.tvAlertDescUnivcore), descText, bodyStyle, textColor);

        Button ok = root.findViewById(R.id.btnAlertOkUnivcore);
        bindButton(ok, StringUtils.isEmptyOrNull(okText) ? getString(R.string.univcore_alert_ok) : okText,
                v -> listener.onAccept());
        bindButton(root.findViewById(R.id.btnAlertCancelUnivcore), cancelText, v -> listener.onCancel());
        bindButton(root.findViewById(R.id.btnAlertCustomUnivcore), customText, v -> listener.onCustomButtonClicked());
        return root;
    }

    private void bindText(TextView view, String text, Integer style, Integer color) {
        if (StringUtils.isEmptyOrNull(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        if (style != null) {
            TextViewCompat.setTextAppearance(view, style);
        }
        if (color != null) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), color));
        }
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setText(text);
    }

    private void bindButton(Button button, String text, View.OnClickListener action) {
        if (StringUtils.isEmptyOrNull(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        if (buttonStyle != null) {
            TextViewCompat.setTextAppearance(button, buttonStyle);
        }
        if (primaryColor != null) {
            button.setTextColor(ContextCompat.getColor(button.getContext(), primaryColor));
        }
        button.setAllCaps(false);
        button.setText(text);
        button.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            action.onClick(v);
        });
    }
}
