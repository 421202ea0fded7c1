/*
 * Shows a single promotion as a full-screen popup that back presses cannot cancel. The caller sets
 * the promotion and click listener before showing it; onCreateView fills the views from the
 * promotion, and onStart stretches the window to the whole screen. Tapping the close area
 * dismisses the popup and logs a close event. Tapping the card forwards the promotion to the
 * listener, dismisses only when its destiny is the detail value, and logs a click event, while
 * each display logs showPopPup through the hosting BaseActivity.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemSuperPromoBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseDialogFragment;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.global.models.Promotion;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class SuperPromoDialogFragment extends BaseDialogFragment {

    public static final String TAG = "SuperPromoDialog";

    private Promotion promotion;
    private PromotionClickListener clickListener;
    private ItemSuperPromoBinding binding;

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public void setItemClickListener(PromotionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (promotion == null) {
            // Fields are not kept when the system recreates the dialog, so close it instead.
            dismissAllowingStateLoss();
            return null;
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.item_super_promo, container, false);

        setupViews();

        // Logged only after the promotion check, since the tracking bundle reads its id and title.
        trackPopupAction("showPopPup");
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Both dimensions are MATCH_PARENT, so the popup covers the whole screen; nothing happens
        // if the dialog or its window is absent.
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    protected boolean setupViews() {
        // With cancel disabled, the popup closes only through the close area or through a card tap
        // on a detail promotion.
        setCancelable(false);

        if (getDialog() != null && getDialog().getWindow() != null) {
            // A custom window animation style and a transparent background let the layout draw its
            // own shape without the default dialog frame.
            WindowManager.LayoutParams s = getDialog().getWindow().getAttributes();
            s.windowAnimations = R.style.SuperPromoTheme;
            getDialog().getWindow().setAttributes(s);

            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        binding.testView.setText(promotion.getDestiny());
        // The title is shown only when hideTitle is explicitly false; null counts as hidden.
        if (promotion.getHideTitle() == null || promotion.getHideTitle()) {
            binding.tvPromoTitle.setVisibility(View.GONE);
        } else
            binding.tvPromoTitle.setText(promotion.getTitle());

        // A null detail image is replaced by a fixed string, so the image loader is never passed
        // null.
        BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(),
                promotion.getDetailImage() != null ? promotion.getDetailImage() : "http", R.drawable.not_found_drawable,
                binding.ivSuperPromoBackground, null, null, true, true, null);
        int icon = promotion.getIcon(promotion.getIconType());
        // An icon value of -1 means there is no icon resource, so the icon view is hidden.
        if (icon != -1) {
            binding.icSuperPromo.setBackgroundResource(icon);
            binding.icSuperPromo.setVisibility(View.VISIBLE);
        } else
            binding.icSuperPromo.setVisibility(View.GONE);

        // Both views share one listener, which tells the taps apart by view id.
        binding.flSuperPromoClose.setOnClickListener(safeClickListener);
        binding.cvSuperPromo.setOnClickListener(safeClickListener);

        return true;
    }

    /**
     * The action is matched case-insensitively; any value other than the click or close names logs
     * showPopPup, and nothing is logged when the fragment has no activity.
     */
    private void trackPopupAction(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(promotion.getId()));
        bundle.putString("name", promotion.getTitle());
        bundle.putString("access", "popup");

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            if(action.equalsIgnoreCase("clickPopPup")) {
                activity.logAnalytics(bundle, "clickPopPup");
            } else if(action.equalsIgnoreCase("closePopPup")){
                activity.logAnalytics(bundle, "closePopPup");
            }else{
                activity.logAnalytics(bundle, "showPopPup");
            }
        }
    }

    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.flSuperPromoClose:
                    dismissAllowingStateLoss();
                    trackPopupAction("closePopPup");
                    break;
                case R.id.cvSuperPromo:
                    // Requires setItemClickListener to have been called. The popup stays open
                    // unless the destiny equals the DETAIL value; for example, an empty destiny
                    // leaves it showing.
                    clickListener.onPromotionClick(promotion);
                    if (!StringUtils.isEmptyOrNull(promotion.getDestiny()) && promotion.getDestiny().equals(Promotion.PromoDestiny.DETAIL.getValue()))
                        dismissAllowingStateLoss();
                    trackPopupAction("clickPopPup");
                default:
                    break;
            }
        }
    };
}
