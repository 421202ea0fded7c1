/*
 * Holds the state and helpers shared by the news detail screens: the intent keys, the current
 * item, its origin, ID and target type, and the share menu item. A subclass fills the fields
 * through setupArgumentsDataKey or setupArgumentsExtras, then relies on checkShareNew, shareNew
 * and setUpNewsRelated. Sharing asks for read-storage permission under request code 110, and the
 * subclass handles the result.
 */
package com.caltemex.features.news.activities.mvvm.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.news.fragments.mvvm.view.NewsWidgetFragment;
import com.caltemex.global.models.News;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;
import com.caltemex.utils.sharing.ShareUtils;

import net.cyritro.libuniversiacore.BaseItem;

public class NewsDetailBaseActivity extends BaseActivity {

    public static final String NEWS_ARGUMENTS_KEY = "NEWS_DET_ARGUMENTS_KEY";
    public static final String NEWS_SELECTED_KEY = "NEWS_DETAIL_KEY";
    public static final String NEWS_ID_KEY = "NEWS_ID_KEY";
    public static final String NEW_ORIGIN = "NEW_ORIGIN";
    /**
     * Null until set from the arguments or a fetch; shareNew, logShareNew and setUpNewsRelated
     * dereference it, so they need it set.
     */
    protected News mCurrentNewItem;
    protected String mNewOrigin;
    protected String mNewId;
    protected String mTargetType;
    /**
     * Both are null until onCreateOptionsMenu runs.
     */
    protected MenuItem mShareItem;
    protected Menu mNewMenu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mNewMenu = menu;

        getMenuInflater().inflate(R.menu.menu_new_detail, menu);
        mShareItem = menu.findItem(R.id.menu_share_new);

        // Wrapping lets the primary-colour tint apply to the share icon.
        Drawable wrapDrawable = DrawableCompat.wrap(mShareItem.getIcon());
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(this, R.color.appCrueColorPrimary));
        mShareItem.setIcon(wrapDrawable);

        // Hidden at first; the subclass shows it only while the header is collapsed.
        mShareItem.setVisible(false);
        return true;
    }


    /**
     * Method responsible for sharing a Newsbox.
     *
     * @param newImg ImageView of the new.
     */
    protected void checkShareNew(ImageView newImg) {
        // Without the permission, the configuration dialog is shown until its shown flag is
        // stored, and after that the system request is made. With it, the share is logged and
        // started under the loader.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                showConfigPermissionsDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        110);
            }
        } else {
            logShareNew();
            showLoader(true);
            shareNew(newImg);
        }
    }

    /**
     * Share a Newsbox with the Share utils class.
     *
     * @param newImg ImageView of the new.
     */
    protected void shareNew(ImageView newImg) {
        ShareUtils.ShareItem item = new ShareUtils.ShareItem(mCurrentNewItem.getId(), mCurrentNewItem.getNewTitle()
                , mCurrentNewItem.getNewDescription());
        // onShareFinished hides the loader again once sharing reports back.
        ShareUtils.getInstance(this).shareContent(getString(R.string.NEWS_SHARE_WITH), item, newImg,
                this::onShareFinished);

    }

    private void onShareFinished() {
        showLoader(false);
    }

    /**
     * Logs the share event.
     */
    protected void logShareNew() {
        Bundle bundle = new Bundle();
        // The ID is logged as a string here, next to the title, under the shareNew event.
        bundle.putString("identifier", String.valueOf(mCurrentNewItem.getId()));
        bundle.putString("name", mCurrentNewItem.getNewTitle());
        logAnalytics(bundle, "shareNew");
    }

    /**
     * Shows the holder and puts a related-news widget in it, keyed "news" with the current item's
     * ID and given the item as "currentNew".
     */
    public void setUpNewsRelated(FrameLayout fragmentHolder) {
        fragmentHolder.setVisibility(View.VISIBLE);
        BaseItem baseItem = new BaseItem();
        baseItem.setKeyName("news");
        baseItem.setId(mCurrentNewItem.getId());

        NewsWidgetFragment newsWidgetFragment = new NewsWidgetFragment(baseItem);
        newsWidgetFragment.setIsRelatedNews(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("currentNew", mCurrentNewItem);

        newsWidgetFragment.setArguments(bundle);
        // replace swaps out an earlier widget instead of stacking one. commitAllowingStateLoss
        // does not throw if state is already saved, as can happen after an asynchronous fetch.
        getSupportFragmentManager().beginTransaction().replace(fragmentHolder.getId(), newsWidgetFragment,
                "NewsWidget").commitAllowingStateLoss();
    }

    /**
     * Manage the arguments that are put into the activity using bundle data key.
     */
    protected void setupArgumentsDataKey() {
        // Keys that are absent leave their fields untouched, so mCurrentNewItem stays null and the
        // subclass falls back to fetching.
        Bundle bundle;
        bundle = getIntent().getBundleExtra(NEWS_ARGUMENTS_KEY);
        if (bundle != null) {
            if (bundle.containsKey(NEWS_SELECTED_KEY)) {
                mCurrentNewItem = bundle.getParcelable(NEWS_SELECTED_KEY);
            }
            if (bundle.containsKey(NEW_ORIGIN)) {
                mNewOrigin = bundle.getString(NEW_ORIGIN);
            }
        }
    }

    /**
     * Manage the arguments that are sent through the activity extras.
     */
    protected void setupArgumentsExtras() {
        // The ID is kept as a String; the "target" value is the type later passed to the fetch.
        Bundle bundle;
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(NEWS_ID_KEY)) {
                mNewId = bundle.getString(NEWS_ID_KEY);
            }
            if (bundle.containsKey("target")) {
                mTargetType = bundle.getString("target");
            }
            if (bundle.containsKey(NEW_ORIGIN)) {
                mNewOrigin = bundle.getString(NEW_ORIGIN);
            }
        }
    }
}
