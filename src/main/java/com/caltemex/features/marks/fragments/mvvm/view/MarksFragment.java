/*
 * Shows marks as a courses spinner, or a degrees spinner when there are no courses, plus a list of
 * subjects for the chosen degree. The view model's LiveData drives the screen. coursesObserver
 * fills the course spinner and selects a course; that selection loads the course's degrees through
 * degreesObserver, and picking a degree shows its subjects and credits. Loading state, API errors
 * and error codes are observed separately: 401 and 409 go to MarksActivity, and other codes open a
 * retry panel whose refresh asks for the courses again. Several methods cast the host activity to
 * MarksActivity.
 */
package com.caltemex.features.marks.fragments.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentMarksBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.marks.activities.MarksActivity;
import com.caltemex.features.marks.fragments.adapter.CoursesSpinnerAdapter;
import com.caltemex.features.marks.fragments.adapter.DegreesSpinnerAdapter;
import com.caltemex.features.marks.fragments.adapter.MarksAdapter;
import com.caltemex.features.marks.fragments.mvvm.model.MarksViewModel;
import com.caltemex.global.models.ApiError;
import com.caltemex.global.models.Course;
import com.caltemex.network.responses.CoursesResponse;
import com.caltemex.network.responses.DegreesResponse;
import com.caltemex.utils.IRefreshListener;

import java.util.List;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class MarksFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, IRefreshListener {

    public static final String TAG = "MarksFragment";
    private MarksViewModel viewModel;
    private FragmentMarksBinding binding;
    /**
     * Kept so that onItemSelected can map a spinner position back to a Course or DegreesResponse.
     * Each one is replaced whenever its spinner gets new data.
     */
    private CoursesSpinnerAdapter coursesAdapter;
    private DegreesSpinnerAdapter degreesAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenOpened();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is obtained here, before onViewCreated, because observeViewModel reads it
        // there.
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(MarksViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_marks,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Spinner listeners are attached before the observers, so a courses value that sets a
        // selection is already handled when it arrives.
        setupSpinners();
        observeViewModel();
    }

    /**
     * The title is stored in the arguments, so it survives the fragment being recreated, and
     * setupToolbar reads it back.
     */
    public static MarksFragment newInstance(String title) {
        MarksFragment marksFragment = new MarksFragment();
        Bundle args = new Bundle();
        args.putString("title",title);
        marksFragment.setArguments(args);
        return marksFragment;
    }

    private void logScreenOpened() {
        Bundle marksList = new Bundle();
        marksList.putString("screenName","marksList");
        logAnalytics(marksList,"openScreen");
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbMarksToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Uses the "title" argument only when it is present and non-empty. For example,
            // newInstance("") or newInstance(null) shows the MY_MARKS_TITLE string.
            String title = getArguments() != null && getArguments().containsKey("title") && !StringUtils.isEmptyOrNull(getArguments().getString("title")) ?
                    getArguments().getString("title") : getResources().getString(R.string.MY_MARKS_TITLE);
            actionBar.setTitle(title);

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getMarksActivity().getTheme());
            // The back arrow is tinted with the primary colour using SRC_ATOP, which keeps the
            // icon's shape but replaces its colour.
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getMarksActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        if (Global.isDarkModeEnabled(getMarksActivity())) {
            binding.tbMarksToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbMarksToolbar.setTitleTextColor(Color.BLACK);
        }
        binding.tbMarksToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                getCompatActivity().onBackPressed();
            }
        });
    }

    /**
     * Both spinners share this fragment as their listener, and onItemSelected tells them apart by
     * view id.
     */
    private void setupSpinners() {
        binding.coursesSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getMarksActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        binding.coursesSpinner.setOnItemSelectedListener(this);
        binding.degreesSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getMarksActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        binding.degreesSpinner.setOnItemSelectedListener(this);
    }

    private void observeViewModel() {
        // Every observer here is tied to the view lifecycle, so each stops when the view is
        // destroyed and is attached again if the view is recreated.
        viewModel.getApiError().observe(getViewLifecycleOwner(),apiError -> showApiError(apiError));
        viewModel.getLoading().observe(getViewLifecycleOwner(),loading -> showLoading(loading));
        viewModel.getError().observe(getViewLifecycleOwner(),errorCode -> handleErrorCode(errorCode));
        viewModel.getCourses().observe(getViewLifecycleOwner(),coursesObserver);
    }

    /**
     * Hides the list and puts the ApiError message in the no-data text. The spinners are left
     * unchanged.
     */
    private void showApiError(ApiError apiError) {
        binding.rvMarks.setVisibility(View.GONE);
        binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
        binding.tvTitleMarksNoData.setText(apiError.getMessage());
    }

    private void showLoading(Boolean isLoading) {
        // Ignores null values, and does nothing while the fragment has no activity, when
        // getMarksActivity returns null.
        if (isLoading != null && getMarksActivity() != null) getMarksActivity().showLoader(isLoading);
    }

    /**
     * 401 asks the activity to log out and 409 asks it to restart. Any other code hides the
     * spinners and list and shows the no-connection panel, with this fragment as the refresh
     * listener so that a retry reaches onRefreshView. A null code only hides that panel.
     */
    private void handleErrorCode(Integer errorCode) {
        if (errorCode != null) {
            if (errorCode == 401) {
                getMarksActivity().launchLogoutEvent(true);
            } else if (errorCode == 409) {
                getMarksActivity().launchRestartEvent();
            } else {
                binding.rlSpinners.setVisibility(View.GONE);
                binding.rvMarks.setVisibility(View.GONE);
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true,this);
            }
        } else {
            binding.rlNotFoundLayout.setVisibility(View.GONE);
        }
    }

    private void loadMarks(Course course) {
        // Observes the LiveData the view model returns for this course id, with the fragment
        // itself as owner, so that degreesObserver receives that course's degrees.
        viewModel.getMarks(course.id).observe(this, degreesObserver);
    }

    @Override
    public void onRefreshView(Boolean... retrying) {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        // Retrying asks for the courses again; the error and loading observers are already
        // attached and follow the new request.
        viewModel.getCourses().observe(getViewLifecycleOwner(), coursesObserver);
    }

    private void onCourseSelected(Course course) {
        loadMarks(course);
    }

    private void showSubjects(DegreesResponse degreesResponse) {
        // A null item returns here without changing any view.
        if (degreesResponse == null) return;
        // A degree with at least one subject shows the list and the credits. A null or empty
        // subject list hides the list and shows the EMPTY_STATE_MARKS text.
        if (degreesResponse.subjects != null && degreesResponse.subjects.size() > 0) {
            binding.tvTitleMarksNoData.setVisibility(View.GONE);
            binding.rlNotFoundLayout.setVisibility(View.GONE);
            binding.rvMarks.setVisibility(View.VISIBLE);
            showDegreeMarks(degreesResponse);
        } else {
            binding.rvMarks.setVisibility(View.GONE);
            binding.tvTitleMarksNoData.setText(getResources().getString(R.string.EMPTY_STATE_MARKS));
            binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders a courses response. Courses come first, then degrees, and otherwise the empty state
     * is shown. The helper methods are private to this observer.
     */
    private final Observer<CoursesResponse> coursesObserver = new Observer<CoursesResponse>() {
        @Override
        public void onChanged(CoursesResponse coursesResponse) {
            renderCourses(coursesResponse);
        }

        private void showCoursesSpinner(final CoursesResponse coursesResponse) {
            binding.coursesSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getMarksActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            // Setting a new adapter and then a selection lets the spinner report the chosen course
            // to onItemSelected, which loads that course's marks.
            coursesAdapter = new CoursesSpinnerAdapter(getMarksActivity(), coursesResponse.courses);
            binding.coursesSpinner.setAdapter(coursesAdapter);
            int index = findSelectedCourseIndex(coursesResponse);
            binding.coursesSpinner.setSelection(index);
        }

        private void showDegreesSpinner(final List<DegreesResponse> degrees) {
            binding.degreesSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getMarksActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            degreesAdapter = new DegreesSpinnerAdapter(getMarksActivity(), degrees);
            binding.degreesSpinner.setAdapter(degreesAdapter);
        }

        public void renderCourses(CoursesResponse coursesResponse) {
            if (coursesResponse != null) {
                // Courses take priority: degrees in the same response are shown only when the
                // courses list is null or empty. Both spinner branches hide the not-found layout
                // and the empty text, so an earlier error does not stay on screen.
                if (coursesResponse.courses != null && coursesResponse.courses.size() > 0) {
                    binding.rlSpinners.setVisibility(View.VISIBLE);
                    binding.fmCoursesSpinner.setVisibility(View.VISIBLE);
                    binding.rlNotFoundLayout.setVisibility(View.GONE);
                    binding.tvTitleMarksNoData.setVisibility(View.GONE);
                    showCoursesSpinner(coursesResponse);
                } else if (coursesResponse.degrees != null && coursesResponse.degrees.size() > 0) {
                    binding.rlSpinners.setVisibility(View.VISIBLE);
                    binding.fmDegreesSpinner.setVisibility(View.VISIBLE);
                    binding.rlNotFoundLayout.setVisibility(View.GONE);
                    binding.tvTitleMarksNoData.setVisibility(View.GONE);
                    showDegreesSpinner(coursesResponse.degrees);
                } else {
                    binding.rvMarks.setVisibility(View.GONE);
                    binding.rlSpinners.setVisibility(View.GONE);
                    binding.tvTitleMarksNoData.setText(getResources().getString(R.string.EMPTY_STATE_MARKS));
                    binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
                }
            } else {
                binding.rvMarks.setVisibility(View.GONE);
                binding.rlSpinners.setVisibility(View.GONE);
                binding.tvTitleMarksNoData.setText(getResources().getString(R.string.EMPTY_STATE_MARKS));
                binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
            }
        }

        // Returns the index of the first course whose sel equals "S" ignoring case, or else the
        // last index. For example, three courses with no match give 2. The caller runs this only
        // on a non-empty list, so the result is at least 0.
        private int findSelectedCourseIndex(CoursesResponse coursesResponse) {
            int index = coursesResponse.courses.size() - 1;
            for (int i = 0; i < coursesResponse.courses.size(); i++) {
                if (coursesResponse.courses.get(i).sel != null && !coursesResponse.courses.get(i).sel.isEmpty() && coursesResponse.courses.get(i).sel.equalsIgnoreCase("S")) {
                    index = i;
                    break;
                }
            }
            return index;
        }
    };

    /**
     * Renders the degrees returned for a selected course. It follows the same shape as the courses
     * observer but also makes the marks list visible.
     */
    private final Observer<CoursesResponse> degreesObserver = new Observer<CoursesResponse>() {
        @Override
        public void onChanged(CoursesResponse coursesResponse) {
            renderDegrees(coursesResponse);
        }

        private void showDegreesSpinner(final List<DegreesResponse> degrees) {
            binding.degreesSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getMarksActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            degreesAdapter = new DegreesSpinnerAdapter(getMarksActivity(), degrees);
            binding.degreesSpinner.setAdapter(degreesAdapter);
        }

        public void renderDegrees(CoursesResponse coursesResponse) {
            // A null response, a null list or zero degrees show the empty text but leave the
            // spinners as they are, unlike renderCourses.
            if (coursesResponse == null || coursesResponse.degrees == null || coursesResponse.degrees.size() <= 0) {
                binding.rvMarks.setVisibility(View.GONE);
                binding.tvTitleMarksNoData.setText(getResources().getString(R.string.EMPTY_STATE_MARKS));
                binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
            } else {
                binding.rlSpinners.setVisibility(View.VISIBLE);
                binding.fmDegreesSpinner.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                binding.tvTitleMarksNoData.setVisibility(View.GONE);
                binding.rvMarks.setVisibility(View.VISIBLE);
                // A new adapter on the degrees spinner makes it report its selected degree to
                // onItemSelected, which passes that degree to showSubjects.
                showDegreesSpinner(coursesResponse.degrees);
            }
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Both spinners arrive here. The view id picks the course or degree handler, and a null
        // adapter means that spinner has not been filled yet, so the event is ignored.
        int viewId = adapterView.getId();
        if (viewId == R.id.coursesSpinner) {
            if (coursesAdapter != null) onCourseSelected(coursesAdapter.getItem(position));
        } else if (viewId == R.id.degreesSpinner) {
            if (degreesAdapter != null) showSubjects(degreesAdapter.getItem(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the two data observers from the view model's values, and every observer owned by
        // this fragment from the loading value, each only when that value is non-null.
        if (viewModel.getCourseValue() != null) viewModel.getCourseValue().removeObserver(coursesObserver);
        if (viewModel.getDegreesValue() != null) viewModel.getDegreesValue().removeObserver(degreesObserver);
        if (viewModel.getLoadingValue() != null) viewModel.getLoadingValue().removeObservers(this);
    }

    private MarksActivity getMarksActivity() {
        // Casts the host activity. The result is null when no activity is attached, and the cast
        // throws ClassCastException if the host is a different activity type.
        return (MarksActivity) getActivity();
    }

    private void showDegreeMarks(DegreesResponse degree) {
        showCredits(degree);
        // The adapter receives the application context and the subject list. The layout manager is
        // set again on every call.
        binding.rvMarks.setAdapter(new MarksAdapter(getMarksActivity().getApplicationContext(), degree.subjects));
        binding.rvMarks.setHasFixedSize(false);
        binding.rvMarks.setLayoutManager(new LinearLayoutManager(getMarksActivity()));
    }

    private void showCredits(DegreesResponse degree) {
        // The credits line is shown only when both values are present. Otherwise tvCredits is
        // hidden.
        if (!StringUtils.isEmptyOrNull(degree.creditsEarned) && !StringUtils.isEmptyOrNull(degree.creditsPending)) {
            // The total is earned plus pending. For example, creditsEarned "150" and
            // creditsPending "90" give 240, and the text joins MY_MARKS_CREDITS_PASSED, 150,
            // LABEL_OF_TIME, 240 and MY_MARKS_CREDITS_ABREVIATION with spaces. Non-numeric text in
            // either value makes parseInt throw NumberFormatException.
            int credits = Integer.parseInt(degree.creditsEarned) + Integer.parseInt(degree.creditsPending);
            binding.tvCredits.setVisibility(View.VISIBLE);
            String strCredits = String.format("%s %s %s %d %s",getResources().getString(R.string.MY_MARKS_CREDITS_PASSED),degree.creditsEarned,getResources().getString(R.string.LABEL_OF_TIME),credits,getResources().getString(R.string.MY_MARKS_CREDITS_ABREVIATION));
            binding.tvCredits.setText(strCredits);
        } else {
            binding.tvCredits.setVisibility(View.GONE);
        }
    }
}
