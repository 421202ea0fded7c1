package com.caltemex.features.social.mvvm.fragments.social.adapter;

import com.caltemex.global.models.SocialNetwork;

/**
 * Click on one of the university's social networks.
 */
public interface ISocialItemClickListener {

    void onClickSocialItem(SocialNetwork socialNetwork);
}
