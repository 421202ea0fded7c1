package com.caltemex.features.challenges.fragments.listener;

import com.caltemex.global.models.Prize;

/**
 * Click on a prize of a challenge.
 */
public interface IChallengePrizeClickListener {

    void onPrizeClicked(Prize prize);
}
