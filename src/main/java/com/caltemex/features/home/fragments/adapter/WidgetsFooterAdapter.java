/*
 * Shows footer widgets as locked rows, each with the widget's name and a block icon, using the
 * list passed through filterNotValidWidgets and stored in the inherited widgets field.
 */
package com.caltemex.features.home.fragments.adapter;

import com.caltemex.R;
import com.caltemex.databinding.ItemWidgetLockedBinding;
import com.caltemex.features.base.BaseWidgetsAdapter;

import java.util.List;

import net.cyritro.libuniversiacore.Footer;

public class WidgetsFooterAdapter extends BaseWidgetsAdapter {

    public WidgetsFooterAdapter(List<Footer> widgets) {
        this.widgets = filterNotValidWidgets(widgets);
    }


    /**
     * The cast needs the base class to inflate a layout whose binding is ItemWidgetLockedBinding;
     * any other binding throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ((ItemWidgetLockedBinding) holder.getBinding()).txtWidgetName.setText(widgets.get(position).getName());
        ((ItemWidgetLockedBinding) holder.getBinding()).icWidgetState.setBackgroundResource(R.drawable.ic_block);
    }

}
