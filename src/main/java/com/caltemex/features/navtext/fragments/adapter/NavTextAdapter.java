/*
 * Keeps fragments and their titles in two lists that addFragment and emptyAdapter change together
 * before notifying the pager; getItem, getCount and getPageTitle read both lists by the same
 * position.
 */
package com.caltemex.features.navtext.fragments.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed text screen: one fragment per tab, with the tab's title.
 */
public class NavTextAdapter extends FragmentStatePagerAdapter {

    /**
     * Entry i here belongs with title i; the two lists only grow or clear together, so their sizes
     * always match.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public NavTextAdapter(@NonNull FragmentManager fm) {
        // With this behaviour only the page on screen is resumed; the other pages the pager keeps
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        // Makes the pager ask getCount again, so the new tab appears.
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        fragments.clear();
        titles.clear();
        notifyDataSetChanged();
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions come from the pager and are below getCount, so they are also in range of
        // titles, which has the same size.
        return titles.get(position);
    }
}
