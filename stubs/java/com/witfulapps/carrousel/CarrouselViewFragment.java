/*
 * Stand-in for Carrousel (com.witfulapps.carrousel, a vendor library served by no registry).
 * One slide: a fragment that shows the content fragment it wraps, on an optional background,
 * and reports a click on the slide with the slide's id.
 */
package com.witfulapps.carrousel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class CarrouselViewFragment extends Fragment {

    private static final String ARG_ID = "carrousel_id";

    private Fragment content;
    private Drawable background;
    private CarruselFragmentOnClick clickListener;

    public static CarrouselViewFragment newInstance(String id, Fragment content) {
        CarrouselViewFragment fragment = new CarrouselViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        fragment.content = content;
        return fragment;
    }

    public Fragment getContent() {
        return content;
    }

    public void setBackgroundDrawable(Drawable background) {
        this.background = background;
        if (getView() != null) {
            getView().setBackground(background);
        }
    }

    String getSlideId() {
        return getArguments() != null ? getArguments().getString(ARG_ID) : null;
    }

    void setClickListener(CarruselFragmentOnClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        root.setBackground(background);
        root.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(getSlideId());
            }
        });
        if (content != null) {
            getChildFragmentManager().beginTransaction().replace(root.getId(), content).commitNowAllowingStateLoss();
        }
        return root;
    }

    public interface CarruselFragmentOnClick {
        void onItemClick(String carrouselId);
    }
}
