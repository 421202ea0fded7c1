/*
 * Shows a horizontal strip of up to nine promotions from the shared view model, optionally
 * narrowed to those sharing the category of a promotion passed in the arguments. The title and the
 * selected promotion are read from the arguments when the view is inflated, and the view model is
 * fetched and observed once the view exists. Each loaded response is stored in the promotions
 * field before the header and adapter are built from it, while the loading and error observers
 * switch between the loader, the error panel and the list. Taps log analytics and open the detail
 * screen for a result, and participation events from the bus mark a button as subscribed and
 * rebuild the adapter.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.PromosWidgetLayoutBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.promotions.fragments.adapters.PromotionsWidgetAdapter;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.features.promotions.fragments.mvvm.viewmodel.PromotionsViewModel;
import com.caltemex.global.models.Promotion;
import com.caltemex.global.models.Promotions;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.greenrobot.eventbus.Subscribe;

@Singleton
public class PromotionsWidgetFragment extends BaseFragment implements PromotionClickListener {

    @Inject
    Context context;

    public static final String TAG = "PromotionsWidget";
    private PromotionsViewModel viewModel;
    private String title = "";
    private Promotion selectedPromotion;
    private Promotions promotions;
    private PromosWidgetLayoutBinding binding;
    private Boolean relatedPromotions = false;

    /**
     * Kept as a field so the error panel always receives the same callback; the refresh flags are
     * ignored and a refresh simply re-subscribes to the view model.
     */
    private final IRefreshListener refreshListener = refreshFlags -> this.onRefreshRequested(refreshFlags);


    /**
     * Injection runs in the constructor, so context is filled before any lifecycle callback; when
     * the application instance or its component is missing nothing is injected, and a restart is
     * requested only if the instance itself exists.
     */
    public PromotionsWidgetFragment() {
        if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    public static PromotionsWidgetFragment newInstance() {
        return new PromotionsWidgetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.promos_widget_layout, container, false);
        // Registering here lets onParticipateEvent receive bus events; the matching unregistration
        // is in onDestroy.
        AppCrueBus.registerAppCrueBus(this);

        // Arguments must be read before data arrives, because showWidget uses the title and the
        // related filter uses selectedPromotion.
        parseArguments();

        return binding.getRoot();
    }

    /**
     * Shared fields for both click events: the numeric id becomes a string, and the fixed
     * screenName and access values mark the click as coming from this widget.
     */
    private Bundle buildAnalyticsBundle(Promotion promotion) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(promotion.getId()));
        bundle.putString("screenName", "promotionDetail");
        bundle.putString("name", promotion.getTitle());
        bundle.putString("access", "widget");
        return bundle;
    }

    private void trackWatchPromotion(Promotion promotion) {
        Bundle bundle = buildAnalyticsBundle(promotion);
        logAnalytics(bundle, "watchPromotion");
    }

    private void trackRelatedItemClick(Promotion promotion) {
        Bundle bundle = buildAnalyticsBundle(promotion);
        bundle.putString("originItemType", "relatedPromotion");
        logAnalytics(bundle, "clickRelatedItem");
    }

    /**
     * Both keys are optional: a missing title stays empty, which later falls back to the
     * PROMOTIONS string, and a missing promotion leaves selectedPromotion null.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("PromotionID"))
                selectedPromotion = args.getParcelable("PromotionID");

            if (args.containsKey("Title_key"))
                title = args.getString("Title_key");

        } else
            AppLog.w(TAG, "parseArguments: NO WIDGET ARGUMENTS");

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched only after the view exists so that observeViewModel can bind to
        // getViewLifecycleOwner().
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(PromotionsViewModel.class);
        observeViewModel();
    }

    /**
     * Runs on every loaded response, so the See all listener, its content description and the
     * title are set again each time before the adapter is rebuilt.
     */
    private void showWidget() {
        binding.rlPromosWidget.setVisibility(View.VISIBLE);
        logAnalytics(new Bundle());
        binding.txtWidgetSeeAll.setContentDescription(getString(R.string.MY_PROFILE_NOTIFICATIONS_SEE_MORE) + " " + getString(R.string.PROMOTIONS));
        binding.txtWidgetSeeAll.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                NavigationManager.navigateToActivity(getActivity(), PromotionsActivity.class, null, true);
            }
        });

        //setting widget title
        binding.txtWidgetTitle.setText(title.isEmpty() ? getString(R.string.PROMOTIONS) : title);

        setupAdapter();
    }

    /**
     * The trimmed list is written back into promotions, so later rebuilds, such as the one from
     * onParticipateEvent, start from the already capped and filtered data; for example, 12 loaded
     * promotions become the first 9.
     */
    private void setupAdapter() {
        if (promotions.getPromotionList() != null) {
            List<Promotion> promos = promotions.getPromotionList();
            // Related mode calls filterRelatedPromotions, which reads selectedPromotion's
            // category, so it expects a PromotionID argument.
            if (Boolean.TRUE.equals(getRelatedPromotions())) {
                promos = filterRelatedPromotions();
            }
            // Show at most 9 promotions
            if (promos.size() >= 9) {
                // Nine or more keeps indices 0 to 8; fewer keeps every item through a full-range
                // subList, so both branches store a sublist.
                promotions.setPromotionList(promos.subList(0, 9));
            } else {
                promotions.setPromotionList(promos.subList(0, promos.size()));
            }
        }
        PromotionsWidgetAdapter adapter = new PromotionsWidgetAdapter(getCompatActivity(), promotions, selectedPromotion);
        // When the adapter reports no promotions, for example when the related filter matched
        // nothing, the whole widget container is hidden instead of an empty strip being shown.
        if (adapter.getPromotions() == null || adapter.getPromotions().size() == 0) {
            binding.rlPromosWidget.setVisibility(View.GONE);
        } else {
            adapter.setPromoClickListener(this);
            binding.rvPromotions.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            binding.rvPromotions.setLayoutManager(layoutManager);
            showPromotionsList();
            binding.txtWidgetSeeAll.setVisibility(View.VISIBLE);

            // See all stays hidden when the widget is embedded in the detail screen.
            if (getActivity() instanceof PromotionDetailActivity)
                binding.txtWidgetSeeAll.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Order is preserved and promotions with a null category are logged and skipped; for example,
     * categories [A, null, B, A] with a selected category of A keep items 0 and 3.
     */
    private List<Promotion> filterRelatedPromotions() {
        List<Promotion> relatedPromosList = new ArrayList<>();
        for (int i = 0; i < promotions.getPromotionList().size(); i++) {
            if (promotions.getPromotionList().get(i).getPromotionsCatId() != null) {
                if (promotions.getPromotionList().get(i).getPromotionsCatId().equals(selectedPromotion.getPromotionsCatId())) {
                    relatedPromosList.add(promotions.getPromotionList().get(i));
                }
            } else {
                AppLog.w(TAG, "filterRelatedPromos: Category Id is null for this promotion -> " + promotions.getPromotionList().get(i).getTitle());
            }
        }
        return relatedPromosList;
    }

    /**
     * Observers are bound to this fragment's view lifecycle. Each call replaces the previous set
     * of observers.
     */
    public void observeViewModel() {
        // Observers are removed before observing again because LiveData replays its current value
        // to a new observer, so a refresh immediately redelivers the last response or error once.
        MutableLiveData<PromotionsResponse> listData = viewModel.getListData(null);
        listData.removeObservers(getViewLifecycleOwner());
        viewModel.getError().removeObservers(getViewLifecycleOwner());
        viewModel.getLoading().removeObservers(getViewLifecycleOwner());
        listData
                .observe(getViewLifecycleOwner(), this::onPromotionsLoaded);
        viewModel.getError()
                .observe(getViewLifecycleOwner(), this::onError);
        viewModel.getLoading()
                .observe(getViewLifecycleOwner(), this::showLoading);
    }

    private void onPromotionsLoaded(PromotionsResponse promotionsResponse) {
        // The response is stored before the UI is built so that onError and onParticipateEvent can
        // tell whether data has already loaded.
        promotions = promotionsResponse.getPromotions();

        // The UI is built only while attached, because showWidget needs getString and an activity
        // for navigation.
        if (getActivity() != null && getContext() != null)
            showWidget();
    }

    /**
     * A 401 triggers logout and a 409 triggers a restart through the hosting BaseActivity; any
     * other code shows the error panel only if nothing has loaded yet, so a later 500 keeps the
     * existing list visible.
     */
    private void onError(Integer error) {
        if (error != null) {
            if (error == 401) {
                AppLog.w(TAG, "onChallengesError: SENDING EVENT LOGOUT!! ");
                ((BaseActivity) getCompatActivity()).launchLogoutEvent(true);
            } else if (error == 409) {
                AppLog.w(TAG, "onChallengesError: SENDING EVENT LOGOUT!! ");
                ((BaseActivity) getCompatActivity()).launchRestartEvent();
            } else if (promotions == null) {
                showErrorPanel();
                AppLog.e(TAG, "getErrorNotifications() onChanged: " + error);
            } else {
                showPromotionsList();
            }
        }
    }

    /**
     * The error panel is given refreshListener, so its retry action re-runs observeViewModel.
     */
    private void showErrorPanel() {
        binding.framePromosLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
        binding.framePromosLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, refreshListener);
        binding.framePromosLoader.imgLoader.setVisibility(View.GONE);
        binding.rvPromotions.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the link's space in the header layout.
        binding.txtWidgetSeeAll.setVisibility(View.INVISIBLE);
    }

    private void showPromotionsList() {
        binding.framePromosLoader.rlNotFoundWidgetLayout.toggleNoDataPanel(false);
        binding.framePromosLoader.imgLoader.setVisibility(View.GONE);
        binding.rvPromotions.setVisibility(View.VISIBLE);
    }

    /**
     * The loader and the list are always shown opposite each other.
     */
    private void showLoading(boolean isLoading) {
        binding.framePromosLoader.imgLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.rvPromotions.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    private void onRefreshRequested(Boolean[] refreshFlags) {
        observeViewModel();
    }

    /**
     * In related mode a click logs clickRelatedItem with originItemType added; otherwise it logs
     * watchPromotion.
     */
    @Override
    public void onPromotionClick(Promotion item) {
        if (Boolean.TRUE.equals(getRelatedPromotions()))
            trackRelatedItemClick(item);
        else
            trackWatchPromotion(item);

        //Close previous promoDetail screen if it exists
        if (getActivity() instanceof PromotionDetailActivity)
            getActivity().finish();

        Bundle bundle = new Bundle();
        bundle.putParcelable("PROMO_DETAIL_KEY", item);
        bundle.putString("PROMOTION_ORIGIN", "promotionsWidget");
        // The promotion is passed as a Parcelable under PROMO_DETAIL_KEY, and the detail screen is
        // opened for a result with the UPDATE_PROMO request code.
        NavigationManager.navigateToActivityForResult(getActivity(), PromotionDetailActivity.class, bundle, PromotionDetailActivity.UPDATE_PROMO);
    }

    /**
     * Handles PROMOTION events only once data has loaded; the first promotion with a matching id
     * is updated, where button position 0 marks the first button and any other position marks the
     * second, then the adapter is rebuilt and the loop stops.
     */
    @Subscribe
    public void onParticipateEvent(ParticipateEvent event) {
        if (event.getType() == ParticipateEvent.EventType.PROMOTION && promotions != null) {
            for (Promotion promotion : promotions.getPromotionList()) {
                if (promotion.getId() == event.getPromoId()) {
                    if (event.getButtonPos() == 0) {
                        promotion.getButtons().get(0).setSubscribed(true);
                    } else {
                        promotion.getButtons().get(1).setSubscribed(true);
                    }
                    setupAdapter();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        AppCrueBus.unRegisterAppCrueBus(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The view model reference is dropped on detach; onViewCreated fetches it again if the
        // view is recreated.
        this.viewModel = null;
    }

    public Boolean getRelatedPromotions() {
        return relatedPromotions;
    }

    /**
     * It must be set before the data arrives for setupAdapter to filter, and it also chooses which
     * click event is logged.
     */
    public void setIsRelatedPromotions(Boolean relatedPromotions) {
        this.relatedPromotions = relatedPromotions;
    }
}
