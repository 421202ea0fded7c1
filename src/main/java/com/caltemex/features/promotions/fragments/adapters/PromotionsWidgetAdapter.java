/*
 * Supplies a RecyclerView with at most nine promotion cards, chosen once when the adapter is
 * built. Inside PromotionDetailActivity the cards come from the full promotion list minus the
 * promotion being viewed; in any other host they come from the widget list with nothing excluded.
 * onBindViewHolder sets the shared binding field, and setRemainingTime and bindPromoIcon then
 * write to it, so they depend on being called within that bind. Taps go to the listener set
 * through setPromoClickListener.
 */
package com.caltemex.features.promotions.fragments.adapters;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.PromosWidgetItemLayoutBinding;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.global.models.Promotion;
import com.caltemex.global.models.Promotions;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;

public class PromotionsWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "PromotionsWidgetAdapter";
    /**
     * Binding of the row being bound; each onBindViewHolder call replaces it, and the helpers read
     * it during that call.
     */
    private PromosWidgetItemLayoutBinding binding;
    private AppCompatActivity activity;

    /**
     * Filled once by initPromotions; no method here adds to it or removes from it afterwards.
     */
    private List<Promotion> promotions = new ArrayList<>();

    private PromotionClickListener clickListener;

    public PromotionsWidgetAdapter(AppCompatActivity activity, Promotions entityPromotions, Promotion promotion) {
        initPromotions(activity, entityPromotions, promotion);
    }

    public void setPromoClickListener(PromotionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    /**
     * The host activity's class decides the data source: the detail screen excludes the promotion
     * it shows, and any other host keeps every widget entry.
     */
    private void initPromotions(AppCompatActivity activity, Promotions entityPromotions, Promotion promotion) {
        this.activity = activity;

        if (activity instanceof PromotionDetailActivity) {
            promotions = filterPromotions(entityPromotions.getPromotionList(), promotion);
        } else {
            promotions = filterPromotions(entityPromotions.getWidgetList(), null);
        }
    }

    /**
     * Takes the first nine entries, then drops any whose id matches the current promotion, so the
     * result holds at most nine items. Example: with twelve promotions and the current one third
     * in line, nine are taken and eight kept; if the current one is tenth, all nine stay. A null
     * source yields an empty list, never null.
     */
    private List<Promotion> filterPromotions(List<Promotion> promotions, Promotion promotionCurrent) {
        List<Promotion> cleanPromotions = new ArrayList<>();

        if (promotions != null) {
            // The nine-item slice is copied into a new ArrayList; shorter lists are iterated
            // directly.
            List<Promotion> promos = promotions.size() >= 9 ? new ArrayList<>(promotions.subList(0, 9)) : promotions;

            for (Promotion iPromo : promos) {
                if (promotionCurrent != null) {
                    // Ids are compared as int values, since == on two boxed Integer objects
                    // compares references.
                    if (iPromo.getId().intValue() != promotionCurrent.getId().intValue())
                        cleanPromotions.add(iPromo);
                } else cleanPromotions.add(iPromo);
            }
        }

        return cleanPromotions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PromosWidgetItemLayoutBinding listItemBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.promos_widget_item_layout,
                        parent,
                        false
                );

        return new PromotionWidgetViewHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Promotion promotion = promotions.get(position);
        // The cast holds because onCreateViewHolder only builds PromotionWidgetViewHolder.
        binding = ((PromotionWidgetViewHolder) holder).getBinding();

        binding.tvPromoTitle.setText(HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("Promocion", promotion.getId(), promotion.getTitle(), promotion.getTitle()), activity, false, true));
        binding.tvPromoSubTitle.setText(HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("Promocion", promotion.getId(), promotion.getTitle(), promotion.getDescription()), activity, false, true));

        setRemainingTime(promotion);

        // The URL is passed only when it matches Patterns.WEB_URL; otherwise null goes to the
        // loader together with the not_found_drawable resource.
        BitmapsUtils.GlideLoadImage(
                binding.ivTopPromoImage.getContext(),
                PatternUtils.match(Patterns.WEB_URL, promotion.getWidgetImage()) ? promotion.getWidgetImage() : null,
                R.drawable.not_found_drawable,
                binding.ivTopPromoImage,
                null,
                null,
                false,
                false,
                null
        );

        bindPromoIcon(promotion);

        // The promotion is captured per bind, so a recycled card reports what it now shows; taps
        // made before a listener is set are ignored.
        binding.rlGlobalCardContent.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (clickListener != null)
                    clickListener.onPromotionClick(promotion);
            }
        });
    }

    /**
     * Picks days when non-zero, then hours, then minutes, using the singular string only for a
     * count of exactly 1. Example: 0 days, 0 hours and 45 minutes gives the remaining-time text,
     * then 45, then the MINUTES string. Strings come from the application context's resources, and
     * getEndsAt must parse as a long or Long.parseLong throws.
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
            timeLeft = activity.getApplicationContext().getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + daysLeftFromCurrent + " " +
                    ((daysLeftFromCurrent == 1) ? activity.getApplicationContext().getResources().getString(R.string.DAY) : activity.getApplicationContext().getResources().getString(R.string.DAYS));
        else if (hoursLeftFromCurrent != 0)
            timeLeft = activity.getApplicationContext().getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + hoursLeftFromCurrent + " " +
                    (hoursLeftFromCurrent == 1 ? activity.getApplicationContext().getResources().getString(R.string.HOUR) : activity.getApplicationContext().getResources().getString(R.string.HOURS));
        else
            timeLeft = activity.getApplicationContext().getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + minutesLeftFromCurrent + " " +
                    (minutesLeftFromCurrent == 1 ? activity.getApplicationContext().getResources().getString(R.string.MINUTE) : activity.getApplicationContext().getResources().getString(R.string.MINUTES));

        binding.tvDaysLeft.setText(timeLeft);
    }

    /**
     * A result of -1 hides the icon. Both branches set visibility so a recycled card never keeps
     * the previous icon state.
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

    static class PromotionWidgetViewHolder extends RecyclerView.ViewHolder {

        private final PromosWidgetItemLayoutBinding binding;

        public PromotionWidgetViewHolder(PromosWidgetItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public PromosWidgetItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
