/*
 * Builds onboarding pages from an array of numeric ids. Each id is turned into string and drawable
 * resource names, looked up through ResourceUtils, and stored as an OnBoardingItem keyed by that
 * id. An id whose lookup throws is left out, so the page count is the number of ids that loaded.
 * getItem maps a page position back to the n-th loaded id in the array's order.
 */
package com.caltemex.features.onboarding.activities.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caltemex.features.onboarding.OnBoardingItem;
import com.caltemex.features.onboarding.fragments.mvvm.view.OnBoardingFragment;
import com.caltemex.utils.logs.AppLog;

import java.util.HashMap;

import net.cyritro.libuniversiacore.ResourceUtils;

public class OnBoardingPagerAdapter  extends FragmentPagerAdapter {
    private Context context;
    /**
     * Keyed by id, but a HashMap keeps no order, so resourceIds is kept alongside it to give the
     * pages their order.
     */
    private HashMap<Integer, OnBoardingItem> items;
    private Integer[] resourceIds;
    public OnBoardingPagerAdapter(Context context, @NonNull FragmentManager fm,@NonNull Integer[] resourceIds) {
        super(fm);
        this.context = context;
        this.resourceIds = resourceIds;
        items = createItems(resourceIds);
    }

    @Override
    public Fragment getItem(int position) {
        // Walks resourceIds in order and skips ids that failed to load, so positions match getCount.
        int index = -1;
        for (Integer id : resourceIds) {
            // index only advances on ids that loaded; e.g. ids {1, 2, 3} where 2 failed gives
            // position 0 to id 1 and position 1 to id 3.
            if (items.containsKey(id) && ++index == position) {
                return OnBoardingFragment.newInstance(items.get(id));
            }
        }
        // Reached only when position is not below the number of loaded ids, and builds a page with
        // a null item.
        return OnBoardingFragment.newInstance(null);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    private HashMap<Integer, OnBoardingItem> createItems(@NonNull Integer[] resourceIds) {
        HashMap<Integer, OnBoardingItem> items = new HashMap<>();
        ResourceUtils resourceUtils = new ResourceUtils<>();
        for (int i =0; i<resourceIds.length;i++){
            // E.g. id 3 gives the names ON_BOARDING_TITLE_3, ON_BOARDING_DESCRIPTION_3 and
            // on_boarding_image_3.
            String titleKey = "ON_BOARDING_TITLE_" + resourceIds[i];
            String descriptionKey = "ON_BOARDING_DESCRIPTION_" + resourceIds[i];
            String imageKey = "on_boarding_image_" + resourceIds[i];
            try {
                items.put(resourceIds[i], new OnBoardingItem(
                        (String) resourceUtils.getResourceByIdName(context, titleKey, String.class),
                        (String) resourceUtils.getResourceByIdName(context, descriptionKey, String.class),
                        (Drawable) resourceUtils.getResourceByIdName(context, imageKey, Drawable.class)
                ));
            }
            catch (Exception e){
                // A failed lookup shows the message as a toast and logs it. The loop then goes on
                // to the next id without adding an item for this one.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                AppLog.e("createItemsFromRes", "createItemsFromRes: " + e.getMessage());
            }
        }
        return items;
    }
}
