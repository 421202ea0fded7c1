/*
 * Renders one promotion as a carousel page: title, icon, a time-remaining label, a dimming overlay
 * and a background image loaded with a brightness filter. The promotion comes from the arguments
 * bundle in onCreate, so newInstance is the way to build a page. The display setters take effect
 * only if called before onCreateView. Nothing is bound unless the promotion and its title are both
 * present.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.PromosImportantCarrouselLayoutBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.global.models.Promotion;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.PatternUtils;

public class PromotionCarrouselFragment extends BaseFragment {

    public static final String ID_PROMO = "ID_PROMO";
    private PromosImportantCarrouselLayoutBinding binding;
    private Promotion promotion;
    /**
     * Alpha applied to the overlay view; null leaves the layout's own value.
     */
    private Float fragmentOverAlpha;
    private boolean showLeftTime;

    /**
     * Defaults to a 0.2 overlay and no countdown background; callers may change both through the
     * setters before the view is created.
     */
    public static PromotionCarrouselFragment newInstance(Promotion promotion) {
        PromotionCarrouselFragment fragment = new PromotionCarrouselFragment();
        fragment.setFragmentOverAlpha(0.2f);
        fragment.showLeftTimeBackground(false);
        Bundle args = new Bundle();
        args.putParcelable(ID_PROMO, promotion);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * newInstance always sets arguments, so onCreate replaces a value set here with the one from
     * the bundle.
     */
    public void setPromo(Promotion promotion) {
        this.promotion = promotion;
    }

    public void setFragmentOverAlpha(Float fragmentOverAlpha) {
        this.fragmentOverAlpha = fragmentOverAlpha;
    }

    public void showLeftTimeBackground(boolean showLeftTime) {
        this.showLeftTime = showLeftTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            promotion = getArguments().getParcelable(ID_PROMO);
        }
    }

    public Promotion getPromotion() {
        return promotion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.promos_important_carrousel_layout,container, false);
        // With no promotion or no title, the bare inflated layout is returned.
        if (promotion != null && promotion.getTitle() != null) {
            setupTitle();
            setupIcon();
            if (fragmentOverAlpha != null) {
                binding.overAlpha.setAlpha(fragmentOverAlpha);
            }
            if(showLeftTime){
                binding.tvDaysLeft.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_promo_quedan, getCompatActivity().getTheme()));
            }
            setupTimeLeft();
            // The highlighted image is passed only if it matches the WEB_URL pattern; otherwise
            // null is passed together with the not_found_drawable resource.
            BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(),
                    PatternUtils.match(Patterns.WEB_URL, promotion.getHighlightedImage()) ? promotion.getHighlightedImage(): null,
                    R.drawable.not_found_drawable,
                    binding.itemCarrouselBg,
                    null,
                    new BitmapsUtils.BrightnessGlideFilterTransformation(BitmapsUtils.ImageOpacity.NORMAL.getValue()),
                    false,
                    true,
                    null);
        }

        return binding.getRoot();
    }

    private void setupTitle(){
        // A missing hide flag is treated the same as true, so the title shows only when the flag
        // is explicitly false.
        if (promotion.getHideTitle() == null || promotion.getHideTitle()) {
            binding.itemCarrouselTitle.setVisibility(View.GONE);
        } else {
            binding.itemCarrouselTitle.setText(promotion.getTitle());
        }
    }

    private void setupIcon(){
        // -1 from getIcon means the icon type has no drawable, so the icon view is hidden.
        int iconRes = promotion.getIcon(promotion.getIconType());
        if (iconRes != -1) {
            binding.icPromo.setBackgroundResource(iconRes);
            binding.icPromo.setVisibility(View.VISIBLE);
        } else {
            binding.icPromo.setVisibility(View.GONE);
        }
    }

    private void setupTimeLeft(){
        // endsAt must be a numeric string; a null or non-numeric value makes Long.parseLong throw
        // a NumberFormatException.
        int days = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.DAYS);
        int hours = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.HOURS);
        int minutes = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.MINUTES);
        String result = "";
        // The first nonzero unit of days, hours, minutes is shown, with the singular word only for
        // exactly 1; e.g. days 0 and hours 5 gives the remaining-time text plus "5" and the plural
        // hours string. If days and hours are both zero, minutes are shown even when they are 0.
        if (days != 0){
            result = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + days + " " +
                    (days == 1 ? getResources().getString(R.string.DAY) : getResources().getString(R.string.DAYS));
        }
        else  if (hours != 0){
            result = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + hours + " " +
                    (hours == 1 ? getResources().getString(R.string.HOUR) : getResources().getString(R.string.HOURS));
        }
        else {
            result = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + minutes + " " +
                    (minutes == 1 ? getResources().getString(R.string.MINUTE) : getResources().getString(R.string.MINUTES));
        }
        binding.tvDaysLeft.setText(result);
    }
}
