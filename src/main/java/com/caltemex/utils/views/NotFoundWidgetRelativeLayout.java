package com.caltemex.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.InfoWidgetNotFoundLayoutBinding;
import com.caltemex.utils.IRefreshListener;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Error container of a home widget: shows either the error panel, which retries through a refresh
 * listener when tapped, or the no-data panel, never both.
 */
public class NotFoundWidgetRelativeLayout extends RelativeLayout {
    private InfoWidgetNotFoundLayoutBinding binding;
    private IRefreshListener refreshListener;

    public NotFoundWidgetRelativeLayout(Context context) {
        super(context);
        setupLayout(context);
    }

    public NotFoundWidgetRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public NotFoundWidgetRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
    }

    private void setupLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.info_widget_not_found_layout, this, true);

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
     * Shows the error panel (or, when not visible, the no-data panel) and keeps the listener that
     * a tap on the panel calls.
     */
    public void toggleErrorPanel(boolean visible, IRefreshListener listener) {
        this.refreshListener = listener;
        binding.rlNoConnection.setVisibility(visible ? VISIBLE : GONE);
        binding.rlNoData.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Shows the no-data panel, or the error panel when not visible.
     */
    public void toggleNoDataPanel(boolean visible) {
        binding.rlNoData.setVisibility(visible ? VISIBLE : GONE);
        binding.rlNoConnection.setVisibility(visible ? GONE : VISIBLE);
    }
}
