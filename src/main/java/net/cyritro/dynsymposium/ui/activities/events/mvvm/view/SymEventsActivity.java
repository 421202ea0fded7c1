/*
 * Shows the symposium events screen: a pager of event lists with a search box and category and
 * type chip filters in a collapsing app bar. onCreate injects dependencies, gets the view model,
 * binds the layout and builds the toolbar, search, chips and tab styling before it observes the
 * view model and loads. When a stored token exists the view model logs in, and success shows an
 * events tab plus an attendances tab; without a token, or on an unhandled error code, only the
 * events page is shown. Search text and chip selections reach the visible page only when its
 * fragment implements SymISearchListener, and the app bar is hidden for pages that do not.
 */
package net.cyritro.dynsymposium.ui.activities.events.mvvm.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.AppCrueApplication;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityEventsBinding;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventType;
import net.cyritro.dynsymposium.network.responses.SymResponseCode;
import net.cyritro.dynsymposium.ui.activities.adapters.SymCustomPagerAdapter;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel.SymEventsViewModel;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view.SymAttendancesListFragment;
import net.cyritro.dynsymposium.ui.fragments.events.interfaces.SymISearchListener;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.view.SymEventsListFragment;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.libuniversiacore.AppBarStateChangeListener;
import net.cyritro.libuniversiacore.ChipView;
import net.cyritro.libuniversiacore.ChipViewGroup;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class SymEventsActivity extends SymBaseActivity {

    public static final String TAG = SymEventsActivity.class.getSimpleName();

    /**
     * Obtained in onCreate through the injected factory; its login, loading and error streams
     * drive what the screen shows.
     */
    private SymEventsViewModel viewModel;

    private SymActivityEventsBinding binding;

    /**
     * Filled by injectDeps in onCreate, which must run before the ViewModelProvider call that uses
     * it.
     */
    @Inject
    SymViewModelFactory viewModelFactory;

    /**
     * Last state reported by the app bar offset listener; the page change listener reads it to
     * choose between hiding and collapsing the bar.
     */
    private AppBarStateChangeListener.State appBarState;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Symposium.getSymposiumComponent().injectDeps(this);
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SymEventsViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_events);
        // Called on the main thread here, so runOnUiThread runs the dark mode switch at once
        // rather than posting it.
        runOnUiThread(SymEventsActivity::applyDarkMode);
        setupToolbar();
        setupNoConnectionViews();
        setupTabLayout();
        // Observers are registered before loadData, so the loading and error streams are already
        // watched when the login starts.
        observeData();
        loadData();
    }

    private static void applyDarkMode() {
        AppCrueApplication.getAppInstance().changeApplicationDarkModes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeObservers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The home arrow acts as back; the item still goes on to the superclass.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupNoConnectionViews() {
        binding.ivNotConnection.setBackgroundResource(R.drawable.img_no_internet);
        binding.tvTitleNoConnection.setTextColor(getColor(com.caltemex.R.color.appCrueColorPrimaryDark));
        binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(getColor(com.caltemex.R.color.appCrueColorPrimary)));
        binding.ivRetry.setBackgroundResource(R.drawable.ic_retry);
        binding.tvSubitleNoConnection.setTextColor(getColor(com.caltemex.R.color.appCrueColorPrimary));
        binding.tvTitleNoData.setTextColor(getColor(com.caltemex.R.color.appCrueColorPrimary));
        // Retry calls login directly, without the stored-token check done by loadData.
        binding.lltapToRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                refresh();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbEvents);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringUtils.capitalizeFirstLetter(getString(com.caltemex.R.string.EVENT_LIST_TITLE)));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The stock back arrow is tinted with the primary color via SRC_ATOP before it becomes
            // the up indicator.
            Drawable arrowDrawable = ResourcesCompat.getDrawable(getResources(), com.vellavel.diucard.R.drawable.abc_ic_ab_back_material, getTheme());
            assert arrowDrawable != null;
            arrowDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(com.caltemex.R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(arrowDrawable);
        }
        setupSearchView();
        setupChipFilters();
    }

    private void setupSearchView() {
        // Keeps the search field expanded instead of showing only an icon.
        binding.svEvents.setIconifiedByDefault(false);
        binding.svEvents.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Search runs only on submit: the query is trimmed and sent to the visible page if
                // it can search, and focus is then cleared from the search view.
                final Fragment currentFragment = getCurrentFragment();
                if (isSearchable(currentFragment)) {
                    ((SymISearchListener) currentFragment).onSearch(newText.trim());
                }
                binding.svEvents.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the default behavior, so nothing is filtered
                // until submit.
                return false;
            }
        });
        binding.svEvents.setQueryHint(getString(com.caltemex.R.string.PROMOTIONS_SEARCH));
        EditText searchEditText = binding.svEvents.findViewById(com.vellavel.diucard.R.id.search_src_text);
        searchEditText.setHint(getString(com.caltemex.R.string.PROMOTIONS_SEARCH));
        searchEditText.setHintTextColor(getColor(com.caltemex.R.color.textHintColor));
        searchEditText.setTextColor(getColor(com.caltemex.R.color.appCrueColorPrimary));
    }

    private void setupAppBar(boolean isTabLayoutVisible) {
        // With tabs shown, the separator is hidden and the bar's elevation set to zero; without
        // tabs the separator shows and the elevation stays as it was.
        binding.tbSeparator.setVisibility(isTabLayoutVisible ? View.GONE : View.VISIBLE);
        binding.abEvents.setElevation(isTabLayoutVisible ? 0.0f : binding.abEvents.getElevation());
        binding.abEvents.setVisibility(View.VISIBLE);
        binding.abEvents.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                appBarState = state;
                // Once fully collapsed on a page that cannot search, the whole app bar is hidden;
                // onPageSelected shows it again for a searchable page.
                if (state.equals(State.COLLAPSED)) {
                    if (!isSearchable(getCurrentFragment())) {
                        binding.abEvents.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    private void setupChipFilters() {
        binding.chipGroupsCategories.setItemClickListener(new ChipViewGroup.OnChipItemClickListener() {
            @Override
            public void onChipClicked(ChipView chipView) {
            }

            @Override
            public void onChipsEnabledChanged(List<ChipView> chips) {
                AppLog.d(TAG, "setupChipFiltersView: " + chips.toString());
                final Fragment currentFragment = getCurrentFragment();
                // The full list of currently enabled chips is sent each time, as their texts; with
                // no chip enabled the page gets an empty list.
                if (isSearchable(getCurrentFragment())) {
                    List<String> chipsText = new ArrayList<>();
                    for (ChipView chip : chips) {
                        chipsText.add(chip.getChipText());
                    }
                    ((SymISearchListener) currentFragment).onChangeCategoriesSelected(chipsText);
                }
            }
        });
        binding.chipGroupEventsTypes.setItemClickListener(new ChipViewGroup.OnChipItemClickListener() {
            @Override
            public void onChipClicked(ChipView chipView) {
            }

            @Override
            public void onChipsEnabledChanged(List<ChipView> chips) {
                AppLog.d(TAG, "setupChipFiltersView: " + chips.toString());
                final Fragment currentFragment = getCurrentFragment();
                // Same as the category handler, but the texts go to onChangeTypesSelected.
                if (isSearchable(getCurrentFragment())) {
                    List<String> chipsText = new ArrayList<>();
                    for (ChipView chip : chips) {
                        chipsText.add(chip.getChipText());
                    }
                    ((SymISearchListener) currentFragment).onChangeTypesSelected(chipsText);
                }
            }
        });
    }

    private void setupViewPager(boolean refreshUser) {
        SymCustomPagerAdapter pagerAdapter = new SymCustomPagerAdapter(getSupportFragmentManager());
        // refreshUser decides the page count: true gives two pages, events then attendances, with
        // the tab strip shown; false gives the events page alone and hides the tabs.
        pagerAdapter.addFragment(SymEventsListFragment.newInstance(), getString(com.caltemex.R.string.SYMP2_NEXT).toUpperCase());
        if (refreshUser) {
            pagerAdapter.addFragment(SymAttendancesListFragment.newInstance(), getString(com.caltemex.R.string.SYMP2_ATTENDANCES).toUpperCase());
        }
        binding.eventsTabLayout.setVisibility(refreshUser ? View.VISIBLE : View.GONE);
        binding.eventsTabLayout.setupWithViewPager(binding.eventsViewPager);
        binding.eventsViewPager.setAdapter(pagerAdapter);

        binding.eventsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On a page that cannot search, an already collapsed bar is hidden at once;
                // otherwise it is collapsed with animation, and the offset listener hides it when
                // the COLLAPSED state arrives. A searchable page always gets the bar back.
                if (!isSearchable(getCurrentFragment())) {
                    if (appBarState.equals(AppBarStateChangeListener.State.COLLAPSED)) {
                        binding.abEvents.setVisibility(View.GONE);
                    } else {
                        binding.abEvents.setExpanded(false, true);
                    }
                } else {
                    binding.abEvents.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void setupTabLayout() {
        int appCrueColorPrimary = getColor(com.caltemex.R.color.appCrueColorPrimary);
        int tabTextColor = getColor(com.caltemex.R.color.tabTextColor);
        int tabIndicatorColor = getColor(com.caltemex.R.color.tabIndicatorColor);
        // Unselected tabs use tabTextColor and the selected tab uses the primary color.
        binding.eventsTabLayout.setTabTextColors(tabTextColor, appCrueColorPrimary);
        binding.eventsTabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);
    }

    /**
     * Builds the app bar and pager for the given tab mode, then swaps the error area for the
     * content.
     */
    private void showContent(boolean refreshUser) {
        setupAppBar(refreshUser);
        setupViewPager(refreshUser);
        showContentLayout();
    }

    private void loadData() {
        // Login is attempted only when a stored token exists; a null or empty token shows the
        // events page alone, without tabs.
        if (!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            login();
        } else {
            showContent(false);
        }
    }

    private void login() {
        // The result is observed with this activity as lifecycle owner, so handleLogin runs only
        // while the activity is active.
        viewModel.login().observe(this, this::handleLogin);
    }

    private void handleLogin(Boolean isloggedin) {
        // Only a true value shows the two-tab content; false or null leaves the screen unchanged
        // here.
        if (isloggedin != null && isloggedin) {
            showContent(true);
        }
    }

    private void observeData() {
        viewModel.getLoading().observe(this, this::showLoader);
        viewModel.getError().observe(this, this::handleError);
    }

    private void handleError(Integer error) {
        if (error != null) {
            // Every error is logged with its readable message before the screen reacts.
            AppLog.e(TAG, String.format("Error %d: %s", error, SymResponseCode.getErrorMessage(this, error)));
            // -1: no connection, 401: unauthorized, 409: conflict
            if (error == -1) {
                showNoConnection();
            } else if (error == 401) {
                SymNavigationManager.getInstance(this).goToLogin(this);
            } else if (error == 409) {
                SymNavigationManager.getInstance(this).restartApp(this);
            } else {
                showContent(false);
            }
        }
    }

    private void removeObservers() {
        viewModel.getError().removeObservers(this);
        viewModel.getLoading().removeObservers(this);
    }

    public void refresh() {
        login();
    }

    private void showNoConnection() {
        // The no-connection panel is shown inside the error area, with the no-data panel and the
        // event list hidden.
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoConnection.setVisibility(View.VISIBLE);
        binding.rlNoData.setVisibility(View.GONE);
        binding.llEventsContainer.setVisibility(View.GONE);
    }

    private void showContentLayout() {
        // Only the outer error area and the event container are toggled; the inner panels keep
        // their last visibility.
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.llEventsContainer.setVisibility(View.VISIBLE);
    }

    public Fragment getCurrentFragment() {
        // Looks up the fragment for the pager's current position from the adapter; the cast relies
        // on setupViewPager having set a SymCustomPagerAdapter.
        int position = binding.eventsViewPager.getCurrentItem();
        return ((SymCustomPagerAdapter) binding.eventsViewPager.getAdapter()).getItem(position);
    }

    private boolean isSearchable(Fragment fragment) {
        // Checks whether the fragment's class implements SymISearchListener, the same test as
        // instanceof for a non-null fragment.
        return SymISearchListener.class.isAssignableFrom(fragment.getClass());
    }

    /**
     * Each chip group is filled once: a null list, or a group that already has chips, is skipped,
     * so later calls add no duplicates. Chips are multi-select with white text when enabled, and
     * the enclosing scroll view is shown only if at least one chip was added; an empty list hides
     * it.
     */
    public void setFilters(List<SymEventCategory> categories, List<SymEventType> types) {
        if (categories != null && binding.chipGroupsCategories.getChildCount() == 0) {
            for (SymEventCategory category : categories) {
                ChipView chipView = new ChipView(this);
                chipView.setChipText(category.name);
                chipView.setEnabledTextColor("#FFFFFF");
                chipView.setDisabledTextColor("#535353");
                chipView.setChipBackgroundColorEnabled(com.caltemex.R.color.appCrueColorPrimary);
                chipView.setChipBackgroundColorDisabled(com.caltemex.R.color.chipBackgroundColorDisabled);
                binding.chipGroupsCategories.addChipItem(chipView);
            }
            binding.chipGroupsCategories.setMultiselectEnabled(true);
            binding.chipGroupsCategories.invalidate();
            binding.hsvChipsFiltersCategories.setVisibility(binding.chipGroupsCategories.getChildCount() != 0 ? View.VISIBLE : View.GONE);
        }

        // Same rules for event types, using the type names as chip text.
        if (types != null && binding.chipGroupEventsTypes.getChildCount() == 0) {
            for (SymEventType type : types) {
                ChipView chipView = new ChipView(this);
                chipView.setChipText(type.name);
                chipView.setEnabledTextColor("#FFFFFF");
                chipView.setDisabledTextColor("#535353");
                chipView.setChipBackgroundColorEnabled(com.caltemex.R.color.appCrueColorPrimary);
                chipView.setChipBackgroundColorDisabled(com.caltemex.R.color.chipBackgroundColorDisabled);
                binding.chipGroupEventsTypes.addChipItem(chipView);
            }
            binding.chipGroupEventsTypes.setMultiselectEnabled(true);
            binding.chipGroupEventsTypes.invalidate();
            binding.hsvChipsFilterTypes.setVisibility(binding.chipGroupEventsTypes.getChildCount() != 0 ? View.VISIBLE : View.GONE);
        }
    }

}
