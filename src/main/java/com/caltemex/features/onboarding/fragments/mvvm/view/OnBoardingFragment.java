package com.caltemex.features.onboarding.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentOnboardingBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.onboarding.OnBoardingItem;

/**
 * One page of the onboarding: its image, title and description.
 */
public class OnBoardingFragment extends BaseFragment {

    public static final String TAG = "OnBoardingFragment";

    /**
     * The item (it holds a Drawable) is kept in a field, and the page is retained, so a page that
     * the pager finds again after the activity is recreated still has it.
     */
    private OnBoardingItem item;

    public static OnBoardingFragment newInstance(OnBoardingItem item) {
        OnBoardingFragment fragment = new OnBoardingFragment();
        fragment.item = item;
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentOnboardingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false);
        if (item != null) {
            binding.imgOnBoarding.setImageDrawable(item.getImage());
            binding.txtOnBoardingTitle.setText(item.getTitle());
            binding.txtOnBoardingDescription.setText(item.getDescription());
        }
        return binding.getRoot();
    }
}
