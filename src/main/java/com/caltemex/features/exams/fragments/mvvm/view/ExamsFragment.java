/*
 * Renders the exam list screen inside ExamsActivity. Once the view is created, it sets up the
 * toolbar and then, when no arguments were given, observes the ExamsViewModel's exams, error and
 * loading LiveData with the view lifecycle owner. Received data is kept in examsResponse, and
 * updateView picks one of three exclusive states: the list, an empty-data panel, or a
 * no-connection panel whose click reruns loadExams. Error codes 401 and 409 become logout and
 * restart events on the host activity.
 */
package com.caltemex.features.exams.fragments.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentExamsBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.exams.activities.ExamsActivity;
import com.caltemex.features.exams.fragments.adapters.ExamsAdapter;
import com.caltemex.features.exams.fragments.mvvm.viewmodel.ExamsViewModel;
import com.caltemex.network.responses.ExamsResponse;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ExamsFragment extends BaseFragment {

    public static final String TAG = "ExamsFragment";

    private Bundle mArguments = null;
    private ExamsViewModel viewModel;
    /**
     * Set only by onExamsReceived. A null value means nothing has arrived yet, which updateView
     * shows as no connection.
     */
    private ExamsResponse examsResponse;

    private FragmentExamsBinding binding;


    public static ExamsFragment newInstance() {
        return new ExamsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel comes from the application's ViewModel factory rather than being created
        // by this fragment.
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(ExamsViewModel.class);
        if(getArguments() != null) {
            mArguments = getArguments();
        }
        trackScreen();
    }

    private void trackScreen()  {
        Bundle bd = new Bundle();
        bd.putString("screenName", "examsList");
        logAnalytics(bd, "openScreen");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exams, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        loadExams();
    }

    /**
     * When arguments are present, no observers are registered and examsResponse has not been set,
     * so updateView falls through to the no-connection panel.
     */
    private void loadExams() {
        if(mArguments==null) {
            observeViewModel();
        } else {
            updateView();
        }
    }

    private void observeViewModel() {
        // The observers use the view lifecycle owner, so they stop when the view is destroyed and
        // never write to a binding whose view is gone.
        MutableLiveData<ExamsResponse> exams = viewModel.getExams();
        exams.removeObservers(getViewLifecycleOwner());
        viewModel.getError().removeObservers(getViewLifecycleOwner());
        viewModel.getLoading().removeObservers(getViewLifecycleOwner());
        exams.observe(getViewLifecycleOwner(), examsResponse -> onExamsReceived(examsResponse));
        viewModel.getError().observe(getViewLifecycleOwner(), integer -> onErrorChanged(integer));
        viewModel.getLoading().observe(getViewLifecycleOwner(), aBoolean -> onLoadingChanged(aBoolean));
    }

    private void onExamsReceived(ExamsResponse examsResponse) {
        this.examsResponse = examsResponse;
        updateView();
    }

    private void onErrorChanged(Integer error) {
        // 401 triggers logout and 409 a restart through the host activity, and any other code
        // shows the retry panel. A null value is ignored.
        if (error != null) {
            if (error == 401) getExamsActivity().launchLogoutEvent(true);
            else if (error == 409) getExamsActivity().launchRestartEvent();
            else showNoConnection();
        }
    }

    private void onLoadingChanged(Boolean show) {
        // Skipped when the fragment is detached and getActivity returns null.
        if (show != null && getExamsActivity() != null) {
            getExamsActivity().showLoader(show);
        }
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getCompatActivity().onBackPressed();
            }
        });
        if (getCompatActivity().getSupportActionBar() != null) {
            getCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getCompatActivity().getSupportActionBar().setHomeButtonEnabled(true);
            getCompatActivity().getSupportActionBar().setTitle(getResources().getString(R.string.MY_EXAMS_TITLE));
            // The default back arrow is tinted with the primary colour using SRC_ATOP. The title
            // colour follows dark mode: white when it is enabled, black otherwise.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getExamsActivity().getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getExamsActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
            if(Global.isDarkModeEnabled(getExamsActivity())) {
                binding.tbToolbar.setTitleTextColor(Color.WHITE);
            } else {
                binding.tbToolbar.setTitleTextColor(Color.BLACK);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up button, and other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            getExamsActivity().onBackPressed();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    /**
     * Each state method sets all three containers, so exactly one of the list, no-data and
     * no-connection views is visible.
     */
    private void showNoData() {
        binding.rvExamenes.setVisibility(View.GONE);
        binding.lyInfoNotFound.rlNoData.setVisibility(View.VISIBLE);
        binding.lyInfoNotFound.rlNoConnection.setVisibility(View.GONE);
    }

    private void showNoConnection() {
        binding.rvExamenes.setVisibility(View.GONE);
        binding.lyInfoNotFound.rlNoData.setVisibility(View.GONE);
        binding.lyInfoNotFound.rlNoConnection.setVisibility(View.VISIBLE);
        // The listener is attached each time the panel is shown. Retrying calls loadExams, which
        // makes the same argument check as the first load.
        binding.lyInfoNotFound.rlNoConnection.setOnClickListener(retryListener);
    }

    private final View.OnClickListener retryListener = new OnSafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            loadExams();
        }
    };

    private void showExamList() {
        binding.lyInfoNotFound.rlNoData.setVisibility(View.GONE);
        binding.lyInfoNotFound.rlNoConnection.setVisibility(View.GONE);
        binding.tvTextTitle.setText(getResources().getString(R.string.MY_EXAMS_SUBTITLE));
        // A new adapter and layout manager are built on every update, so the list always reflects
        // the latest response.
        ExamsAdapter adapter = new ExamsAdapter(getExamsActivity(),
                examsResponse.getListExams());
        binding.rvExamenes.setVisibility(View.VISIBLE);
        binding.rvExamenes.setLayoutManager(new LinearLayoutManager(getExamsActivity(), androidx.recyclerview.widget.RecyclerView.VERTICAL, false));
        binding.rvExamenes.setAdapter(adapter);
    }

    private void updateView() {
        if(examsResponse != null) {
            // For example, a response whose list is null or empty shows the no-data panel, while a
            // null response shows no connection.
            if(examsResponse.getListExams() != null && examsResponse.getListExams().size() != 0) {
                showExamList();
            } else {
                showNoData();
            }
        } else {
            showNoConnection();
        }
    }

    /**
     * Casts the host, so this fragment must be attached to an ExamsActivity. It returns null when
     * the fragment is detached.
     */
    private ExamsActivity getExamsActivity() {
        return (ExamsActivity) getActivity();
    }
}
