/*
 * Shows one news item that carries a video, inside a collapsing app bar with a play button and a
 * share action. The item arrives either ready-made through the launch intent or by id, in which
 * case the view model fetches it and the same setup runs once it arrives. Setup wires the toolbar,
 * the click listeners and the related-news area, fills the text and header image, then fades the
 * content in while a loader shows. The app bar offset then drives the title, toolbar colors, back
 * arrow tint, play button and which share control is visible.
 */
package com.caltemex.features.news.activities.mvvm.view;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityNewsVideoDetailBinding;
import com.caltemex.features.news.activities.mvvm.viewmodel.NewDetailViewModel;
import com.caltemex.features.social.mvvm.activities.YoutubeGenericActivity;
import com.caltemex.global.models.News;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PermissionUtils;

public class NewsVideoDetailActivity extends NewsDetailBaseActivity {

    public static final String TAG = "NewsVideoDetailActivity";

    /**
     * View binding for the layout; set in onCreate, and every other method reads views through it,
     * so none may run before setContentView.
     */
    private ActivityNewsVideoDetailBinding binding;

    /**
     * Toolbar background color as set in the layout, stored so the collapsed dark-mode state can
     * restore it after the offset handler has made the toolbar transparent.
     */
    private int defaultToolbarColor;

    private NewDetailViewModel newDetailViewModel;

    /**
     * Two launch paths: with an item in hand the screen is built at once, otherwise nothing is
     * drawn until the fetch delivers a non-null item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_video_detail);

        newDetailViewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(NewDetailViewModel.class);

        // The cast needs the layout to give the toolbar a plain color background; any other
        // drawable type makes it throw here.
        defaultToolbarColor = ((ColorDrawable) binding.newsItemToolbar.getBackground()).getColor();

        // The launch arguments must be read before the null check below, because they decide
        // whether mCurrentNewItem or mNewId gets filled.
        this.readArguments();

        if (mCurrentNewItem != null) {
            this.setupViews();
            this.initActivity();
        } else {
            this.loadNewsById(mNewId);
        }
    }

    /**
     * Sharing does not consume the event: the superclass still gets the item and its return value
     * is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_share_new) {
            this.checkShareNew(binding.newsItemImgHeader);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The error observer is attached before the fetch starts, so a failure reported during the
     * fetch is still handled. A null or non-numeric id makes parseInt throw: for "12a" the catch
     * logs it, shows a generic error toast and closes the screen.
     */
    private void loadNewsById(String idNew) {

        newDetailViewModel.getError().observe(this, this::handleErrorCode);

        try {
            int newId = Integer.parseInt(idNew);
            newDetailViewModel.getNewsById(newId, mTargetType).observe(this, this::onNewsLoaded);
        } catch (Exception e) {
            AppLog.e(TAG, "getVideoNewById: " + e.getMessage());
            NavigationManager.showCustomToast(this, getString(R.string.OTHER_ERROR), Toast.LENGTH_SHORT);
            this.finish();
        }
    }

    /**
     * Null codes are ignored. 401 triggers a logout event, 409 a restart event, and any other code
     * just closes the screen.
     */
    private void handleErrorCode(Integer errorCode) {
        if (errorCode != null) {
            if (errorCode == 401) {
                this.launchLogoutEvent(true);
            } else if (errorCode == 409) {
                this.launchRestartEvent();
            } else {
                this.finish();
            }
        }
    }

    /**
     * Null results are skipped, so the screen stays empty until a real item arrives; a non-null
     * one becomes the current item before the views read it.
     */
    private void onNewsLoaded(News news) {
        if (news != null) {
            mCurrentNewItem = news;
            this.setupViews();
            this.initActivity();
        }
    }

    /*
     * Method to init activity start: the analytics
     */
    private void initActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "newsDetail");
        bundle.putInt("identifier", mCurrentNewItem.getId());
        bundle.putString("name", mCurrentNewItem.getNewTitle());
        bundle.putString("originItemType", mNewOrigin);
        this.logAnalytics(bundle, "openScreen");
    }

    /**
     * * ----------------------------------------------------------------------
     * * ----------------------------- Gets info from intent  -------------------------------
     * * ----------------------------------------------------------------------
     */
    private void readArguments() {
        if (this.getIntent() == null) {
            return;
        }

        if (this.getIntent().getBundleExtra("NEWS_DET_ARGUMENTS_KEY") != null) {
            this.setupArgumentsDataKey();
        } else {
            this.setupArgumentsExtras();
        }
    }

    /**
     * Runs only once mCurrentNewItem is non-null; loadNew and the offset handler read it without a
     * null check.
     */
    public void setupViews() {
        // The toolbar and the app bar listeners are set up before loadNew so the collapse
        // behavior is in place when content appears.
        this.setupToolbar();

        this.setupClickListeners();

        this.loadNew();

        this.setUpNewsRelated(binding.fmRelatedNews);
    }


    /*
     * Sets the share and play click listeners
     */
    private void setupClickListeners() {

        // Both buttons use the safe-click wrapper from the core library in place of a plain
        // listener.
        binding.icShare.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                checkShareNew(binding.newsItemImgHeader);
            }
        });

        binding.fabPlay.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                playVideo();
            }
        });

    }

    /**
     * A URL without "v=", or ending in "v=", takes the else branch: "watch?v=" splits to one piece
     * because Java drops trailing empty strings. The player is launched in that case too, with an
     * empty id.
     */
    private void playVideo() {

        Intent intent = new Intent(this, YoutubeGenericActivity.class);
        String videoId = "";
        // Takes the part after the first "v=" up to the next "&" as the video id, so for
        // "watch?v=abc&t=5" the id becomes "abc".
        if (mCurrentNewItem.getVideoUrl() != null && mCurrentNewItem.getVideoUrl().split("v=").length > 1) {
            videoId = mCurrentNewItem.getVideoUrl().split("v=")[1].split("&")[0];
        } else {
            AppLog.e(TAG, "initViews: Trying to parse YOUTUBE VIDEO LINK id, but the FORMAT was WRONG -> " + mCurrentNewItem.getVideoUrl());
        }
        intent.putExtra("youtubeVideoId", videoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Only request code 110 is handled here. On a granted result the loader is shown and the
     * header image is shared; on denial a snackbar offers a way to the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 110) {
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                // Permission has been granted
                this.showLoader(true);
                this.shareNew(binding.newsItemImgHeader);

            } else {
                // Permission request was denied.
                NavigationManager.showSettingsSnackBar(binding.newsItemFragment,
                        this,
                        this.getResources().getString(R.string.SNACKBAR_READ_PERMISSION),
                        this.getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
            }
        }
    }

    /**
     * ----------------------------------------------------------------------
     * ----------------------------- Load new info  -------------------------------
     * ----------------------------------------------------------------------
     */
    public void loadNew() {
        BitmapsUtils.GlideLoadImage(this.getApplicationContext(),
                mCurrentNewItem.getNewDetailImage(), null,
                binding.newsItemImgHeader, null,
                null, true, true, null);
        binding.newsItemTitle.setText(mCurrentNewItem.getNewTitle());
        binding.newsItemAuthor.setText(mCurrentNewItem.getNewAuthor());

        //CATEGORY
        if (mCurrentNewItem.getSubscriptionCategory() != null && !mCurrentNewItem.getSubscriptionCategory().isEmpty()) {
            binding.tvCategSeparator.setVisibility(View.VISIBLE);
            binding.newsItemCategory.setVisibility(View.VISIBLE);
            binding.newsItemCategory.setText(mCurrentNewItem.getSubscriptionCategory());
        }

        // Converts the publish date from the time-zone format to a readable full-month format
        // using the core DateUtils formats.
        binding.newsItemDate.setText(DateUtils.getDateFormat(DateUtils.DateFormat.TIME_ZONE_FORMAT.getValue(),
                DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH.getValue(), mCurrentNewItem.getNewPublicDate()));

        // The description is parsed as HTML, and the link movement method is required for links in
        // the resulting text to respond to taps.
        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Noticia", mCurrentNewItem.getId(), mCurrentNewItem.getNewTitle(), mCurrentNewItem.getNewDescription());

        binding.newsItemDescription.setText(HtmlParser.setTextViewHTML(params, this, true));

        binding.newsItemDescription.setMovementMethod(LinkMovementMethod.getInstance());

        AppCrueApplication.getAppInstance().getDBManager().setForceCache(true);

        this.showLoader(true);

        //FADE IN MAIN VIEW
        binding.nestedScrollNews.setAlpha(0f);
        new Handler().postDelayed(this::fadeInContent, 800);

    }

    /**
     * Scrolling to the top first means the content always appears from its start. The loader is
     * hidden only in onAnimationEnd, so a fade that never ends leaves it on screen.
     */
    private void fadeInContent() {
        binding.nestedScrollNews.scrollTo(0, 0);
        binding.nestedScrollNews.animate().setDuration(500).alpha(1f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // not used
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showLoader(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // not used
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // not used
                    }
                });
    }


    // ------------------------------------------------------
    // ---------- TOOLBAR & LAYOUT CONTROL

    private void setupToolbar() {
        setSupportActionBar(binding.newsItemToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
        }

        // The toolbar arrow is routed to onBackPressed, so it behaves like the system back button.
        binding.newsItemToolbar.setNavigationOnClickListener(this::onNavigateBack);

        //=================== Adding listeners =========================
        binding.newDetailAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) ->
                onToolbarOffsetChanged(actionBar, appBarLayout, verticalOffset)
        );
        //hide the title while the toolbar is expanded
        binding.newsItemCollapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
    }


    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * Three bands of the app bar offset, whose absolute value is compared against the total scroll
     * range. With a range of 800: an offset of -800 counts as collapsed, -300 passes the
     * one-eighth mark of 100 and counts as partly scrolled, and -50 counts as expanded. The
     * one-eighth threshold uses integer division, so a range under 8 gives 0 and any offset short
     * of full collapse lands in the middle band.
     */
    private void onToolbarOffsetChanged(ActionBar actionBar, AppBarLayout appBarLayout, int i) {

        // Collapsed: the title shows on the bar and the floating share button gives way to the
        // menu share item. The menu item is touched only once the menu exists.
        if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            //If collapsed
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null && actionBar != null;
            actionBar.setHomeAsUpIndicator(upArrow);
            binding.newsItemCollapsingToolbar.setTitle(mCurrentNewItem.getNewTitle());
            binding.icShare.hide();
            if (mNewMenu != null) {
                this.mShareItem.setVisible(true);
            }
            // Dark mode brings back the layout's toolbar color with white title and arrow. Light
            // mode uses a white bar, black title and an arrow tinted with the primary color.
            if (Global.isDarkModeEnabled(this)) {
                binding.newsItemToolbar.setBackgroundColor(defaultToolbarColor);
                binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
                upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.WHITE, BlendModeCompat.SRC_ATOP));
            } else {
                binding.newsItemToolbar.setBackgroundColor(Color.WHITE);
                binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
                upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 8) {
            //Keep translucent if not expanded


            if (binding.fabPlay.isShown()) {
                binding.fabPlay.animate().setDuration(600).translationX(2000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.fabPlay.hide();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
            binding.newsItemCollapsingToolbar.setTitle("");
            binding.newsItemToolbar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.newsItemCollapsingToolbar.setTitle("");
            binding.newsItemToolbar.setBackgroundColor(Color.TRANSPARENT);

            // Going back to expanded reverses the slide-out: the button is shown when the
            // animation starts and slides back to its rest position at translation 0.
            if (!binding.fabPlay.isShown()) {
                binding.fabPlay.animate().setDuration(600).translationX(0).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.fabPlay.show();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
            //back to transparent
            binding.newsItemToolbar.setBackgroundColor(Color.TRANSPARENT);
            binding.newsItemCollapsingToolbar.setTitle("");
            // Expanded state: the bar stays transparent with no visible title, and the back arrow
            // is tinted white against the header image.
            binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT);

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.WHITE, BlendModeCompat.SRC_ATOP));
            assert actionBar != null;
            actionBar.setHomeAsUpIndicator(upArrow);

            // Reverses the collapsed state: the floating share button returns and the menu share
            // item is hidden, again only once the menu exists.
            binding.icShare.show();
            if (mNewMenu != null) {
                this.mShareItem.setVisible(false);
            }

        }
    }

}
