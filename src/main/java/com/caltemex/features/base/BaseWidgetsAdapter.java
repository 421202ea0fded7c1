/*
 * Base RecyclerView adapter for widget lists: it drops app widgets that have no package and always
 * builds the locked-widget item layout.
 */
package com.caltemex.features.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemWidgetLockedBinding;
import com.caltemex.features.home.fragments.adapter.ItemViewHolder;

import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;

public abstract class BaseWidgetsAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    protected List<? extends BaseItem> widgets;

    /**
     * Removes from the given list, in place, each widget with destination type "app" and a null or
     * empty package, and returns that same list; stepping i back keeps the shifted element from
     * being skipped.
     */
    protected <T extends BaseItem> List<T> filterNotValidWidgets(List<T> widgets) {
            for (int i = 0; i < widgets.size(); i++) {
                if (widgets.get(i).getDestinyType().equals("app") &&
                        (widgets.get(i).getPackageApp() == null ||
                        widgets.get(i).getPackageApp().isEmpty())) {
                    widgets.remove(widgets.get(i));
                    i--;
                }
            }
        return widgets;
    }

    /**
     * Every view type gets the locked-widget layout, whatever viewType is.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parentViewGroup.getContext());

            ItemWidgetLockedBinding widgetLockedBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_widget_locked, parentViewGroup, false);

            return new ItemViewHolder(widgetLockedBinding);
    }

    @Override
    public int getItemCount() {
        // widgets must be set by the subclass before the RecyclerView asks for the count.
        return widgets.size();
    }
}
