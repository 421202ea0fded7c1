/*
 * Shows all promotions in a two-column grid that loads pages as the user scrolls, with category
 * filter chips and subscription updates. onCreateView sets up the grid and calls onLoadMore, which
 * waits one second and then calls loadPromotions. The activity's PromotionsRepository returns each
 * page to updateViewsWithNewData, which appends it and marks pagination full when there is no next
 * page. reloadDataWithFilters rebuilds the filter, resets pagination and the adapter, and loads
 * again. Subscription events from the bus update button state in this list and in the activity's
 * highlighted list. The fragment must be hosted by PromotionsActivity.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.caltemex.R;
import com.caltemex.databinding.PromosListLayoutBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.promotions.fragments.adapters.PromotionsAllAdapter;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.features.promotions.fragments.mvvm.repository.PromotionsRepository;
import com.caltemex.global.models.PromoButton;
import com.caltemex.global.models.Promotion;
import com.caltemex.global.models.Promotions;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.PromotionsRequest;
import com.caltemex.network.responses.PromoCategory;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.List;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.ChipView;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.PaginationController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromotionsListFragment extends BaseFragment implements PromotionClickListener,
        InfiniteScrollListener.OnLoadMoreListener {

    public static final String TAG = "PromotionsListFragment";
    public static final String FRAME_TITLE = "Title_key";

    private PromosListLayoutBinding binding;
    /**
     * Holds only the last received page; the adapter holds the accumulated list.
     */
    private Promotions promotions;
    /**
     * Keeps the categories from the last response that carried them.
     */
    private List<PromoCategory> categories;
    private PromotionsAllAdapter adapter;
    /**
     * True from the start of a request until hideLoadingItems runs.
     */
    private boolean isLoading = false;
    private InfiniteScrollListener scrollListener;
    private String title;
    /**
     * Category tags, each followed by "|"; empty means no filter.
     */
    private String filter = "";
    /**
     * Shared across requests: the repository copies its pagination into each request, and its full
     * flag stops onLoadMore.
     */
    private final PaginationController paginationController = new PaginationController(1, 12);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupAnalytics();

        // title is set only when this key is present; otherwise it stays null, and setupChipViews
        // later writes null into the title view.
        if (getArguments()!=null && getArguments().containsKey("PromotionsResponseData")) {
            title = getArguments().containsKey(FRAME_TITLE) ? getArguments().getString(FRAME_TITLE) : getResources().getString(R.string.PROMOTIONS_ALL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.promos_list_layout, container, false);
        setupRecyclerView();
        // The first page is requested as soon as the view exists.
        onLoadMore();
        return binding.getRoot();
    }

    @Override
    public void onAllItemsLoaded() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus is registered only while the fragment is resumed; because the subscription is
        // sticky, the last ParticipateEvent posted while paused is delivered on registration.
        AppCrueBus.registerAppCrueBus(this);
    }

    @Override
    public void onLoadMore() {
        // Once a response reported no next page, further scroll triggers do nothing until
        // restartFlags clears the flag.
        if (paginationController.isFullFilled()) {
            return;
        }

        // The loading row is appended only when there are already items, so the first load shows
        // no placeholder row.
        if (adapter.getItemCount() != 0) {
            updateLoadingState(true);
        }
        binding.rvAllPromos.scrollToPosition(adapter.getItemCount() - 1);
        // The handler is created on the calling thread's looper, so loadPromotions runs there one
        // second later.
        new Handler().postDelayed(this::loadPromotions, 1000);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPromotionSubscribed(ParticipateEvent event) {
        AppLog.i(TAG, "onPromotionSubscribed: Updating promoList with received event -> " + event.toString());
        // Only events whose message is "PROMOLIST" are applied here.
        if ("PROMOLIST".equals(event.getMessage())) {
            updatePromoStatusById(event.getPromoId(), event.getPromoButton(), event.getButtonPos());
        }
    }

    /**
     * POS 0 marks the first button of the matching promotion as subscribed; any other value marks
     * the second. For example, POS 2 still updates index 1. The subscribed text is copied from the
     * event's button.
     */
    public void updatePromoStatusById(Integer id, PromoButton subscribedButton, Integer POS) {
        AppLog.d(TAG, "updatePromoStatusById");
        for (Promotion promo : adapter.getPromotions()) {
            List<PromoButton> newButtons = promo.getButtons();

            if (id.equals(promo.getId())) {
                if (POS == 0) {
                    newButtons.get(0).setSubscribed(true);
                    newButtons.get(0).setTextSubscribed(subscribedButton.getTextSubscribed());
                } else {
                    newButtons.get(1).setSubscribed(true);
                    newButtons.get(1).setTextSubscribed(subscribedButton.getTextSubscribed());
                }
            }
        }

        // The same change is applied to the activity's highlighted promotions, so both lists show
        // the same state.
        List<Promotion> highlighted = getPromotionsActivity().getPromotionsData().getPromotions().getHighlighted();
        for (Promotion promo : highlighted) {
            List<PromoButton> buttons = promo.getButtons();

            if (id.equals(promo.getId())) {
                if (POS == 0) {
                    buttons.get(0).setSubscribed(true);
                    buttons.get(0).setTextSubscribed(subscribedButton.getTextSubscribed());
                } else {
                    buttons.get(1).setSubscribed(true);
                    buttons.get(1).setTextSubscribed(subscribedButton.getTextSubscribed());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppCrueBus.unRegisterAppCrueBus(this);
    }

    private void loadPromotions() {
        AppLog.d(TAG, "getRepoPromotions");
        isLoading = true;

        // A fresh request is built on each call with the current filter and passed as the varargs
        // argument, so the repository uses it instead of its default one.
        PromotionsRequest request = RequestManager.getInstance().getRequest(PromotionsRequest.class);
        request.setGroupBy("all");
        request.setFilterBy(filter);
        request.setShowCategories(true);

        // Any exception thrown while starting the request, such as from a null activity, is only
        // logged; the loading state is left as it was.
        try {
            getPromotionsActivity().getPromotionsRepository().getPromotions(paginationController, new PromotionsRepository.PromotionsListener() {
                @Override
                public void onPromotionsReceived(PromotionsResponse promotionsResponse) {
                    AppLog.d(TAG, "onPromotionsReceived");
                    updateViewsWithNewData(promotionsResponse);
                    getPromotionsActivity().showLoader(false);
                }

                @Override
                public void onPromotionsCacheRead(PromotionsResponse promotionsResponse) {
                    AppLog.d(TAG, "onPromotionsCacheRead");
                    updateViewsWithNewData(promotionsResponse);
                    getPromotionsActivity().showLoader(false);
                }

                @Override
                public void onPromotionsError(Integer errorCode) {
                    // 401 logs the user out and 409 restarts; any other non-null code shows a
                    // toast and the no-data panel. A null code skips all three, but the loading
                    // state is still cleared.
                    if (errorCode != null) {
                        if (errorCode == 401) {
                            getPromotionsActivity().launchLogoutEvent(true);
                        } else if (errorCode == 409) {
                            getPromotionsActivity().launchRestartEvent();
                        } else {
                            NavigationManager.showCustomToast(getActivity(), getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                            showNoDataPanel();
                        }
                    }
                    hideLoadingItems();
                    getPromotionsActivity().showLoader(false);
                }
            }, request);
        } catch (Exception e) {
            AppLog.e(TAG, "getRepoPromotions: PromotionsActivity is NULL");
        }
    }

    /**
     * Showing appends a null placeholder row; hiding removes it only when more than one item
     * exists. Either way the state is passed on to the activity's loading flag.
     */
    private void updateLoadingState(boolean show) {
        if (show) {
            adapter.addNullData();
        } else if (adapter.getItemCount() > 1) {
            adapter.removeNull();
        }
        if (getPromotionsActivity() != null) {
            getPromotionsActivity().setFlagLoadingState(show);
        }
    }

    private void hideLoadingItems() {
        AppLog.d(TAG, "hideLoadingItems");
        binding.loadMoreLottie.setVisibility(View.GONE);
        updateLoadingState(false);
        isLoading = false;
    }

    private void updateViewsWithNewData(PromotionsResponse promotionsResponse) {
        AppLog.d(TAG, "updateViewsWithNewData");
        if (promotionsResponse == null) return;

        // A missing next page marks pagination full; a response without pagination data leaves the
        // flag as it was.
        if (promotionsResponse.getPagination() != null && promotionsResponse.getPagination().getNextPage() == null) {
            paginationController.setFullFilled(true);
        }

        // An empty page shows the no-data panel, which hides the grid even when earlier pages are
        // already in the adapter.
        if (promotionsResponse.getPromotions() != null &&
                promotionsResponse.getPromotions().getPromotionList() != null &&
                promotionsResponse.getPromotions().getPromotionList().size() > 0) {
            scrollListener.setHasNextPage(true);
            scrollListener.setLoaded();
            scrollListener.setTotalItems(1000);

            setupDataWithResponse(promotionsResponse);
            setupChipViews();
        } else {
            showNoDataPanel();
        }
        hideLoadingItems();
    }

    private void setupDataWithResponse(PromotionsResponse promotionsResponse) {
        // The placeholder row is removed before new items are appended, so it does not stay in the
        // middle of the list.
        updateLoadingState(false);
        AppLog.d(TAG, "setupDataWithResponse");

        this.promotions = promotionsResponse.getPromotions();

        // The adapter is normally created in setupRecyclerView; this only covers its absence.
        if (adapter == null) {
            adapter = new PromotionsAllAdapter(getPromotionsActivity());
        }

        adapter.addPromosData(promotions.getPromotionList());
        scrollListener.setLoaded();

        // A response without categories keeps the previous ones.
        if (promotionsResponse.getListCategories() != null) {
            this.categories = promotionsResponse.getListCategories();
        }

        if (adapter.getItemCount() > 0) {
            binding.rvAllPromos.setVisibility(View.VISIBLE);
        }

        binding.loadMoreLottie.setVisibility(View.GONE);

        setupOtherPromotions();
    }

    private void setupOtherPromotions() {
        AppLog.d(TAG, "setupOtherPromotions");
        Promotions otherPromos = new Promotions();
        otherPromos.getPromotionList().addAll(promotions.getPromotionList());
    }

    /**
     * Logs a "watchPromotion" event with the promotion's id, title and the access source "list".
     */
    private void logWatchPromotionDetail(Promotion promo) {
        AppLog.d(TAG, "logWatchPromotionDetail");
        Bundle nBundle = new Bundle();
        nBundle.putString("identifier", String.valueOf(promo.getId()));
        nBundle.putString("name", promo.getTitle());
        nBundle.putString("access", "list");

        logAnalytics(nBundle, "watchPromotion");
    }

    private void restartFlags() {
        AppLog.d(TAG, "restartFlags");
        // Restarting pagination and clearing the full flag lets the next onLoadMore request the
        // first page again.
        paginationController.withRestart(true);
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        paginationController.setFullFilled(false);
    }

    public void reloadDataWithFilters(List<ChipView> chipViews) {
        AppLog.d(TAG, "reloadDataWithFilters");
        binding.loadMoreLottie.setVisibility(View.GONE);
        filter = "";
        restartFlags();
        if (chipViews != null && chipViews.size() > 0) {
            for (ChipView v : chipViews) {
                // Each chip's tag is appended with a trailing pipe; e.g. tags "food" and "travel"
                // give "food|travel|".
                filter += v.getTag() + "|";
            }
        }
        // Clearing the adapter first makes the filtered pages replace the old list instead of
        // being appended to it.
        adapter.resetPromosData();
        onLoadMore();
    }

    private void setupChipViews() {
        AppLog.d(TAG, "setupChipViews");
        // Needs both a binding and categories; when categories exist but are empty, or the
        // activity is gone, the title view is made visible instead of building chips.
        if (binding != null && categories != null) {
            binding.txtAllPromosTitle.setText(title);
            if (categories.size() > 0 && getPromotionsActivity() != null) {
                getPromotionsActivity().setupChipFiltersView(categories);
            } else {
                binding.txtAllPromosTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupRecyclerView() {
        AppLog.d(TAG, "setupRecyclerView");
        adapter = new PromotionsAllAdapter(getPromotionsActivity());
        adapter.setItemClickListener(this);

        // Two columns; the lookup below lets the loading row span both.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item fills one of two columns and the loading row spans the full row; any
                // other type returns -1.
                switch (adapter.getItemViewType(position)) {
                    case PromotionsAllAdapter.VIEW_TYPE_ITEM:
                        return 1;
                    case PromotionsAllAdapter.VIEW_TYPE_LOADING:
                        return 2;
                }
                return -1;
            }
        });
        scrollListener = new InfiniteScrollListener(layoutManager, this);

        scrollListener.setOnlyNotify(true);
        scrollListener.setLoaded();

        binding.rvAllPromos.setAdapter(adapter);
        binding.rvAllPromos.setLayoutManager(layoutManager);
        binding.rvAllPromos.addOnScrollListener(scrollListener);
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvAllPromos.setVisibility(View.VISIBLE);
        // An empty adapter keeps the grid hidden until the first page arrives.
        if (adapter.getItemCount() == 0) {
            binding.rvAllPromos.setVisibility(View.GONE);
        }
    }

    private void setupAnalytics() {
        AppLog.d(TAG, "setupAnalytics");
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "promotionsList");
        logAnalytics(bundle, "openScreen");
    }

    /**
     * Hides the grid and shows the not-found panel with its empty-state label.
     */
    private void showNoDataPanel() {
        AppLog.d(TAG, "showNoDataPanel");
        binding.rvAllPromos.setVisibility(View.GONE);
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoDataPanelEmptyLabel(true);
        AppLog.w(TAG, "setupRecyclerView: Promotions data is null");
    }

    @Override
    public void onPromotionClick(Promotion promotionFromList) {
        AppLog.d(TAG, "onPromotionClick");
        logWatchPromotionDetail(promotionFromList);
        openPromotion(promotionFromList);
    }

    private void openPromotion(Promotion promoListItem) {
        AppLog.d(TAG, "openPromotion");
        Bundle bundle = new Bundle();
        bundle.putParcelable("PROMO_DETAIL_KEY", promoListItem);
        bundle.putString("PROMOTION_ORIGIN", "promotionsList");
        // Opened for a result with the UPDATE_PROMO request code; the promotion and the origin
        // "promotionsList" travel in the bundle.
        NavigationManager.navigateToActivityForResult(getActivity(), PromotionDetailActivity.class, bundle, PromotionDetailActivity.UPDATE_PROMO);
    }

    private PromotionsActivity getPromotionsActivity() {
        // Returns null once the fragment is detached; a host that is not a PromotionsActivity
        // makes this cast throw.
        return (PromotionsActivity) getActivity();
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

}
