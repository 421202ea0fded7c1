/*
 * Shared base for challenge answer screens: it sets up the toolbar with dark-mode-aware colours,
 * holds the challenge being answered, and turns answer error codes into actions on the host
 * activity. Subclasses must call setCurrentChallenge before their views are built, because the
 * subclass shown here reads mCurrentChallenge during onCreateView. manageAnswerError casts the
 * host to ChallengeDetailActivity, so these fragments must live inside that activity.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.caltemex.R;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.global.models.Challenge;
import com.caltemex.utils.navigation.NavigationManager;

import net.cyritro.libuniversiacore.Global;

public abstract class ChallengesBaseAnswerFragment extends BaseFragment {

    /**
     * Set only through setCurrentChallenge. Subclasses read it while binding their views and
     * change it after a successful answer.
     */
    protected Challenge mCurrentChallenge;

    /**
     * Installs the given toolbar as the support action bar first, so the getSupportActionBar calls
     * that follow return an action bar backed by it.
     */
    protected void initToolbar(Toolbar toolbar) {
        getCompatActivity().setSupportActionBar(toolbar);
        ActionBar ab = getCompatActivity().getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(getResources().getString(R.string.CHALLENGE_ANSWER_TAKE_PART_TITLE));
            // The back arrow gets an SRC_ATOP colour filter, which keeps the icon's shape and
            // replaces its colour. It is white in dark mode and black otherwise, matching the
            // title colour.
            Drawable upArrow = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.abc_ic_ab_back_material, getActivity().getTheme());
            assert upArrow != null;
            if (Global.isDarkModeEnabled(getActivity())) {
                toolbar.setTitleTextColor(Color.WHITE);
                upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            } else {
                upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.BLACK, BlendModeCompat.SRC_ATOP));
                toolbar.setTitleTextColor(Color.BLACK);
            }
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // The title colour is set again outside the null check, so the toolbar text follows dark
        // mode even when no action bar was returned.
        if (Global.isDarkModeEnabled(getActivity())) {
            toolbar.setTitleTextColor(Color.WHITE);
        } else {
            toolbar.setTitleTextColor(Color.BLACK);
        }
        // The toolbar's navigation icon pops the fragment back stack instead of acting as the
        // activity's default up navigation.
        toolbar.setNavigationOnClickListener(this::navigateBack);
    }

    /**
     * popBackStackImmediate runs the pop synchronously, so this fragment is removed before the
     * click handler returns.
     */
    private void navigateBack(View v) {
        getCompatActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    protected void setCurrentChallenge(Challenge challenge) {
        mCurrentChallenge = challenge;
    }

    /**
     * Does nothing for a null code or a detached fragment. A 401 code triggers a logout event and
     * a 409 code a restart event. Only the remaining branch hides the loader, then shows the
     * generic error toast.
     */
    protected void manageAnswerError(Integer typeError) {
        if (typeError == null || getActivity() == null) return;
        if (typeError == 401) {
            ((ChallengeDetailActivity) getActivity()).launchLogoutEvent(true);
        } else if (typeError == 409) {
            ((ChallengeDetailActivity) getActivity()).launchRestartEvent();
        } else {
            ((ChallengeDetailActivity) getActivity()).showLoader(false);
            showNoInternetError();
        }
    }

    /**
     * Every code other than 401 and 409 ends here with the same fixed message, whatever the actual
     * cause.
     */
    protected void showNoInternetError() {
        NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_ERROR), Toast.LENGTH_LONG);
    }
}
