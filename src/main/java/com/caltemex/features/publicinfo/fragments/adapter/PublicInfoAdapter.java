/*
 * Feeds a RecyclerView of public-info cards from a list of BaseItem, picking each card's layout
 * from the item's layout type and reporting taps to an AdapterClickListener. setPublicInfoItems
 * filters the list and keeps the Context; until it runs the list is empty. getItemViewType decides
 * the type, onCreateViewHolder inflates the matching data-binding layout into a holder, and
 * onBindViewHolder fills it. Items whose app destination has no package are hidden rather than
 * removed, yet still count in the run of partial cards that sets partial-card margins.
 */
package com.caltemex.features.publicinfo.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemFullImageBinding;
import com.caltemex.databinding.ItemFullTextBinding;
import com.caltemex.databinding.ItemPartialBinding;
import com.caltemex.databinding.ItemPartialImageBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.logs.AppLog;

import java.util.List;

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Maps each item's layout type to one of four cards: 0 full image, 1 full text, 2 partial, 3
 * partial image. Partial cards take margins from their place in the run of partial cards since
 * the last full-width card.
 */
public class PublicInfoAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    public static final String TAG = "PublicInfoAdapter";
    /**
     * Null until setPublicInfoItems runs; getItemCount treats that as an empty list.
     */
    private List<BaseItem> items;
    /**
     * Used only by getLayoutMargins for partial cards; image loading uses each view's own context.
     */
    private Context context;
    /**
     * Every visible card's click handler calls this directly, so it must be set before any card
     * can be clicked.
     */
    private AdapterClickListener clickListener;
    /**
     * Counts partial cards in a row since the last full-width card; -1 means none yet. It is
     * worked out from the item's position, so margins do not depend on bind order.
     */
    private int currentIndex = -1;

    public void setPublicInfoItems(Context context, List<BaseItem> items) {
        this.context = context;
        // Only the list returned by removeUnavailableApps is stored, so positions here refer to
        // that list, not the caller's.
        this.items = WidgetsUtils.removeUnavailableApps(items);
    }

    public void setItemClickListener(AdapterClickListener listener){
        clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, 0 to 3; each value has its own layout and holder
        // class, which onBindViewHolder relies on when it casts the holder.
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches the item view itself.
                ItemFullImageBinding itemFullImgBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_full_image
                                , parent, false);
                return new FullImageViewHolder(itemFullImgBinding);
            case 1:
                ItemFullTextBinding itemFullTextBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_full_text
                                , parent, false);
                return new FullTextViewHolder(itemFullTextBinding);
            case 2:
                ItemPartialBinding itemPartialTextBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_partial,
                                parent, false);
                // Partial cards are forced square; full-width cards keep their layout's own
                // sizing.
                itemPartialTextBinding.arRelativePartial.setAspectRatio(
                        AspectRatioRelativeLayout.AspectRatioType.ASPECT_SQUARE);
                return new PartialViewHolder(itemPartialTextBinding);
            case 3:
                ItemPartialImageBinding partialImageBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_partial_image,
                                parent, false);
                partialImageBinding.arRelativePartial.setAspectRatio(
                        AspectRatioRelativeLayout.AspectRatioType.ASPECT_SQUARE);
                return new PartialImageViewHolder(partialImageBinding);
            default:
                // getItemViewType returns only 0 to 3, so this branch is reached only if that
                // changes; it falls back to the full-text card.
                AppLog.d(TAG,"onCreateViewHolder: viewType not found");
                ItemFullTextBinding itemFullTextDefaultBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_full_text
                                , parent, false);
                return new FullTextViewHolder(itemFullTextDefaultBinding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Full text has no check of its own: any layout type not matched below, or a null one,
        // lands on 1.
        String layoutType = items.get(position).getLayoutType();
        if (layoutType != null){
            if (layoutType.equals(LayoutTypes.FULL_IMAGE.getValue())){
                return 0;
            }else if(layoutType.equals(LayoutTypes.PARTIAL.getValue())){
                return 2;
            }else if(layoutType.equals(LayoutTypes.PARTIAL_IMAGE.getValue())){
                return 3;
            }else{
                return 1;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        final BaseItem item = items.get(position);
        // Read from the global app config on every bind, so a changed widget size reaches cards
        // bound after the change.
        String widgetSize = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();

        switch (holder.getItemViewType()) {
            case 0:
                final ItemFullImageBinding itemFullImgBinding = ((FullImageViewHolder) holder).getBinding();
                // A full-width card ends any run of partial cards.
                currentIndex = -1;

                // Visibility is set in both branches because holders are recycled: a holder hidden
                // for one item must be shown again when bound to another.
                if (isUnavailable(item)){
                    itemFullImgBinding.itemView.setVisibility(View.GONE);
                }else {

                    itemFullImgBinding.itemView.setVisibility(View.VISIBLE);
                    BitmapsUtils.GlideLoadImage(itemFullImgBinding.itemFullImgBg.getContext(), item.getImage(),
                            R.drawable.not_found_drawable, itemFullImgBinding.itemFullImgBg, null, null, true, true, null);

                    BitmapsUtils.GlideLoadImage(itemFullImgBinding.itemFullImgIcon.getContext(), item.getIcon(),
                            null, itemFullImgBinding.itemFullImgIcon, null, null, true, true, null);

                    // testView takes the destination type as its content description and the name
                    // as text, while itemTitle uses the name for both.
                    itemFullImgBinding.testView.setContentDescription(item.getDestinyType());
                    itemFullImgBinding.testView.setText(item.getName());
                    itemFullImgBinding.itemTitle.setContentDescription(item.getName());
                    itemFullImgBinding.itemTitle.setText(item.getName());
                    itemFullImgBinding.setSize(WidgetSize.getWitgetSize(widgetSize));
                    // The handler captures this bind's final item, so a recycled holder reports
                    // the item it was last bound to.
                    itemFullImgBinding.itemView.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            clickListener.onListItemInfoClicked(item);
                        }
                    });
                }
                break;
            case 1:
                final ItemFullTextBinding itemFullTextBinding = ((FullTextViewHolder) holder).getBinding();
                currentIndex = -1;
                if (isUnavailable(item)){
                    itemFullTextBinding.itemView.setVisibility(View.GONE);
                }else {
                    itemFullTextBinding.itemView.setVisibility(View.VISIBLE);
                    BitmapsUtils.GlideLoadImage(itemFullTextBinding.itemFullTextIcon.getContext(), item.getIcon(),
                            null, itemFullTextBinding.itemFullTextIcon, null, null, true, true, null);
                    itemFullTextBinding.itemTitle.setText(item.getName());
                    itemFullTextBinding.testView.setContentDescription(item.getDestinyType());
                    itemFullTextBinding.testView.setText(item.getName());
                    itemFullTextBinding.itemTitle.setContentDescription(item.getName());
                    itemFullTextBinding.setSize(WidgetSize.getWitgetSize(widgetSize));
                    itemFullTextBinding.itemView.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            clickListener.onListItemInfoClicked(item);
                        }
                    });
                }

                break;
            case 2:
                final ItemPartialBinding itemPartialTextBinding = ((PartialViewHolder) holder).getBinding();
                // Counted from the item's position, so the first partial after a full-width
                // card gets index 0, the next 1, and so on, whatever the bind order.
                currentIndex = partialIndex(position);
                // Layout params are applied before the availability check, so hidden partial cards
                // get margins too.
                ViewGroup.LayoutParams params = WidgetsUtils.getInstance().getLayoutMargins(context, currentIndex);
                itemPartialTextBinding.itemViewPartial.setLayoutParams(params);
                if (isUnavailable(item)){
                    itemPartialTextBinding.itemViewPartial.setVisibility(View.GONE);
                }else {
                    itemPartialTextBinding.itemViewPartial.setVisibility(View.VISIBLE);
                    BitmapsUtils.GlideLoadImage(itemPartialTextBinding.itemPartialIcon.getContext(), item.getIcon(),
                            R.drawable.notification_icon, itemPartialTextBinding.itemPartialIcon, null, null, true, true, null);
                    itemPartialTextBinding.itemTitle.setText(item.getName());
                    itemPartialTextBinding.testView.setContentDescription(item.getDestinyType());
                    itemPartialTextBinding.testView.setText(item.getName());
                    itemPartialTextBinding.itemTitle.setContentDescription(item.getName());
                    itemPartialTextBinding.setSize(WidgetSize.getWitgetSize(widgetSize));
                    itemPartialTextBinding.itemViewPartial.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            clickListener.onListItemInfoClicked(item);
                        }
                    });
                }
                break;
            case 3:
                // Same margin and visibility rules as the partial text card; this card adds a
                // background image.
                final ItemPartialImageBinding itemPartialImgBinding = ((PartialImageViewHolder) holder).getBinding();
                currentIndex = partialIndex(position);
                ViewGroup.LayoutParams params2 = WidgetsUtils.getInstance().getLayoutMargins(context, currentIndex);
                itemPartialImgBinding.itemViewPartialImg.setLayoutParams(params2);
                if (isUnavailable(item)){
                    itemPartialImgBinding.itemViewPartialImg.setVisibility(View.GONE);
                }else {
                    itemPartialImgBinding.itemViewPartialImg.setVisibility(View.VISIBLE);
                    BitmapsUtils.GlideLoadImage(itemPartialImgBinding.itemPartialImgBg.getContext(), item.getImage(),
                            R.drawable.not_found_drawable, itemPartialImgBinding.itemPartialImgBg, null, null, true, true, null);
                    BitmapsUtils.GlideLoadImage(itemPartialImgBinding.itemPartialImageIcon.getContext(), item.getIcon(),
                            R.drawable.notification_icon, itemPartialImgBinding.itemPartialImageIcon, null, null, true, true, null);
                    itemPartialImgBinding.itemTitle.setText(item.getName());
                    itemPartialImgBinding.testView.setContentDescription(item.getDestinyType());
                    itemPartialImgBinding.testView.setText(item.getName());
                    itemPartialImgBinding.itemTitle.setContentDescription(item.getName());
                    itemPartialImgBinding.setSize(WidgetSize.getWitgetSize(widgetSize));
                    itemPartialImgBinding.itemViewPartialImg.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            clickListener.onListItemInfoClicked(item);
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only items whose destination type is app can be unavailable, and only when their package
     * name is null or empty; any other destination type is always shown.
     */
    private boolean isUnavailable(BaseItem item){
        if (item.getDestinyType().equals("app")){
            return item.getPackageApp() == null || item.getPackageApp().isEmpty();
        }
        return false;
    }

    /**
     * Walks back from position counting consecutive partial and partial-image types until a
     * full-width card or the list start. For types [0, 2, 3, 2] at position 3 the loop counts
     * positions 3, 2 and 1, stops at 0 and returns 2; a partial at position 0 returns 0.
     * Availability is not checked, so hidden partial cards still advance the count, and each call
     * costs one step per card in the run.
     */
    private int partialIndex(int position) {
        int index = -1;
        for (int i = position; i >= 0; i--) {
            int type = getItemViewType(i);
            if (type != 2 && type != 3) {
                break;
            }
            index++;
        }
        return index;
    }

    @Override
    public int getItemCount() {
        // Zero before setPublicInfoItems runs, so no bind ever reads a null list.
        return items != null ? items.size() : 0;
    }

    /**
     * Each holder keeps its generated binding so onBindViewHolder reaches the views without
     * lookups.
     */
    static class PartialImageViewHolder extends RecyclerView.ViewHolder {
        private final ItemPartialImageBinding binding;

        PartialImageViewHolder(ItemPartialImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPartialImageBinding getBinding() {
            return binding;
        }

    }

    static class PartialViewHolder extends RecyclerView.ViewHolder {
        private final ItemPartialBinding binding;

        PartialViewHolder(ItemPartialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPartialBinding getBinding() {
            return binding;
        }

    }

    static class FullTextViewHolder extends RecyclerView.ViewHolder {
        private final ItemFullTextBinding binding;

        FullTextViewHolder(ItemFullTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemFullTextBinding getBinding() {
            return binding;
        }

    }

    static class FullImageViewHolder extends RecyclerView.ViewHolder {
        private final ItemFullImageBinding binding;

        FullImageViewHolder(ItemFullImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemFullImageBinding getBinding() {
            return binding;
        }

    }

    /**
     * Receives the BaseItem of the tapped card, as captured when its handler was set.
     */
    public interface AdapterClickListener {
        void onListItemInfoClicked(BaseItem item);
    }

}
