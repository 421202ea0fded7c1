/*
 * Pager adapter over a fixed, ordered fragment list: position n returns the n-th fragment, and the
 * page count is the list size.
 */
package net.cyritro.dynmessagediffusion.ui.activities.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import net.cyritro.dynmessagediffusion.base.MsgDiffBaseFragment;

public class MessageDiffusionAdapter extends FragmentPagerAdapter {

    /**
     * Held as given, so the caller fills it before the adapter is set; a position outside the list
     * makes get throw.
     */
    private final List<MsgDiffBaseFragment> fragments;


    public MessageDiffusionAdapter(@NonNull FragmentManager fm, List<MsgDiffBaseFragment> frag) {
        super(fm);
        fragments = frag;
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
