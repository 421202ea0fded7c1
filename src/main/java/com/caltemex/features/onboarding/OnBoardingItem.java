/*
 * Holds one onboarding page's title, description and image; the constructor sets the three final
 * fields and the getters return them as given, nulls included.
 */
package com.caltemex.features.onboarding;

import android.graphics.drawable.Drawable;

/**
 * One onboarding page: title, description and image.
 */
public class OnBoardingItem {

    private final String title;
    private final String description;
    private final Drawable image;

    public OnBoardingItem(String title, String description, Drawable image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getImage() {
        return image;
    }
}
