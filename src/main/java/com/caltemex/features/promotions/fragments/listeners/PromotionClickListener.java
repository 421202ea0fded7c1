package com.caltemex.features.promotions.fragments.listeners;

import com.caltemex.global.models.Promotion;

/**
 * Click on a promotion of a list, the carrousel or the home widget.
 */
public interface PromotionClickListener {

    void onPromotionClick(Promotion promotion);
}
