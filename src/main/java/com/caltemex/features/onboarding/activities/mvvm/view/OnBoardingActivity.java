/*
 * Runs the onboarding screen. It reads a JSON description from a raw resource, picks a flavor, and
 * feeds that flavor's resource ids to OnBoardingPagerAdapter inside a ViewPager. A row of dot
 * indicators tracks the selected page, and the page-change listener keeps currentPosition, the
 * dots and the skip and next labels in step. The next button advances currentPosition; stepping
 * past the last page, or pressing skip, records that onboarding was shown and opens
 * PublicInfoActivity. A video button becomes usable only when the app config holds a URL
 * containing "v=".
 */
package com.caltemex.features.onboarding.activities.mvvm.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.caltemex.R;
import com.caltemex.databinding.ActivityOnboardingBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.onboarding.activities.adapter.OnBoardingPagerAdapter;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.social.mvvm.activities.YoutubeGenericActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.models.OnBoarding;
import com.caltemex.global.models.OnBoardingFlavor;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

/***
 * OnBoardingActivity
 * Handles the onBoarding Activity Screen
 * interacts with the onBoarding flavor and manages analytics
 * */
public class OnBoardingActivity extends BaseActivity {

    public static final String TAG = "OnBoardingActivity";
    /**
     * Index of the shown page. The next button, the back press and the page-change listener all
     * change it, and it is compared with the adapter's count to decide when to leave the screen.
     */
    private int currentPosition = 0;

    private OnBoardingFlavor flavor;

    private ActivityOnboardingBinding binding;
    private OnBoardingPagerAdapter pagerAdapter;

    //region OnClickListener
    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        // Saves that onboarding was shown, then opens PublicInfoActivity and closes this screen.
        private void navigateToPublicInfo(){
            AppCrueCryptedPrefs.getInstance().saveOnboardingShown();
            NavigationManager.navigateToActivity(OnBoardingActivity.this, PublicInfoActivity.class, null, true);
            finish();
        }

        @Override
        public void onClick(final View view) {
            int id = view.getId();
            if (id == R.id.skipOnboarding) {
                navigateToPublicInfo();
            } else if (id == R.id.layoutNextOnBoarding) {
                // Incremented before the check. E.g. with 3 pages, pressing next on index 2 gives
                // 3, which equals the count, so the user leaves instead of moving to another page.
                currentPosition++;
                if (currentPosition != pagerAdapter.getCount()) {
                    binding.vpOnboarding.setCurrentItem(currentPosition, true);
                }
                else {
                    navigateToPublicInfo();
                }
            }

        }
    };
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
        // Must run before initActivity, because the indicators and the adapter both read
        // flavor.resources.
        flavor = loadFlavor();
        initActivity();
        setLocale();
        logAnalytics(new Bundle());
    }

    @Override
    public void logAnalytics(final Bundle params, final String... values) {
        // Adds screenName to the given bundle and logs an openScreen event; the values argument is
        // not read.
        params.putString("screenName", "onBoarding");
        Analytics.getInstance(this).logEvent("openScreen", params, "Produccion");
    }

    private void initActivity() {
        //set Text resources to Button;
        binding.skipOnboarding.setText(getResources().getString(R.string.BTN_SKIP_ON_BOARDING));
        binding.txtNext.setText(getResources().getString(R.string.BTN_FOLLOWING));

        binding.skipOnboarding.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_SKIP_ONBOARDING));
        binding.txtNext.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_NEXT_BUTTON));
        binding.onBoardingVideo.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_VIDEOLINK));


        // The dots are added before the pager, so the updateIndicators call in setupViewPager has
        // views to colour.
        setupIndicators();
        setupViewPager();
        setupClickListeners();
        setupVideoClick();
    }

    private void setupVideoClick() {
        if (AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig() != null) {
            final String videoUrl = AppInfoDataModel.getInstance().getAppConfig().getOnboardingVideo();
            // Only a URL that passes this check makes the video button visible and gives it a
            // click listener.
            if (isValidVideoUrl(videoUrl, "v=")) {
                binding.onBoardingVideo.setOnClickListener(new OnSafeClickListener() {
                    private void openYoutubeVideo() {
                        Intent webIntent = new Intent(OnBoardingActivity.this, YoutubeGenericActivity.class);
                        // The part after the first "v=" up to the next "&" is passed as the video
                        // id, e.g. "watch?v=abc&t=5" gives "abc".
                        webIntent.putExtra("youtubeVideoId", videoUrl.split("v=")[1].split("&")[0]);
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        OnBoardingActivity.this.startActivity(webIntent);
                    }

                    @Override
                    public void onSafeClick(View v) {
                        openYoutubeVideo();
                    }
                });
            }
        }
    }
    private boolean isValidVideoUrl(@Nullable final String videoUrl, @NonNull final String splitter){
        // Rejects null or empty URLs, URLs without the splitter, and URLs with nothing after it;
        // split drops trailing empty strings, so "watch?v=" yields one part. A URL that passes
        // also shows the video button.
        if(StringUtils.isEmptyOrNull(videoUrl) || !videoUrl.contains(splitter) || videoUrl.split(splitter).length <= 1) return false;
        binding.onBoardingVideo.setVisibility(View.VISIBLE);
        return true;
    }


    private void setupViewPager(){
        pagerAdapter = new OnBoardingPagerAdapter(this, getSupportFragmentManager(), flavor.resources);
        binding.vpOnboarding.setAdapter(pagerAdapter);
        // Sets the first page and its dot directly, because the page-change listener is only added
        // below and so is not called for this step.
        binding.vpOnboarding.setCurrentItem(currentPosition);
        updateIndicators(currentPosition);

        binding.vpOnboarding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                AppLog.d(TAG, "onPageScrolled: ");
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateIndicators(currentPosition);
                binding.skipOnboarding.setText(getResources().getString(R.string.BTN_SKIP_ON_BOARDING));
                // On the last page the skip button is hidden and the next button reads as close,
                // matching the click handler, which leaves once currentPosition reaches the count.
                binding.skipOnboarding.setVisibility(position == pagerAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
                binding.skipOnboarding.setEnabled(position != flavor.resources.length);
                binding.txtNext.setText(position == pagerAdapter.getCount() - 1 ? getResources().getString(R.string.BTN_CLOSE) : getResources().getString(R.string.BTN_FOLLOWING));
                binding.txtNext.setContentDescription(position == pagerAdapter.getCount() - 1 ? getResources().getString(R.string.ACCESSIBILITY_CLOSE) : getResources().getString(R.string.ACCESSIBILITY_NEXT_BUTTON));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private OnBoardingFlavor loadFlavor(){
        InputStream inputStream = getResources().openRawResource(R.raw.onboarding);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i = 0;
        try {
            // Copies the stream one byte at a time until read returns -1. On an IOException the
            // bytes read so far are still parsed below.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            AppLog.e(TAG, "getMockOnBoarding: " + e.getMessage());
        }

        // Decodes the bytes with the platform default charset.
        String jsonString = byteArrayOutputStream.toString();
        Gson gson = new Gson();
        OnBoarding onBoarding = gson.fromJson(jsonString, OnBoarding.class);
        // Prefers the flavor whose id name is "upsa" and falls back to "default".
        return onBoarding.findFlavorByIdName("upsa") != null ?  onBoarding.findFlavorByIdName("upsa") :
                onBoarding.findFlavorByIdName("default");
    }

    //region Set indicators onCreate
    private void setupIndicators() {

        // Inflates one dot view per flavor resource id, with no parent.
        for(int i = 0; i < flavor.resources.length; i ++){
            binding.llOnboardingIndicators.addView(getLayoutInflater().inflate(R.layout.pager_dot_indicator,null));
        }

    }
    //endregion

    //region update indicators
    void updateIndicators(int positon) {
        // Marks only the child at positon as selected; a position past the last dot leaves every
        // dot unselected.
        for(int i = 0; i<binding.llOnboardingIndicators.getChildCount(); i++){
            View view = binding.llOnboardingIndicators.getChildAt(i);
            View indicator = view.findViewById(R.id.dot_indicator);
            indicator.setBackgroundResource(i == positon ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
        }
    }
    //endregion

    private void setupClickListeners(){
        binding.skipOnboarding.setOnClickListener(onClickListener);
        binding.layoutNextOnBoarding.setOnClickListener(onClickListener);
    }

    @Override
    public void onBackPressed() {
        // On the first page, back closes the activity. Otherwise it moves the pager back one page,
        // and onPageSelected then refreshes the dots and labels.
        if(currentPosition == 0) {
            finish();
        } else {
            currentPosition--;
            if(currentPosition >= 0) {
                binding.vpOnboarding.setCurrentItem(currentPosition, true);
            }
        }
    }
}
