/*
 * Supplies the same two lesson cell layouts to an AdapterView through the BaseAdapter API, using
 * the image layout when an item's layout type equals PARTIAL_IMAGE's value and the plain layout
 * otherwise. getView reuses a recycled view only when its tag holds the holder class for the
 * needed layout, and otherwise inflates a fresh binding and tags its root with a new holder. It
 * then fills the accessibility text, title, images, square aspect ratio and widget size. Taps go
 * to the owning fragment's onGridItemClick with the item at that position.
 */
package com.caltemex.features.lessons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemPartialBinding;
import com.caltemex.databinding.ItemPartialImageBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.features.lessons.mvvm.view.LessonsWidgetsFragment;
import com.caltemex.global.datamodels.AppInfoDataModel;

import java.util.List;

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class LessonsWidgetsAdapter extends BaseAdapter {

    /**
     * Must be non-null, since getCount and getView call into it without a check.
     */
    private final List<BaseItem> items;
    /**
     * Receives every tap from both layouts and is called without a null check.
     */
    private final LessonsWidgetsFragment fragment;


    public LessonsWidgetsAdapter(List<BaseItem> items,LessonsWidgetsFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read once per getView call from global config and applied to whichever layout is
        // returned.
        String widgetSize = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
        PartialHolder holder;
        PartialImageHolder holderImg;
        // The null check comes first, so an item with no layout type takes the plain branch.
        if (items.get(position).getLayoutType() != null && items.get(position).getLayoutType().equals(LayoutTypes.PARTIAL_IMAGE.getValue())) {
            // a recycled view may belong to the other layout type
            if (convertView == null || !(convertView.getTag() instanceof PartialImageHolder)) {

                ItemPartialImageBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_partial_image, parent, false);

                holderImg = new PartialImageHolder(layoutBinding);
                holderImg.rootView = layoutBinding.getRoot();

                // The tag carries the holder, so later calls can recover the binding from a
                // recycled view and tell which layout it was inflated from.
                holderImg.rootView.setTag(holderImg);


            } else {
                holderImg = (PartialImageHolder) convertView.getTag();
            }

            // Forced square on every call, so a recycled view's ratio is always reset.
            holderImg.binding.arRelativePartial.setAspectRatio(AspectRatioRelativeLayout.AspectRatioType.ASPECT_SQUARE);

            // The name also serves as the title's content description for accessibility services.
            holderImg.binding.itemTitle.setContentDescription(items.get(position).getName());


            holderImg.binding.itemTitle.setText(items.get(position).getName());

            BitmapsUtils.GlideLoadImage(holderImg.binding.itemPartialImgBg.getContext(), items.get(position).getImage(), R.drawable.not_found_drawable, holderImg.binding.itemPartialImgBg, null, null, true, true, null);
            BitmapsUtils.GlideLoadImage(holderImg.binding.itemPartialImageIcon.getContext(), items.get(position).getIcon(), R.drawable.not_found_drawable, holderImg.binding.itemPartialImageIcon, null, null, true, true, null);


            // The item is looked up by position at tap time, not bind time, so it is whatever sits
            // at that index when the cell is tapped.
            holderImg.binding.itemViewPartialImg.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    fragment.onGridItemClick(items.get(position));
                }
            });


            holderImg.binding.setSize(WidgetSize.getWitgetSize(widgetSize));

            return holderImg.rootView;
        } else {
            // a recycled view may belong to the other layout type
            if (convertView == null || !(convertView.getTag() instanceof PartialHolder)) {

                ItemPartialBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_partial, parent, false);

                holder = new PartialHolder(layoutBinding);
                holder.rootView = layoutBinding.getRoot();


                holder.rootView.setTag(holder);


            } else {
                holder = (PartialHolder) convertView.getTag();
            }


            holder.binding.arRelativePartial.setAspectRatio(AspectRatioRelativeLayout.AspectRatioType.ASPECT_SQUARE);
            holder.binding.itemTitle.setContentDescription(items.get(position).getName());
            holder.binding.itemTitle.setText(items.get(position).getName());

            // Plain cells load only the icon.
            BitmapsUtils.GlideLoadImage(holder.binding.itemPartialIcon.getContext(), items.get(position).getIcon(), R.drawable.not_found_drawable, holder.binding.itemPartialIcon, null, null, true, true, null);

            holder.binding.itemViewPartial.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {

                    fragment.onGridItemClick(items.get(position));
                }
            });


            holder.binding.setSize(WidgetSize.getWitgetSize(widgetSize));

            return holder.rootView;
        }

    }

    /**
     * Tag object for image cells; getView checks for this class to decide whether a recycled view
     * can be reused.
     */
    static class PartialImageHolder {
        private final ItemPartialImageBinding binding;
        View rootView;

        public PartialImageHolder(ItemPartialImageBinding binding) {
            this.rootView = binding.getRoot();
            this.binding = binding;
        }
    }

    /**
     * Tag object for plain cells, checked the same way for the plain branch.
     */
    static class PartialHolder {
        private final ItemPartialBinding binding;

        public PartialHolder(ItemPartialBinding itemView) {
            rootView = itemView.getRoot();
            this.binding = itemView;
        }

        View rootView;

    }


}
