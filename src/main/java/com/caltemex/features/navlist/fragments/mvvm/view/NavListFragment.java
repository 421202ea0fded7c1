/*
 * Shows a navigable list inside NavListActivity, either from a list handed in directly or from
 * JSON fetched through NavListViewModel using the keyName, destinyType and id arguments. Fetched
 * JSON is parsed with Gson into a NavListResponse, which supplies the header image and the entries
 * shown through NavListItemsAdapter. Tapping an entry with children adds a new NavListFragment for
 * that sublist to the back stack, reusing the same header image. Tapping an entry with a url opens
 * it in a webview through NavigationManager. View model errors lead to logout, restart or a
 * no-connection panel whose retry calls onRefreshView.
 */
package com.caltemex.features.navlist.fragments.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentNavListBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.navlist.activities.NavListActivity;
import com.caltemex.features.navlist.fragments.INavListClickListener;
import com.caltemex.features.navlist.fragments.adapter.NavListItemsAdapter;
import com.caltemex.features.navlist.fragments.mvvm.viewmodel.NavListViewModel;
import com.caltemex.global.models.Navegable;
import com.caltemex.network.responses.NavListResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import java.net.HttpURLConnection;
import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.CollapsingToolbarConfigurator;
import net.cyritro.libuniversiacore.Global;

/**
 * NavListFragment: Navegable List
 * Fragment with simple navigable list interaction
 */
public class NavListFragment extends BaseFragment implements INavListClickListener, IRefreshListener {

    public static final String TAG = "NavListFragment";

    /**
     * Null means no list was passed in, and onCreateView then fetches instead of displaying
     * directly.
     */
    private List<Navegable> navegables = null;
    private FragmentNavListBinding binding;
    private NavListViewModel viewModel;

    private final Handler observeHandler = new Handler();
    private final Runnable observeRunnable = this::observeViewModel;
    private String headerImage, title, keyName, destinyType;
    private int itemId;
    private Menu menu;

    /**
     * Holds the last JSON string received. Repeated identical results are skipped, and once it is
     * set, fetchContentInfo no longer asks the view model.
     */
    private String contentJson = null;
    private NavListResponse navListResponse;

    /**
     * Used for sublists. The values are written straight into fields, not into the arguments
     * Bundle, so onCreate leaves them untouched.
     */
    public static NavListFragment newInstance(String headerImage, String title, List<Navegable> navegables) {
        NavListFragment mInstance = new NavListFragment();
        mInstance.navegables = navegables;
        mInstance.title = title;
        mInstance.headerImage = headerImage;
        return mInstance;
    }

    /**
     * Used for a top-level screen. The Bundle keys written here are the ones onCreate reads back.
     */
    public static NavListFragment newInstance(BaseItem item) {
        NavListFragment mInstance = new NavListFragment();
        Bundle args = new Bundle();
        args.putString("title", item.getName());
        args.putString("destinyType", item.getDestinyType());
        args.putString("keyName", item.getKeyName());
        args.putInt("id", item.getId());
        mInstance.setArguments(args);
        return mInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For fragments built from a list there are no arguments, so keyName and destinyType stay
        // null and itemId stays 0.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
            itemId = getArguments().getInt("id");
        }
        logScreenView();
        setHasOptionsMenu(true);
    }

    private void logScreenView() {
        Bundle params = new Bundle();
        params.putString("screenName", "navegableList");
        Analytics.getInstance(getContext()).logEvent("openScreen", params, "Produccion");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nav_list, container, false);

        /* instantiate ViewModel */
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(NavListViewModel.class);

        setupToolbar();

        // Without a given list, observing starts 300 ms later on a Handler tied to the calling
        // thread's looper.
        if(navegables == null) {
            /* No list given: load it through the ViewModel */
            observeHandler.postDelayed(observeRunnable, 300);
        } else {
            /* data already loaded */
            showNavegables(navegables);
        }

        return binding.getRoot();
    }

    private void loadHeaderImage() {
        BitmapsUtils.GlideLoadImage(
                getCompatActivity().getApplicationContext(),
                headerImage,
                null,
                binding.navListImgHeader,
                null,
                null,
                true, true,
                null
        );
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu field is set only in onCreateOptionsMenu, so it may still be null here.
        if (this.menu != null) {
            Drawable closeIcon = DrawableCompat.wrap(this.menu.findItem(R.id.menu_close).getIcon());
            DrawableCompat.setTint(closeIcon, ContextCompat.getColor(getNavActivity(), android.R.color.white));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_close, menu);
        this.menu = menu;
        menuCloseStyle();

        // The close item is shown only once two or more transactions sit on the activity's back
        // stack, which happens when sublists have been pushed.
        if (getNavActivity().getSupportFragmentManager().getBackStackEntryCount() >= 2) {
            if (this.menu != null) {
                this.menu.findItem(R.id.menu_close).setVisible(true);
            }
        }

    }

    private void menuCloseStyle() {
        if (this.menu != null) {
            Drawable closeIcon = DrawableCompat.wrap(this.menu.findItem(R.id.menu_close).getIcon());
            DrawableCompat.setTint(closeIcon, ContextCompat.getColor(getNavActivity(), R.color.white));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Finishes the whole activity, not just this list level. The item still falls through to
        // super.
        if(item.getItemId() == R.id.menu_close) {
            getNavActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Observe ViewModel LiveData Structures
     * Fetches the content and monitors loading status and networking errors
     */
    private void observeViewModel() {
        // Both observers use the activity as lifecycle owner, so they stay active for the
        // activity's lifetime rather than this fragment's view.
        fetchContentInfo();
        viewModel.getLoading().observe(getNavActivity(), this::showLoading);
        viewModel.getError().observe(getNavActivity(), this::handleError);
    }

    /**
     * Manage fragments loading using attached activity communication
     * @param loading whether the loader is shown
     */
    private void showLoading(Boolean loading) {
        // The null check on getNavActivity is needed because getActivity returns null once the
        // fragment is detached.
        if (loading != null && getNavActivity() != null) {
            getNavActivity().showLoader(loading);
        }
    }

    /**
     * ViewModel global Error management.
     * @param code receive error code
     */
    private void handleError(Integer code) {
        if(code != null) {
            // For any other code, this fragment is passed as the panel's refresh listener, so a
            // retry comes back through onRefreshView.
            if(code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                /* 401 error: logout */
                getNavActivity().launchLogoutEvent(true);
            } else if(code == 409) {
                /* 409 error: restart */
                getNavActivity().launchRestartEvent();
            } else {
                /* Any other error: show alert panel */
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }

    /**
     * Fetch content data using keyName, destinyType and item id
     * or show the already loaded list
     */
    private void fetchContentInfo() {
        // contentJson is assigned in parseContentInfo before Gson runs. After any non-null result
        // has arrived, later calls only redisplay navegables, which are null if parsing failed and
        // so give the no-data panel.
        if(contentJson == null) {
            viewModel.getContentInfo(keyName, destinyType, itemId).observe(getNavActivity(), this::parseContentInfo);
        } else {
            showNavegables(navegables);
        }
    }

    /**
     * Parse JSON string to define a specific navegables list structure
     * Validates that the received information exists and converts it
     * Otherwise it shows an alternate view
     * @param result  network query response
     */
    private void parseContentInfo(String result) {
        try {
            // A result equal to the last one is ignored, so redelivering the same string does not
            // rebuild the list.
            if(result != null && !result.equals(contentJson)) {
                contentJson = result;
                // Any parse exception, or a null response from Gson that makes the next line
                // throw, ends up in the catch below.
                navListResponse = new Gson().fromJson(contentJson, NavListResponse.class);
                headerImage = navListResponse.headerImage;
                // headerImage has to be assigned first because loadHeaderImage, called from
                // showNavegables, reads the field.
                showNavegables(navListResponse.navegable);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "observeContentInfoViewModel: " + e.getMessage());
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        }
    }

    /**
     * Initialize RecyclerView using a given list elements
     * If there is no resulting information an alternate view is show
     * @param navegableList elements list to navigate
     */
    private void showNavegables(List<Navegable> navegableList) {
        try {
            if(navegableList != null) {
                // The list is stored before setupRecyclerView runs, because that method builds the
                // adapter from this field.
                this.navegables = navegableList;
                // An empty list is handled like a null one and shows the no-data panel instead of
                // an empty RecyclerView.
                if(this.navegables.size() > 0) {
                    binding.rlNotFoundLayout.setVisibility(View.GONE);
                    loadHeaderImage();
                    setupRecyclerView();
                } else {
                    binding.rlNotFoundLayout.toggleNoDataPanel(true);
                }
            } else {
                binding.rlNotFoundLayout.toggleNoDataPanel(true);
            }
        } catch (JsonSyntaxException e) {
            AppLog.e(TAG, "prepareScreenData: " + e.getMessage());
            binding.rlNotFoundLayout.toggleNoDataPanel(true);
        }
    }

    /**
     * Initializes the RecyclerView structure
     */
    private void setupRecyclerView() {
        // A new adapter is created on each call and shares this fragment's list reference.
        binding.rvNavListItems.setAdapter(new NavListItemsAdapter(navegables, this));
        binding.rvNavListItems.setLayoutManager(new LinearLayoutManager(getNavActivity()));
        binding.rvNavListItems.setHasFixedSize(true);
    }

    /**
     * Uses AppBarLayout configuration extension to define fragment toolbar elements
     */
    private void setupToolbar() {
        binding.navListCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
        binding.navListCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        CollapsingToolbarConfigurator.setupToolbar(
                getNavActivity(),
                binding.navListCollapsingToolbar,
                binding.navListAppBar,
                binding.navListToolbar,
                binding.imgCurvedNavList,
                this.title != null ? this.title.toUpperCase() : "",
                80,
                R.font.opensans_bold,
                R.font.opensans_extrabold,
                null,
                true,
                CollapsingToolbarConfigurator.ToolbarAnimationMode.SCALE_MODE
        );

        // Replaces the action bar's up indicator with the standard back arrow tinted white.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getNavActivity().getTheme());
        assert upArrow != null;
        upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        getNavActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);

        if(!Global.isDarkModeEnabled(getNavActivity())) {
            binding.navListCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
            binding.navListCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        }
    }

    @Override
    public void onClickNavList(Navegable navegable) {
        // Children take priority over a url. An entry with an empty child list and a null url
        // matches neither branch and does nothing, even though the adapter makes it clickable.
        if(navegable.mNavegables != null && navegable.mNavegables.size() > 0) {
            // add rather than replace keeps the parent list underneath, so popping the back stack
            // returns to it. commitAllowingStateLoss lets the commit go through even after the
            // activity has saved its state.
            getNavActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right)
                    .add(R.id.navListContainer, NavListFragment.newInstance(headerImage, navegable.name, navegable.mNavegables))
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else if(navegable.url != null) {
            /* Analytics */
            Bundle infoAnalytics = new Bundle();
            // The entry's name is the only analytics parameter.
            infoAnalytics.putString("name", navegable.name);
            logAnalytics(infoAnalytics);

            /* Navigation WebView */
            BaseItem mNavItem = new BaseItem("", navegable.name, "webview");
            // The url, name and webview destination are given both on the BaseItem and as separate
            // Bundle keys for NavigationManager.
            Bundle navParams = new Bundle();
            mNavItem.setUrl(navegable.url);
            mNavItem.setMethod("GET");
            navParams.putParcelable("mBaseInfoItem", mNavItem);
            navParams.putString("urlKey", navegable.url);
            navParams.putString("nameKey", navegable.name);
            navParams.putString("destKey", "webview");
            navParams.putString("sourceKey", "Navegable");
            NavigationManager.navigateToDestiny(getNavActivity(), "webview", mNavItem, navParams);
        }
    }

    @Override
    public void onRefreshView(Boolean... isRefreshAllView) {
        // A retry from the no-connection panel fetches again, or only redisplays the current list
        // once contentJson is set.
        fetchContentInfo();
    }

    @Override
    public void onDestroyView() {
        observeHandler.removeCallbacks(observeRunnable);
        super.onDestroyView();
    }

    /* attached NavListActivity instance */
    private NavListActivity getNavActivity() {
        // This cast assumes the host is always NavListActivity. It returns null while the fragment
        // is detached.
        return (NavListActivity) getActivity();
    }

}
