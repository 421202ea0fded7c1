/*
 * Runs the promotions screen. On creation it gets the promotions repository and three view models,
 * builds the privacy disclaimer dialog and sets up the toolbar. It then reloads: it fetches
 * promotions, swaps in a fresh list fragment, and looks for commercial messages through either the
 * TwinPush inbox or the notifications view model. Each promotions delivery fills the highlighted
 * carousel, can add a pending badge to the options menu, and may open a super promotion dialog at
 * most once a day. External-web promotions need the disclaimer accepted first; the clicked
 * promotion is kept and replayed once the server records the choice. Sticky EventBus events keep
 * the badge and subscribe buttons in step.
 */
package com.caltemex.features.promotions.activities.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.GsonBuilder;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.PromosGlobalLayoutBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.features.notifications.fragments.mvvm.model.NotificationsViewModel;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.features.promotions.fragments.mvvm.repository.PromotionsRepository;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionCarrouselFragment;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsListFragment;
import com.caltemex.features.promotions.fragments.mvvm.view.SuperPromoDialogFragment;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.models.AppViewModelFactory;
import com.caltemex.global.models.PromoButton;
import com.caltemex.global.models.Promotion;
import com.caltemex.network.responses.CommercialNotificationsResponse;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.network.responses.PromoCategory;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.TwinPushErrorListener;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.twincoders.twinpush.sdk.communications.requests.notifications.GetInboxRequest;
import com.twincoders.twinpush.sdk.entities.InboxNotification;
import com.witfulapps.carrousel.Carrousel;
import com.witfulapps.carrousel.CarrouselInitException;
import com.witfulapps.carrousel.CarrouselViewFragment;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.ChipView;
import net.cyritro.libuniversiacore.ChipViewGroup;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the carousel click callback so that taps on highlighted slides reach onItemClick,
 * which maps the slide id back to a promotion.
 */
public class PromotionsActivity extends BaseActivity implements CarrouselViewFragment.CarruselFragmentOnClick {

    public static final String TAG = "PromotionsActivity";
    /**
     * Intent extra key. initActivity reads it, and navigateToExclusiveNotifications writes it for
     * the notifications screen.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    public static final String DESTINY_TITLE = "mDestinytitle";
    /**
     * Colour strings for the filter chips. The enabled background is used only when a category
     * supplies no colour of its own.
     */
    public static final String CHIP_ENABLED_BACK = "#7D7D7D";
    public static final String CHIP_ENABLED_TEXT = "#FFFFFF";
    public static final String CHIP_DISABLED_BACK = "#E6E6E6";
    public static final String CHIP_DISABLED_TEXT = "#535353";
    /**
     * Returned by the text getters below when no base item has been set.
     */
    public static final String NO_DATA = "No data";
    private PromosGlobalLayoutBinding binding;

    /**
     * Its block and rows are passed unchanged to the inbox request. Nothing here ever advances it,
     * so every inbox query asks for the same page.
     */
    private final PaginationController paginationController = new PaginationController(-1, 12);
    /**
     * Kept so that onBackPressed can tell whether the screen was opened from a notification.
     */
    private Bundle intentExtras;
    private PromotionsRepository promotionsRepository;
    /**
     * Null until the first repository callback. renderPromotions, setupCarrousel,
     * showSuperPromoDialog and onItemClick all read the latest value.
     */
    private PromotionsResponse promotionsResponse;
    private NotificationsViewModel notificationsViewModel;
    private DisclaimersViewModel disclaimersViewModel;
    private UserDataViewModel userDataViewModel;
    private AlertDisclaimerFragment disclaimerFragment;
    /**
     * Holds the promotion clicked while the disclaimer dialog is open, so that
     * notifyPromotionClick can replay the click after the user decides.
     */
    private Promotion selectedPromotion;
    /**
     * Both are assigned only in onCreateOptionsMenu. promosMenuItem stays null when the app config
     * hides promotions, which makes showPromosMenuItem do nothing.
     */
    private Menu optionsMenu;
    private MenuItem promosMenuItem;
    private SuperPromoDialogFragment superPromoDialog;
    private PromotionsListFragment promotionsListFragment;
    private CommercialNotificationsResponse commercialResponse;
    private LiveData<CommercialNotificationsResponse> commercialNotificationsData;
    private BaseItem baseItem;
    /**
     * Replaced with a new list each time setupCarrousel runs. The subscribe-event handler walks
     * this list to update buttons.
     */
    private List<CarrouselViewFragment> carrouselFragments = new ArrayList<>();
    private final TwinPushUtils twinPushUtils;

    public PromotionsActivity() {
        // Runs before onCreate, so the application instance must already hold its TwinPush
        // utilities when the activity is constructed.
        this.twinPushUtils = AppCrueApplication.getAppInstance().getTwinpushUtils();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the pending-promotions flag because the user is now looking at promotions.
        AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_PROMOS);
        AppViewModelFactory viewModelFactory = AppCrueApplication.getAppInstance().getAppViewModelFactory();
        // The repository and view models must exist before setupDisclaimerFragment and
        // reloadPromotions, which use them right away.
        promotionsRepository = RepositoryFactoryEvolution.getInstance().getRepository(PromotionsRepository.class);
        disclaimersViewModel = viewModelFactory.getViewModel(DisclaimersViewModel.class);
        notificationsViewModel = viewModelFactory.getViewModel(NotificationsViewModel.class);
        userDataViewModel = viewModelFactory.getViewModel(UserDataViewModel.class);
        // The binding must be set before setupView, which attaches the toolbar from it.
        binding = DataBindingUtil.setContentView(this, R.layout.promos_global_layout);
        setupDisclaimerFragment();
        setupView();
        reloadPromotions();
        // The loader is shown after the loads start. Every callback hides it only after a 2-second
        // delay, so a callback that fires at once still cannot leave the loader visible.
        this.showLoader(true);
        // The base item is read after the loads have started. It feeds only the getters below,
        // which fall back to NO_DATA until it is set.
        initActivity();
    }

    private void initActivity() {
        AppLog.d(TAG, "mapArguments");
        intentExtras = getIntent().getExtras();

        if (intentExtras != null) {
            if (intentExtras.containsKey(PromotionsActivity.BASE_INFO_ITEM)) {
                baseItem = intentExtras.getParcelable(PromotionsActivity.BASE_INFO_ITEM);
            }
        }
    }

    @Override
    public View onCreateView(View view, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public void onBackPressed() {
        AppLog.d(TAG, "onBackPressed");
        if ((intentExtras != null) && (intentExtras.containsKey("firebase_notification") ||
                intentExtras.containsKey("notification"))
        ) {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                NavigationManager.navigateToActivity(this, HomeActivity.class, null, true);
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                super.finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Replaces the base item read from the intent extras. Only the getters below read it.
     */
    public void setBaseItem(BaseItem baseItem) {
        this.baseItem = baseItem;
    }

    public void setupView() {
        setupToolbar();
    }

    private void setupToolbar() {
        AppLog.d(TAG, "setupToolbar");
        setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.PROMOTIONS));
            // The stock back arrow is tinted with the primary colour through SRC_ATOP before it
            // becomes the up indicator.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat
                    (getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

            // The title colour follows dark mode so that it stays readable on either toolbar
            // background.
            if (Global.isDarkModeEnabled(this)) {
                binding.tbToolbar.setTitleTextColor(Color.WHITE);
            } else {
                binding.tbToolbar.setTitleTextColor(Color.BLACK);
            }

            // Sends the toolbar arrow through onBackPressed, so the arrow and the system back
            // button follow the same notification-aware rules.
            binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Asks the TwinPush SDK for inbox messages of the given types. A non-empty result shows the
     * promotions menu item and checks the pending flag. An empty or null result hides the item.
     * showPromosMenuItem posts to the UI thread, so these callbacks can update the menu from any
     * thread.
     */
    private void observeUserInbox(List<String> mTypes) {
        AppLog.i(TAG, "observeUserInbox: SDK method call getUserInbox()");
        twinPushUtils.getTwinPushSDK().getUserInbox(paginationController.getPagination().getBlock(),
                paginationController.getPagination().getRows(), mTypes, null, new GetInboxRequest.Listener() {
                    @Override
                    public void onSuccess(List<InboxNotification> userInbox, int cnt) {
                        AppLog.i(TAG, "Twinpush callback observeUserInbox Success");
                        if ((userInbox != null) && (userInbox.size() > 0)) {
                            AppLog.i(TAG, "observeUserInbox userInbox not null: "
                                    + new GsonBuilder().setPrettyPrinting().create().toJson(userInbox));
                            showPromosMenuItem(true);
                            checkPendingCommercialNotifications();
                        } else {
                            AppLog.i(TAG, "observeUserInbox userInbox null or empty");
                            showPromosMenuItem(false);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // The error is classified by TwinPushUtils. An unauthorized error starts
                        // the logout event, and any other error hides the menu item.
                        TwinPushUtils.getInstance(PromotionsActivity.this).checkError(e, new TwinPushErrorListener() {
                            @Override
                            public void onDefaultError() {
                                showPromosMenuItem(false);
                            }

                            @Override
                            public void onUnhauthorized() {
                                launchLogoutEvent(true);
                            }
                        });
                    }
                });
    }

    private void loadPromotionsData() {
        // The live and cached results share one path. Each delivery replaces promotionsResponse
        // and renders again, so a cache read followed by a network answer renders twice.
        promotionsRepository.getPromotions(null, new PromotionsRepository.PromotionsListener() {
            @Override
            public void onPromotionsReceived(PromotionsResponse response) {
                onPromotionsCacheRead(response);
            }

            @Override
            public void onPromotionsCacheRead(PromotionsResponse response) {
                scheduleHideLoader();
                promotionsResponse = response;
                renderPromotions();
            }

            @Override
            public void onPromotionsError(Integer errorCode) {
                scheduleHideLoader();
                // A null error code only hides the loader. 401 logs out, 409 starts the restart
                // event, and any other code shows the no-connection panel with its retry tap.
                if (errorCode == null) {
                    return;
                }
                if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    launchLogoutEvent(true);
                } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                    launchRestartEvent();
                } else {
                    showConnectionError();
                }
            }
        });
    }

    private void scheduleHideLoader() {
        // The no-argument Handler binds to the current thread's Looper and throws on a thread
        // without one. That case is caught and logged, and the loader is then not hidden.
        try {
            Handler handler = new Handler();
            // The loader is hidden 2000 ms after a result, not at once.
            handler.postDelayed(this::hideLoader, 2000);
        } catch (Exception e) {
            AppLog.e(TAG, "hideLoader: " + e.getMessage());
        }
    }

    private void hideLoader() {
        this.showLoader(false);
    }

    private void observeCommercialNotifications() {
        // Both LiveData sources are tied to this activity's lifecycle. A list arrives on the
        // first, and an HTTP error code arrives on the second.
        if (commercialNotificationsData != null) {
            commercialNotificationsData.removeObservers(this);
        }
        commercialNotificationsData = notificationsViewModel.getCommercialNotifications(null);
        commercialNotificationsData.observe(this, this::onCommercialNotificationsReceived);
        notificationsViewModel.getErrorNotifComm().removeObservers(this);
        notificationsViewModel.getErrorNotifComm().observe(this, this::onCommercialNotificationsError);
    }

    private void onCommercialNotificationsReceived(CommercialNotificationsResponse response) {
        this.commercialResponse = response;
        // A null response, null list or empty list hides the menu item. Any other list shows it
        // and checks the pending badge.
        if (this.commercialResponse != null &&
                commercialResponse.mCommercialList != null && commercialResponse.mCommercialList.size() > 0) {
            loadCommercialSection();
        } else {
            showPromosMenuItem(false);
        }
    }

    private void onCommercialNotificationsError(Integer error) {
        // A null error is ignored. This path passes false to the logout event, while the other
        // unauthorized paths here pass true.
        if (error != null) {
            showPromosMenuItem(false);
            if (error == HttpURLConnection.HTTP_UNAUTHORIZED) {
                launchLogoutEvent(false);
            } else if (error == HttpURLConnection.HTTP_CONFLICT) {
                launchRestartEvent();
            }
        }
    }

    private void showPromosMenuItem(boolean shouldBeVisible) {
        // Skipped while the menu item is null, which is before the menu exists or when the config
        // hides promotions.
        if (promosMenuItem != null) {
            runOnUiThread(() -> setPromosMenuItemVisible(shouldBeVisible));
        }
    }

    private void setPromosMenuItemVisible(boolean shouldBeVisible) {
        // The caller has already checked promosMenuItem for null.
        promosMenuItem.setVisible(shouldBeVisible);
    }

    /**
     * Switches between the scrolling content and the no-connection panel. The no-data panel is
     * hidden in both states.
     */
    private void showContent() {
        binding.lyInfoNotFound.rlNoData.setVisibility(View.GONE);
        binding.lyInfoNotFound.rlNoConnection.setVisibility(View.GONE);
        binding.svContent.setVisibility(View.VISIBLE);
    }

    private void showConnectionError() {
        binding.lyInfoNotFound.rlNoData.setVisibility(View.GONE);
        binding.lyInfoNotFound.rlNoConnection.setVisibility(View.VISIBLE);
        // Tapping the no-connection panel reruns reloadPromotions.
        binding.lyInfoNotFound.rlNoConnection.setOnClickListener(safeClickListener);
        binding.svContent.setVisibility(View.GONE);
    }

    private void loadCommercialSection() {
        // renderPromotions also calls this, so every successful promotions render shows the menu
        // item whatever the commercial messages say.
        showPromosMenuItem(true);
        checkPendingCommercialNotifications();
    }

    private void checkPendingCommercialNotifications() {
        AppCrueCryptedPrefs mPrefs = AppCrueCryptedPrefs.getInstance();
        // This only ever adds the badge. onPromosMenuClicked removes it.
        if (mPrefs.getPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS)) {
            setPendingPromosActionView(true);
        }
    }

    /**
     * Saves the promotion so the click can be replayed after the disclaimer decision. It logs the
     * analytics event, then shows the dialog even when the activity state is already saved.
     */
    public void showDisclaimerPromotion(Promotion promotion) {
        this.selectedPromotion = promotion;
        Bundle logData = new Bundle();
        logData.putString("screenName", "promotionDetail");
        logData.putString("disclaimer", "promotionDisclaimer");
        this.logAnalytics(logData, "watchDisclaimer");
        disclaimerFragment.setTitleTop(null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        disclaimerFragment.showAllowingStateLoss(fragmentManager, "AlertDisclaimerFragment");
    }

    /**
     * Shown instead of the exclusive section when the stored promotions disclaimer flag is not
     * set.
     */
    private void showExclusiveAlert() {
        AlertManager.getInstance(this)
                .getCustomAlert(AlertManager.AlertType.PROMOTION, null)
                .setDescText(getResources().getString(R.string.EXCLUSIVE_FOR_YOU_ALERT))
                .create()
                .build()
                .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    private void dismissSuperPromoDialog() {
        if (this.superPromoDialog != null) {
            this.superPromoDialog.dismissAllowingStateLoss();
        }
    }

    private void onPromosMenuClicked() {
        // Opens the exclusive notifications only when the disclaimer flag is set, and clears the
        // pending badge first. Otherwise it shows the explanatory alert.
        if (AppCrueCryptedPrefs.getInstance().getVentajasDisclaimer()) {
            setPendingPromosActionView(false);
            navigateToExclusiveNotifications();
        } else {
            showExclusiveAlert();
        }
    }

    private void navigateToExclusiveNotifications() {
        Bundle destiny = new Bundle();
        // The destination is described by a fresh BaseItem of type "notifications" under the same
        // extra key this screen reads. The commercial entry is stored explicitly as null.
        BaseItem baseItem = new BaseItem();
        baseItem.setDestinyType("notifications");
        destiny.putParcelable(BASE_INFO_ITEM, baseItem);
        destiny.putString(DESTINY_TITLE, getResources().getString(R.string.EXCLUSIVE_FOR_YOU));
        destiny.putParcelable("notificationsCommercial", null);
        NavigationManager.navigateToActivity(this, NotificationsActivity.class, destiny, true);
    }

    public void setupChipFiltersView(List<PromoCategory> categories) {
        ChipView chipView;
        // Chips are built only while the group is empty, so repeated calls never add duplicates.
        if (binding.chipLayout.chipGroup.getChildCount() == 0) {
            binding.rlPromoFilters.setVisibility(View.VISIBLE);
            for (PromoCategory category : categories) {
                chipView = new ChipView(getApplicationContext());
                chipView.setChipText(category.getName());
                chipView.setChipHeight(48.0f);
                chipView.toggleChipIconVisibility(false);
                chipView.setEnabledTextColor(CHIP_ENABLED_TEXT);
                chipView.setDisabledTextColor(CHIP_DISABLED_TEXT);
                if (category.getColor() != null) {
                    chipView.setChipBackgroundColorEnabled(category.getColor());
                } else {
                    chipView.setChipBackgroundColorEnabled(CHIP_ENABLED_BACK);
                }
                chipView.setChipBackgroundColorDisabled(CHIP_DISABLED_BACK);
                // The tag holds the category id, which lets each chip be traced back to its
                // category.
                chipView.setTag(category.getId());
                binding.chipLayout.chipGroup.addChipItem(chipView);
            }
            // Single selection: at most one category filter is enabled at a time.
            binding.chipLayout.chipGroup.setMultiselectEnabled(false);
            binding.chipLayout.chipGroup.setItemClickListener(new ChipViewGroup.OnChipItemClickListener() {
                @Override
                public void onChipClicked(ChipView chipView) {
                    // The loader is shown even when a load is already running. If the list is
                    // busy, the click is undone with invalidateLastClick rather than toggling the
                    // chip.
                    showLoader(true);
                    AppLog.d(TAG, "onChipClicked: " + "Is loading: " + promotionsListFragment.getIsLoading());
                    if (!promotionsListFragment.getIsLoading()) {
                        chipView.setEnabled(!chipView.isEnabled());
                    } else {
                        binding.chipLayout.chipGroup.invalidateLastClick();
                    }
                }

                @Override
                public void onChipsEnabledChanged(List<ChipView> enabledChips) {
                    showLoader(true);
                    AppLog.d(TAG, "setupChipFiltersView: " + enabledChips.toString() + "\n " + " Is loading: " + promotionsListFragment.getIsLoading());
                    if (!promotionsListFragment.getIsLoading()) {
                        // The list is marked as loading before the reload starts, so chip taps
                        // that come in meanwhile are rejected above until the fragment clears the
                        // flag.
                        promotionsListFragment.setIsLoading(true);
                        promotionsListFragment.reloadDataWithFilters(enabledChips);
                    }
                }
            });
        }
    }

    /**
     * Swaps the menu item for the pending-badge layout. Android does not send taps on a custom
     * action view to onOptionsItemSelected, so the click listener goes directly on the view.
     * Setting the view back to null restores the normal item and its onOptionsItemSelected route.
     */
    private void setPendingPromosActionView(final boolean isVisible) {
        if (optionsMenu != null) {
            if (isVisible) {
                optionsMenu.findItem(R.id.menu_promos_ex).setActionView(R.layout.promos_pending);
                optionsMenu.findItem(R.id.menu_promos_ex).getActionView()
                        .setOnClickListener(new OnSafeClickListener() {
                            @Override
                            public void onSafeClick(View view) {
                                onPromosMenuClicked();
                            }
                        });
            } else {
                optionsMenu.findItem(R.id.menu_promos_ex).setActionView(null);
            }
        }
    }

    private void openPromotionDetail(Promotion promotion) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PROMO_DETAIL_KEY", promotion);
        // The origin extra records whether the promotion came from the highlighted set or the
        // plain list. Request code 2 is shared with onItemClick.
        if (promotion.getIsHighLighted()) {
            bundle.putString("PROMOTION_ORIGIN", "superPromotions");
        } else {
            bundle.putString("PROMOTION_ORIGIN", "promotionsList");
        }
        NavigationManager.navigateToActivityForResult(this, PromotionDetailActivity.class, bundle, PromotionDetailActivity.UPDATE_PROMO);
    }

    /**
     * Shared by the super promotion dialog and the disclaimer replay, so both take the same
     * decision path in onPromotionSelected.
     */
    PromotionClickListener promotionClickListener = this::onPromotionSelected;

    /**
     * Example: destiny equals the WEB_EXTERNA value, the URL is set and the disclaimer flag is on,
     * so the external web view opens. The same promotion with the flag off opens the disclaimer
     * instead. With an empty URL the call only logs and nothing opens. Any other destiny,
     * including null or empty, opens the detail screen.
     */
    private void onPromotionSelected(Promotion selectedPromo) {
        if (selectedPromo.getDestiny() != null && !selectedPromo.getDestiny().isEmpty()
                && selectedPromo.getDestiny().equals(Promotion.PromoDestiny.WEB_EXTERNA.getValue())) {
            if (selectedPromo.getUrlDestiny() != null && !selectedPromo.getUrlDestiny().isEmpty()) {
                if (AppCrueCryptedPrefs.getInstance().getVentajasDisclaimer()) {
                    BaseItem info = new BaseItem();
                    info.setUrl(selectedPromo.getUrlDestiny());
                    NavigationManager.navigateToDestiny(this, "webviewExternal", info);
                    // The super promotion dialog is closed after navigation, in case the click
                    // came from it.
                    dismissSuperPromoDialog();
                } else {
                    showDisclaimerPromotion(selectedPromo);
                }
            } else {
                AppLog.e(TAG, "onSuperPromotionClick: Promotion urlDestiny is null or empty but destiny is externalWeb");
            }
        } else {
            openPromotionDetail(selectedPromo);
            dismissSuperPromoDialog();
        }
    }

    private List<CarrouselViewFragment> buildHighlightedCarrouselFragments(List<Promotion> promotions) {
        // Builds new wrappers on every call. Only promotions flagged as highlighted get a slide.
        List<CarrouselViewFragment> carrouselFragments = new ArrayList<>();
        for (Promotion promo : promotions) {
            if (promo.getIsHighLighted()) {
                PromotionCarrouselFragment fragment = PromotionCarrouselFragment.newInstance(promo);
                fragment.setFragmentOverAlpha(0.2f);
                fragment.showLeftTimeBackground(false);
                // The promotion id becomes the slide id as a string. onItemClick parses it back to
                // match a promotion.
                CarrouselViewFragment carrouselFragment = CarrouselViewFragment.newInstance(promo.getId() + "", fragment);
                carrouselFragment.setBackgroundDrawable(null);
                carrouselFragments.add(carrouselFragment);
            }
        }
        return carrouselFragments;
    }

    private void setupCarrousel() {
        AppLog.d(TAG, "SettingUp Carousel...");
        Carrousel carrouselDestacadas = binding.carrouselDestacadas;
        // Throws if the response has no promotions block. renderPromotions checks for that before
        // calling this.
        carrouselFragments = buildHighlightedCarrouselFragments(promotionsResponse.getPromotions().getHighlighted());
        try {
            // Slides advance every 6000 ms with a 700 ms animation. If init fails the error is
            // only logged and the carousel stays empty.
            carrouselDestacadas
                    .init(carrouselFragments)
                    .configDots(R.color.appCrueColorPrimary, android.R.color.white
                            , null, null, null, false)
                    .setClickListener(this)
                    .setSlideAnimationDuration(700)
                    .startSliding(6000);
        } catch (CarrouselInitException e) {
            AppLog.e(TAG, "setupCarousel: " + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_promotions, optionsMenu);
        // The item is made visible before any commercial result arrives. Later inbox or
        // notification callbacks may hide it again.
        if (AppInfoDataModel.getInstance().getAppConfig().mustShowPromotions()) {
            promosMenuItem = optionsMenu.findItem(R.id.menu_promos_ex);
            promosMenuItem.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar home button takes the same notification-aware back path as the toolbar
        // arrow.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.menu_promos_ex) {
            onPromosMenuClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showSuperPromoDialog() {
        List<Promotion> superPromotion = promotionsResponse.getPromotions().getSuperPromoList();
        // Only the first super promotion is considered, and only when shouldShowSuperPromo allows
        // it.
        if (superPromotion != null && superPromotion.size() > 0 && superPromotion.get(0) != null
                && shouldShowSuperPromo(superPromotion.get(0))) {
            Promotion superPromo = superPromotion.get(0);
            superPromoDialog = new SuperPromoDialogFragment();
            superPromoDialog.setPromotion(superPromo);
            superPromoDialog.setItemClickListener(promotionClickListener);
            superPromoDialog.showAllowingStateLoss(getSupportFragmentManager(), "SuperPromoDialog");
            // Stores the id and the time shown. When the network answer renders again after the
            // cache, the check then sees the same id on the same day and skips the dialog.
            AppCrueCryptedPrefs.getInstance().setSuperPromoId(superPromo.getId());
            AppCrueCryptedPrefs.getInstance().setSuperPromoTimestamp();
        }
    }

    // The super promotion is shown again if it changed or if it was last shown on another day.
    private boolean shouldShowSuperPromo(Promotion superPromo) {
        // Both times are formatted with the same readable date format, so they compare as plain
        // strings.
        String storedTimestamp = DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(),
                new Date(AppCrueCryptedPrefs.getInstance().getSuperPromoTimestamp()));
        String todayTimestamp = DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(),
                new Date(System.currentTimeMillis()));
        // Example: id 5 was stored this morning and id 5 comes again today, so the ids and date
        // strings match and the result is false. If id 6 arrives, or the stored date is another
        // day, the result is true.
        return (!superPromo.getId().equals(AppCrueCryptedPrefs.getInstance().getSuperPromoId())) ||
                (!storedTimestamp.equalsIgnoreCase(todayTimestamp));
    }

    private void setupDisclaimerFragment() {
        disclaimerFragment = new AlertDisclaimerFragment();
        disclaimerFragment.setMainTitle(getString(R.string.DISCLAIMER_PROMOTIONS_TITLE));
        // If the disclaimer LiveData already holds a value, title and content are filled now, with
        // "NO DATA" for a missing entry. Otherwise they are filled when the value arrives. The
        // language is read only once, here.
        LibConnectDisclaimersInfoResponse serviceDisclaimer = disclaimersViewModel.getDisclaimer().getValue();
        String selectedLanguage = LocaleHelper.getInstance(this).getLanguage();
        disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_PROMOTIONS_BUTTON_TEXT));
        disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_PROMOTIONS_BUTTON_TEXT));
        if (serviceDisclaimer == null) {
            disclaimersViewModel.getDisclaimer().observe(this,
                    response -> onDisclaimerReceived(selectedLanguage, response));
        } else {
            LibConnectDisclaimersInfoResponse.InformationLocale.Value disclaimer =
                    serviceDisclaimer.getDisclaimer(selectedLanguage,
                            LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY);
            disclaimerFragment.setTitleTop(disclaimer != null ? disclaimer.getDiscTitle() : "NO DATA");
            disclaimerFragment.setContent(disclaimer != null ? disclaimer.getDiscDescription() : "NO DATA");
        }
        // Accept and cancel both send the choice to the server through updateDisclaimerPromo.
        disclaimerFragment.setDisclaimerListener(new AlertDisclaimerFragment.DisclaimerOnClickListener() {
            @Override
            public void onAcceptDisclaimer() {
                updateDisclaimerPromo(true);
            }

            @Override
            public void onCancelDisclaimer() {
                updateDisclaimerPromo(false);
            }
        });
    }

    /**
     * Only the content is updated, using the description or an empty string when it is null. The
     * top title is always cleared.
     */
    private void onDisclaimerReceived(String selectedLanguage,
                                      LibConnectDisclaimersInfoResponse response) {
        if ((response != null) &&
                response.getDisclaimer(selectedLanguage,
                        LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY) != null) {
            AppLog.w(TAG, "setupDisclaimerView:  ------------> No description on disclaimer");
            disclaimerFragment.setContent(response.getDisclaimer(selectedLanguage,
                    LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY).getDiscDescription() != null ?
                    response.getDisclaimer(selectedLanguage,
                            LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY).getDiscDescription() : "");
        }
        disclaimerFragment.setTitleTop(null);
        // Drops every observer this activity has on the disclaimer LiveData after the first
        // delivery, null included, so later updates are ignored.
        disclaimersViewModel.getDisclaimer().removeObservers(this);
    }

    private void updateDisclaimerPromo(final boolean disclaimerAccepted) {
        // A null result from the update means failure and shows an error toast. Any other value
        // saves the choice locally and replays the pending click.
        userDataViewModel.updateDisclaimerPromo(disclaimerAccepted).observe(this, new Observer() {
            @Override
            public void onChanged(Object message) {
                handleDisclaimerResult((String) message);
            }

            public void handleDisclaimerResult(String result) {
                if (result == null) {
                    NavigationManager.showCustomToast(PromotionsActivity.this, getResources().getString(R.string.PROMOTIONS_ERROR), Toast.LENGTH_SHORT);
                } else {
                    saveDisclaimerChoice();
                }
                userDataViewModel.updateDisclaimerPromo(disclaimerAccepted).removeObserver(this);
            }

            private void saveDisclaimerChoice() {
                Bundle logData = new Bundle();
                logData.putString("name", "promotionDisclaimer");
                logData.putString("screenName", "disclaimer");
                // Accepting sets both the promotions and the commercial-push flags and hands the
                // saved promotion back to onPromotionSelected. Cancelling removes only the
                // promotions flag and drops the saved promotion.
                if (disclaimerAccepted) {
                    logData.putString("state", "enabled");
                    AppCrueCryptedPrefs.getInstance().setVentajasDisclaimer();
                    AppCrueCryptedPrefs.getInstance().setCommercialPushDisclaimer();
                    notifyPromotionClick();
                } else {
                    logData.putString("state", "disabled");
                    AppCrueCryptedPrefs.getInstance().removeVentajasDisclaimer();
                    selectedPromotion = null;
                }
                logAnalytics(logData, "clickButton");
                // The dialog is dismissed only if still visible, allowing state loss, because the
                // result can arrive after it has closed.
                if (disclaimerFragment.isVisible()) {
                    disclaimerFragment.dismissAllowingStateLoss();
                }
            }

            private void notifyPromotionClick() {
                dismissSuperPromoDialog();
                promotionClickListener.onPromotionClick(selectedPromotion);
            }
        });

        // The error observer is replaced each time a disclaimer decision is sent.
        userDataViewModel.getDisclaimerError().removeObservers(this);
        userDataViewModel.getDisclaimerError().observe(this, this::showDisclaimerError);
    }

    private void showDisclaimerError(Integer error) {
        // Records the response code and the planned app behaviour as crash-logger keys before
        // acting on the code.
        AppCrueFirebaseCrashlyticsLogger.getInstance()
                .addCustomKey("SERVICE_RESPONSE_CODE", error.intValue())
                .addCustomKey("APP_BEHAVIOR", "launchLogoutEvent()")
                .addCustomKey("APP_BEHAVIOR2", "show message: " + getResources().getString(R.string.NO_INTERNET_BODY))
                .logException("LogicAnalyticsError", "observeUpdateDisclaimer()->getDisclaimerError()");
        // 401 logs out, 409 starts the restart event, and any other code shows the no-internet
        // toast.
        if (error == HttpURLConnection.HTTP_UNAUTHORIZED) {
            launchLogoutEvent(true);
        } else if (error == HttpURLConnection.HTTP_CONFLICT) {
            launchRestartEvent();
        } else {
            NavigationManager.showCustomToast(PromotionsActivity.this, getResources().getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
        }
    }

    private void reloadPromotions() {
        // Also called by the retry panel. Each call fetches promotions again and replaces the list
        // fragment, so the list starts fresh every time.
        loadPromotionsData();
        this.showPromotionsListFragment();
        // A null TwinPush flag counts as false, so the notifications view model is used instead.
        // Example: getHasTwinpush returns null, so observeCommercialNotifications runs.
        if ((AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null) &&
                (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush())) {
            List<String> mTypes = new ArrayList<>();
            mTypes.add("commercial_message");
            observeUserInbox(mTypes);
        } else {
            observeCommercialNotifications();
        }
    }

    private void showPromotionsListFragment() {
        // The field always points to the newest fragment, which the chip and subscribe handlers
        // talk to. The commit allows state loss, so a late retry can still swap it.
        promotionsListFragment = new PromotionsListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.framePromoTodas,
                promotionsListFragment, "PromotionsListFragment").commitAllowingStateLoss();
    }

    private void renderPromotions() {
        // A null response or one without promotions shows the no-connection panel. Otherwise the
        // screen scrolls to the top before the carousel, the menu badge and the super promotion
        // are set up.
        if (promotionsResponse != null && promotionsResponse.getPromotions() != null) {
            binding.svContent.fullScroll(View.FOCUS_UP);
            showContent();
            setupCarrousel();
            loadCommercialSection();
            showSuperPromoDialog();
        } else {
            showConnectionError();
        }
    }

    public String getDestinyType() {
        // Each getter falls back when no base item is set. getBaseItem returns a new empty item
        // each time without storing it.
        return baseItem != null ? baseItem.getDestinyType() : NO_DATA;
    }

    public String getKeyName() {
        return baseItem != null ? baseItem.getKeyName() : NO_DATA;
    }

    public String getTitleText() {
        return baseItem != null ? baseItem.getName() : NO_DATA;
    }

    public BaseItem getBaseItem() {
        return baseItem != null ? baseItem : new BaseItem();
    }

    @Override
    public void onItemClick(String carrouselID) {
        // Parses the slide id made in buildHighlightedCarrouselFragments and opens the first
        // highlighted promotion with the same id. An id with no match does nothing.
        for (Promotion promo : promotionsResponse.getPromotions().getHighlighted()) {
            if (promo.getId() == Integer.parseInt(carrouselID)) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("PROMO_DETAIL_KEY", promo);
                bundle.putString("PROMOTION_ORIGIN", "highlightedPromotions");
                NavigationManager.navigateToActivityForResult(this, PromotionDetailActivity.class, bundle, PromotionDetailActivity.UPDATE_PROMO);
                break;
            }
        }
    }

    public PromotionsRepository getPromotionsRepository() {
        return promotionsRepository;
    }

    /**
     * Null until the first repository callback.
     */
    public PromotionsResponse getPromotionsData() {
        return promotionsResponse;
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FirebaseNotification event) {
        AppLog.i(this.getClass().getSimpleName(), "onEvent");

        if (event != null) {
            AppLog.i(this.getClass().getSimpleName(), "onEvent NotificationType: " + event.getTargetType());
            if (event.getTargetType().equalsIgnoreCase("commercial_message")) {
                checkPendingCommercialNotifications();
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPromotionSubscribed(ParticipateEvent event) {
        AppLog.i(TAG, "onPromotionSubscribed: Updating Carousel with received event -> " + event.toString());

        if (carrouselFragments != null) {
            updateCarrouselButton(event.getPromoId(), event.getPromoButton(), event.getButtonPos());
        }

        promotionsListFragment.updatePromoStatusById(event.getPromoId(), event.getPromoButton(), event.getButtonPos());
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void updateCarrouselButton(Integer promoId, PromoButton promoButton, int buttonPos) {
        PromotionCarrouselFragment carrouselContent;

        for (CarrouselViewFragment carrouselFragment : carrouselFragments) {
            // The cast holds because buildHighlightedCarrouselFragments wraps only
            // PromotionCarrouselFragment content.
            carrouselContent = (PromotionCarrouselFragment) carrouselFragment.getContent();

            if (carrouselContent != null) {
                Promotion promotion = carrouselContent.getPromotion();
                // Ids are compared with equals, so boxed Integer ids match by value.
                if (promotion != null && promoId.equals(promotion.getId())) {
                    markButtonSubscribed(promotion.getButtons(), promoButton, buttonPos);
                }
            }
        }
    }

    /**
     * Position 0 marks the first button. Any other position marks the second, so buttonPos 2 still
     * updates index 1, and a promotion then needs at least two buttons. The subscribed text is
     * copied from the event's button.
     */
    private void markButtonSubscribed(List<PromoButton> buttons, PromoButton upButton, int buttonPos) {
        if (buttonPos == 0) {
            buttons.get(0).setSubscribed(true);
            buttons.get(0).setTextSubscribed(upButton.getTextSubscribed());
        } else {
            buttons.get(1).setSubscribed(true);
            buttons.get(1).setTextSubscribed(upButton.getTextSubscribed());
        }
    }

    /**
     * Created with the activity and attached only to the no-connection panel. A tap reruns the
     * full reload.
     */
    private final View.OnClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            reloadPromotions();
        }
    };
}
