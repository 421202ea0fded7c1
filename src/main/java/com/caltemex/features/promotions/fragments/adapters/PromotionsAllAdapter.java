/*
 * Feeds a RecyclerView with promotion cards and an optional loading row, where a null entry in the
 * backing list stands for the loading row. Callers append pages with addPromosData, show and hide
 * the loading row with addNullData and removeNull, and empty the list with resetPromosData.
 * onBindViewHolder stores the current row's binding in a shared field, and setRemainingTime and
 * bindPromoIcon then write into that field, so both work only when called after it is set within
 * the same bind. Card taps reach the listener registered through setItemClickListener.
 */
package com.caltemex.features.promotions.fragments.adapters;

import android.app.Activity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.databinding.PromosStaggeredlistItemLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.global.models.Promotion;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;

public class PromotionsAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types returned by getItemViewType: real promotions use VIEW_TYPE_ITEM, and null
     * placeholder entries use VIEW_TYPE_LOADING.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    private final Activity activity;
    private PromotionClickListener listener;
    private List<Promotion> promotions = new ArrayList<>();
    /**
     * Binding of the row most recently bound; every onBindViewHolder call overwrites it, and the
     * helper methods read it during that call.
     */
    private PromosStaggeredlistItemLayoutBinding binding;

    public PromotionsAllAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(PromotionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets the progress layout.
        if (viewType == VIEW_TYPE_ITEM) {
            PromosStaggeredlistItemLayoutBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.promos_staggeredlist_item_layout,
                            parent, false
                    );
            return new PromotionItemViewHolder(binding);
        } else {
            ListProgressLayoutBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.list_progress_layout,
                            parent,
                            false
                    );
            return new LoadingViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to fill in, so only promotion rows are bound.
        if (holder instanceof PromotionItemViewHolder) {
            PromotionItemViewHolder viewHolder = (PromotionItemViewHolder) holder;
            final Promotion promotion = promotions.get(position);
            binding = viewHolder.getBinding();
            
            binding.tvPromoTitle.setText(HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("Promocion", promotion.getId(), promotion.getTitle(), promotion.getTitle()), activity, false, true));
            binding.tvPromoSubTitle.setText(HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("Promocion", promotion.getId(), promotion.getTitle(), promotion.getDescription()), activity, false, true));

            setRemainingTime(promotion);

            // The widget image URL is passed only when it matches Patterns.WEB_URL; otherwise null
            // goes to the loader together with the not_found_drawable resource.
            BitmapsUtils.GlideLoadImage(
                    binding.ivTicketBackground.getContext(),
                    PatternUtils.match(Patterns.WEB_URL, promotion.getWidgetImage()) ? promotion.getWidgetImage() : null,
                    R.drawable.not_found_drawable,
                    binding.ivTicketBackground,
                    null,
                    null,
                    false,
                    false,
                    null
            );

            bindPromoIcon(promotion);

            // The promotion is captured per bind, so a recycled card reports the promotion it
            // currently shows; taps made before a listener is set are dropped.
            binding.cardContent.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onPromotionClick(promotion);
                    }
                }
            });
        }
    }

    /**
     * Shows the largest non-zero unit among days, hours and minutes, with the singular string only
     * for a count of exactly 1. Example: 0 days and 5 hours left gives the remaining-time text,
     * then 5, then the HOURS string. getEndsAt must hold a numeric string, because Long.parseLong
     * throws NumberFormatException otherwise.
     */
    private void setRemainingTime(Promotion promotion) {
        int daysLeftFromCurrent = DateUtils.getLeftTimeFromCurrent(
                Long.parseLong(promotion.getEndsAt()),
                DateUtils.LeftTimePeriod.DAYS);
        int hoursLeftFromCurrent = DateUtils.getLeftTimeFromCurrent(
                Long.parseLong(promotion.getEndsAt()),
                DateUtils.LeftTimePeriod.HOURS);
        int minutesLeftFromCurrent = DateUtils.getLeftTimeFromCurrent(
                Long.parseLong(promotion.getEndsAt()),
                DateUtils.LeftTimePeriod.MINUTES);

        String timeLeft;

        if (daysLeftFromCurrent != 0)
            timeLeft = activity.getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + daysLeftFromCurrent + " " + (daysLeftFromCurrent == 1 ? activity.getResources().getString(R.string.DAY) : activity.getResources().getString(R.string.DAYS));
        else if (hoursLeftFromCurrent != 0)
            timeLeft = activity.getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + hoursLeftFromCurrent + " " + (hoursLeftFromCurrent == 1 ? activity.getResources().getString(R.string.HOUR) : activity.getResources().getString(R.string.HOURS));
        else
            timeLeft = activity.getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + minutesLeftFromCurrent + " " + (minutesLeftFromCurrent == 1 ? activity.getResources().getString(R.string.MINUTE) : activity.getResources().getString(R.string.MINUTES));

        binding.tvDaysLeft.setText(timeLeft);
    }

    /**
     * A result of -1 hides the icon. Both branches set visibility, so a recycled row does not keep
     * the previous row's icon state.
     */
    private void bindPromoIcon(Promotion promotion) {
        int icon = promotion.getIcon(promotion.getIconType());
        if (icon != -1) {
            binding.icPromo.setBackgroundResource(icon);
            binding.icPromo.setVisibility(View.VISIBLE);
        } else {
            binding.icPromo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return promotions != null ? promotions.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row; position must lie within the list.
        return promotions.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    /**
     * Appends the loading placeholder at the end. Call removeNull before adding the next page;
     * otherwise the null stays in the list ahead of the new items.
     */
    public void addNullData() {
        promotions.add(null);
        notifyItemInserted(promotions.size() - 1);
    }

    /**
     * Removes the last entry only when it is the null placeholder, so the call does nothing on an
     * empty list or when no placeholder is present. After the removal the size equals the old last
     * index: 5 entries become 4, and position 4 is reported removed.
     */
    public void removeNull() {
        if (promotions.size() > 0) {
            if (getItemViewType(promotions.size() - 1) == VIEW_TYPE_LOADING) {
                promotions.remove(promotions.size() - 1);
                notifyItemRemoved(promotions.size());
            }
        }
    }

    /**
     * Appends rather than replaces, then refreshes every row with notifyDataSetChanged. The
     * argument must not be null, since ArrayList.addAll throws on null.
     */
    public void addPromosData(List<Promotion> promotions) {
        if (this.promotions == null)
            this.promotions = new ArrayList<Promotion>();

        this.promotions.addAll(promotions);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, including a trailing null while the loading row is shown.
     */
    public List<Promotion> getPromotions() {
        return promotions;
    }

    /**
     * Swaps in an empty list without notifying the RecyclerView, so the view catches up only at
     * the next notify call, such as the one in addPromosData.
     */
    public void resetPromosData() {
        this.promotions = new ArrayList<>();
    }

    /**
     * Keeps the inflated item binding so onBindViewHolder can reach the card's views directly.
     */
    static class PromotionItemViewHolder extends RecyclerView.ViewHolder {

        private final PromosStaggeredlistItemLayoutBinding binding;

        public PromotionItemViewHolder(PromosStaggeredlistItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public PromosStaggeredlistItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
