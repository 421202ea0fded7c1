/*
 * Supplies DuoOptionView rows for a list-style widget from the menu items returned by
 * WidgetsUtils.removeUnavailableApps at construction. getView reuses a recycled row or creates
 * one, binds the item at that position and records each distinct row in boundViews.
 */
package com.caltemex.features.home.activities.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.utils.views.DuoOptionView;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;

public class MenuAdapter extends BaseAdapter {
    private List<BaseItem> items;
    /**
     * Grows by one for each newly created row and is not cleared in this class.
     */
    private ArrayList<DuoOptionView> boundViews = new ArrayList<>();

    public MenuAdapter(List<BaseItem> items) {
        this.items = WidgetsUtils.removeUnavailableApps(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item list is set once in the constructor, so the position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BaseItem item = items.get(i);

        DuoOptionView layout;
        if (view == null) {
            layout = new DuoOptionView(viewGroup.getContext());
        } else {
            // The cast requires recycled views to be rows made by this adapter.
            layout = (DuoOptionView) view;
        }

        layout.bind(item, null, null);
        // Each distinct view is kept once; recycled views are already in boundViews.
        if (!boundViews.contains(layout)) {
            boundViews.add(layout);
        }
        return layout;
    }
}
