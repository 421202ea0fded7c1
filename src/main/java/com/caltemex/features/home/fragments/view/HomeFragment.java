/*
 * Builds the home screen: a header with the university name, the user's name and avatar, a
 * calendar grid, a card shortcut, and a dashboard of widget child fragments built from the
 * application's HomeInfo. onStart reloads HomeInfo and calls loadDashboard. loadDashboard compares
 * the stored updated date with homeInfo.date and then shows every widget, shows only the active
 * and locked ones, or clears the stored widget choices and asks the user before redrawing.
 * addWidgets removes the old children from lyWidgets and adds one child per item, pairing
 * neighbouring partial layouts. It then reveals the container and starts a one-time spotlight
 * tour. A scroll listener, registered in onStart and removed in onStop, tints the toolbar once the
 * content scrolls past 140 pixels.
 */
package com.caltemex.features.home.fragments.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityHomeBinding;
import com.caltemex.databinding.FragmentHomeBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.fragments.mvvm.view.ChallengesWidgetFragment;
import com.caltemex.features.contact.fragments.mvvm.view.ContactWidgetFragment;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.features.events.fragments.mvvm.view.EventsWidgetFragment;
import com.caltemex.features.home.activities.adapter.HomeCalendarAdapter;
import com.caltemex.features.home.activities.interfaces.TuiClickInterface;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.mycalendar.activities.CalendarActivity;
import com.caltemex.features.news.fragments.mvvm.view.NewsWidgetFragment;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.spotlight.SpotlightStep;
import com.caltemex.utils.spotlight.SpotlightUtils;
import com.wooplr.spotlight.utils.SpotlightListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Singleton;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Acts as IWidgetsListener so widget children report clicks through onClickWidget, and as the
 * calendar adapter's listener so grid taps open the calendar screen.
 */
@Singleton
public class HomeFragment extends BaseFragment implements IWidgetsListener, HomeCalendarAdapter.HomeCalendarClickListener {

    public static final String TAG = "HomeFragment";
    /**
     * Set in onAttach; getHomeActivity falls back to it while getActivity() returns null.
     */
    private Context context;
    /**
     * Created in onCreateView; onStart, onStop and the scroll listener dereference it, so they
     * rely on the view already existing.
     */
    private FragmentHomeBinding binding;
    /**
     * Stays null until checkSpotlight runs from addWidgets, which is why onStop checks it before
     * use.
     */
    private SpotlightUtils spotlightUtils;
    private HomeInfo homeInfo;
    /**
     * One list reused across loads: collectWidgets clears and refills it, and the update alert's
     * accept handler renders it.
     */
    private final List<BaseItem> widgets = new ArrayList<>();
    /**
     * Null until setTuiListenerInterface is called; the card click and the shortcut check both do
     * nothing while it is null.
     */
    private TuiClickInterface tuiListener;
    /**
     * Records whether the toolbar is tinted, so the scroll listener animates only when the 140
     * threshold is crossed rather than on every scroll event.
     */
    private boolean tinted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // homeInfo is read here and read again in onStart before loading. collectWidgets and
        // openCustomDashboard use this field.
        homeInfo = AppCrueApplication.getAppInstance().getHomeInfo();
        // With no home info there is no dashboard to wait for, so the overlay that blocks the home
        // content is removed straight away.
        if (homeInfo == null) {
            hideBlockBackground();
        }
        logOpenScreenAnalytics();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Kept INVISIBLE, which still reserves its layout space, until showWidgets runs after the
        // widget children have been added.
        binding.lyWidgets.setVisibility(View.INVISIBLE);
        // Needs the binding inflated just above, so it must stay after the inflate call.
        bindUserHeader();
        setClickListeners();
        return binding.getRoot();
    }

    public void setTuiListenerInterface(TuiClickInterface listener) {
        this.tuiListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void logOpenScreenAnalytics () {
        Bundle logoutParms = new Bundle();
        logoutParms.putString("screenName", "home");
        logAnalytics(logoutParms, "openScreen");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes what onStart and the scroll listener set up: the listener is removed and the
        // toolbar tint is reset.
        if (getHomeActivity() != null) {
            binding.nestedScrollViewHome.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            getHomeActivity().unTintToolbar();
            getHomeActivity().hideMenuItem();
        }
        // checkSpotlight saves the shown flag before the tour starts, so the flag alone cannot
        // tell whether the tour is on screen; the skip button lookup confirms that, and clicking
        // it dismisses the tour when the fragment stops.
        if (getHomeActivity() != null && spotlightUtils != null && spotlightUtils.isSpotlightShown()
                && getHomeActivity().getWindow().getDecorView().findViewById(R.id.skipSpotlightBtn) != null) {
            getHomeActivity().getWindow().getDecorView().findViewById(R.id.skipSpotlightBtn).callOnClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop untinted the toolbar, so the flag is reset to match and the next scroll past the
        // threshold tints again.
        tinted = false;
        binding.nestedScrollViewHome.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // Without home info nothing is loaded and the widget container stays invisible.
        if (AppCrueApplication.getAppInstance().getHomeInfo() != null) {
            homeInfo = AppCrueApplication.getAppInstance().getHomeInfo();
            loadDashboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHomeActivity() != null) {
            // Makes the host activity rebuild its options menu after onStop hid a menu item.
            getHomeActivity().invalidateOptionsMenu();
        }
    }

    private void bindUserHeader() {
        if (getHomeActivity() != null) {
            AppInfoDataModel appInfo = AppInfoDataModel.getInstance();
            if ((appInfo != null) && (appInfo.getAppConfig() != null) && (appInfo.getAppConfig().getUniversity() != null)) {
                binding.txtHomeTitle.setText((appInfo.getAppConfig().getUniversity() != null)?appInfo.getAppConfig().getUniversity().getName():"");
            }
        }
        UserInfoResponse userInfo = UserInfoDataModel.getInstance().getUserInfo();
        if (userInfo != null) {
            // Loads the avatar into imgUserCircle, passing ic_user as the drawable resource,
            // before filling in the name fields.
            BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(), userInfo.avatar, R.drawable.ic_user, binding.imgUserCircle, null, null, true, true, null, true);
            binding.txtFirstNameHome.setText(userInfo.firstName);
            binding.txtLastNameHome.setText(userInfo.lastName);
            // The old adapter is detached before a new one is attached, so each call rebuilds the
            // grid from scratch.
            binding.rvGridCalendar.setAdapter(null);
            HomeCalendarAdapter adapter = new HomeCalendarAdapter(getHomeActivity().getBaseContext());
            adapter.setClickListener(this);
            binding.rvGridCalendar.setAdapter(adapter);
            binding.rvGridCalendar.setHasFixedSize(false);
            // The calendar adapter's items are laid out seven to a row.
            binding.rvGridCalendar.setLayoutManager(new GridLayoutManager(getHomeActivity(), 7));
        } else {
            // With no user info, the name fields and the calendar grid are left empty.
            AppLog.e(TAG, "setHeader: User info es NULL");
        }
    }

    @Override
    public void onHomeCalendarClicked() {
        // CalendarActivity receives a BaseItem whose only field set here is the destiny type
        // "calendar", under the key "mBaseInfoItem".
        BaseItem item = new BaseItem();
        item.setDestinyType("calendar");
        Bundle bundleData = new Bundle();
        bundleData.putParcelable("mBaseInfoItem", item);
        NavigationManager.navigateToActivity(getHomeActivity(), CalendarActivity.class, bundleData, true);
    }

    private void setClickListeners() {
        binding.llTuiHome.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (tuiListener != null) {
                    logAnalytics(null, "tui");
                    tuiListener.onTuiCardClick();
                }
            }
        });

        binding.btnCustomDashboard.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openCustomDashboard();
            }
        });

        // Hides the card shortcut for the preuniversity role; INVISIBLE keeps its place in the
        // layout.
        UserInfoResponse userInfo = getHomeActivity().getAppUserInfo();
        if (userInfo != null) {
            binding.llTuiHome.setVisibility(UserInfoResponse.Roles.ROL_PREUNIVERSITARIO.toString().equals(userInfo.role) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void addWidgets(List<BaseItem> widgets) {
        // The loader is hidden again in showWidgets once the container becomes visible.
        getHomeActivity().showLoader(true);
        binding.lyWidgets.removeAllViews();
        // Removes every child fragment hosted in lyWidgets, so running addWidgets again (for
        // example from the update alert) does not duplicate widgets. Committing with allowed state
        // loss avoids an exception when this runs after state has been saved.
        FragmentTransaction clearTransaction = beginChildTransaction();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child.getId() == binding.lyWidgets.getId()) {
                clearTransaction.remove(child);
            }
        }
        clearTransaction.commitAllowingStateLoss();
        // The assistance widget, when configured, is committed before any item from the list.
        addAssistanceWidget();
        // An AtomicInteger is used as the index so addWidgetAt can advance it when it consumes a
        // partial pair. For [partialA, partialB, textC]: at i=0 A and B are paired and i becomes
        // 1, the loop increments i to 2, and C is rendered next.
        for (AtomicInteger i = new AtomicInteger(0); i.get() < widgets.size(); i.incrementAndGet()) {
            switch (widgets.get(i.get()).getDestinyType()) {
                case "news":
                    // Each widget gets its own child transaction, committed in list order.
                    beginChildTransaction().add(binding.lyWidgets.getId(), new NewsWidgetFragment(widgets.get(i.get())), "NewsWidget").commitAllowingStateLoss();
                    break;
                case "events":
                    beginChildTransaction().add(binding.lyWidgets.getId(), EventsWidgetFragment.newInstance(widgets.get(i.get())), "EventsWidget").commitAllowingStateLoss();
                    break;
                case "contact":
                    addContactOrTextWidget(widgets.get(i.get()));
                    break;
                case "promotions":
                    beginChildTransaction().add(binding.lyWidgets.getId(), PromotionsWidgetFragment.newInstance(), "PromotionsWidget").commitAllowingStateLoss();
                    break;
                case "challenges":
                    beginChildTransaction().add(binding.lyWidgets.getId(), ChallengesWidgetFragment.newInstance(), "ChallengesWidget").commitAllowingStateLoss();
                    break;
                // Every other destiny type, including "app", is routed by layout type.
                default:
                    addWidgetAt(widgets,i);
            }
        }
        // Posting with a zero delay runs showWidgets on a later pass of the main looper instead of
        // inline.
        new Handler().postDelayed(this::showWidgets, 0);
        checkSpotlight();
    }

    private void showWidgets () {
        binding.lyWidgets.setVisibility(View.VISIBLE);
        binding.btnCustomDashboard.setVisibility(View.VISIBLE);
        // Fades the container to full opacity over 200 milliseconds.
        binding.lyWidgets.animate().alpha(1f).setDuration(200).start();
        getHomeActivity().showLoader(false);
    }

    private void addWidgetAt(List<BaseItem> widgets, AtomicInteger i) {
        // An "app" widget with no package name is dropped entirely and produces no child fragment.
        if (widgets.get(i.get()).getDestinyType().equals("app") && (widgets.get(i.get()).getPackageApp() == null || widgets.get(i.get()).getPackageApp().isEmpty())) {
            return;
        }
        if (widgets.get(i.get()).getLayoutType() != null && widgets.get(i.get()).getLayoutType().equals(LayoutTypes.FULL_IMAGE.getValue())) {
            beginChildTransaction().add(binding.lyWidgets.getId(),FullImageWidgetFragment.newInstance(widgets.get(i.get()), this), "FullImageWidgetFragment").commitAllowingStateLoss();
        } else if (widgets.get(i.get()).getLayoutType() != null && isPartialLayout(widgets.get(i.get()))) {
            List<BaseItem> partialList = getPartialPair(widgets, i.get());
            if (partialList.size() > 1) {
                i.incrementAndGet();
            }
            beginChildTransaction().add(binding.lyWidgets.getId(), PartialWidgetsFragment.newInstance(partialList), "PublicInfoFragment").commitAllowingStateLoss();
        } else {
            // Every other layout, including a null layout type, is rendered as a full text widget.
            beginChildTransaction().add(binding.lyWidgets.getId(), FullTextWidgetFragment.newInstance(widgets.get(i.get()), this), "FullTextWidgetFragment").commitAllowingStateLoss();
        }
    }

    /**
     * Returns one or two items, never more. With four widgets and i=3 there is no next item, so a
     * lone partial comes back alone; two partials in a row come back together.
     */
    private List<BaseItem> getPartialPair(List<BaseItem> widgets, int i) {
        List<BaseItem> response = new ArrayList<>();
        response.add(widgets.get(i));
        boolean hasPair = i + 1 < widgets.size() && isPartialLayout(widgets.get(i+1));
        if (hasPair) {
            response.add(widgets.get(i+1));
        }
        return response;
    }

    private boolean isPartialLayout(BaseItem item) {
        // A null layout type counts as not partial.
        return LayoutTypes.PARTIAL.getValue().equals(item.getLayoutType()) || LayoutTypes.PARTIAL_IMAGE.getValue().equals(item.getLayoutType());
    }

    private void addAssistanceWidget() {
        // Reads the assistance setting from the app config and adds the widget only when that
        // value is non-empty.
        if (!StringUtils.isEmptyOrNull(AppInfoDataModel.getInstance().getAppConfig().getAssistance())) {
            BaseItem assistanceItem = new BaseItem();
            fillAssistanceItem(assistanceItem);
            // The destiny type is set after filling the item, so clicks on this widget arrive at
            // onClickWidget as "assistance".
            assistanceItem.setDestinyType("assistance");
            FullTextWidgetFragment assistance = FullTextWidgetFragment.newInstance(assistanceItem, this);
            beginChildTransaction().add(binding.lyWidgets.getId(), assistance, "FullTextWidgetFragment").commitAllowingStateLoss();
        }
    }

    /**
     * The configured text and icon are used when non-empty; otherwise the string resource and the
     * drawable resource fill the item.
     */
    private void fillAssistanceItem(BaseItem item) {
        String title = AppInfoDataModel.getInstance().getAppConfig().getAssistanceText();
        if (!StringUtils.isEmptyOrNull(title)) {
            item.setName(title);
        } else {
            item.setName(getString(R.string.ASSISTANCE_TITLE));
        }
        String icon = AppInfoDataModel.getInstance().getAppConfig().getAssistanceIcon();
        if (!StringUtils.isEmptyOrNull(icon)) {
            item.setIcon(icon);
        } else {
            item.setIconResource(R.drawable.ic_assistance);
        }
    }

    /**
     * Returns a new transaction on each call, which is why each widget is committed on its own.
     */
    private FragmentTransaction beginChildTransaction() {
        return getChildFragmentManager().beginTransaction();
    }

    private void checkSpotlight() {
        spotlightUtils = new SpotlightUtils(getHomeActivity());
        // After the first run the tour is not shown again, so only the blocking overlay has to be
        // removed.
        if (spotlightUtils.isSpotlightShown()){
            hideBlockBackground();
            AppLog.i(TAG, "checkSpotlight: Spotlight already shown");
        } else {
            // Saving before showing means the tour is offered once, even if it is interrupted.
            spotlightUtils.saveSpotlightShown();
            List<SpotlightStep> listSpotlight = new ArrayList<>();
            SpotlightListener spotlightListener = new SpotlightListener() {
                @Override
                public void onUserSkip(String spotlightStepId) {
                    AppLog.i(TAG, "onUserSkip: Spotlight");
                    // Step "4" scrolls the page down before it is shown, so skipping at that step
                    // scrolls back to the top.
                    if (spotlightStepId.equals("4")) {
                        binding.nestedScrollViewHome.fullScroll(View.FOCUS_UP);
                    }
                    hideBlockBackground();
                }
                @Override
                public void onUserClicked(String spotlightStepId) {
                }
                @Override
                public void onSpotlightFinished() {
                    AppLog.i(TAG, "onSpotlightFinished: Spotlight");
                    hideBlockBackground();
                }
            };
            // Steps run in this order: card shortcut, bottom navigation, imgSpot, then the custom
            // dashboard button.
            listSpotlight.add(new SpotlightStep(binding.llTuiHome, "1", SpotlightUtils.ViewType.CIRCLE));
            listSpotlight.add(new SpotlightStep(getHomeActivity().getBinding().bottomNavigation, "2", SpotlightUtils.ViewType.RECTANGLE));
            listSpotlight.add(new SpotlightStep(binding.imgSpot, "3", SpotlightUtils.ViewType.CIRCLE));
            listSpotlight.add(new SpotlightStep(binding.flBtnCustomDashboard, "4", SpotlightUtils.ViewType.RECTANGLE, new SpotlightListener.ISpotlightItemActions() {
                @Override
                public void executePrevAction() {
                    // Scrolls to the bottom so the dashboard button is in view, then pauses 300
                    // milliseconds before the step is highlighted.
                    binding.nestedScrollViewHome.fullScroll(View.FOCUS_DOWN);
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        AppLog.e(TAG, "executePrevAction: "+e.getMessage());
                        // Restores the interrupt flag that catching InterruptedException clears.
                        Thread.currentThread().interrupt();
                    }
                }

                @Override
                public void executePostAction() {
                    binding.nestedScrollViewHome.fullScroll(View.FOCUS_UP);
                }
            }));
            spotlightUtils.showSpotlight(listSpotlight, spotlightListener);
        }

    }

    /**
     * Makes the overlay GONE, non-clickable and non-focusable, so touches reach the home content
     * beneath it.
     */
    private void hideBlockBackground () {
        ActivityHomeBinding parentView = getHomeActivity().getBinding();
        if (parentView != null) {
            parentView.vBlockBackground.setVisibility(View.GONE);
            parentView.vBlockBackground.setClickable(false);
            parentView.vBlockBackground.setFocusable(false);
        }
    }

    private void addContactOrTextWidget(BaseItem baseItem) {
        String specificLayoutType = baseItem.getLayoutType();
        // A null layout type falls through to the contact widget.
        if (LayoutTypes.FULL_IMAGE.getValue().equals(specificLayoutType)) {
            getChildFragmentManager().beginTransaction()
                    .add(binding.lyWidgets.getId(), FullImageWidgetFragment.newInstance(baseItem, this), "FullImageWidgetFragment")
                    .commitAllowingStateLoss();
        } else if (LayoutTypes.FULL_TEXT.getValue().equals(specificLayoutType)) {
            getChildFragmentManager().beginTransaction()
                    .add(binding.lyWidgets.getId(), FullTextWidgetFragment.newInstance(baseItem, this),
                            "FullTextWidgetFragment")
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction()
                    .add(binding.lyWidgets.getId(), ContactWidgetFragment.newInstance(baseItem, this), "ContactWidgetFragment")
                    .commitAllowingStateLoss();
        }
    }

    public void showUpdateDashboardAlert() {
        // Only accept does anything: it renders the full widget list, whose stored choices
        // loadDashboard has just cleared. Cancelling leaves the container invisible until the next
        // load.
        AppCrueAlert dashboardAlert = AlertManager.getInstance(getHomeActivity())
                .getCustomAlert(AlertManager.AlertType.DASHBOARD, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        addWidgets(widgets);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCustomButtonClicked() {

                    }
                }).create().build();

        dashboardAlert.showAllowingStateLoss(getHomeActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    @Override
    public void onClickWidget(BaseItem item, boolean navigate) {
        // Forwards the click to the host activity with the source "dashboardItem".
        getHomeActivity().onClickWidget(item, "dashboardItem", navigate);
    }


    public boolean isTintedFlag() {
        return tinted;
    }

    /**
     * Tints once when the scroll offset reaches 140 and untints once when it drops below.
     * Scrolling 0 to 150 tints, 150 to 200 does nothing, and falling back to 100 calls
     * tintToolbarAnimation(true).
     */
    @SuppressWarnings("ConstantConditions")
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {

            if ((binding.nestedScrollViewHome.getScrollY() >= 140) && (getHomeActivity() != null)){
                if (!tinted) {
                    getHomeActivity().tintToolbarAnimation();
                    tinted = true;
                }
            } else if ((getHomeActivity() != null) && tinted){
                getHomeActivity().tintToolbarAnimation(true);
                tinted = false;
            }
        }
    };

    private void openCustomDashboard() {
        // Dereferences homeInfo, so it relies on onCreate or onStart having found home info.
        getHomeActivity().showCustomDashboardActivity(WidgetsUtils.getInstance().getAllSaved(homeInfo.widgets));
    }

    /**
     * An empty stored date (first load) saves homeInfo.date and shows all widgets. A matching date
     * shows only the active and locked widgets. A changed date saves the new date, clears the
     * three stored widget sets and shows the alert; no widgets are added until the user accepts.
     */
    private void loadDashboard() {
        if (!collectWidgets()) {
            return;
        }

        AppCrueCryptedPrefs prefs = AppCrueCryptedPrefs.getInstance();
        if (StringUtils.isEmptyOrNull(prefs.getUpdatedDate())) {
            prefs.saveUpdatedDate(homeInfo.date);
            addWidgets(widgets);
        } else if (prefs.getUpdatedDate() != null && prefs.getUpdatedDate().equals(homeInfo.date)) {
            addWidgets(WidgetsUtils.getInstance().getActiveAndLockedWidgets(widgets));
        } else {
            prefs.saveUpdatedDate(homeInfo.date);
            prefs.removeActiveWidgets();
            prefs.removeDeactivatedWidgets();
            prefs.removeHightlightedWidgets();
            showUpdateDashboardAlert();
        }
    }

    /**
     * Flattens highlighted, then sortable, then footer items into widgets, skipping null groups.
     * Returns false without touching the list when homeInfo or its widgets are null.
     */
    private boolean collectWidgets() {
        if (homeInfo == null || homeInfo.widgets == null) {
            return false;
        }

        widgets.clear();

        if (homeInfo.widgets.highlighted != null) {
            widgets.addAll(homeInfo.widgets.highlighted);
        }

        if (homeInfo.widgets.sortable != null) {
            widgets.addAll(homeInfo.widgets.sortable);
        }

        if (homeInfo.widgets.footer != null) {
            widgets.addAll(homeInfo.widgets.footer);
        }
        return true;
    }

    /**
     * The shortcut flag is cleared before opening the card, so it fires once. When tuiListener is
     * still null the flag stays set for a later onViewCreated.
     */
    private void checkShortcutPendingActions() {
        boolean openTUI = AppCrueCryptedPrefs.getInstance().getLaunchShortcutTui();
        if ((tuiListener != null) && openTUI) {
            AppLog.i(TAG, "checkShortcutsPendingActions: *********** OPENING TUI CARD VIA APP ICON SHORTCUT.... **************");
            logAnalytics(null, "tui");
            AppCrueCryptedPrefs.getInstance().setLaunchShortcutTui(false);
            tuiListener.onTuiCardClick();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkShortcutPendingActions();
    }

    public void scrollToTop() {
        // Scrolls back to the top with an animation rather than jumping.
        binding.nestedScrollViewHome.smoothScrollTo(0, 0);
    }

    /**
     * Prefers getActivity(), then the context saved in onAttach when it is a HomeActivity;
     * otherwise the result is getActivity() again, which was null at the first check. Each cast
     * relies on the host being a HomeActivity.
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() != null) {
            return (HomeActivity)getActivity();
        } else if ((context != null) && (context instanceof HomeActivity)) {
            return ((HomeActivity)context);
        } else {
            return (HomeActivity) getActivity();
        }
    }

}
