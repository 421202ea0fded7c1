/*
 * Runs a contact directory search screen: a submitted SearchView query is sent through
 * DirViewModel one page at a time, and the returned contacts are added to a RecyclerView that asks
 * for the next page as the user scrolls. onQueryTextSubmit resets paging and calls onLoadMore,
 * which adds a placeholder row and then runs loadContacts after a delay. The observed response
 * either appends contacts in showContacts or switches to a no-data or no-connection panel. The
 * fields query, page and paginationController are the state shared by these steps, and page
 * advances only after a non-empty page arrives. Error codes are observed separately and can send
 * the user to login, restart the app or show the connection panel.
 */
package net.cyritro.dyndirectory.ui.activities.mvvm.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.features.base.FeaturesDataProvider;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.navigation.NavigationManager;

import javax.inject.Inject;

import net.cyritro.dyndirectory.Directory;
import net.cyritro.dyndirectory.base.DirBaseActivity;
import net.cyritro.dyndirectory.databinding.DirActivityDirectoryBinding;
import net.cyritro.dyndirectory.di.factories.DirViewModelFactory;
import net.cyritro.dyndirectory.network.responses.DirContact;
import net.cyritro.dyndirectory.network.responses.DirContactsResponse;
import net.cyritro.dyndirectory.ui.activities.adapter.DirContactsAdapter;
import net.cyritro.dyndirectory.ui.activities.mvvm.viewmodel.DirViewModel;
import net.cyritro.dyndirectory.utils.DirectoryNavigationManager;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;

public class DirSearchActivity extends DirBaseActivity implements SearchView.OnQueryTextListener, DirContactsAdapter.ContactsAdapterListener, InfiniteScrollListener.OnLoadMoreListener {
    public static final String TAG = "DirSearchActivity";

    @Inject
    DirViewModelFactory viewModelFactory;
    private DirViewModel viewModel;

    private DirContactsAdapter adapter;

    private InfiniteScrollListener infiniteScrollListener;
    private DirActivityDirectoryBinding binding;
    /**
     * Holds the trimmed text of the last accepted search; while it is empty, onLoadMore schedules
     * no request.
     */
    private String query = "";
    /**
     * Next block to request; showContacts increments it after each non-empty page, and
     * resetPagination reloads it from the controller.
     */
    private int page = 1;

    /**
     * Built with page's starting value of 1; loadContacts and showContacts overwrite its block
     * from page before and after each request.
     */
    private final PaginationController paginationController = new PaginationController(page, 12);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the next line, because viewModelFactory stays null until injection fills
        // it.
        Directory.getDirectoryComponent().injectDeps(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(DirViewModel.class);
        binding = DataBindingUtil.setContentView(this, net.cyritro.dyndirectory.R.layout.dir_activity_directory);
        setupToolbar();
        setupContactsList();
        setupSearchView();
        setupNoConnectionPanel();
        showHelpMessage();
        // At this point query is still empty, so this only sets the loading flag and nothing loads
        // until a search is submitted.
        onLoadMore();
        logScreenOpened();
    }

    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "directory");
        logAnalytics(bundle, "openScreen");
    }

    @Override
    public void logAnalytics(Bundle bundle, String... name) {
        // Drops the event when the bundle or name is missing; only the first name is sent, so
        // extra names are ignored.
        if (bundle != null && name != null && name.length > 0) {
            Analytics.getInstance(this).logEvent(name[0], bundle, "Produccion");
        }
    }

    private void logDirectorySearch() {
        Bundle bundle = new Bundle();
        logAnalytics(bundle, "directorySearch");
    }
    private void showHelpMessage() {
        String message = FeaturesDataProvider.getInstance().getHelpMessage(getApplicationContext());
        if (message != null && !message.isEmpty()) {
            binding.tvHelp.setText(message);
        }
    }

    private void setupNoConnectionPanel() {
        binding.ivNotConnection.setBackgroundResource(net.cyritro.dyndirectory.R.drawable.img_no_internet);
        // In dark mode only the retry icon is tinted (white) and the text colors stay as laid out;
        // otherwise icon and texts take the primary colors.
        if(Global.isDarkModeEnabled(this)) {
            binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            int appCrueColorPrimary = getColor(com.caltemex.R.color.appCrueColorPrimary);
            int appCrueColorPrimaryDark = getColor(com.caltemex.R.color.appCrueColorPrimaryDark);
            binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(appCrueColorPrimary));
            binding.tvTitleNoConnection.setTextColor(appCrueColorPrimaryDark);
            binding.tvTitleNoData.setTextColor(appCrueColorPrimary);
            binding.tvSubitleNoConnection.setTextColor(appCrueColorPrimary);
        }
        binding.ivRetry.setBackgroundResource(net.cyritro.dyndirectory.R.drawable.ic_retry);
        binding.lltapToRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Retries the last query and page through refresh.
                refresh();
            }
        });
    }

    private void setupContactsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        infiniteScrollListener = new InfiniteScrollListener(layoutManager, this);
        // Called before the listener is attached to the RecyclerView, so it starts out in its
        // loaded state.
        infiniteScrollListener.setLoaded();
        binding.rvContacts.setLayoutManager(layoutManager);
        binding.rvContacts.addOnScrollListener(infiniteScrollListener);
        // Passes this activity for both arguments; it also serves as the ContactsAdapterListener
        // that receives onListItemClicked.
        adapter = new DirContactsAdapter(this, this);
        binding.rvContacts.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        final int appCrueColorPrimary = getColor(com.caltemex.R.color.appCrueColorPrimary);

        if (!Global.isDarkModeEnabled(this)) {
            binding.tvHelp.setTextColor(appCrueColorPrimary);
        }

        setSupportActionBar(binding.tbDirectory);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(getResources().getString(com.caltemex.R.string.DIRECTORY_TITLE));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(),  com.vellavel.diucard.R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            // SRC_ATOP paints the primary color only over the arrow's opaque pixels, so the icon
            // keeps its shape.
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(appCrueColorPrimary, BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            binding.tbDirectory.setNavigationOnClickListener(this::onNavigationClicked);
        }
    }
    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void setupSearchView() {
        binding.searchView.requestFocus();
        binding.searchView.setOnQueryTextListener(this);
    }

    private void showContacts(DirContactsResponse response){
        showLoader(false);
        binding.rvContacts.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.tvHelp.setVisibility(View.GONE);

        toggleNoConnectionPanel(false);
        toggleNoDataPanel(false);
        // Stores the block just loaded, then advances page: with page 1, the block becomes 1 and
        // page becomes 2, so the next loadContacts asks for block 2.
        paginationController.setBlock(page++);
        // Removes the placeholder row that onLoadMore added, before the new contacts are appended,
        // so the item count covers only contacts.
        adapter.removeNull();
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.clDirCollapsing.getLayoutParams();
        // Scroll flags are set once results exist, so the collapsing bar scrolls away with the
        // list and comes back on any downward scroll.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        binding.clDirCollapsing.setLayoutParams(params);
        adapter.addContacts(response.contacts);
        infiniteScrollListener.setLoaded();
        infiniteScrollListener.setTotalItems(response.totalItems);
        // Uses the adapter's running count, not the page size: after two pages of 12 with
        // totalItems 40, the subtitle reads "24 <shown text> 40".
        binding.tbDirectory.setSubtitle(response.contacts.size() > 0 ? String.format("%d %s %d", adapter.getItemCount(), getResources().getString(com.caltemex.R.string.DIRECTORY_CONTACTS_SHOWN), response.totalItems) : "");
        binding.tbDirectory
                .setSubtitleTextAppearance(getApplicationContext(),
                        com.caltemex.R.style.ToolbarSubtitleAppearance);
        if(Global.isDarkModeEnabled(this)) {
            binding.tbDirectory.setSubtitleTextColor(Color.WHITE);
        } else {
            binding.tbDirectory.setSubtitleTextColor(Color.BLACK);
        }

        // Clears the flag set in onLoadMore, which lets contact clicks through again.
        setLoadingState(false);
    }

    private void loadContacts() {
        // Sets the block from page before each request, because a failed request leaves page
        // unchanged and refresh must ask for the same block again.
        paginationController.setBlock(page);
        observeContacts();
        observeErrors();
    }

    private void observeContacts() {
        // The ViewModel receives the controller and the query as they stand when this delayed call
        // runs.
        viewModel.getDirectoryContactsResponse(paginationController, query).observe(this, this::handleContactsResponse);
    }

    private void handleContactsResponse(DirContactsResponse response) {
        // Only a non-null response with at least one contact is shown; everything else falls to
        // the empty-state branch.
        if (response != null && response.contacts != null && response.contacts.size() > 0) {
            showContacts(response);
        } else {
            showLoader(false);
            adapter.removeNull();
            setLoadingState(false);
            binding.rvContacts.setVisibility(View.GONE);
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.tvHelp.setVisibility(View.GONE);
            
            // An empty but present contacts list means "no results", while a null response or null
            // list means the connection panel.
            if (response != null && response.contacts != null) {
                toggleNoDataPanel(true);
            } else {
                toggleNoConnectionPanel(true);
            }
        }
    }

    private void observeErrors() {
        viewModel.getError().observe(this, this::handleError);
    }

    private void handleError(final Integer errorCode) {
        // Null codes are ignored, so an observed null clears nothing on screen.
        if (errorCode == null) {
            return;
        }
        DirectoryNavigationManager navigationManager = DirectoryNavigationManager.getInstance();
        // Code 401 goes to login and 409 restarts the app; any other code leaves the user here
        // with the no-connection panel.
        if (errorCode == 401) {
            navigationManager.goToLogin(this);
        } else if (errorCode.intValue() == 409) {
            navigationManager.restartApp(this);
        } else {
            showConnectionError();
        }
    }

    private void showConnectionError() {
        showLoader(false);
        adapter.removeNull();
        setLoadingState(false);
        binding.rvContacts.setVisibility(View.GONE);
        binding.tvHelp.setVisibility(View.GONE);
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        toggleNoConnectionPanel(true);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Paging is reset only when the query is accepted below.
        // Queries shorter than 3 characters are rejected with a help toast. The length is checked
        // before trimming, so padded short text can pass here.
        if (!query.trim().isEmpty() && query.length() >= 3) {
            resetPagination();
            logDirectorySearch();
            // After clearing the adapter its count is 0, so the full-screen loader shows in place
            // of a placeholder row.
            adapter.removesAll();
            binding.rlNotFoundLayout.setVisibility(View.GONE);
            binding.rlNoData.setVisibility(View.GONE);
            binding.rlNoConnection.setVisibility(View.GONE);
            if(adapter.getItemCount() == 0) {
                showLoader(true);
            }

            binding.tbDirectory.setSubtitle("");
            this.query = query.trim();
            if (!this.query.equals("")) {
                onLoadMore();
            }
            // Drops focus from the search field once the search has started.
            binding.searchView.clearFocus();
            return true;
        } else {
            // The toast sits at the bottom, raised by 120 pixels, and returning false leaves the
            // submit to SearchView's default handling.
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(com.caltemex.R.string.DIRECTORY_HELP), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
            toast.show();
            return false;
        }

    }

    private void resetPagination() {
        // The controller restarts first, and page is then read back from it, so both agree on the
        // first block of the new search.
        paginationController.withRestart(true);
        page = paginationController.getPagination().getBlock();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling; searches run only on
        // submit.
        return false;
    }

    @Override
    public void onListItemClicked(DirContact contactItem) {
        // Clicks are ignored while a page is loading, and whenever allowClick rejects them.
        if(allowClick() && !isFlagLoadingState()) {
            final Bundle args = new Bundle();
            // The contact is passed as a Parcelable under "contact_key", and
            // DirContactDetailActivity must read that same key.
            args.putParcelable("contact_key", contactItem);
            NavigationManager.navigateToActivity(DirSearchActivity.this, DirContactDetailActivity.class, args);
        }
    }

    @Override
    public void onLoadMore() {
        setLoadingState(true);
        // A placeholder row is added only when the list already has rows; the first page relies on
        // the full-screen loader instead.
        if (adapter.getItemCount() != 0) {
            adapter.addNullData();
        }
        // Targets the last index, which is the placeholder row when one was added; on an empty
        // list the index is -1.
        binding.rvContacts.scrollToPosition(adapter.getItemCount() - 1);
        if(!query.equals("")) {
            Handler handler = new Handler();
            // Waits 1000 ms and then runs loadContacts on the thread that created the Handler.
            handler.postDelayed(this::loadContacts, 1000);
        }
    }

    @Override
    public void onAllItemsLoaded() { }

    /**
     * Retries from the no-connection panel with the same query and page, waiting 500 ms before
     * running loadContacts.
     */
    public void refresh() {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rlNoConnection.setVisibility(View.GONE);
        showLoader(true);
        Handler handler = new Handler();
        handler.postDelayed(this::loadContacts, 500);
    }

    /**
     * Both toggles set both panels to opposite states, so when they are called in a row, the later
     * call decides both panels.
     */
    public void toggleNoConnectionPanel(boolean shouldShow) {
        binding.rlNoConnection.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        binding.rlNoData.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
    }

    public void toggleNoDataPanel(boolean shouldShow) {
        binding.rlNoData.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        binding.rlNoConnection.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
    }

    private void setLoadingState(final boolean loading) {
        // The flag is kept by DirBaseActivity, and onListItemClicked reads it back through
        // isFlagLoadingState.
        setFlagLoadingState(loading);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) { }
}
