/*
 * Compound view that inflates a layout with two panels, no-connection and no-data, and shows one
 * or the other. Each toggle method sets both panels at once, so one is always VISIBLE and the
 * other GONE. A click on the no-connection panel hides it and notifies the refresh listener stored
 * by the last toggleNoConnectionPanel call.
 */
package net.cyritro.dynmessagediffusion.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.InfoNotFoundLayoutBinding;

import net.cyritro.libuniversiacore.OnSafeClickListener;

public class MsgDiffNotFoundRelativeLayout extends RelativeLayout {
    private InfoNotFoundLayoutBinding binding;
    private IMsgDiffRefreshListener refreshListener;

    public MsgDiffNotFoundRelativeLayout(Context context) {
        super(context);

        // Each constructor calls setupLayout, so the binding exists whichever way the view is
        // created.
        setupLayout(context);
    }

    public MsgDiffNotFoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupLayout(context);
    }

    public MsgDiffNotFoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupLayout(context);
    }

    private void setupLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.info_not_found_layout, this, true);

        binding.rlNoConnection.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The panel is hidden before the refresh, and the no-data panel is left unchanged.
                binding.rlNoConnection.setVisibility(GONE);
                // The listener is only set by toggleNoConnectionPanel; a click before that call
                // has no listener to notify.
                if (refreshListener != null) {
                    refreshListener.onRefreshView();
                }
            }
        });
    }

    /**
     * Passing false does not hide both panels: toggleNoConnectionPanel(false, l) sets
     * no-connection to GONE and no-data to VISIBLE. The listener is replaced on every call, and
     * null is allowed.
     */
    public void toggleNoConnectionPanel(boolean visible, IMsgDiffRefreshListener listener) {
        binding.rlNoConnection.setVisibility(visible ? VISIBLE : GONE);
        binding.rlNoData.setVisibility(visible ? GONE : VISIBLE);

        this.refreshListener = listener;
    }

    /**
     * toggleNoDataPanel(false) shows the no-connection panel. The stored listener is kept, so a
     * click then notifies the last listener that was set.
     */
    public void toggleNoDataPanel(boolean visible) {
        binding.rlNoData.setVisibility(visible ? VISIBLE : GONE);
        binding.rlNoConnection.setVisibility(visible ? GONE : VISIBLE);
    }
}
