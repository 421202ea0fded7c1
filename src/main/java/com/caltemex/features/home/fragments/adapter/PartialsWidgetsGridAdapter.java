/*
 * Shows BaseItem entries in a RecyclerView grid, choosing one of two data-binding layouts per item
 * by whether its layout type equals LayoutTypes.PARTIAL_IMAGE. getItemViewType turns that test
 * into 1 or 0, onCreateViewHolder inflates the matching holder, and onBindViewHolder repeats the
 * same test to cast the holder, so all three must keep the same rule. Each bound row gets margins
 * from WidgetsUtils based on its position, a size from the app config, its name, its icon loaded
 * through Glide, and a click handler that passes the item to the optional
 * PartialsGridClickListener.
 */
package com.caltemex.features.home.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemPartialBinding;
import com.caltemex.databinding.ItemPartialImageBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.global.datamodels.AppInfoDataModel;

import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class PartialsWidgetsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changes made by the owner show only after a notify call; a null list
     * gives a count of 0, so no positions are bound.
     */
    private final List<BaseItem> items;
    private final Context context;
    /**
     * May be null, in which case clicks on items do nothing.
     */
    private final PartialsGridClickListener clickListener;

    public PartialsWidgetsGridAdapter(Context context, List<BaseItem> items, PartialsGridClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is 1 for the image layout (see getItemViewType); anything else, including a
        // null layout type, falls back to the plain partial layout.
        if(viewType == 1) {
            ItemPartialImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_partial_image, parent, false);
            return new PartialsWidgetsGridAdapter.PartialImageViewHolder(binding);
        } else  {
            ItemPartialBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_partial, parent, false);
            return new PartialsWidgetsGridAdapter.PartialViewHolder(binding);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        BaseItem item = items.get(position);
        // Read from the global config on every bind, so a changed widget size takes effect as rows
        // are rebound.
        String size = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
        // Margins depend on the position, so they are recomputed on each bind rather than once
        // when the holder is created.
        ViewGroup.LayoutParams layoutParamsMargins = WidgetsUtils.getInstance().getLayoutMargins(context, position);
        // Fallback icon passed to Glide when the item's own icon cannot be shown.
        Integer defaultIcon = R.drawable.notification_icon;

        // Same test as getItemViewType, so the holder here is always a PartialImageViewHolder; if
        // one test changes without the other, this cast throws ClassCastException.
        if(item.getLayoutType() != null && item.getLayoutType().equals(LayoutTypes.PARTIAL_IMAGE.getValue())) {
            PartialsWidgetsGridAdapter.PartialImageViewHolder partialImageViewHolder = (PartialsWidgetsGridAdapter.PartialImageViewHolder) holder;
            ItemPartialImageBinding binding = ((PartialsWidgetsGridAdapter.PartialImageViewHolder) holder).getBinding();
            binding.itemViewPartialImg.setLayoutParams(layoutParamsMargins);
            binding.itemTitle.setText(item.getName());
            // The listener captures this bind's item and replaces any earlier one, so a recycled
            // row never reports the item it showed before.
            binding.itemViewPartialImg.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if(PartialsWidgetsGridAdapter.this.clickListener != null) {
                        PartialsWidgetsGridAdapter.this.clickListener.onPartialGridItemClick(item);

                    }
                }
            });
            // When the item has no image, this fixed non-null string is passed in place of null,
            // together with not_found_drawable as the fallback drawable argument.
            String imageUrl = "http";
            if (item.getImage() != null) {
                imageUrl = item.getImage();
            }
            BitmapsUtils.GlideLoadImage(partialImageViewHolder.getBinding().itemPartialImgBg.getContext(), imageUrl, R.drawable.not_found_drawable, partialImageViewHolder.getBinding().itemPartialImgBg, null, null, true, true, null);
            // items.get(position) is the same object as item.
            BitmapsUtils.GlideLoadImage(partialImageViewHolder.getBinding().itemPartialImageIcon.getContext(), items.get(position).getIcon(), defaultIcon, partialImageViewHolder.getBinding().itemPartialImageIcon, null, null, true, true, null);
            binding.setSize(WidgetSize.getWitgetSize(size));
        } else {
            PartialsWidgetsGridAdapter.PartialViewHolder partialViewHolder = (PartialsWidgetsGridAdapter.PartialViewHolder) holder;
            ItemPartialBinding binding = ((PartialsWidgetsGridAdapter.PartialViewHolder) holder).getBinding();
            binding.itemViewPartial.setLayoutParams(layoutParamsMargins);
            binding.itemTitle.setText(item.getName());
            binding.itemViewPartial.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if(PartialsWidgetsGridAdapter.this.clickListener != null) {
                        PartialsWidgetsGridAdapter.this.clickListener.onPartialGridItemClick(item);
                    }
                }
            });
            // Plain rows load only the icon; they have no background image.
            BitmapsUtils.GlideLoadImage(partialViewHolder.getBinding().itemPartialIcon.getContext(), items.get(position).getIcon(), defaultIcon, partialViewHolder.getBinding().itemPartialIcon, null, null, true, true, null);
            binding.setSize(WidgetSize.getWitgetSize(size));
        }

    }

    @Override
    public int getItemCount() {
        // Null-safe: a null list shows as an empty grid.
        return items != null ? items.size() : 0;
    }

    // The view type follows the item's layout type: 1 for the image layout, 0 for the plain one
    @Override
    public int getItemViewType(int position) {
        BaseItem item = items.get(position);
        return item.getLayoutType() != null && item.getLayoutType().equals(LayoutTypes.PARTIAL_IMAGE.getValue()) ? 1 : 0;
    }


    /**
     * Holder for the plain partial layout, view type 0.
     */
    static class PartialViewHolder extends RecyclerView.ViewHolder {

        private final ItemPartialBinding binding;

        public PartialViewHolder(final ItemPartialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPartialBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holder for the partial layout with a background image, view type 1.
     */
    static class PartialImageViewHolder extends RecyclerView.ViewHolder {

        private final ItemPartialImageBinding binding;

        public PartialImageViewHolder(final ItemPartialImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPartialImageBinding getBinding() {
            return binding;
        }
    }


    /**
     * Receives the BaseItem whose row was tapped, in either layout.
     */
    public interface PartialsGridClickListener {

        void onPartialGridItemClick(BaseItem item);

    }
}
