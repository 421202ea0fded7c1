package net.cyritro.libuniversiacore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A filter chip: rounded label with a check icon, shown in its enabled (selected) or disabled
 * colours. "Enabled" here is the chip's selection state: a disabled chip still takes taps, so it
 * can be selected again. It starts disabled.
 */
public class ChipView extends LinearLayout {

    private static final float DEFAULT_HEIGHT_DP = 32f;

    private final TextView textView;
    private final ImageView iconView;
    private final GradientDrawable background = new GradientDrawable();

    private boolean chipEnabled = false;
    private boolean iconVisible = true;
    private int backgroundColorEnabled = Color.DKGRAY;
    private int backgroundColorDisabled = Color.LTGRAY;
    private int textColorEnabled = Color.WHITE;
    private int textColorDisabled = Color.BLACK;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, 0, padding, 0);
        setClickable(true);

        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ic_chip_check_univcore);
        LayoutParams iconParams = new LayoutParams(dp(16), dp(16));
        iconParams.setMarginEnd(dp(6));
        addView(iconView, iconParams);

        textView = new TextView(context);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setChipHeight(DEFAULT_HEIGHT_DP);
        setBackground(background);
        refresh();
    }

    public void setChipText(String text) {
        textView.setText(text);
    }

    public String getChipText() {
        return textView.getText().toString();
    }

    /**
     * Height in dp; the corners stay fully round.
     */
    public void setChipHeight(float heightDp) {
        int height = dp(heightDp);
        setMinimumHeight(height);
        background.setCornerRadius(height / 2f);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        }
    }

    /**
     * Whether the check icon may show; it shows only on an enabled chip.
     */
    public void toggleChipIconVisibility(boolean visible) {
        iconVisible = visible;
        refresh();
    }

    public void setEnabledTextColor(String color) {
        textColorEnabled = Color.parseColor(color);
        refresh();
    }

    public void setDisabledTextColor(String color) {
        textColorDisabled = Color.parseColor(color);
        refresh();
    }

    /**
     * Background of the enabled chip, as "#RRGGBB" or "#AARRGGBB".
     */
    public void setChipBackgroundColorEnabled(String color) {
        backgroundColorEnabled = Color.parseColor(color);
        refresh();
    }

    /**
     * Background of the enabled chip, as a colour resource.
     */
    public void setChipBackgroundColorEnabled(int colorRes) {
        backgroundColorEnabled = ContextCompat.getColor(getContext(), colorRes);
        refresh();
    }

    public void setChipBackgroundColorDisabled(String color) {
        backgroundColorDisabled = Color.parseColor(color);
        refresh();
    }

    public void setChipBackgroundColorDisabled(int colorRes) {
        backgroundColorDisabled = ContextCompat.getColor(getContext(), colorRes);
        refresh();
    }

    /**
     * Selects or unselects the chip. The view itself stays enabled, so it keeps receiving taps.
     */
    @Override
    public void setEnabled(boolean enabled) {
        chipEnabled = enabled;
        refresh();
    }

    @Override
    public boolean isEnabled() {
        return chipEnabled;
    }

    private void refresh() {
        background.setColor(chipEnabled ? backgroundColorEnabled : backgroundColorDisabled);
        textView.setTextColor(chipEnabled ? textColorEnabled : textColorDisabled);
        iconView.setVisibility(iconVisible && chipEnabled ? View.VISIBLE : View.GONE);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    @Override
    public String toString() {
        return "ChipView{" + getChipText() + ", enabled=" + chipEnabled + "}";
    }
}
