package com.caltemex.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.InfoNotFoundLayoutBinding;
import com.caltemex.utils.IRefreshListener;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Full-screen error container: shows either the no-connection panel, which retries through a
 * refresh listener when tapped, or the no-data panel, never both.
 */
public class NotFoundRelativeLayout extends RelativeLayout {
    private InfoNotFoundLayoutBinding binding;
    private IRefreshListener refreshListener;

    public NotFoundRelativeLayout(Context context) {
        super(context);
        setupLayout(context);
    }

    public NotFoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public NotFoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
    }

    private void setupLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.info_not_found_layout, this, true);

        binding.rlNoConnection.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The panel is hidden before the retry, so it cannot start a second refresh.
                binding.rlNoConnection.setVisibility(GONE);
                if (refreshListener != null) {
                    refreshListener.onRefreshView();
                }
            }
        });
    }

    /**
     * Shows the no-connection panel (or, when not visible, the no-data panel) and keeps the
     * listener that a tap on the panel calls.
     */
    public void toggleNoConnectionPanel(boolean visible, IRefreshListener listener) {
        this.refreshListener = listener;
        binding.rlNoConnection.setVisibility(visible ? VISIBLE : GONE);
        binding.rlNoData.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Shows the no-data panel with its label, or the no-connection panel when not visible.
     */
    public void toggleNoDataPanel(boolean visible) {
        binding.tvTitleNoData.setVisibility(VISIBLE);
        binding.rlNoData.setVisibility(visible ? VISIBLE : GONE);
        binding.rlNoConnection.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * As toggleNoDataPanel, with the no-data panel shown without its label (for screens that
     * write their own empty-state text).
     */
    public void toggleNoDataPanelEmptyLabel(boolean visible) {
        toggleNoDataPanel(visible);
        binding.tvTitleNoData.setVisibility(GONE);
    }
}
