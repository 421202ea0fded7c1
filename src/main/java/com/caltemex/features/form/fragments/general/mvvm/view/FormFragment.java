/*
 * Shows the list of form entries for one menu item, whose name, destinyType, keyName and id travel
 * as fragment arguments from newInstance to onCreate. After the view is inflated, a delayed
 * runnable subscribes to the view model's loading and error streams and then to the content
 * request. The JSON result is parsed into formResponse, which either fills the RecyclerView or
 * switches the not-found layout to its no-data panel. Tapping an entry stacks a custom or detail
 * fragment over this one, and the no-connection panel's refresh reloads the same content.
 */
package com.caltemex.features.form.fragments.general.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentFormBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.base.FormBaseFragment;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.form.fragments.custom.view.FormCustomFragment;
import com.caltemex.features.form.fragments.detail.mvvm.view.FormDetailFragment;
import com.caltemex.features.form.fragments.general.FormItemsAdapter;
import com.caltemex.features.form.fragments.general.IFormItemClickListener;
import com.caltemex.features.form.fragments.general.mvvm.viewmodel.FormFragmentViewModel;
import com.caltemex.global.models.Content;
import com.caltemex.network.responses.FormItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.global.Analytics;

import java.util.Objects;

import net.cyritro.libuniversiacore.BaseItem;

public class FormFragment extends FormBaseFragment implements IFormItemClickListener, IRefreshListener {

    public static final String TAG = "FormFragment";

    private FragmentFormBinding binding;
    private FormFragmentViewModel viewModel;
    private String title;
    private String destinyType;
    private String keyName;
    private int itemId;
    /**
     * Last parsed response; it is replaced on every non-null JSON payload and handed to a new
     * adapter each time.
     */
    private FormItemResponse formResponse;
    /**
     * The no-argument Handler posts to the Looper of the thread that builds the fragment, and the
     * same Runnable instance is kept so removeCallbacks can match the posted one.
     */
    private final Handler observeHandler = new Handler();
    private final Runnable observeRunnable = this::observeViewModel;

    /**
     * The bundle keys written here must match those read in onCreate; the arguments survive
     * fragment re-creation where plain fields would not.
     */
    public static FormFragment newInstance(BaseItem itemFormStats) {
        FormFragment fragment = new FormFragment();
        Bundle args = new Bundle();
        args.putString("title", itemFormStats.getName());
        args.putString("destinyType", itemFormStats.getDestinyType());
        args.putString("keyName", itemFormStats.getKeyName());
        args.putInt("id", itemFormStats.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained from the application's factory rather than a fragment-scoped provider.
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(FormFragmentViewModel.class);
        // Without arguments the fields keep their defaults, null strings and id 0, and these are
        // still passed to getContentInfo.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
            itemId = getArguments().getInt("id");
        }
        // Logged in onCreate, so every new fragment instance, including one re-created by the
        // system, logs the screen again.
        logOpenScreenEvent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before setupToolbar and the delayed observeViewModel run, since
        // both read its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form, container, false);
        setupToolbar();

        // Observation starts 300 ms after the view is created. If the view is destroyed first,
        // the pending callback is removed in onDestroyView.
        observeHandler.postDelayed(observeRunnable, 300);

        return binding.getRoot();
    }

    private void logOpenScreenEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "formsList");
        Analytics.getInstance(getActivity()).logEvent("openScreen", bundle, "Produccion");
    }

    private void setupFormItemsList() {
        // The list is hidden, its old adapter detached, a new adapter and layout manager attached,
        // then it fades from alpha 0 to 1 over 500 ms; setListener(null) drops any listener left
        // on the view's animator.
        binding.rvFormItems.setAlpha(0);
        binding.rvFormItems.setAdapter(null);
        binding.rvFormItems.setAdapter(new FormItemsAdapter(formResponse, this));
        binding.rvFormItems.setLayoutManager(new LinearLayoutManager(getFormActivity()));
        binding.rvFormItems.animate().alpha(1f).setDuration(500).setListener(null);
    }

    private void setupToolbar() {
        initFormToolbar(binding.tbToolbar, title);
        showFormTitle();
    }

    private void showFormTitle() {
        binding.txtFormTitle.setText(title);
    }

    /**
     * Runs only while a view exists, because onDestroyView removes the pending runnable, so
     * getViewLifecycleOwner is valid here and the observers stop when the view is destroyed.
     */
    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
        loadContentInfo();
    }

    /**
     * Null values are ignored, and the activity check skips the update when the fragment is no
     * longer attached.
     */
    private void handleLoading(Boolean showLoader) {
        if (showLoader != null && getFormActivity() != null) {
            getFormActivity().showLoader(showLoader);
        }
    }

    /**
     * 401 launches the logout event with true, 409 the restart event, and any other non-null code,
     * for example 500, shows the no-connection panel with this fragment as its refresh listener.
     */
    private void handleError(Integer warningCode) {
        if (warningCode != null) {
            if (warningCode == 401) {
                getFormActivity().launchLogoutEvent(true);
            } else if (warningCode == 409) {
                getFormActivity().launchRestartEvent();
            } else {
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }

    /**
     * Each call subscribes to whatever LiveData getContentInfo returns for the current keyName,
     * destinyType and itemId, bound to the view's lifecycle.
     */
    private void loadContentInfo() {
        viewModel.getContentInfo(keyName, destinyType, itemId).observe(getViewLifecycleOwner(), this::handleFormResponse);
    }

    private void handleFormResponse(String jsonResponse) {
        if (jsonResponse != null) {
            // A null JSON value never reaches here, but if Gson still yields null, requireNonNull
            // throws a NullPointerException.
            formResponse = Objects.requireNonNull(new Gson().fromJson(jsonResponse, FormItemResponse.class));
            // At least one content entry hides the not-found layout and rebuilds the list; zero
            // entries show the no-data panel instead.
            if (formResponse.content.size() > 0) {
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                setupFormItemsList();
            } else {
                binding.rlNotFoundLayout.toggleNoDataPanel(true);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Removing the callback before super ensures observeViewModel cannot run without a view,
        // where getViewLifecycleOwner would throw IllegalStateException.
        observeHandler.removeCallbacks(observeRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Entries with one or more fields open FormCustomFragment, others FormDetailFragment. The new
     * fragment is added over this one in formContainer and put on the back stack, so Back returns
     * to this list; commitAllowingStateLoss lets the commit go through even after the activity has
     * saved its state.
     */
    @Override
    public void onClickFormItem(Content itemValue) {
        BaseFragment fragment;
        if (itemValue.fields != null && itemValue.fields.size() > 0) {
            fragment = new FormCustomFragment(itemValue);
        } else {
            fragment = new FormDetailFragment(itemValue);
        }
        getFormActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.slide_from_right, R.animator.slide_to_left, R.animator.slide_from_left,
                        R.animator.slide_to_right)
                .add(R.id.formContainer, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Returns null when the fragment is detached; the cast requires the host to be a FormActivity.
     */
    private FormActivity getFormActivity() {
        return (FormActivity) getActivity();
    }

    /**
     * The requestedData values are ignored; the same arguments are requested again.
     */
    @Override
    public void onRefreshView(Boolean... requestedData) {
        loadContentInfo();
    }
}
