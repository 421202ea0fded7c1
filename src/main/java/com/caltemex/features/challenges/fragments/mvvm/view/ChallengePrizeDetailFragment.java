/*
 * Builds its view from a Prize that newInstance stores in the arguments bundle, so the prize
 * survives recreation by the system. The listener is set separately through setListener and is not
 * kept in the arguments, so a recreated fragment has none until it is set again.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengePrizeDetailBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.fragments.listener.IChallengePrizeClickListener;
import com.caltemex.global.models.Prize;
import androidx.core.text.HtmlCompat;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Detail of a challenge's prize, shown over the challenge. A tap closes it (as does back, since it
 * is added to the back stack); either way the listener hears that it was dismissed.
 */
public class ChallengePrizeDetailFragment extends BaseFragment {

    public static final String TAG = "ChallengePrizeDetail";
    private static final String PRIZE_KEY = "prize";

    private FragmentChallengePrizeDetailBinding binding;
    private IChallengePrizeClickListener listener;

    public static ChallengePrizeDetailFragment newInstance(Prize prize) {
        ChallengePrizeDetailFragment fragment = new ChallengePrizeDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PRIZE_KEY, prize);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(IChallengePrizeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_prize_detail, container, false);
        // If there are no arguments or no prize, the views keep their layout defaults, and the
        // tap-to-close still works.
        Prize prize = getArguments() != null ? getArguments().getParcelable(PRIZE_KEY) : null;
        if (prize != null) {
            binding.tvPrizeDetailTitle.setText(prize.getTitle());
            // A null description shows as empty text. The text is parsed as HTML in legacy mode,
            // so markup from the server renders as styled text.
            binding.tvPrizeDetailText.setText(HtmlCompat.fromHtml(prize.getDescription() != null ? prize.getDescription() : "", HtmlCompat.FROM_HTML_MODE_LEGACY));
            BitmapsUtils.GlideLoadImage(inflater.getContext(), prize.getFotoUrl(), Integer.valueOf(R.drawable.not_found_drawable),
                    binding.imgPrizeDetail, null, null, true, true, null);
        }
        binding.getRoot().setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The pop is asynchronous. The view is destroyed afterwards, and onDestroyView
                // then notifies the listener.
                getParentFragmentManager().popBackStack();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // This runs on every view destruction, including one caused by recreating the host, and
        // not only on a tap or on back.
        super.onDestroyView();
        if (listener != null) {
            listener.dismissPrizeFragment();
        }
    }
}
