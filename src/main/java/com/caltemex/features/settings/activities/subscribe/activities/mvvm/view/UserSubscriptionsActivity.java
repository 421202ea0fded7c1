/*
 * Screen that lists the user's subscription categories, one switch per row. onCreate binds the
 * layout and takes the view model from the app factory. It then sets up the toolbar and the switch
 * description, logs analytics, and starts a fetch that it observes. Results either fill a new
 * adapter or show the no-data panel, and the loading flag drives the loader. Errors route by
 * status: 401 logs out, 409 restarts, and anything else shows a toast. When the adapter reports a
 * switch press through onCheckedCategory, the activity sends the update and, on success, runs the
 * adapter's callback to flip that switch. A refresh runs the fetch and observation again.
 */
package com.caltemex.features.settings.activities.subscribe.activities.mvvm.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityUserSubscriptionsBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.settings.activities.subscribe.ISubscriptionCheckListener;
import com.caltemex.features.settings.activities.subscribe.ISubscriptionUpdateListener;
import com.caltemex.features.settings.activities.subscribe.activities.adapter.UserSubscriptionsAdapter;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.model.UserSubscriptionsViewModel;
import com.caltemex.network.responses.SubscriptionCategory;
import com.caltemex.network.responses.UserSubcriptionsResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.List;

import net.cyritro.libuniversiacore.Global;

public class UserSubscriptionsActivity extends BaseActivity implements ISubscriptionCheckListener, IRefreshListener {

    public static final String TAG = "EditSubscribeActivity";

    private UserSubscriptionsViewModel viewModel;
    private ActivityUserSubscriptionsBinding binding;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get layout binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_subscriptions);

        // Set ViewModel
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory()
                .getViewModel(UserSubscriptionsViewModel.class);

        initActivity();

        setupSubscribeSwitchDescription();
        setupAnalytics();
        observeSubscriptionCategories();
    }

    private void initActivity() {
        setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enable DisplayHomeAsUp
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Set Title
            actionBar.setTitle(getResources().getString(R.string.LIST_SUBSCRIPTIONS_TITLE));
            // Set ColorFilter to back <- icon

            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            // SRC_ATOP keeps the arrow's shape and paints it in the primary color.
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // Set ActionBar title color, based on dark mode
        if (Global.isDarkModeEnabled(this)) {
            // ARGB values: opaque white title in dark mode, opaque black otherwise.
            binding.tbToolbar.setTitleTextColor(0xFFFFFFFF);
        } else {
            binding.tbToolbar.setTitleTextColor(0xFF000000);
        }

        // Add Listener to Actionbar <- click to go back
        binding.tbToolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
    }

    /**
     * The toolbar's back arrow behaves like the system back button.
     */
    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    private void setupSubscribeSwitchDescription() {
        // Describes the single switch in the activity layout, separate from the per-row switches
        // that the adapter labels.
        binding.switchCategorySubscribe.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_TOGGLE_UNIVERSITY_SUB));
    }

    /**
     * Builds a new layout manager and adapter on every call, replacing the previous ones. A null
     * list is allowed, because the adapter then counts zero rows.
     */
    private void showCategories(List<SubscriptionCategory> categories) {

        binding.rlNotFoundLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        binding.rvCategoriesItems.setVisibility(View.VISIBLE);
        binding.rvCategoriesItems.setLayoutManager(layoutManager);


        // Passes this activity as the adapter's check listener; the adapter keeps a reference to
        // the response's list.
        UserSubscriptionsAdapter adapter = new UserSubscriptionsAdapter(getApplicationContext(), categories, this);
        binding.rvCategoriesItems.setAdapter(adapter);
    }

    private void observeSubscriptionCategories() {
        // Each call fetches again and observes the loading and error LiveData.
        // Calling it again, as a refresh does, first removes this screen's earlier observers.
        LiveData<UserSubcriptionsResponse> categories = viewModel.getSubscriptionCategories();
        categories.removeObservers(this);
        categories.observe(this, this::onCategoriesReceived);
        viewModel.getLoading().removeObservers(this);
        viewModel.getLoading().observe(this, this::onLoadingChanged);
        viewModel.getError().removeObservers(this);
        viewModel.getError().observe(this, this::handleError);
    }

    private void onCategoriesReceived(UserSubcriptionsResponse response) {
        // response is non-null here because the view model posts only non-null responses.
        List<SubscriptionCategory> userSubscription = response.getUserSubscription();
        // Only an empty, non-null list shows the no-data panel; a null list goes to showCategories
        // and renders no rows.
        if (userSubscription != null && userSubscription.size() == 0) {
            binding.rvCategoriesItems.setVisibility(View.GONE);
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoDataPanel(true);
        } else {
            showCategories(userSubscription);
        }
    }

    /**
     * A null loading value is ignored.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading != null) {
            showLoader(loading);
        }
    }

    /*
     * Interface @ISubscriptionCheckListener
     * Callback
     *
     * We send the api the category key
     * and the new subscription state
     * */
    @Override
    public void onCheckedCategory(SubscriptionCategory category, boolean subscribe, ISubscriptionUpdateListener listener) {
        // On failure the status goes to handleError and the switch keeps its old state; only
        // onSuccess runs the adapter's callback that flips it.
        viewModel.updateCategorySubcription(category.key, subscribe, new UserSubscriptionsViewModel.SubscribeToCategoryListener() {
            @Override
            public void onSuccess(Integer integer) {
                listener.onUpdateSuccess();
            }

            @Override
            public void onError(Integer integer) {
                handleError(integer);
            }
        });
    }

    /**
     * Null is ignored. A 401 triggers logout and a 409 triggers a restart. Any other code,
     * including -1 for a failed connection, shows the no-internet toast.
     */
    private void handleError(Integer error) {
        if (error == null) return;
        switch (error) {
            case 401:
                launchLogoutEvent(true);
                break;
            case 409:
                launchRestartEvent();
                break;
            default:
                NavigationManager.showCustomToast(this, getResources().getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                break;
        }
    }

    public void setupAnalytics() {
        //Analytics
        Bundle params = new Bundle();
        params.putString("screenName", "editDarkModes");
        this.logAnalytics(params, "openScreen");
    }

    /**
     * On Actionbar <- function to back
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up button; returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefreshView(Boolean... booleans) {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        observeSubscriptionCategories();
    }
}
