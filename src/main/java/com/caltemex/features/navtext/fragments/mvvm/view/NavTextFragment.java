/*
 * Drives the navigation text screen. It reads title, key name, destiny type and id from its
 * arguments and requests the content JSON through NavTextViewModel. Each content entry becomes one
 * NavTextContentFragment tab under a collapsing toolbar with a header image. Observation starts
 * 300 ms after the view is built. The loading and error LiveData drive the activity loader,
 * logout, restart, or a no-connection panel. That panel gets this fragment as its refresh
 * listener, and onRefreshView requests the same content again using the fields set in onCreate.
 */
package com.caltemex.features.navtext.fragments.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentNavTextBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.navtext.activities.NavTextActivity;
import com.caltemex.features.navtext.fragments.adapter.NavTextAdapter;
import com.caltemex.features.navtext.fragments.mvvm.viewmodel.NavTextViewModel;
import com.caltemex.network.responses.NavTextItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;

import java.util.Objects;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.CollapsingToolbarConfigurator;
import net.cyritro.libuniversiacore.Global;

public class NavTextFragment extends BaseFragment implements IRefreshListener {

    public static final String TAG = "NavTextFragment";

    private NavTextViewModel viewModel;
    private FragmentNavTextBinding binding;

    private String itemTitle;

    private String keyName;
    private String destinyType;
    private int itemId;
    private NavTextItemResponse contentResponse;

    /**
     * Copies four item fields into arguments so they survive recreation; the item itself is not
     * kept. baseItem must be non-null, because its getters are called directly.
     */
    public static NavTextFragment newInstance(BaseItem baseItem) {

        NavTextFragment fragment = new NavTextFragment();

        Bundle args = new Bundle();
        args.putString("title", baseItem.getName());
        args.putString("destinyType", baseItem.getDestinyType());
        args.putString("keyName", baseItem.getKeyName());
        args.putInt("id", baseItem.getId());

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three strings stay null and itemId stays 0, and they are sent to
        // the content request as they are.
        if (getArguments() != null) {
            itemTitle = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
            itemId = getArguments().getInt("id");
        }
        // Runs on every onCreate, so a recreated fragment logs another open-screen event.
        trackScreen();
    }

    private void trackScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "navText");
        logAnalytics(bundle, "openScreen");
    }

    /**
     * Called only at the end of populateTabs, once tabs exist. Like setupActionBar, it needs a
     * non-null itemTitle because the title is upper-cased.
     */
    private void setupCollapsingToolbar() {
        binding.navTextCollapsingBar.setExpandedTitleColor(Color.WHITE);
        binding.navTextCollapsingBar.setCollapsedTitleTextColor(Color.WHITE);

        CollapsingToolbarConfigurator.setupToolbar(
                getCompatActivity(),
                binding.navTextCollapsingBar,
                binding.navTextAppBar,
                binding.toolbarNavText,
                null,
                itemTitle.toUpperCase(),
                80f,
                R.font.opensans_bold,
                R.font.opensans_extrabold,
                null,
                true,
                CollapsingToolbarConfigurator.ToolbarAnimationMode.SCALE_MODE
        );
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getNavActivity().getTheme());
        assert upArrow != null;
        // SRC_ATOP keeps the arrow's shape and paints its visible pixels white.
        upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));

        getNavActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // In light mode the white title colours are set again after setupToolbar has run, so they
        // are the last values applied.
        if(!Global.isDarkModeEnabled(getCompatActivity())) {
            binding.navTextCollapsingBar.setExpandedTitleColor(Color.WHITE);
            binding.navTextCollapsingBar.setCollapsedTitleTextColor(Color.WHITE);
        }
    }

    private void setupActionBar() {
        // The layout's toolbar must become the support action bar first, so that the
        // getSupportActionBar call below returns a bar backed by it.
        getCompatActivity().setSupportActionBar(binding.toolbarNavText);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(itemTitle.toUpperCase());
            Drawable upArrow = ResourcesCompat.getDrawable(getNavActivity().getResources(), R.drawable.abc_ic_ab_back_material, getNavActivity().getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Called after every content result, both success and failure, so the action bar title stays
     * hidden whichever way loading ends.
     */
    private void hideActionBarTitle() {
        if(this.getCompatActivity().getSupportActionBar() != null) {
            this.getCompatActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            getNavActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model comes from the application's factory rather than a ViewModelProvider, and
        // is looked up again each time the view is created.
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(NavTextViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nav_text, container, false);
        setupActionBar();
        // Observation is deferred by 300 ms on a Handler bound to the calling thread's looper. The
        // callback is not cancelled if the view goes away first.
        new Handler().postDelayed(this::observeLiveData, 300);
        return binding.getRoot();
    }

    private void observeLiveData() {
        // getViewLifecycleOwner throws when no view exists, so a view destroyed during the delay
        // ends the call here.
        if (getView() == null) return;
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
        // Each call of loadContentInfo, here or from onRefreshView, adds another observer to
        // whatever LiveData getContentInfo returns.
        loadContentInfo();
    }

    private void showLoading(Boolean shouldLoad) {
        // Null values are ignored, and so is any value that arrives while the fragment has no
        // activity.
        if(shouldLoad != null && getNavActivity() != null) {
            getNavActivity().showLoader(shouldLoad);
        }
    }

    private void handleError(Integer errorCode) {
        if(errorCode != null) {
            // 401 logs out, 409 restarts, and any other non-null code hides the title and shows
            // the no-connection panel; a null code does nothing.
            if (errorCode == 401) {
                getNavActivity().launchLogoutEvent(true);
            } else if (errorCode == 409) {
                getNavActivity().launchRestartEvent();
            } else {
                hideActionBarTitle();
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }

    private void loadContentInfo() {
        viewModel.getContentInfo(keyName, destinyType, itemId).observe(getViewLifecycleOwner(), this::handleContentInfo);
    }

    private void handleContentInfo(String response) {
        if(response != null) {
            try {
                // Gson returns null for input such as a JSON null, and requireNonNull turns that
                // into an exception, so it falls into the catch like malformed JSON.
                contentResponse = Objects.requireNonNull(new Gson().fromJson(response, NavTextItemResponse.class));
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                // An exception thrown while building tabs, such as from a null content list or a
                // null entry title, also reaches the catch below and shows the panel.
                populateTabs();
                hideActionBarTitle();
            } catch (Exception ex) {
                hideActionBarTitle();
                AppLog.e(TAG, "observeContentInfoViewModel: " + ex.getMessage());
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }

    private void populateTabs() {

        NavTextAdapter adapter = new NavTextAdapter(getChildFragmentManager());
        adapter.emptyAdapter();
        // One tab per content entry. For example, three entries give three pages, each with its
        // own text under the shared response title, labelled with the entry title in upper case.
        for (int i = 0; i < contentResponse.content.size(); i++) {
            NavTextContentFragment fragment = new NavTextContentFragment();
            fragment.setContent(contentResponse.content.get(i).text);
            fragment.setTitle(contentResponse.title);
            adapter.addFragment(fragment, contentResponse.content.get(i).title.toUpperCase());
        }
        loadHeaderImage();
        binding.navTextViewPager.setAdapter(adapter);
        binding.navTextTabLayout.setupWithViewPager(binding.navTextViewPager);
        // Unselected tab labels are grey and the selected one is white.
        binding.navTextTabLayout.setTabTextColors(Color.parseColor("#ababab"), Color.WHITE);

        setupCollapsingToolbar();
    }

    private void loadHeaderImage() {
        BitmapsUtils.GlideLoadImage(
                getNavActivity().getApplicationContext(),
                contentResponse.headerImage,
                null,
                binding.navTextImgHeader,
                null,
                null,
                true,
                true,
                null
        );
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private NavTextActivity getNavActivity() {
        // Returns null when the fragment is not attached, and the cast requires the host to be
        // NavTextActivity.
        return (NavTextActivity) getActivity();
    }

    @Override
    public void onRefreshView(Boolean... useCyritroNet) {
        loadContentInfo();
    }

}
