package com.caltemex.features.social.mvvm.fragments.youtube;

/**
 * The videos list reached its end and may load the next page.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
