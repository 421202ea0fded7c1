/*
 * Runs the main tabbed screen. A bottom navigation bar switches between tab fragments that share
 * one container and are shown or hidden, never replaced. A side drawer lists secondary options,
 * and a toolbar carries promotions and settings items. onCreate resets state, binds the layout and
 * sets up the bar and drawer. onResume calls refreshHomeData, which refreshes an expired token,
 * fetches home info through the repository when the application singleton holds none, and then
 * builds the tabs once. Badges and message bubbles follow pending-notification flags in a
 * preferences singleton and push extras handed to dispatchMessage.
 */
package com.caltemex.features.home.activities.mvvm.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityHomeBinding;
import com.caltemex.features.actions.view.ActionsFragment;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.dashboard.activities.view.CustomDashboardActivity;
import com.caltemex.features.dashboard.fragments.profile.mvvm.view.ProfileFragment;
import com.caltemex.features.seldatro.activities.SeldatroActivity;
import com.caltemex.features.seldatro.activities.SeldatroInitialization;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.home.activities.adapter.MenuAdapter;
import com.caltemex.features.home.activities.interfaces.TuiClickInterface;
import com.caltemex.features.home.activities.mvvm.model.HomeViewModel;
import com.caltemex.features.home.activities.mvvm.repository.HomeRepository;
import com.caltemex.features.home.fragments.view.HomeFragment;
import com.caltemex.features.lessons.mvvm.view.LessonsFragment;
import com.caltemex.features.mycalendar.fragments.mvvm.view.MyCalendarFragment;
import com.caltemex.features.news.fragments.mvvm.view.NewsListFragment;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.settings.activities.profile.mvvm.view.EditProfileActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.Widgets;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.network.responses.RefreshUserTokenResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.notifications.NotifPendingInfo;
import com.caltemex.utils.notifications.NotificationUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.sharing.DeleteTempSharedFilesThread;
import com.caltemex.utils.views.DuoMenuView;
import com.caltemex.utils.views.RateDialogUtils;
import com.caltemex.utils.widgets.DuoDrawerToggle;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.DrawableUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class HomeActivity extends BaseActivity implements TuiClickInterface, IRefreshListener, DuoMenuView.OnMenuClickListener {

    public static final String TAG = "HomeActivity";
    /**
     * Used both as the first argument of the BaseItem built for the promotions screen and as the
     * analytics name of the promotions toolbar item.
     */
    public static final String PROMOS = "promos";
    /**
     * Bundle key under which a BaseItem parcel is passed to PromotionsActivity and FormActivity.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    /**
     * Set in onCreate from a HomeViewModel built directly there. observeHomeInfoModel skips its
     * request while this is null, but refreshToken calls it without a check.
     */
    private HomeRepository homeRepository;
    private ActivityHomeBinding binding;
    private DuoDrawerToggle drawerToggle;
    /**
     * Captured in onCreateOptionsMenu and null before that, so every badge and item-visibility
     * helper checks it before touching menu items.
     */
    private Menu optionsMenu;
    /**
     * Last badge layout inflated by showBadgeOnBottomToolbar. removeBadgeOnBottomToolbar does
     * nothing while it is null, that is, before any badge was requested in this activity instance.
     */
    private View badgeView;
    /**
     * Tab fragment now on screen. Every show*Fragment method hides it in its transaction and then
     * points it at the newly shown tab. It stays null until createNavFragments runs.
     */
    private BaseFragment currentFragment;
    /**
     * Delayed bubble check posted on handler. Each new badge request cancels the previous one, so
     * only the latest delay takes effect.
     */
    private Runnable badgeRunnable;
    /**
     * Cleared in onSaveInstanceState and set again in onCreate and onRestoreInstanceState;
     * showRateAlert shows nothing while it is false.
     */
    private boolean canShowDialogs = false;

    /**
     * Bottom bar item whose tab is active. A tap compares against it to tell a new selection from
     * a repeat, and setAnimationTransaction reads it to choose the slide direction. The actions
     * item never becomes the selected id.
     */
    private int selectedMenuId = R.id.menu_home;
    /**
     * Registry of tab fragment instances, looked up by exact class through getFragment. While it
     * is empty, refreshHomeData and setUpHomeFragmentToolbar build the tabs.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * When true, the second bar item opens the first of the user's navigation buttons instead of
     * the news tab.
     */
    private boolean hasCustomNavButton = false;
    /**
     * Created without an explicit looper, so it posts to the thread that constructs the activity
     * or runs initActivity, which is the main thread here.
     */
    private Handler handler = new Handler();

    /**
     * Returns null before onCreate binds the layout.
     */
    public BottomNavigationView getBottomNavView() {
        if (binding != null)
            return binding.bottomNavigation;
        else
            return null;
    }

    /**
     * Runs first in onCreate so a recreated activity starts clean. It drops the application's
     * cached home info, removes every fragment the fragment manager still holds (such as ones it
     * restored), and puts every field back to its initial value.
     */
    private void initActivity() {
        AppLog.d(TAG, "initActivity: ");
        // With no cached home info, the next refreshHomeData has to fetch it again, and that fetch
        // is what rebuilds the tabs.
        AppCrueApplication.getAppInstance().setHomeInfo(null);

        // clean fragments
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Each removal is committed in its own transaction. commit() is asynchronous, so the
            // fragments actually leave only when the manager runs its pending transactions.
            AppLog.d(TAG, "initActivity: removed -> " + fragment.getTag());
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }

        // variables
        canShowDialogs = false;
        homeRepository = null;
        binding = null;
        drawerToggle = null;
        selectedMenuId = R.id.menu_home;
        optionsMenu = null;
        badgeView = null;
        fragments = new ArrayList<>();
        currentFragment = null;
        hasCustomNavButton = false;
        handler = new Handler();
        badgeRunnable = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate: ");

        // init Activity
        initActivity();

        // removes notification bubble until notification is navigated (only if bubble must be show)
        clearBubbleShown("notification");
        clearBubbleShown("commercial_message");

        // The binding must exist before any line below, since initActivity nulled it.
        // animateBottomNav with a duration of 0 applies slide_down at once, hiding the bar until
        // setUpCustomNavItem slides it back in over 500 ms.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        animateBottomNav(R.anim.slide_down, 0, false);
        showLoader(true);
        setUpBottomBar();
        canShowDialogs = true;
        // The repository comes from a HomeViewModel constructed here rather than obtained from a
        // provider.
        homeRepository = new HomeViewModel().getRepository();
        initDrawer();

        // With no user info, hasCustomNavButton stays false and the second bar item is set up as
        // news.
        hasCustomNavButton = getAppUserInfo() != null && getAppUserInfo().hasNavigationButtons();
        setUpCustomNavItem(hasCustomNavButton);

        // removes all downloaded or temp cached files to share with other apps
        new DeleteTempSharedFilesThread(this, null).start();
    }

    /**
     * Loads the animation resource and overrides its duration. When isVisible is true, the bar's
     * alpha is forced to 1 as the animation starts, so a bar left transparent reappears. No state
     * is kept after the animation ends.
     */
    private void animateBottomNav(int animRes, int duration, final boolean isVisible) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), animRes);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isVisible)
                    binding.bottomNavigation.setAlpha(1.0f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.bottomNavigation.startAnimation(animation);
    }


    /**
     * Every configuration change delivered here restarts the application through its singleton
     * when the singleton exists, whatever the log text says. The platform only calls this for
     * changes the activity is declared to handle; other changes recreate the activity instead.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.i(TAG, "onConfigurationChanged: <<<<<<<<< DARK MODE CHANGED!!!!! <<<<<<<<<<<<<");
        if (AppCrueApplication.getAppInstance() != null)
            AppCrueApplication.getAppInstance().restartApp();
    }

    /**
     * Asks the enrollment singleton to check enrollment. If it reports enabled, SeldatroActivity
     * opens with the arguments it supplies; a disabled result does nothing. Called at the end of
     * createNavFragments, once the tabs exist.
     */
    private void setResourcesManager() {
        SeldatroInitialization.getInstance().checkEnrollment(new SeldatroInitialization.SeldatroEnrollListener() {
            @Override
            public void onEnabled(Bundle args) {
                NavigationManager.navigateToActivity(HomeActivity.this, SeldatroActivity.class, args, true);
            }

            @Override
            public void onDisabled() {
            }
        });
    }

    /**
     * Only the two listed types clear a flag; any other value leaves both preferences unchanged.
     * Clearing a flag lets checkMessageBubble show that bubble one more time.
     */
    private void clearBubbleShown(String type) {
        // Removes shared pref bubble shown and allow to set a new one
        if (type.equals("notification"))
            AppCrueCryptedPrefs.getInstance().removeBubbleShown(PrefSharedKey.NOTIFICATIONS_BUBBLE);
        else if (type.equals("commercial_message"))
            AppCrueCryptedPrefs.getInstance().removeBubbleShown(PrefSharedKey.COMM_NOTIFICATIONS_BUBBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stores the menu, inflates the toolbar items and tints the settings icon with the primary
        // colour. The icon is wrapped through DrawableCompat and set back so the tint shows on all
        // API levels. Toolbar items are then set for the current tab, since updates requested
        // before this point were skipped while optionsMenu was null.
        AppLog.d(TAG, "onCreateOptionsMenu: ");

        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.home_toolbar_items, menu);

        Drawable drawable = DrawableCompat.wrap(menu.findItem(R.id.menu_settings).getIcon());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.appCrueColorPrimary));
        menu.findItem(R.id.menu_settings).setIcon(drawable);

        // Set Home toolbar items
        setHomeToolbarMenu();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the side drawer. The promotions item opens PromotionsActivity
        // and logs a "clickTopBarItem" event. The settings item logs and opens
        // EditProfileActivity. Every branch still returns the superclass result.
        AppLog.d(TAG, "onOptionsItemSelected");

        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            if (binding.mDuoDrawerLayout.isDrawerOpen())
                binding.mDuoDrawerLayout.closeDrawer();
            else
                binding.mDuoDrawerLayout.openDrawer();
        } else if (id == R.id.menu_promos) {
            BaseItem baseItem = new BaseItem(PROMOS, "", "promotions");
            Bundle bundle = new Bundle();
            bundle.putParcelable(BASE_INFO_ITEM, baseItem);
            NavigationManager.navigateToActivity(this, PromotionsActivity.class, bundle, true);
            // Analytics
            Bundle bundleTracking = new Bundle();
            bundleTracking.putString("access", "topBarItem");
            bundleTracking.putString("name", PROMOS);
            logAnalytics(bundleTracking, "clickTopBarItem");

        } else if (id == R.id.menu_settings) {
            // Analytics
            Bundle bundle = new Bundle();
            bundle.putString("access", "topBarItem");
            bundle.putString("name", "settings");
            logAnalytics(bundle, "clickTopBarItem");

            // view profile info
            NavigationManager.navigateToActivity(this, EditProfileActivity.class, null, true);
        }
        return super.onOptionsItemSelected(item);
    }

    private void setHomeToolbarMenu() {
        // Only the home and profile tabs change the toolbar items; on other tabs the items keep
        // whatever visibility they last had.
        AppLog.d(TAG, "setUpHomeToolbar: ");
        // Set items in function of fragment showed
        if (currentFragment instanceof HomeFragment) {
            setUpHomeFragmentToolbar();
        } else if (currentFragment instanceof ProfileFragment) {
            showProfileToolbarItems();
        }
    }

    public void updatePromotionsBadge(boolean show) {
        // Showing the badge installs a layout as the promotions item's action view. An item with
        // an action view no longer reaches onOptionsItemSelected, so a click listener is attached
        // that repeats the promotions navigation (without the analytics event). Hiding sets the
        // action view to null, which restores the plain icon.
        if (optionsMenu != null) {
            if (show) {
                optionsMenu.findItem(R.id.menu_promos).setActionView(R.layout.notifications_pending_home);
                optionsMenu.findItem(R.id.menu_promos).getActionView().setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        BaseItem baseItem = new BaseItem(PROMOS, "", "promotions");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(BASE_INFO_ITEM, baseItem);
                        NavigationManager.navigateToActivity(HomeActivity.this, PromotionsActivity.class, bundle, true);
                    }
                });
            } else {
                optionsMenu.findItem(R.id.menu_promos).setActionView(null);
            }
        }
    }

    private boolean hasPendingPromoTimestamp() {
        // Converts the server's lastPromotionTime from seconds to milliseconds and compares it
        // with the stored timestamp. For example, 1,000 becomes 1,000,000 ms, and a stored value
        // of 999,999 is older. In that case it flags pending promotions, records a new stored
        // timestamp and returns true. That side effect means a repeat call usually returns false.
        if (getAppUserInfo() != null && getAppUserInfo().lastPromotionTime != null) {
            // The long literal makes the product long, so large second values do not overflow int
            // arithmetic.
            long lastPromoTimestamp = getAppUserInfo().lastPromotionTime * 1000L;
            long userStoredLastPromoTimestamp = AppCrueCryptedPrefs.getInstance().getLastPromoTimestamp();
            if (userStoredLastPromoTimestamp < lastPromoTimestamp) {
                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_PROMOS);
                AppCrueCryptedPrefs.getInstance().setLastPromoTimestamp();
                return true;
            }
        }
        return false;
    }


    private void showRateDialog() {
        // RateDialogUtils decides whether it is time; showRateAlert then also requires
        // canShowDialogs.
        if (RateDialogUtils.getInstance().mustShow()) {
            showRateAlert();
        }
    }

    public void showBadgeOnBottomToolbar(int menuId, int pendingNotifications, int millis) {
        // Finds the item view for menuId through getBottomNavIndex and adds an inflated badge. A
        // positive count is written into the badge; callers in this activity pass -1, which hides
        // the number but keeps the badge itself. Then, after millis, it schedules the bottom
        // bubble check. For example, setUpHomeFragmentToolbar passes 3200 when promotions are
        // pending, so the bottom bubble follows the top one.
        AppLog.d(TAG, "showBadgeOnBottomToolbar");
        final int index = getBottomNavIndex(menuId);
        if (index == -1) {
            AppLog.e(TAG, "Index icon <" + index + "> to show badge in Navigation Bottom Bar is not available!!");
            return;
        }
        // The cast relies on the material BottomNavigationView keeping its
        // BottomNavigationMenuView as first child, with one child per menu item in menu order.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) binding.bottomNavigation.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(index);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;
        // Inflating against the bar with attachToRoot false gives the badge the bar's layout
        // params without attaching it; it is attached to the item view below.
        badgeView = LayoutInflater.from(this).inflate(R.layout.navbar_notification_badge, binding.bottomNavigation, false);

        TextView tvCount = badgeView.findViewById(R.id.tvBadgeNumber);
        if (pendingNotifications > 0) {
            tvCount.setText(String.valueOf(pendingNotifications));
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.INVISIBLE);
        }
        // A badge already present on the item is left in place, so repeated calls never stack
        // badges. The count text of that existing badge is not updated.
        if (itemView != null && itemView.findViewById(R.id.tvBadgeNumber) == null) {
            itemView.addView(badgeView);
        }

        // Cancelling the earlier runnable first means repeated calls restart the delay instead of
        // queuing several bubble checks.
        if (badgeRunnable != null) {
            handler.removeCallbacks(badgeRunnable);
        }
        badgeRunnable = () -> checkNotificationBubble();
        handler.postDelayed(badgeRunnable, millis);
    }

    // This method checks and show bubble for new notifications.
    private void checkNotificationBubble() {
        // The target is fixed to "notification", so only the bottom bubble can appear, and only if
        // its shown flag is still clear.
        AppLog.d(TAG, "setUpHomeFragmentToolbar: RUN");
        checkMessageBubble("notification");
    }

    public void removeBadgeOnBottomToolbar(int menuId) {
        // The badge is found by R.id.frameNotifBadge across the whole activity (first match) and
        // removed from this item. If that view is not a child of the item, removeView leaves the
        // item unchanged. The item is redrawn afterwards so the badge disappears at once.
        AppLog.d(TAG, "removeBadgeOnBottomToolbar");
        if (badgeView != null) {
            final int index = getBottomNavIndex(menuId);
            if (index == -1) {
                AppLog.e(TAG, "Index icon <" + index + "> to show badge in Navigation Bottom Bar is not available!!");
                return;
            }
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) binding.bottomNavigation.getChildAt(0);
            View v = bottomNavigationMenuView.getChildAt(index);
            BottomNavigationItemView itemView = (BottomNavigationItemView) v;
            if (itemView != null) {
                View badgeView = findViewById(R.id.frameNotifBadge);
                itemView.removeView(badgeView);
                itemView.refreshDrawableState();
                itemView.invalidate();
            }
        }
    }

    private void checkMessageBubble(String targetType) {
        // Each bubble appears once until clearBubbleShown resets its flag. "notification" uses the
        // bottom bubble; "commercial_message" uses the top bubble, and only while the home tab is
        // current. The flag is set as soon as the fade-in starts, not when it ends. Any other
        // target shows nothing.
        AppLog.d(TAG, "checkMessageBubble: " + targetType);
        final boolean isFromNotif = targetType.equalsIgnoreCase("notification");
        final boolean isFromCommMsg = targetType.equalsIgnoreCase("commercial_message");
        if (!AppCrueCryptedPrefs.getInstance().getBubbleShown(PrefSharedKey.NOTIFICATIONS_BUBBLE) && isFromNotif) {
            binding.lyMsgBubbleBottom.setVisibility(View.VISIBLE);
            animateBubble(binding.lyMsgBubbleBottom);
            // bubble already shown
            AppCrueCryptedPrefs.getInstance().setBubbleShown(PrefSharedKey.NOTIFICATIONS_BUBBLE);
        } else if (!AppCrueCryptedPrefs.getInstance().getBubbleShown(PrefSharedKey.COMM_NOTIFICATIONS_BUBBLE) && isFromCommMsg &&
                currentFragment instanceof HomeFragment) {
            binding.lyMsgBubbleTop.setVisibility(View.VISIBLE);
            animateBubble(binding.lyMsgBubbleTop);
            // commercial bubble already
            AppCrueCryptedPrefs.getInstance().setBubbleShown(PrefSharedKey.COMM_NOTIFICATIONS_BUBBLE);
        }
    }

    private void animateBubble(View view) {
        // Fades the view in, waits 3000 ms after the fade-in ends, then fades it out and sets it
        // GONE. The fade-out runs only if the bubble is still visible, because hideMessageBubbles
        // may already have hidden it during the wait.
        AppLog.d(TAG, "animateBubble: ");
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(() -> showBubbleIfVisible(view, fadeOutAnimation), 3000);
            }

            private void showBubbleIfVisible(View view, Animation fadeOut) {
                // Since && binds tighter than ||, this reads as (top bubble, visible, promotions
                // item visible) or (bottom bubble, visible). The top bubble is therefore left on
                // screen when the promotions item is hidden.
                if (view == binding.lyMsgBubbleTop &&
                        binding.lyMsgBubbleTop.getVisibility() == View.VISIBLE &&
                        optionsMenu.findItem(R.id.menu_promos).isVisible() ||
                        view == binding.lyMsgBubbleBottom &&
                                binding.lyMsgBubbleBottom.getVisibility() == View.VISIBLE) {
                    view.startAnimation(fadeOut);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Start the animation on the view
        view.startAnimation(fadeInAnimation);
    }

    private void hideMessageBubbles() {
        // Called on every bottom bar selection. It hides both bubbles at once without animation; a
        // pending fade-out then finds them not visible and skips.
        AppLog.d(TAG, "hideMessageBubbles: ");
        binding.lyMsgBubbleTop.setVisibility(View.GONE);
        binding.lyMsgBubbleBottom.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // On the home tab, back first pops an open actions overlay, then leaves the app on the
        // next press. On any other tab, back returns to the home tab through resetHome.
        if (selectedMenuId == R.id.menu_home) {
            if (getSupportFragmentManager().findFragmentByTag("ActionsFragment") != null) {
                getSupportFragmentManager().popBackStack();
            } else {
                // User press back button on Home Screen, then exit and clean completely the App
                AppLog.d(TAG, "onBackPressed: FINISHING AND REMOVING TASK, AND EXIT APP");
                AppCrueApplication.getAppInstance().exitAndClean(); // finishes main thread and removes the task on recent apps tray
            }
        } else
            resetHome();
    }

    public void resetHome() {
        // Switches to the home tab and restores the bar and toolbar with a 150 ms animation, but
        // only when they are fully transparent. Re-selecting the bar item afterwards reaches the
        // listener with selectedMenuId already home, so no second switch happens.
        showLoader(true);
        AppLog.d(TAG, "resetHome");

        // Resets the Toolbar
        handleToolbar("", -1, -1);
        // Select home fragment
        showHomeFragment();
        // Set the Bottom Navigation and Toolbar visible
        if (binding.bottomNavigation.getAlpha() == 0.0f)
            binding.bottomNavigation.animate().translationY(0).alpha(1.0f).setDuration(150);
        if (binding.toolbar.getAlpha() == 0.0f)
            binding.toolbar.animate().translationY(0).alpha(1.0f).setDuration(150);
        binding.bottomNavigation.setSelectedItemId(selectedMenuId);

        showLoader(false);
    }

    public void handleToolbar(String toolbarTitle, int drawerIconTint, Integer textColor) {
        // Installs the toolbar as the action bar again on each call and resets both navigation
        // descriptions to the "open menu" text. A null title leaves title and colour untouched. A
        // null textColor picks white in dark mode and black otherwise; any other value, including
        // the -1 passed by reset callers, is applied as is. The drawer icon is re-tinted with
        // drawerIconTint.
        AppLog.d(TAG, "handleToolbar");
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeActionContentDescription(R.string.ACCESSIBILITY_MENU_OPEN);
            binding.toolbar.setNavigationContentDescription(R.string.ACCESSIBILITY_MENU_OPEN);
            if (toolbarTitle != null) {
                getSupportActionBar().setTitle(toolbarTitle);
                if (textColor == null)
                    binding.toolbar.setTitleTextColor(Global.isDarkModeEnabled(this) ? Color.WHITE : Color.BLACK);
                else
                    binding.toolbar.setTitleTextColor(textColor);
            }
            if (drawerToggle != null) {
                drawerToggle.setHomeAsUpIndicator(tintAndSetDrawerIcon(drawerIconTint));
            }
        }
    }

    public void tintToolbarAnimation(Boolean... animate) {
        // Passing any argument, true or false, counts as animating: the presence of an argument
        // fades from primary to transparent, and no argument fades from transparent to primary.
        // Each runs over 400 ms. showHomeFragment calls it with no argument when the home fragment
        // reports a tinted state. Failures are only logged.
        AppLog.d(TAG, "tintToolbarAnimation");
        try {
            int colorFrom;
            int colorTo;
            if (animate != null && animate.length > 0) {
                colorFrom = ContextCompat.getColor(this, R.color.appCrueColorPrimary);
                colorTo = ContextCompat.getColor(this, R.color.transparent);
            } else {
                colorFrom = ContextCompat.getColor(this, R.color.transparent);
                colorTo = ContextCompat.getColor(this, R.color.appCrueColorPrimary);
            }
            ValueAnimator colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo);
            colorAnimation.setDuration(400);
            colorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // ofArgb interpolates colours channel by channel. Each frame's Integer value is
            // written straight into the toolbar background by updateToolbarColor.
            colorAnimation.addUpdateListener(this::updateToolbarColor);
            colorAnimation.start();
        } catch (Exception e) {
            AppLog.e(TAG, "tintToolbarAnimation: " + e.getMessage());
        }
    }

    private void updateToolbarColor(ValueAnimator animator) {
        binding.toolbar.setBackgroundColor((int) animator.getAnimatedValue());
    }

    public void unTintToolbar() {
        AppLog.d(TAG, "unTintToolbar: ");
        // Sets the background at once with no animation.
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    public void hideMenuItem(){
        // setUpHomeFragmentToolbar and showProfileToolbarItems show these items again when their
        // tab appears.
        if(optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_promos).setVisible(false);
            optionsMenu.findItem(R.id.menu_settings).setVisible(false);
        }
    }

    private void setUpBottomBar() {
        AppLog.d(TAG, "setUpBottomBar");
        // The listener's return value decides whether the bar highlights the tapped item.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> onBottomNavItemSelected(item));
    }

    private boolean onBottomNavItemSelected(MenuItem item) {
        // Returns whether the bar should highlight the tapped item. The actions item and a custom
        // navigation button return false, so the previous tab stays highlighted. Tapping the
        // active home, custom or profile item again does nothing and returns true; tapping the
        // active classes item scrolls to the top. Both bubbles are hidden on every tap.
        hideMessageBubbles();
        Bundle bundle = new Bundle();
        bundle.putString("access", "bottomBarItem");
        int selectedItemId = item.getItemId();

        // I am in Home, and I want go to Home Fragment
        if (selectedItemId == R.id.menu_home && selectedMenuId != R.id.menu_home)
            handleHomeItem(bundle);
        else {
            // I want go to Custom Navigation Fragment 1st tab ...
            if (selectedItemId == R.id.menu_custom && selectedMenuId != R.id.menu_custom) {
                return handleCustomNavItem(bundle);
            }
            // Action Buttons
            else if (selectedItemId == R.id.menu_acciones) {
                handleActionsItem(bundle);
                return false;
            }
            // I want go to Classes fragment
            else if (selectedItemId == R.id.menu_clases) {
                handleClassesItem(bundle);
            }
            // I want go to Profile Fragment: enter Profile nav item
            else if (selectedItemId == R.id.menu_perfil) {
                // Check if item is not the current fragment
                if (selectedMenuId != R.id.menu_perfil) {
                    // show profile fragment
                    handleProfileItem(bundle);
                }
            }
        }
        return true;
    }

    private void handleProfileItem(Bundle bundle) {
        // then, show the profile Fragment
        showMyProfileFragment();
        // Clear Notifications Badge on Perfil Nav Item
        removeBadgeOnBottomToolbar(R.id.menu_perfil);
        bundle.putString("name", getString(R.string.BOTTOM_BAR_MI_PERFIL));
        logAnalytics(bundle, "clickBottomBarItem");
    }

    private void handleClassesItem(Bundle bundle) {
        // Students and teachers get the lessons tab; every other role gets the calendar tab,
        // matching the split made in createNavFragments. A repeat tap looks up the fragment tagged
        // "LessonsFragment" to scroll it. For calendar users no such fragment is added, so the
        // lookup returns null and nothing scrolls.
        if (selectedMenuId != R.id.menu_clases) {
            // For students and teachers show Classes, for other roles will display Activities Calendar
            if (getAppUserInfo() != null && (getAppUserInfo().role.contains((UserInfoResponse.Roles.ESTUDIANTE.toString())) ||
                    getAppUserInfo().role.contains(UserInfoResponse.Roles.PROFESOR.toString()))) {
                bundle.putString("name", getString(R.string.BOTTOM_BAR_ACADEMICO));
                showLessonsFragment();
            } else {
                bundle.putString("name", getString(R.string.BOTTOM_BAR_CALENDARIO));
                showMyCalendarFragment();
            }
            logAnalytics(bundle, "clickBottomBarItem");
        } else // If already being in this tab
            scrollFragmentToTop(getSupportFragmentManager().findFragmentByTag("LessonsFragment"));
    }

    private void handleActionsItem(Bundle bundle) {
        // Opens the actions overlay and re-selects the current item, so the highlight stays where
        // it was and selectedMenuId is unchanged. That re-selection re-enters the listener as a
        // repeat tap on the current tab; on the classes tab this also scrolls lessons to the top.
        // The analytics event is logged even when the guard fails, just without a name.
        if (selectedMenuId != 0) {
            showActionsFragment();
            binding.bottomNavigation.setSelectedItemId(selectedMenuId);
            bundle.putString("name", getString(R.string.BOTTOM_BAR_DESTACADOS));
        }
        logAnalytics(bundle, "clickBottomBarItem");
    }

    private boolean handleCustomNavItem(Bundle bundle) {
        // With a custom button, this opens the first navigation button through onClickWidget,
        // re-selects the current item and returns false, so selectedMenuId keeps its old tab.
        // Without one, it shows the news tab and lets the bar highlight the item.
        logAnalytics(bundle, "clickBottomBarItem");
        // if user has custom button, then show the custom dashboard configured
        if (hasCustomNavButton) {
            showCustomDestiny(getAppUserInfo().navigationButtons.get(0));
            bundle.putString("name", getAppUserInfo().navigationButtons.get(0).getName());
            binding.bottomNavigation.setSelectedItemId(selectedMenuId); // intercept listener to force selected item..
            return false;
        }
        // otherwise show the news.
        bundle.putString("name", getString(R.string.BOTTOM_BAR_NOTICIAS));
        showNewsFragment();
        return true;
    }

    private void handleHomeItem(Bundle bundle) {
        // show the Home Fragment
        showHomeFragment();
        bundle.putString("name", getString(R.string.BOTTOM_BAR_HOME));
        logAnalytics(bundle, "clickBottomBarItem");
    }

    private void setUpCustomNavItem(boolean hasNavButton) {
        // hasNavButton must only be true when navigationButtons has at least one element, since
        // the title and icon come from element 0. Otherwise the item gets the news title and icon.
        // Either way, the bar then slides up over 500 ms and is made opaque.
        if (hasNavButton) {
            MenuItem customNavItem = binding.bottomNavigation.getMenu().findItem(R.id.menu_custom);
            customNavItem.setTitle(getAppUserInfo().navigationButtons.get(0).getName());
            AppLog.d(TAG, "setUpCustomNavItem: " + getAppUserInfo().getNavItemDrawableItem());
            customNavItem.setIcon(getAppUserInfo().getNavItemDrawableItem());
        } else {

            binding.bottomNavigation
                    .getMenu().findItem(R.id.menu_custom)
                    .setTitle(R.string.TAB_BAR_NEWS);

            binding.bottomNavigation
                    .getMenu()
                    .findItem(R.id.menu_custom)
                    .setIcon(R.drawable.ic_noticias);
        }
        // Animate the bottom navigation
        animateBottomNav(R.anim.slide_up, 500, true);
    }

    private void scrollFragmentToTop(Fragment fragment) {
        // Fragments of any other type, and null, are ignored.
        if (fragment instanceof HomeFragment)
            ((HomeFragment) fragment).scrollToTop();
        else if (fragment instanceof NewsListFragment)
            ((NewsListFragment) fragment).scrollToTop();
        else if (fragment instanceof LessonsFragment)
            ((LessonsFragment) fragment).scrollToTop();
    }

    private void initDrawer() {
        // The built-in hamburger indicator is turned off and a white-tinted drawer icon is used as
        // the home-as-up indicator instead. The drawer listener logs open and close events. It
        // also switches accessibility so a screen reader sees either the open menu or the content
        // and bottom bar, never both. syncState runs last so the toggle matches the drawer's
        // current state.
        AppLog.d(TAG, "initDrawer");
        drawerToggle = new DuoDrawerToggle(
                this,
                binding.mDuoDrawerLayout,
                binding.toolbar,
                R.string.ACCESSIBILITY_MENU_OPEN,
                R.string.ACCESSIBILITY_MENU_CLOSE);

        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(tintAndSetDrawerIcon(Color.WHITE));
        binding.mDuoDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Analytics
                Bundle bundle = new Bundle();
                bundle.putString("state", "open");
                logAnalytics(bundle, "navHamburguer");

                if (getSupportActionBar() != null) {
                    // For TalkBack
                    binding.mDuoMenuView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    binding.container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    binding.bottomNavigation.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    getSupportActionBar().setHomeActionContentDescription(R.string.ACCESSIBILITY_MENU_CLOSE);
                    binding.toolbar.setNavigationContentDescription(R.string.ACCESSIBILITY_MENU_CLOSE);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Analytics
                Bundle bundle = new Bundle();
                bundle.putString("state", "close");
                logAnalytics(bundle, "navHamburguer");

                if (getSupportActionBar() != null) {
                    // For TalkBack
                    binding.mDuoMenuView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    binding.container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    binding.bottomNavigation.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    getSupportActionBar().setHomeActionContentDescription(R.string.ACCESSIBILITY_MENU_OPEN);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // set LOGO
        binding.mDuoMenuView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        setUpMenuLogo();
        drawerToggle.syncState();
    }

    private void setUpMenuLogo() {
        // customize menu logo
        final int darkLogoResId = getResources().getIdentifier("menu_logo_dark", "drawable", getPackageName());
        if (Global.isDarkModeEnabled(this) && darkLogoResId != 0) {
            binding.mDuoMenuView.setCustomHeaderLogo(ResourcesCompat.getDrawable(getResources(), darkLogoResId, getTheme()));
        } else {
            String menuLogoURL = AppInfoDataModel.getInstance().getAppConfig().getMenuLogo();
            if (!StringUtils.isEmptyOrNull(menuLogoURL)) {
                // Only onResourceReady updates the header, so a failed load leaves the header as
                // it was.
                CustomTarget target = new CustomTarget<Drawable>() {

                    public void setCustomLogo(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        AppLog.d(TAG, "initDrawer: " + resource);
                        binding.mDuoMenuView.setCustomHeaderLogo(resource);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        setCustomLogo(resource, transition);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                };
                DrawableUtils.getDrawableFromUrl(getApplicationContext(), menuLogoURL, target);
            } else {
                binding.mDuoMenuView.setCustomHeaderLogo(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.menu_logo, getTheme()));
            }
        }
    }

    private void setUpMenu() {
        // The click listener is always set. The adapter is replaced only when home info with
        // secondary options exists; otherwise the menu keeps its previous adapter or none.
        AppLog.d(TAG, "setUpMenu");
        binding.mDuoMenuView.setOnMenuClickListener(this);
        if (AppCrueApplication.getAppInstance().getHomeInfo() != null &&
                AppCrueApplication.getAppInstance().getHomeInfo().secondaryOptions != null) {
            binding.mDuoMenuView.setAdapter(new MenuAdapter(AppCrueApplication.getAppInstance().getHomeInfo().secondaryOptions));
        }
    }

    @Override
    public void onHeaderClicked() {
    }

    @Override
    public void onNeedHelpClicked(String name) {
        // Logs the help tap as a side-menu click, then opens the help form titled with the same
        // name.
        AppLog.d(TAG, "onNeedHelpClicked");
        // Analytics
        Bundle bundle = new Bundle();
        bundle.putString("access", "sideMenuItem");
        bundle.putString("name", name);
        logAnalytics(bundle, "clickSideMenuItem");

        // Opens the help form
        openHelpForm(name);
    }

    private void openHelpForm(String mTitle) {
        // The form activity receives a BaseItem with type "help", the given title, destiny "form"
        // and id 0.
        BaseItem baseItem = new BaseItem("help", mTitle, "form");
        Bundle bundle = new Bundle();
        baseItem.setId(0);
        bundle.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(this, FormActivity.class, bundle, true);
    }

    private void showLogoutAlert() {
        // On accept, the loader shows and logout runs 1000 ms later, after a side-menu analytics
        // event. On cancel, the reveal layer that onLogoutClicked uncovered is hidden again.
        // showAllowingStateLoss lets the alert show even after the state has been saved.
        AlertManager.getInstance(HomeActivity.this)
                .getCustomAlert(AlertManager.AlertType.LOGOUT, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        // Show loading
                        showLoader(true);
                        new Handler().postDelayed(() -> performLogout(), 1000);
                    }

                    private void performLogout() {
                        // Analytics
                        Bundle bundle = new Bundle();
                        bundle.putString("access", "sideMenuItem");
                        bundle.putString("name", "logout");
                        logAnalytics(bundle, "clickSideMenuItem");
                        // execute logout!
                        launchLogoutEvent(false);
                    }

                    @Override
                    public void onCancel() {
                        binding.lyReveal.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCustomButtonClicked() {
                    }
                }).create()
                // Shows the alert
                .build()
                .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    @Override
    public void onLogoutClicked(View view) {
        // The reveal layer starts invisible and is animated out from the tapped view. The logout
        // alert appears only when that animation ends.
        binding.lyReveal.setVisibility(View.INVISIBLE);
        showLogoutRevealView(binding.lyReveal, view, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                showLogoutAlert();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /*
     * ===============================================================================
     * ===============================================================================
     * ===============================================================================
     *                   REFRESH HOME INFO AND FILL ALL THE ADAPTERS
     * ===============================================================================
     * ===============================================================================
     * ===============================================================================
     * */
    public void refreshHomeData() {
        // Runs on every onResume. The token is refreshed only when user info has an expiration
        // time and the application flag marks it expired. Home info is fetched when none is
        // cached; otherwise the menu is set up and the tabs are built if the registry is empty.
        // When a refresh and a fetch both start, home info may be requested twice, because
        // refreshToken fetches it again on success.
        showLoader(true);
        AppLog.i(TAG, "refreshHomeData");

        if (getSupportActionBar() != null)
            getSupportActionBar().setHomeActionContentDescription(R.string.ACCESSIBILITY_MENU_OPEN);

        // Update user info data
        long expiredTime = -1;
        UserInfoDataModel userInfoDataModel = UserInfoDataModel.getInstance();
        if (userInfoDataModel != null) {
            if (userInfoDataModel.hasExpirationTime()) {
                // Milliseconds conversion
                expiredTime = (userInfoDataModel.getUserInfo().expirationTokenTime * 1000L);
                AppLog.i(TAG, "expiredTime: " + expiredTime);
            }
        }

        // Refresh the token check if current token has expirated
        boolean tokenHasExpired = expiredTime != -1 && AppCrueApplication.getAppInstance().isTokenExpiration();
        AppLog.i(TAG, " The token, hasExpired?: " + tokenHasExpired);

        if (tokenHasExpired) {
            AppLog.i(TAG, "-> Refreshing token due to expiration....");
            // The flag is cleared before the request, so a resume during the refresh does not
            // start a second one.
            AppCrueApplication.getAppInstance().setTokenExpiration(false);
            // Refresh token
            refreshToken();
        }

        // In the cached branch, building tabs only while the registry is empty keeps a normal
        // resume from re-adding fragments.
        if (AppCrueApplication.getAppInstance().getHomeInfo() == null) {
            AppLog.i(TAG, "-> Getting HomeInfo from service....");
            observeHomeInfoModel();
        } else {
            showLoader(false);
            setUpMenu();

            // create Fragments for navigation tab
            if (fragments.size() == 0)
                createNavFragments();
        }
        // Try to show the rating dialog
        showRateDialog();
    }

    private void setUpHomeFragmentToolbar() {
        // Needs optionsMenu; until the menu exists it does nothing, and onCreateOptionsMenu calls
        // it again through setHomeToolbarMenu. It shows the promotions item and hides settings. A
        // pending commercial or promotion, or a newer promotion timestamp, lights the promotions
        // badge and sets a 3200 ms delay before the profile bubble. Home info is fetched or the
        // tabs are built as in refreshHomeData. The non-empty registry stops createNavFragments
        // from running again when showHomeFragment re-enters here.
        AppLog.d(TAG, "setUpHomeFragmentToolbar: ");
        AppCrueCryptedPrefs userPrefs = AppCrueCryptedPrefs.getInstance();

        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_promos).setVisible(true);
            optionsMenu.findItem(R.id.menu_settings).setVisible(false);

            // Variable to handle dynamic delay
            boolean hasNotifications = userPrefs.getPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS) ||
                    userPrefs.getPendingNotifications(PrefSharedKey.PENDING_PROMOS);
            int READING_TIME = 0;
            // If user has promotions displays badge and bubble message
            if (hasNotifications || hasPendingPromoTimestamp()) {
                READING_TIME = 3200;
                updatePromotionsBadge(true);
            }
            // Notifies that commercial messages has arrived.
            if (userPrefs.getPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS))
                checkMessageBubble("commercial_message");

            // Try to show the Home Fragment
            if (AppCrueApplication.getAppInstance().getHomeInfo() == null) {
                AppLog.i(TAG, "-> Getting HomeInfo from service....");
                observeHomeInfoModel();
            } else {
                showLoader(false);
                setUpMenu();
                // create Fragments for navigation tab
                if (fragments.size() == 0)
                    createNavFragments();
            }
            // Clear all badge or Promos notification if none
            clearPromotionsBadgeIfNone();
            updateProfileBadge(READING_TIME);
        }
    }

    private void updateProfileBadge(int READING_TIME) {
        // Profile Nav Item Badge
        boolean pending = AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
        if (!pending) {
            // Remove notification badge
            removeBadgeOnBottomToolbar(R.id.menu_perfil);
        } else {
            showBadgeOnBottomToolbar(R.id.menu_perfil, -1, READING_TIME);
        }
    }

    private void clearPromotionsBadgeIfNone() {
        // hasPendingPromoTimestamp sets PENDING_PROMOS, so a newer server timestamp keeps the
        // badge here.
        if (!AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS) &&
                !AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_PROMOS)) {
            updatePromotionsBadge(false);
        }
    }

    @Override
    protected void onResume() {
        // Runs refreshHomeData on every return to the foreground, including the first start, which
        // fetches home info because initActivity cleared it.
        super.onResume();
        AppLog.d(TAG, "onResume: ");
        refreshHomeData();
    }

    /*
     * ===============================================================================
     * ===============================================================================
     * ===============================================================================
     *                   FRAGMENT VISIBILITY AND TRANSACTIONS MANAGER 
     * ===============================================================================
     * ===============================================================================
     * ===============================================================================
     * */
    public void showHomeFragment() {
        // The transaction is created while selectedMenuId still holds the old tab, so the slide
        // direction reflects the move, and only then is the id updated. currentFragment must be
        // non-null and HomeFragment registered, because both are passed to hide and show. The
        // toolbar title is set through runOnCommit once the transaction runs. The toolbar tint
        // follows the home fragment's flag.
        AppLog.d(TAG, "showHomeFragment");
        FragmentTransaction ft = setAnimationTransaction(selectedMenuId, R.id.menu_home);
        // Update the actual selected Menu ID
        selectedMenuId = R.id.menu_home;
        ft.runOnCommit(this::setHomeToolbarTitle);
        HomeFragment homeFragment = (HomeFragment) getFragment(HomeFragment.class);
        // Pops an open actions overlay so it does not stay above the tab being shown; the pop runs
        // asynchronously.
        popActionsBackStack();
        ft.hide(currentFragment).show(homeFragment).commitAllowingStateLoss();

        // Update the current fragment tab
        currentFragment = homeFragment;
        // update nav icon
        binding.bottomNavigation.setSelectedItemId(R.id.menu_home);
        setUpHomeFragmentToolbar();
        if (homeFragment.isTintedFlag())
            tintToolbarAnimation();
        else
            unTintToolbar();
    }

    private void setHomeToolbarTitle() {
        handleToolbar("", -1, -1);
    }

    private void setActionButton() {
        // Runs after every home info response or error. Removing the actions item moves the
        // classes and profile items one position left, which getBottomNavIndex accounts for.
        AppLog.d(TAG, "setActionButton: ");
        UserInfoResponse userInfoResponse = UserInfoDataModel.getInstance().getUserInfo();
        if (userInfoResponse != null) {
            // The actions item is removed from the menu when the user has no action buttons.
            if (userInfoResponse.actionButtons == null || userInfoResponse.actionButtons.isEmpty())
                binding.bottomNavigation.getMenu().removeItem(R.id.menu_acciones);
        }
    }

    public void showCustomDestiny(BaseItem item) {
        // Opens the destination through onClickWidget, using a string resource as the access value
        // and no animation flag.
        onClickWidget(item, getString(R.string.BOTTOM_BAR_CUSTOM_NAVIGATION), false);
    }

    public void showNewsFragment() {
        // The news tab lives under the custom bar item, so that id is used for the slide direction
        // and for selectedMenuId. Otherwise it follows the same hide, show and swap order as
        // showHomeFragment.
        AppLog.d(TAG, "showNewsFragment: ");
        FragmentTransaction ft = setAnimationTransaction(selectedMenuId, R.id.menu_custom);
        selectedMenuId = R.id.menu_custom;
        ft.runOnCommit(this::setNewsToolbarTitle);
        NewsListFragment newsListFragment = (NewsListFragment) getFragment(NewsListFragment.class);
        popActionsBackStack();
        ft.hide(currentFragment).show(newsListFragment).commitAllowingStateLoss();
        unTintToolbar();

        // Update the current fragment tab
        currentFragment = newsListFragment;
    }

    private void setNewsToolbarTitle() {
        handleToolbar("", -1, -1);
    }

    private void showActionsFragment() {
        // The overlay is added above the tab in the same container and pushed on the back stack,
        // so back or popActionsBackStack removes it. A new instance is created on each call, but
        // it is only added when the container's most recently added fragment is not already an
        // ActionsFragment. The tabs below stay shown, and selectedMenuId is unchanged.
        AppLog.d(TAG, "showActionsFragment: ");
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final ActionsFragment actionsFragment = new ActionsFragment();
        ft.setCustomAnimations(R.anim.push_alpha_down, R.anim.push_alpha_up);

        if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof ActionsFragment)) {
            ft.add(R.id.container, actionsFragment, "ActionsFragment");
            ft.addToBackStack("ActionsFragment");
            ft.commitAllowingStateLoss();
        }
    }

    public void showLessonsFragment() {
        // Uses the classes item id for both direction and selection, then swaps currentFragment as
        // the other tab methods do.
        AppLog.d(TAG, "showLessonsFragment: ");
        FragmentTransaction ft = setAnimationTransaction(selectedMenuId, R.id.menu_clases);
        selectedMenuId = R.id.menu_clases;
        ft.runOnCommit(this::setLessonsToolbarTitle);
        LessonsFragment lessonsFragment = (LessonsFragment) getFragment(LessonsFragment.class);
        popActionsBackStack();
        ft.hide(currentFragment).show(lessonsFragment).commitAllowingStateLoss();
        unTintToolbar();

        // Update the current fragment tab
        currentFragment = lessonsFragment;
    }

    private void setLessonsToolbarTitle() {
        handleToolbar("", -1, -1);
    }

    private void showMyCalendarFragment() {
        // Shares the classes item id with the lessons tab. commitNow runs the transaction
        // synchronously, so the fragment is already shown when readCalendars asks for the current
        // month and year from CalendarDay.today().
        AppLog.d(TAG, "showMyCalendarFragment2: ");
        FragmentTransaction ft = setAnimationTransaction(selectedMenuId, R.id.menu_clases);
        selectedMenuId = R.id.menu_clases;
        ft.runOnCommit(this::setCalendarToolbarTitle);
        MyCalendarFragment myCalendarFragment = (MyCalendarFragment) getFragment(MyCalendarFragment.class);
        popActionsBackStack();
        ft.hide(currentFragment).show(myCalendarFragment).commitNow();

        unTintToolbar();
        // Update the current fragment tab
        currentFragment = myCalendarFragment;

        // Read the calendar for current month
        myCalendarFragment.readCalendars(CalendarDay.today().getMonth(), CalendarDay.today().getYear());
    }

    private void setCalendarToolbarTitle() {
        handleToolbar(getResources().getString(R.string.TAB_BAR_CALENDAR), getColor(R.color.appCrueColorPrimary), null);
    }

    private void showProfileToolbarItems() {
        // Hides the promotions item and shows settings; before the menu exists it does nothing,
        // and onCreateOptionsMenu applies it later.
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_promos).setVisible(false);
            optionsMenu.findItem(R.id.menu_settings).setVisible(true);
        }
    }

    public void showMyProfileFragment() {
        // Same order as the other tabs. The profile toolbar items are applied right away instead
        // of waiting for the commit.
        AppLog.d(TAG, "showMyProfileFragment: ");
        FragmentTransaction ft = setAnimationTransaction(selectedMenuId, R.id.menu_perfil);
        selectedMenuId = R.id.menu_perfil;
        ft.runOnCommit(this::setProfileToolbarTitle);
        ProfileFragment profileFragment = (ProfileFragment) getFragment(ProfileFragment.class);
        popActionsBackStack();
        ft.hide(currentFragment).show(profileFragment).commitAllowingStateLoss();
        unTintToolbar();

        // Update the current fragment tab
        currentFragment = profileFragment;
        showProfileToolbarItems();
    }

    private void setProfileToolbarTitle() {
        handleToolbar(getResources().getString(R.string.TAB_BAR_MY_PROFILE), getColor(R.color.appCrueColorPrimary), null);
    }

    private void popActionsBackStack() {
        // Pops the top back-stack entry, asynchronously, whenever an actions overlay exists; the
        // tabs themselves are never on the back stack.
        if (getSupportFragmentManager().findFragmentByTag("ActionsFragment") != null)
            getSupportFragmentManager().popBackStack();
    }

    public FragmentTransaction setAnimationTransaction(int selectedMenuId, int newMenuId) {
        // The parameter shadows the field. Forward slides (enter from the right) are used when
        // moving from home to any other tab, from custom to anything but home, from classes to
        // profile, or from id 0 to profile or classes. Any other move slides back from the left.
        // For example, home to profile slides forward, and profile to home slides back.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if ((selectedMenuId == R.id.menu_home && newMenuId != R.id.menu_home) ||
                (selectedMenuId == R.id.menu_custom && newMenuId != R.id.menu_home) ||
                (selectedMenuId == R.id.menu_clases && newMenuId == R.id.menu_perfil) ||
                (selectedMenuId == 0 && (newMenuId == R.id.menu_perfil || newMenuId == R.id.menu_clases)))
            ft.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left);
        else
            ft.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
        return ft;
    }

    /*
     * ===============================================================================
     * ===============================================================================
     * ===============================================================================
     *                  ON COMPONENTS CLICK HANDLING
     * ===============================================================================
     * ===============================================================================
     * ===============================================================================
     * */
    public ActivityHomeBinding getBinding() {
        return binding;
    }

    public void showCustomDashboardActivity(Widgets widgets) {
        // Passes the widgets parcel under the "widgets" key to CustomDashboardActivity.
        Bundle args = new Bundle();
        args.putParcelable("widgets", widgets);
        // Navigate to the Dashboard
        NavigationManager.navigateToActivity(this, CustomDashboardActivity.class, args, true);
    }

    @Override
    public void onOptionClicked(int positon, Object objectClicked, String title) {
        // The clicked object must be a BaseItem, or the cast throws. The drawer closes after
        // navigation has been requested.
        final BaseItem baseItem = (BaseItem) objectClicked;
        onClickWidget(baseItem, "sideMenuItem", false);
        binding.mDuoDrawerLayout.closeDrawer();
    }

    // Widget/Element click listener
    public void onClickWidget(BaseItem baseInfoItem, String access, boolean animate) {
        // A null item is ignored. The analytics bundle is reused as the navigation extras, so the
        // destination receives access and name plus the keys added here. idKey is added only when
        // the id is non-null, and animationKey only when animate is true.
        if (baseInfoItem != null) {
            String destinyType = baseInfoItem.getDestinyType();
            // Build Analytics bundle
            Bundle bundle = buildAnalyticsBundle(baseInfoItem, access);

            if (baseInfoItem.getId() != null)
                bundle.putInt("idKey", baseInfoItem.getId());

            bundle.putString("urlKey", baseInfoItem.getUrl());
            bundle.putString("nameKey", baseInfoItem.getName());
            bundle.putString("sourceKey", access);
            if (animate)
                bundle.putBoolean("animationKey", animate);

            NavigationManager.navigateToDestiny(this, destinyType, baseInfoItem, bundle);
        }
    }

    // Analytics bundles
    private Bundle buildAnalyticsBundle(BaseItem baseInfoItem, String access) {
        // The access value selects the event name and any extra fields. The dashboard access adds
        // identifier and destiny, and the button access adds destiny. Any other value leaves
        // analyticEventName at its initial value before logging.
        Bundle bundle = new Bundle();
        bundle.putString("access", access);
        bundle.putString("name", baseInfoItem.getName());
        String analyticEventName = "";
        // Check origin for Analytics
        switch (access) {
            case "sideMenuItem":
                analyticEventName = "clickSideMenuItem";
                break;
            case "actionButton":
                analyticEventName = "clickActionsItem";
                break;
            case "dashboardItem":
                bundle.putString("identifier", baseInfoItem.getKeyName());
                bundle.putString("destiny", baseInfoItem.getDestinyType());
                analyticEventName = "clickDashBoardItem";
                break;
            case "list":
                analyticEventName = "clickListItem";
                break;
            case "button":
                bundle.putString("destiny", baseInfoItem.getDestinyType());
                analyticEventName = "clickButton";
                break;
        }
        logAnalytics(bundle, analyticEventName);
        return bundle;
    }

    public Drawable tintAndSetDrawerIcon(int color) {
        // Loads the drawer icon and tints it with an SRC_ATOP filter, which keeps the icon's shape
        // and replaces its colour. The assert only runs when assertions are enabled. The drawable
        // is returned for the caller to install.
        Drawable drawerIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_drawer, getTheme());
        assert drawerIcon != null;
        drawerIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));
        return drawerIcon;
    }

    public void observeHomeInfoModel() {
        // Shows the loader and requests home info, or does nothing when the repository is null. On
        // success, a non-null response is cached and hides the not-found panel; a null response
        // keeps the previous state. In both cases the actions item, menu and tabs are rebuilt. A
        // 401 logs out and a 409 restarts. Any other error shows the no-connection panel, with
        // this activity as its retry listener.
        showLoader(true);
        if (homeRepository != null) {
            homeRepository.getHomeInfo(new HomeRepository.HomeInfoListener() {
                @Override
                public void onHomeInfoReceived(HomeInfo homeInfoResponse) {
                    if (homeInfoResponse != null) {
                        // Save the home info in the application singleton
                        AppCrueApplication.getAppInstance().setHomeInfo(homeInfoResponse);
                        binding.rlNotFoundLayout.setVisibility(View.GONE);
                    }

                    setActionButton();
                    setUpMenu();

                    // create Fragments for navigation tab
                    createNavFragments();

                    showLoader(false);
                }

                @Override
                public void onHomeInfoError(String message, Integer code) {
                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        showLoader(false);
                        launchLogoutEvent(true);
                    } else if (code == HttpURLConnection.HTTP_CONFLICT) {
                        showLoader(false);
                        launchRestartEvent();
                    } else {
                        // show error connection or not found
                        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                        binding.rlNotFoundLayout.toggleNoConnectionPanel(true, HomeActivity.this);

                        setActionButton();
                        setUpMenu();

                        // Falls back to the home tab only when the tabs exist and no other tab is selected.
                        if (currentFragment != null && selectedMenuId != R.id.menu_custom && selectedMenuId != R.id.menu_acciones &&
                                selectedMenuId != R.id.menu_clases && selectedMenuId != R.id.menu_perfil) {
                            showHomeFragment();
                        }
                        showLoader(false);
                    }
                }
            });
        }
    }

    private void refreshToken() {
        // On success the new expiration time is stored, home info is fetched again, and the
        // lessons tab reloads if it is showing. A null response only hides the loader. Any error
        // logs the user out.
        showLoader(true);
        homeRepository.refreshToken(new HomeRepository.RefreshTokenListener() {
            @Override
            public void onRefreshTokenUpdated(RefreshUserTokenResponse userTokenResponse) {
                if (userTokenResponse != null) {

                    getAppUserInfo().expirationTokenTime = userTokenResponse.getExpirationTokenTime();
                    observeHomeInfoModel();

                    // Refresh the Lessons Info Data;
                    checkLessonsInfoData();

                }
                showLoader(false);
            }

            @Override
            public void onRefreshTokenError(Integer code) {
                showLoader(false);
                // In case of Refresh Token Error the User will be Logged out from the App!!!
                launchLogoutEvent();
            }
        });
    }

    private void checkLessonsInfoData() {
        // Only the lessons tab reloads; other tabs keep their data.
        AppLog.d(TAG, "checkLessonsInfoData");
        if (currentFragment instanceof LessonsFragment) {
            ((LessonsFragment) currentFragment).observeLessonsInfo(true);
        }
    }

    @Override
    public void onRefreshView(Boolean... hasFullReset) {
        // Called when the no-connection panel retries; hasFullReset is ignored, and each retry
        // makes a fresh home info request.
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        this.observeHomeInfoModel();
    }

    @Override
    public void onTuiCardClick() {
        // On click in TUI card
        NavigationManager.launchTUI(this, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Finished Fragment transactions and avoid IllegalStateException
        canShowDialogs = false;
        // Rate alerts are skipped from this point until onRestoreInstanceState or onCreate sets
        // the flag again.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        canShowDialogs = true;
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void showRateAlert() {
        // Counts each time the alert is shown. Accept and cancel both mark the user as rated, and
        // accept also opens the store listing. The custom button only logs, so the alert can
        // return later.
        if (canShowDialogs) {
            AppCrueCryptedPrefs.getInstance().setDialogShownCount();
            AlertManager.getInstance(HomeActivity.this)
                    .getCustomAlert(AlertManager.AlertType.RATE, new AppCrueAlert.AppCrueAlertListener() {
                        @Override
                        public void onAccept() {
                            //Users will be in Play Store App to rate the application
                            AppCrueCryptedPrefs.getInstance().setUserRated();
                            showAppInPlayStore();
                        }

                        @Override
                        public void onCancel() {
                            AppCrueCryptedPrefs.getInstance().setUserRated();
                        }

                        @Override
                        public void onCustomButtonClicked() {
                            AppLog.d(TAG, "onClose: RATE NOT NOW -> PRESSED!!");
                        }
                    }).create()
                    // Shows the alert
                    .build()
                    .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
        }
    }

    public void dispatchMessage(Bundle extras) {
        // Reads a parcelable notification or a serializable push notification from the extras,
        // stores it as pending (even when null), and maps its target to one of two bubble types.
        // The target then drives three steps in order: badges, clearing the shown flag, then the
        // bubble. Clearing before checking is what lets the bubble appear again. With neither key
        // present, none of the steps finds a matching type.
        String notificationTarget = "";
        if (extras.containsKey("FIREBASE_NOTIFICATION")) {
            FirebaseNotification mFirebaseNotification = extras.getParcelable("FIREBASE_NOTIFICATION");
            NotifPendingInfo.getInstance().setFirebaseNotification(mFirebaseNotification);
            if (mFirebaseNotification != null) {
                String firebaseTarget = mFirebaseNotification.getTargetType();
                notificationTarget = resolveNotificationTarget(firebaseTarget);
            } else
                AppLog.e(TAG, "dispatchMessage: firebaseNotification is null");
        } else if (extras.containsKey("TWINPUSH_FIREBASE_NOTIFICATION")) {
            PushNotification mPushNotification = (PushNotification) extras.getSerializable("TWINPUSH_FIREBASE_NOTIFICATION");
            NotifPendingInfo.getInstance().setTwinpushNotification(mPushNotification);
            if (mPushNotification != null) {
                String targetType = (String) mPushNotification.getCustomProperties().get("target");
                notificationTarget = resolveNotificationTarget(targetType);
            } else
                AppLog.e(TAG, "dispatchMessage: pushNotification is null");
        }

        updateBadgesForTarget(notificationTarget);

        //  Try to clear the bubble from Shared Pref
        clearBubbleShown(notificationTarget);

        // Try to show message bubble in navigation bar bottom
        checkMessageBubble(notificationTarget);
    }

    private String resolveNotificationTarget(String targetType) {
        // Five target types count as commercial, compared case-insensitively; null and every other
        // value map to "notification". For example, "PROMOTION" becomes "commercial_message".
        boolean isCommercial = targetType != null && (
                targetType.equalsIgnoreCase("commercial_message") ||
                        targetType.equalsIgnoreCase("commercial_notification") ||
                        targetType.equalsIgnoreCase("commercial_notifications_list") ||
                        targetType.equalsIgnoreCase("promotions_list") ||
                        targetType.equalsIgnoreCase("promotion")
        );
        return isCommercial ? "commercial_message" : "notification";
    }

    private void updateBadgesForTarget(String targetType) {
        // Acts only when the matching tab fragment is found by tag and visible. On home,
        // commercial targets light the promotions badge and notifications light the profile badge;
        // on profile, only notifications act, by showing the bell and the badge.
        if (currentFragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
            if (homeFragment != null && homeFragment.isVisible()) {
                if (targetType.equalsIgnoreCase("commercial_message")) {
                    updatePromotionsBadge(true);
                } else if (targetType.equalsIgnoreCase("notification")) {
                    updateNotificationPerfilBadge();
                }
            }
        } else if (currentFragment instanceof ProfileFragment) {
            ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag("ProfileFragment");
            if (profileFragment != null && profileFragment.isVisible() &&
                    targetType.equalsIgnoreCase("notification")) {
                profileFragment.showNotificationsBell();
                updateNotificationPerfilBadge();
            }
        }
    }

    public void addOnBackStackChangedListener() {
        // Each call registers one more listener, so calling it twice runs the handler twice per
        // change.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> handleBackStackChange());
    }

    /**
     * The underlying tab views are hidden from accessibility only while the actions fragment is
     * present and visible.
     */
    private void handleBackStackChange() {
        // When the overlay exists but is not visible yet, accessibility is left unchanged.
        AppLog.i(TAG, "Back Stack Changed ");
        Fragment actionsFragment = getSupportFragmentManager().findFragmentByTag("ActionsFragment");
        if (actionsFragment instanceof ActionsFragment) {
            if (actionsFragment.isVisible()) {
                setFragmentAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        } else {
            setFragmentAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    private void setFragmentAccessibility(int value) {
        // Resolves the current tab to the instance the manager holds under that tab's tag, then
        // sets the accessibility mode on its root view. Nothing happens while the fragment is not
        // added or has no view.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = currentFragment;
        if (fragment instanceof HomeFragment)
            fragment = fragmentManager.findFragmentByTag("HomeFragment");
        if (fragment instanceof NewsListFragment)
            fragment = fragmentManager.findFragmentByTag("NewsListFragment");
        if (fragment instanceof LessonsFragment)
            fragment = fragmentManager.findFragmentByTag("LessonsFragment");
        if (fragment instanceof ProfileFragment)
            fragment = fragmentManager.findFragmentByTag("ProfileFragment");
        if (fragment instanceof MyCalendarFragment)
            fragment = fragmentManager.findFragmentByTag("MyCalendarFragment");
        if (fragment != null && fragment.isAdded() && fragment.getView() != null)
            fragment.getView().setImportantForAccessibility(value);
    }

    @Override
    protected void onStart() {
        AppLog.d(TAG, "onStart: ");
        super.onStart();
    }

    @Override
    protected void onPause() {
        AppLog.d(TAG, "onPause: ");
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.d(TAG, "onStop: ");
        clearParameters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "onDestroy: ");
    }

    public void updateNotificationPerfilBadge() {
        // Shows the profile badge without a number and schedules the bottom bubble check with no
        // delay.
        showBadgeOnBottomToolbar(R.id.menu_perfil, -1, 0);
    }

    public void popBackStack() {
        // Pops every back-stack entry, including any actions overlay.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /*
     * ===============================================================================
     * ===============================================================================
     * ===============================================================================
     *                  CREATION AND SETUP OF TAB NAVIGATION BOTTOM FRAGMENT SCREENS
     * ===============================================================================
     * ===============================================================================
     * ===============================================================================
     * */
    private void createNavFragments() {
        // The registry is rebuilt from the BaseFragments the manager already holds, so instances
        // that were already added are reused instead of duplicated. Each create method adds its
        // fragment hidden under its tag only if the tag is missing. Users with no info or no role
        // get the lessons tab. The tab transactions commit asynchronously and are queued before
        // showHomeFragment's own transaction.
        AppLog.d(TAG, "createNavFragments: ");
        // Initialize and configure Tabs Fragment
        fragments.clear();
        FragmentManager fm = getSupportFragmentManager();
        for (Fragment added : fm.getFragments())
            if (added instanceof BaseFragment)
                fragments.add((BaseFragment) added);
        createNewsFragment(fm);
        createProfileFragment(fm);
        // The home fragment is the only tab added without hide(), so it becomes currentFragment
        // and the visible tab. showHomeFragment below relies on currentFragment being non-null
        // when it calls hide().
        currentFragment = createHomeFragment(fm);
        // Students and teachers get the Lessons tab, other roles get the Calendar tab.
        if (getAppUserInfo() != null && getAppUserInfo().role != null &&
                (!getAppUserInfo().role.contains((UserInfoResponse.Roles.ESTUDIANTE.toString()))) &&
                !getAppUserInfo().role.contains((UserInfoResponse.Roles.PROFESOR.toString()))) {
            createMyCalendarFragment(fm);
        } else {
            createLessonsFragment(fm);
        }
        showHomeFragment();
        NotificationUtils.getInstance().checkNotification(this);
        // configure Resources Manager (Seldatro integration)
        setResourcesManager();
    }

    private BaseFragment createLessonsFragment(FragmentManager fm) {
        // Reuses a registered instance or creates, titles and registers a new one; then adds it
        // hidden under its tag only when the manager lacks that tag.
        LessonsFragment lessonsFragment = (LessonsFragment) getFragment(LessonsFragment.class);
        if (lessonsFragment == null) {
            lessonsFragment = new LessonsFragment();
            lessonsFragment.setTitle(getString(R.string.TAB_BAR_MY_CLASSES));
            setFragment(lessonsFragment, false);
        }
        if (fm.findFragmentByTag("LessonsFragment") == null)
            fm.beginTransaction().add(R.id.container, lessonsFragment, "LessonsFragment").hide(lessonsFragment).commit();
        return lessonsFragment;
    }

    private BaseFragment createMyCalendarFragment(FragmentManager fm) {
        // The classes bar item is relabelled with the calendar icon and title only when a new
        // instance is created here.
        MyCalendarFragment myCalendarFragment = (MyCalendarFragment) getFragment(MyCalendarFragment.class);
        if (myCalendarFragment == null) {
            myCalendarFragment = new MyCalendarFragment();
            binding.bottomNavigation
                    .getMenu()
                    .findItem(R.id.menu_clases)
                    .setIcon(R.drawable.ic_calendar);
            binding.bottomNavigation
                    .getMenu().findItem(R.id.menu_clases)
                    .setTitle(R.string.TAB_BAR_CALENDAR);
            setFragment(myCalendarFragment, false);
        }
        if (fm.findFragmentByTag("MyCalendarFragment") == null)
            fm.beginTransaction().add(R.id.container, myCalendarFragment, "MyCalendarFragment").hide(myCalendarFragment).commit();

        return myCalendarFragment;
    }

    private BaseFragment createHomeFragment(FragmentManager fm) {
        // Unlike the other tabs, this one is added without hide(), so it is visible from the
        // start.
        HomeFragment homeFragment = (HomeFragment) getFragment(HomeFragment.class);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            homeFragment.setTuiListenerInterface(this);
            setFragment(homeFragment);
        }
        if (fm.findFragmentByTag("HomeFragment") == null)
            fm.beginTransaction().add(R.id.container, homeFragment, "HomeFragment").commit();
        return homeFragment;
    }

    private BaseFragment createProfileFragment(FragmentManager fm) {
        // The profile fragment also gets this activity as its card listener, the same as the home
        // fragment.
        ProfileFragment profileFragment = (ProfileFragment) getFragment(ProfileFragment.class);
        if (profileFragment == null) {
            profileFragment = new ProfileFragment();
            profileFragment.setTuiListenerInterface(this);
            setFragment(profileFragment, false);
        }
        if (fm.findFragmentByTag("ProfileFragment") == null)
            fm.beginTransaction().add(R.id.container, profileFragment, "ProfileFragment").hide(profileFragment).commit();
        return profileFragment;
    }

    private BaseFragment createNewsFragment(FragmentManager fm) {
        // The news fragment receives its title through its constructor.
        NewsListFragment newsFragment = (NewsListFragment) getFragment(NewsListFragment.class);
        if (newsFragment == null) {
            newsFragment = new NewsListFragment(getString(R.string.TAB_BAR_NEWS));
            setFragment(newsFragment, false);
        }
        if (fm.findFragmentByTag("NewsListFragment") == null)
            fm.beginTransaction().add(R.id.container, newsFragment, "NewsListFragment").hide(newsFragment).commit();
        return newsFragment;
    }


    private static boolean isFragmentOfClass(Class aClass, BaseFragment fragment) {
        // Compares classes exactly, so a subclass instance never matches.
        return fragment.getClass() == aClass;
    }

    public BaseFragment getFragment(Class aClass) {
        // Returns the first registered fragment whose class equals aClass exactly, or null.
        // Callers cast the result to that same class.
        List<BaseFragment> result = fragments.stream().filter(f -> isFragmentOfClass(aClass, f)).collect(Collectors.toList());
        if (result.size() > 0) return result.get(0);
        else return null;
    }

    public void setFragment(BaseFragment fragment, Boolean... variableArguments) {
        // The add is skipped only when the first extra argument is TRUE and a fragment of the same
        // class is already registered; any other call adds, even a duplicate.
        if (variableArguments.length > 0 && Boolean.TRUE.equals(variableArguments[0]) && getFragment(fragment.getClass()) != null)
            AppLog.d(TAG, "setFragment: Fragment " + fragment + " already exists.");
        else
            fragments.add(fragment);
    }

    /**
     * Maps a bottom-bar menu id to its child position in BottomNavigationMenuView. Ids not listed
     * return -1, and callers treat -1 as "no badge". Positions after the actions item shift down by
     * one when that item has been removed from the menu.
     */
    private int getBottomNavIndex(int menuId) {
        if (menuId == R.id.menu_home)
            return 0;
        if (menuId == R.id.menu_custom)
            return 1;
        if (menuId == R.id.menu_acciones)
            return 2;
        if (menuId == R.id.menu_clases)
            return binding.bottomNavigation.getMenu().findItem(R.id.menu_acciones) != null ? 3 : 2;
        // For example, with five items profile is at position 4; after setActionButton removes the
        // actions item, profile is at position 3.
        if (menuId == R.id.menu_perfil)
            return binding.bottomNavigation.getMenu().findItem(R.id.menu_acciones) != null ? 4 : 3;
        return -1;
    }
}
