package com.caltemex.global.models;

import com.google.gson.annotations.SerializedName;

/**
 * Onboarding of one university: the numbers of its pages, in order. Page n takes the strings
 * ON_BOARDING_TITLE_n and ON_BOARDING_DESCRIPTION_n and the drawable on_boarding_image_n.
 */
public class OnBoardingFlavor {

    @SerializedName("idName")
    public String idName;
    @SerializedName("resources")
    public Integer[] resources;
}
