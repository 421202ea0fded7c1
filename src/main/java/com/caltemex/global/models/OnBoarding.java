package com.caltemex.global.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Onboarding pages of the app (res/raw/onboarding.json): one flavor per university, each listing
 * the numbers of its pages, e.g. {"flavors": [{"idName": "default", "resources": [1, 2, 3]}]}.
 */
public class OnBoarding {

    @SerializedName("flavors")
    public List<OnBoardingFlavor> flavors;

    /**
     * The flavor with that name, or null when there is none.
     */
    public OnBoardingFlavor findFlavorByIdName(String idName) {
        if (flavors != null && idName != null) {
            for (OnBoardingFlavor flavor : flavors) {
                if (flavor != null && idName.equals(flavor.idName)) {
                    return flavor;
                }
            }
        }
        return null;
    }
}
