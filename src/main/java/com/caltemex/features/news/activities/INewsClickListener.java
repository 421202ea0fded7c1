package com.caltemex.features.news.activities;

import com.caltemex.global.models.News;

/**
 * Click on a news item of a list or of the home widget.
 */
public interface INewsClickListener {

    void onClickNew(News selected);
}
