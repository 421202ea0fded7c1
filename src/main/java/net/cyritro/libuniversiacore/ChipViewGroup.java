package net.cyritro.libuniversiacore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of {@link ChipView}s used as filters. A tap first goes to the listener's onChipClicked,
 * which may toggle the chip itself or undo the tap with invalidateLastClick(); if it did neither,
 * the group toggles the chip. In single-select mode enabling a chip disables the others. Then the
 * listener gets the list of enabled chips.
 */
public class ChipViewGroup extends LinearLayout {

    public interface OnChipItemClickListener {
        void onChipClicked(ChipView chipView);

        void onChipsEnabledChanged(List<ChipView> enabledChips);
    }

    private OnChipItemClickListener itemClickListener;
    private boolean multiselectEnabled = true;
    private ChipView lastClicked;

    public ChipViewGroup(Context context) {
        this(context, null);
    }

    public ChipViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addChipItem(ChipView chip) {
        LayoutParams params = chip.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) chip.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
        params.setMargins(margin, margin, margin, margin);
        chip.setOnClickListener(this::onChipTapped);
        addView(chip, params);
    }

    /**
     * Removes every chip; with notify, the listener then gets the (empty) list of enabled chips.
     */
    public void removeAllChips(boolean notify) {
        removeAllViews();
        lastClicked = null;
        if (notify && itemClickListener != null) {
            itemClickListener.onChipsEnabledChanged(getEnabledChips());
        }
    }

    public void setMultiselectEnabled(boolean multiselectEnabled) {
        this.multiselectEnabled = multiselectEnabled;
    }

    public void setItemClickListener(OnChipItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called from onChipClicked: the current tap changes nothing and nobody is told of it.
     */
    public void invalidateLastClick() {
        lastClicked = null;
    }

    public List<ChipView> getEnabledChips() {
        List<ChipView> enabled = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ChipView && child.isEnabled()) {
                enabled.add((ChipView) child);
            }
        }
        return enabled;
    }

    private void onChipTapped(View view) {
        ChipView chip = (ChipView) view;
        boolean wasEnabled = chip.isEnabled();
        lastClicked = chip;
        if (itemClickListener != null) {
            itemClickListener.onChipClicked(chip);
        }
        if (lastClicked != chip) {
            return;
        }
        lastClicked = null;
        if (chip.isEnabled() == wasEnabled) {
            chip.setEnabled(!wasEnabled);
        }
        if (!multiselectEnabled && chip.isEnabled()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != chip && child instanceof ChipView) {
                    child.setEnabled(false);
                }
            }
        }
        if (itemClickListener != null) {
            itemClickListener.onChipsEnabledChanged(getEnabledChips());
        }
    }
}
