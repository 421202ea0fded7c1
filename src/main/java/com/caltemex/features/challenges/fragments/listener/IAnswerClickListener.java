package com.caltemex.features.challenges.fragments.listener;

import com.caltemex.global.models.ChallengeOptions;

/**
 * Choice of one of the options of a multiple-answer challenge.
 */
public interface IAnswerClickListener {

    void onClickAnswer(ChallengeOptions option);
}
