/*
 * Pages through a list of LessonsWidgetsFragment instances supplied by the caller, one page per
 * fragment in list order. getItem returns the listed instances themselves, and the page count
 * equals the list size.
 */
package com.caltemex.features.lessons.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.caltemex.features.lessons.mvvm.view.LessonsWidgetsFragment;

import java.util.List;

public class LessonsWidgetsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Must be non-null, because getCount calls size() on it directly.
     */
    private final List<LessonsWidgetsFragment> fragments;
    public LessonsWidgetsPagerAdapter(@NonNull FragmentManager fm, List<LessonsWidgetsFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
