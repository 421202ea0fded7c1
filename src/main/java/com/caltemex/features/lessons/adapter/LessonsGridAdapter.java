/*
 * Shows lesson items in a RecyclerView, using one of two data-bound cell layouts chosen per item
 * from its layout type string. getItemViewType maps each item to 0 (plain cell) or 1 (cell with a
 * background image), and onCreateViewHolder inflates the matching binding for that code.
 * onBindViewHolder then fills the title, images, margins and size, and routes taps to the optional
 * click listener. The item list is kept by reference from the constructor, and the widget size is
 * read from the global app config on every bind.
 */
package com.caltemex.features.lessons.adapter;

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
import com.caltemex.utils.logs.AppLog;

import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class LessonsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = "LessonsGridAdapter";


    /**
     * Optional; when it is null, taps on either cell type do nothing instead of failing.
     */
    private final LessonGridClickListener clickListener;

    /**
     * May be null, and getItemCount then reports zero rows; getItemViewType and onBindViewHolder
     * index it directly by adapter position.
     */
    private final List<BaseItem> items;
    /**
     * Used only to work out per-position margins in onBindViewHolder; inflation uses the parent's
     * context instead.
     */
    private final Context context;

    public LessonsGridAdapter(Context context,List<BaseItem> items,LessonGridClickListener clickListener ) {
        this.context = context;
        this.items = items;
        this.clickListener=clickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Codes 0 and 1 come from getItemViewType; any other code is logged and falls back to the
        // plain layout, so a holder is always returned.
        switch (i) {
            case 0: //Partial
                ItemPartialBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.item_partial, viewGroup, false);
                return new PartialViewHolder(layoutBinding);
            case 1:
                ItemPartialImageBinding userHoderLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.item_partial_image, viewGroup, false);
                return new PartialImageViewHolder(userHoderLayoutBinding);
            default:
                AppLog.d(TAG, "onCreateViewHolder: viewType not found");
                ItemPartialBinding popularBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.item_partial, viewGroup, false);
                return new PartialViewHolder(popularBinding);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null layout type, or any value other than PARTIAL_IMAGE's, gives the plain layout 0;
        // only an exact match with PARTIAL_IMAGE's value gives 1.
        String layoutType = items.get(position).getLayoutType();
        if (layoutType != null && layoutType.equals(LayoutTypes.PARTIAL_IMAGE.getValue())) {
            return 1;
        }
        else
        {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        final BaseItem item = items.get(i);



        // Fetched again on each bind, so recycled cells take up whatever size the config holds at
        // that moment.
        String widgetSize=AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();

        // Margins depend on the position, and the same params object is applied to the root of
        // whichever layout is bound below.
        ViewGroup.LayoutParams marginsParams=WidgetsUtils.getInstance().getLayoutMargins(context,i);



        // Switching on the holder's own view type keeps each cast in line with the holder class
        // that onCreateViewHolder created for that code.
        switch (viewHolder.getItemViewType()) {
            case 0:
                final PartialViewHolder itemViewHolder = (PartialViewHolder) viewHolder;

                ItemPartialBinding partialBinding = itemViewHolder.getBinding();
                partialBinding.itemViewPartial.setLayoutParams(marginsParams);

                partialBinding.itemTitle.setText(item.getName());

                // The listener captures this bind's item, and rebinding a recycled holder replaces
                // it, so a tap reports the item currently shown.
                partialBinding.itemViewPartial.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        if(clickListener != null)
                        {
                            clickListener.onLessonsGridItemClick(item);
                        }
                    }
                });

                BitmapsUtils.GlideLoadImage(itemViewHolder.getBinding().itemPartialIcon.getContext(), items.get(i).getIcon(), R.drawable.notification_icon, itemViewHolder.getBinding().itemPartialIcon, null, null, true, true, null);

                // The size is set on each bind, so a recycled cell does not keep the size from its
                // earlier binding.
                partialBinding.setSize(WidgetSize.getWitgetSize(widgetSize));
                break;
            case 1:
                final PartialImageViewHolder imageViewHolder = (PartialImageViewHolder) viewHolder;

                ItemPartialImageBinding partialImageBinding = imageViewHolder.getBinding();
                partialImageBinding.itemViewPartialImg.setLayoutParams(marginsParams);
                partialImageBinding.itemTitle.setText(item.getName());
                partialImageBinding.itemViewPartialImg.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        if(clickListener != null)
                        {
                            clickListener.onLessonsGridItemClick(item);
                        }
                    }
                });
                // A null image is replaced by a non-null string before the call, so the background
                // loader is never handed null; the icon load below has no such substitution.
                BitmapsUtils.GlideLoadImage(imageViewHolder.getBinding().itemPartialImgBg.getContext(), (item.getImage() != null) ? item.getImage() : "http", R.drawable.not_found_drawable, imageViewHolder.getBinding().itemPartialImgBg, null, null, true, true, null);

                BitmapsUtils.GlideLoadImage(imageViewHolder.getBinding().itemPartialImageIcon.getContext(), items.get(i).getIcon(), R.drawable.notification_icon, imageViewHolder.getBinding().itemPartialImageIcon, null, null, true, true, null);
                partialImageBinding.setSize(WidgetSize.getWitgetSize(widgetSize));
                break;
        }


    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (items != null)
            return items.size();
        return 0;
    }

    /**
     * Keeps the plain cell's binding so onBindViewHolder can reach its views directly after the
     * cast.
     */
    static class PartialViewHolder extends RecyclerView.ViewHolder {

        private final ItemPartialBinding binding;

        public PartialViewHolder(@NonNull ItemPartialBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public ItemPartialBinding getBinding() {
            return binding;
        }
    }

    /**
     * Keeps the image cell's binding; created only for view type 1.
     */
    static class PartialImageViewHolder extends RecyclerView.ViewHolder {

        private final ItemPartialImageBinding binding;


        public PartialImageViewHolder(@NonNull ItemPartialImageBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }

        public ItemPartialImageBinding getBinding() {
            return binding;
        }

    }


    /**
     * Implemented by the host to receive the BaseItem of a tapped cell from either layout.
     */
    public interface LessonGridClickListener {

        void onLessonsGridItemClick(BaseItem baseItem);
    }

}
