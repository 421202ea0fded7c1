package com.caltemex.features.challenges.fragments.listener;

import com.caltemex.global.models.Challenge;

/**
 * Click on a challenge of a list or of the home widget.
 */
public interface IChallengesClickListener {

    void onClickChallenge(Challenge challenge);
}
