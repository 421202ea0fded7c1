package org.dratalia.mobile.encuestas.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * One page per question, then the final page.
 */
class EncuestasPagerAdapter extends FragmentStatePagerAdapter {
    private final EncuestaDetalleViewController controller;

    @SuppressWarnings("deprecation")
    EncuestasPagerAdapter(FragmentManager fm, EncuestaDetalleViewController controller) {
        // the legacy behaviour calls setUserVisibleHint, which FinalizarFragment relies on
        super(fm);
        this.controller = controller;
    }

    @Override
    public Fragment getItem(int position) {
        return position < controller.getPageCount() ? controller.buildFragment(position) : new FinalizarFragment();
    }

    @Override
    public int getCount() {
        return controller.getPageCount() + 1;
    }
}
