/*
 * Shows one news item in a collapsing-toolbar layout. The item either arrives whole in the
 * NEWS_ARGUMENTS_KEY bundle, or only its ID and target type arrive as extras and the view model
 * fetches it, sending the item to showNews or a code to handleError. Once an item exists,
 * showNewsContent wires the toolbar and share button, fills the views and adds related news, then
 * the content fades in under the loader. The app bar offset listener swaps the floating share
 * button for the menu share item as the header collapses.
 */
package com.caltemex.features.news.activities.mvvm.view;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityNewsDetailBinding;
import com.caltemex.features.news.activities.mvvm.viewmodel.NewDetailViewModel;
import com.caltemex.global.models.News;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PermissionUtils;

/**
 * It is an activity for showing the selected new content.
 */
public class NewsDetailActivity extends NewsDetailBaseActivity {
    private ActivityNewsDetailBinding binding;
    private NewDetailViewModel viewModel;
    private int defaultToolbarColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_detail);
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(NewDetailViewModel.class);

        // Read before any offset change repaints the toolbar, because the collapsed dark-mode
        // state restores this colour; the cast requires the layout background to be a plain
        // colour.
        defaultToolbarColor = ((ColorDrawable) binding.newsItemToolbar.getBackground()).getColor();

        // Fills mCurrentNewItem and mNewOrigin, or mNewId, mTargetType and mNewOrigin, so the
        // branch below can tell which path applies.
        initActivity();

        // A whole item is rendered at once; otherwise only the ID is known and the item must be
        // fetched first.
        if (mCurrentNewItem != null) {
            showNewsContent();

            logScreenOpened();
        } else {
            loadNewsById(mNewId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item is only visible while the header is collapsed, and it runs the same
        // permission check as the floating button.
        if (item.getItemId() == R.id.menu_share_new) {
            checkShareNew(binding.newsItemImgHeader);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gets a news item by its ID.
     *
     * @param newsId News item ID.
     */
    private void loadNewsById(String newsId) {
        showLoader(true);

        // Both observers are bound to this activity's lifecycle, so results arriving after it is
        // destroyed are not delivered.
        viewModel.getError().observe(this, this::handleError);
        try {
            // A null or non-numeric ID such as "abc" throws here, and the catch shows a toast and
            // closes the screen instead of waiting for a result.
            int id = Integer.parseInt(newsId);
            viewModel.getNewsById(id, mTargetType).observe(this, this::showNews);
        } catch (Exception e) {
            AppLog.e("BaseActivity", "getNewById: " + e.getMessage());
            NavigationManager.showCustomToast(this, getString(R.string.OTHER_ERROR), Toast.LENGTH_SHORT);
            finish();
        }
    }

    /**
     * Performs error actions given a response code from
     * the loadNewsById() method.
     *
     * @param errorCode Received error code.
     */
    private void handleError(Integer errorCode) {
        // 401 logs the user out, 409 restarts the app, and any other code, for example 500, just
        // closes the screen.
        if (errorCode != null) {
            if (errorCode == 401) {
                launchLogoutEvent(true);
            } else if (errorCode == 409) {
                launchRestartEvent();
            } else {
                finish();
            }
        }
        // Runs for a null code too, so the loader never stays up after an error.
        showLoader(false);
    }

    /**
     * Shows news on view.
     * @param news News to show.
     */
    private void showNews(News news) {
        // A null item is ignored and leaves the loader showing.
        if (news != null) {
            mCurrentNewItem = news;
            showNewsContent();
            logScreenOpened();
            showLoader(false);
        }
    }

    private void initActivity() {
        if (getIntent() == null) {
            return;
        }

        // The arguments bundle takes precedence; the extras are read only when it is absent, so
        // mNewId is only set on the fetch path.
        if (getIntent().getBundleExtra(NEWS_ARGUMENTS_KEY) != null) {
            setupArgumentsDataKey();
        } else {
            setupArgumentsExtras();
        }
    }

    /**
     * Needs mCurrentNewItem to be set; originItemType is null when no NEW_ORIGIN was passed.
     */
    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "newsDetail");
        bundle.putInt("identifier", (mCurrentNewItem.getId()));
        bundle.putString("name", mCurrentNewItem.getNewTitle());
        bundle.putString("originItemType", mNewOrigin);
        logAnalytics(bundle, "openScreen");
    }

    private void showNewsContent() {
        // The toolbar and the collapse listener come first: the header depends on them.
        setupToolbar();
        setupShareButton();
        loadNew();
        setUpNewsRelated(binding.fmRelatedNews);
    }

    /**
     * Fills the header image, title, author, category and date from mCurrentNewItem, then hides
     * the content and schedules the fade-in.
     */
    public void loadNew() {
        BitmapsUtils.GlideLoadImage(getApplicationContext(), mCurrentNewItem.getNewDetailImage(), null,
                binding.newsItemImgHeader, null, null, true, true, null);

        binding.newsItemTitle.setText(mCurrentNewItem.getNewTitle());
        binding.newsItemAuthor.setText(mCurrentNewItem.getNewAuthor());
        // The category and its separator are made visible only for a non-empty category; nothing
        // here hides them again.
        if (mCurrentNewItem.getSubscriptionCategory() != null && !mCurrentNewItem.getSubscriptionCategory().isEmpty()) {
            binding.tvCategSeparator.setVisibility(View.VISIBLE);
            binding.newsItemCategory.setVisibility(View.VISIBLE);
            binding.newsItemCategory.setText(mCurrentNewItem.getSubscriptionCategory());
        }
        // The publication date is converted from the time-zone format to the readable full-month
        // format.
        binding.newsItemDate.setText(
                DateUtils.getDateFormat(DateUtils.DateFormat.TIME_ZONE_FORMAT.getValue(),
                        DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH.getValue(),
                        mCurrentNewItem.getNewPublicDate()));

        HtmlParser.TextViewParams data =
                new HtmlParser.TextViewParams("Noticia",
                        mCurrentNewItem.getId(),
                        mCurrentNewItem.getNewTitle(),
                        mCurrentNewItem.getNewDescription());

        binding.newsItemDescription.setText(HtmlParser.setTextViewHTML(data, this, true));
        // Without this movement method the links produced by the HTML parser would not respond to
        // taps.
        binding.newsItemDescription.setMovementMethod(LinkMovementMethod.getInstance());

        AppCrueApplication.getAppInstance().getDBManager().setForceCache(true);

        // The loader covers the invisible content until the fade started 800 ms later ends, about
        // 1.3 s in total.
        showLoader(true);
        binding.nestedScrollNews.setAlpha(0f);

        // The no-argument Handler posts to the looper of the calling thread, here the main thread
        // from onCreate or the observer.
        new Handler().postDelayed(this::fadeInContent, 800);
    }

    private void fadeInContent() {
        // Resets the scroll to the top before the content becomes visible.
        binding.nestedScrollNews.scrollTo(0, 0);
        binding.nestedScrollNews.animate()
                .setDuration(500)
                .alpha(1f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Not needed
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only a finished fade hides the loader; a cancelled one leaves it
                        // showing.
                        showLoader(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Not needed
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // Not needed
                    }
                });
    }

    /**
     * The floating share icon, shown while the header is expanded, starts the same
     * permission-checked share as the menu item.
     */
    private void setupShareButton() {
        binding.icShare.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                checkShareNew(binding.newsItemImgHeader);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 110 is the request code used by checkShareNew. A grant shares straight away; a denial
        // shows a snackbar that leads to the app settings.
        if (requestCode == 110) {
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                showLoader(true);
                shareNew(binding.newsItemImgHeader);
            } else {
                NavigationManager.showSettingsSnackBar(binding.newsItemFragment, this,
                        getResources().getString(R.string.SNACKBAR_READ_PERMISSION),
                        getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
            }
        }
    }

    /**
     * The action bar title is blanked and the expanded title made transparent, so the item title
     * appears only once the offset listener sets it on full collapse.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.newsItemToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        binding.newsItemToolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.newDetailAppBar.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        binding.newsItemCollapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * The offset is 0 when fully expanded and grows negative while collapsing; with a scroll range
     * of 400, only -400 counts as collapsed, and -399 still takes the expanded branch.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {

        if (Math.abs(offset) == appBarLayout.getTotalScrollRange()) {
            binding.newsItemCollapsingToolbar.setTitle(mCurrentNewItem.getNewTitle());
            Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert backIcon != null;

            getSupportActionBar().setHomeAsUpIndicator(backIcon);
            binding.icShare.hide();

            // mNewMenu and mShareItem are both set in onCreateOptionsMenu, so this null check
            // covers both before the menu exists.
            if (mNewMenu != null) {
                mShareItem.setVisible(true);
            }

            // When collapsed in dark mode, the toolbar regains its original colour with white
            // title and icon; in light mode it turns white with a black title and a primary-tinted
            // back icon.
            if (Global.isDarkModeEnabled(this)) {
                binding.newsItemToolbar.setBackgroundColor(defaultToolbarColor);
                binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
                backIcon.setColorFilter(BlendModeColorFilterCompat
                        .createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            } else {
                binding.newsItemToolbar.setBackgroundColor(Color.WHITE);
                binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
                backIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            }
        } else {
            // While not fully collapsed, the toolbar is transparent over the header image, with a
            // white back icon and the floating share button showing.
            binding.newsItemToolbar.setBackgroundColor(Color.TRANSPARENT);
            binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT);
            Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert backIcon != null;
            backIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE,
                    BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(backIcon);
            binding.icShare.show();

            if (mNewMenu != null) {
                mShareItem.setVisible(false);
            }
        }
    }
}
