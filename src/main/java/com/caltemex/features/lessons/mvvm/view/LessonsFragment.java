/*
 * Builds the lessons tab from the LessonsInfo delivered by LessonsViewModel. onCreateView wires
 * the toggles and observers, then observeLessonsInfo either requests fresh data or reuses the
 * cached copy. onLessonsInfoReceived stores the info and calls showWidgets and showSubjects. Both
 * read only the cached lessonsInfo and the gridMode or teacherSubjectsShown flag, so a toggle just
 * flips a flag and rebuilds its section. Loading and error codes are forwarded to the hosting
 * HomeActivity.
 */
package com.caltemex.features.lessons.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentLessonsBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.lessons.ISubjectClickListener;
import com.caltemex.features.lessons.adapter.LessonsGridAdapter;
import com.caltemex.features.lessons.adapter.LessonsWidgetsPagerAdapter;
import com.caltemex.features.lessons.adapter.SubjectsAdapter;
import com.caltemex.features.lessons.mvvm.model.LessonsViewModel;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.LessonsInfo;
import com.caltemex.network.responses.Subject;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * "My classes" tab of the home screen (students and teachers): the academic widgets (marks, exams,
 * timetable...) as pages of a carrousel or as one grid, a full-text widget in its own card, and the
 * subjects the user studies and those they teach; a subject with a web page opens it.
 */
public class LessonsFragment extends BaseFragment implements ISubjectClickListener,
        LessonsGridAdapter.LessonGridClickListener, IRefreshListener {

    public static final String TAG = "LessonsFragment";
    /**
     * Widgets on each page of the carrousel.
     */
    private static final int WIDGETS_PER_PAGE = 6;

    private FragmentLessonsBinding binding;
    private LessonsViewModel viewModel;
    /**
     * The last info received; kept so a recreated view can be filled without asking the backend
     * again.
     */
    private LessonsInfo lessonsInfo;
    private String title;
    /**
     * Chooses the grid over the carrousel; flipped by the grid/carrousel icon and read by every
     * showWidgets call.
     */
    private boolean gridMode = false;
    /**
     * The last subjects header tapped; showSubjects still shows the taught list when there are no
     * studied subjects.
     */
    private boolean teacherSubjectsShown = false;

    /**
     * The title is applied to the toolbar only in onCreateView, so it must be set before the view
     * is created.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate so it exists before onCreateView attaches the observers.
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(LessonsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lessons, container, false);
        binding.lessonsCollapsingToolbar.setTitle(title);
        if (AppInfoDataModel.getInstance().getAppConfig() != null) {
            binding.setSize(WidgetSize.getWitgetSize(AppInfoDataModel.getInstance().getAppConfig().getWidgetSize()));
        }
        binding.ivCarouselGrid.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Only the widget section is rebuilt; the subjects and the header stay as they
                // are.
                gridMode = !gridMode;
                showWidgets();
            }
        });
        binding.llSubjects.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                teacherSubjectsShown = false;
                showSubjects();
            }
        });
        binding.llSubjectsTeacher.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                teacherSubjectsShown = true;
                showSubjects();
            }
        });
        // Bound to the view's lifecycle, so these observers stop when the view is destroyed and
        // are added again with a new view.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getError().observe(getViewLifecycleOwner(), this::onErrorReceived);
        observeLessonsInfo(false);
        return binding.getRoot();
    }

    /**
     * Shows the lessons info, asking the backend for it when there is none yet or a refresh is
     * wanted (after the session token was refreshed).
     */
    public void observeLessonsInfo(boolean refresh) {
        // Ignores calls, such as a refresh, that arrive before onCreateView has built the view.
        if (binding == null) {
            return;
        }
        if (lessonsInfo == null || refresh) {
            // Each call starts a new backend request and observes the returned live data with the
            // current view's owner.
            viewModel.getLessonsInfo().observe(getViewLifecycleOwner(), this::onLessonsInfoReceived);
        } else {
            onLessonsInfoReceived(lessonsInfo);
        }
    }

    private void onLessonsInfoReceived(LessonsInfo info) {
        if (info == null) {
            return;
        }
        lessonsInfo = info;
        // Hides the no-connection panel that an earlier error may have shown.
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        BitmapsUtils.GlideLoadImage(binding.lessonsImgHeader.getContext(), info.headerImage, null,
                binding.lessonsImgHeader, null, null, true, true, null);
        showWidgets();
        showSubjects();
    }

    private void onLoadingChanged(Boolean loading) {
        // The loader belongs to HomeActivity; under any other host, changes in loading are
        // ignored.
        if (loading != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showLoader(loading);
        }
    }

    /**
     * 401 signs the user out and 409 restarts the app; any other error shows the no-connection
     * panel, whose retry asks again.
     */
    private void onErrorReceived(Integer code) {
        if (code == null || !(getActivity() instanceof HomeActivity)) {
            return;
        }
        // Cleared first because live data redelivers its last value to a new observer; without
        // this, a recreated view would handle the same code again. The null set here is dropped by
        // the check above.
        viewModel.getError().setValue(null);
        if (code == 401) {
            ((HomeActivity) getActivity()).launchLogoutEvent(true);
        } else if (code == 409) {
            ((HomeActivity) getActivity()).launchRestartEvent();
        } else {
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            // Passes this fragment, an IRefreshListener, to the panel; onRefreshView forces a new
            // request.
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        }
    }

    /**
     * Splits the widgets into at most one full-text card and the rest, then shows the rest as a
     * grid or as carrousel pages; the no-data panel appears when nothing is left for them.
     */
    private void showWidgets() {
        List<BaseItem> widgets = new ArrayList<>();
        BaseItem fullText = null;
        if (lessonsInfo != null && lessonsInfo.widgets != null) {
            for (BaseItem item : lessonsInfo.widgets) {
                // Only the first FULL_TEXT widget goes to the card. For widgets A, T1, B, T2,
                // where T1 and T2 are full-text, the card shows T1 and the rest holds A, B and T2.
                if (fullText == null && LayoutTypes.FULL_TEXT.getValue().equals(item.getLayoutType())) {
                    fullText = item;
                } else {
                    widgets.add(item);
                }
            }
        }
        showFullTextWidget(fullText);

        // Also taken when the only widget is the full-text one, which is still shown in its card.
        if (widgets.isEmpty()) {
            binding.llViewPagerWidgets.setVisibility(View.GONE);
            binding.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundWidgetLayout.toggleNoDataPanel(true);
            return;
        }
        binding.rlNotFoundWidgetLayout.setVisibility(View.GONE);
        binding.llViewPagerWidgets.setVisibility(View.VISIBLE);

        if (gridMode) {
            binding.widgetsViewpager.setVisibility(View.GONE);
            binding.viewPagerCountDots.setVisibility(View.GONE);
            binding.rvGridLessons.setVisibility(View.VISIBLE);
            // Three columns, with a new adapter built from the current list on every call.
            binding.rvGridLessons.setLayoutManager(new GridLayoutManager(getContext(), 3));
            binding.rvGridLessons.setAdapter(new LessonsGridAdapter(getContext(), widgets, this));
        } else {
            binding.rvGridLessons.setVisibility(View.GONE);
            binding.widgetsViewpager.setVisibility(View.VISIBLE);
            List<LessonsWidgetsFragment> pages = new ArrayList<>();
            // Splits the list into pages of up to WIDGETS_PER_PAGE: 14 widgets give pages 0-5,
            // 6-11 and 12-13, so three pages and three dots.
            for (int i = 0; i < widgets.size(); i += WIDGETS_PER_PAGE) {
                pages.add(new LessonsWidgetsFragment(widgets.subList(i, Math.min(i + WIDGETS_PER_PAGE, widgets.size()))));
            }
            binding.widgetsViewpager.setAdapter(new LessonsWidgetsPagerAdapter(getChildFragmentManager(), pages));
            // A new adapter opens on the first page, so the dots start there too.
            showDots(pages.size(), 0);
            // Drops the listeners from earlier builds, which refer to an older pages list.
            binding.widgetsViewpager.clearOnPageChangeListeners();
            binding.widgetsViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showDots(pages.size(), position);
                }
            });
        }
    }

    /**
     * One dot per page, the current one highlighted; none for a single page.
     */
    private void showDots(int pages, int current) {
        binding.viewPagerCountDots.removeAllViews();
        binding.viewPagerCountDots.setVisibility(pages > 1 ? View.VISIBLE : View.GONE);
        int size = getResources().getDimensionPixelSize(R.dimen.pager_dot_size);
        // The pages > 1 term skips the loop for a single page, which matches the hidden dot row.
        for (int i = 0; i < pages && pages > 1; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    i == current ? R.drawable.lessons_dot_selected : R.drawable.lessons_dot_unselected));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot on each side, so neighbouring dots are one dot width apart: a size of 8
            // px gives 4 px on each side and 8 px between dots.
            params.setMargins(size / 2, 0, size / 2, 0);
            binding.viewPagerCountDots.addView(dot, params);
        }
    }

    private void showFullTextWidget(BaseItem item) {
        // With no full-text widget the card is hidden, even when a previous build showed one.
        if (item == null) {
            binding.itemLessonsFullText.setVisibility(View.GONE);
            return;
        }
        binding.itemLessonsFullText.setVisibility(View.VISIBLE);
        binding.itemTitle.setText(item.getName());
        binding.itemInfoDesc.setText(item.getDescription());
        BitmapsUtils.GlideLoadImage(binding.itemFullTextIcon.getContext(), item.getIcon(), R.drawable.notification_icon,
                binding.itemFullTextIcon, null, null, true, true, null);
        binding.itemLessonsFullText.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A tap on the card takes the same path as a tap on a grid widget.
                onLessonsGridItemClick(item);
            }
        });
    }

    /**
     * The subjects the user studies and those they teach each have a header; the list shows the
     * chosen kind (the studied ones first, when there are any).
     */
    private void showSubjects() {
        // Either list may be null; both count as empty below.
        List<Subject> subjects = lessonsInfo != null ? lessonsInfo.subjects : null;
        List<Subject> taught = lessonsInfo != null ? lessonsInfo.subjectsTeacher : null;
        boolean hasSubjects = subjects != null && !subjects.isEmpty();
        boolean hasTaught = taught != null && !taught.isEmpty();
        binding.mySubjectsGlobal.setVisibility(hasSubjects || hasTaught ? View.VISIBLE : View.GONE);
        binding.llSubjects.setVisibility(hasSubjects ? View.VISIBLE : View.GONE);
        binding.separatorSubjects.setVisibility(hasSubjects ? View.VISIBLE : View.GONE);
        binding.llSubjectsTeacher.setVisibility(hasTaught ? View.VISIBLE : View.GONE);
        binding.separatorSubTeacher.setVisibility(hasTaught ? View.VISIBLE : View.GONE);
        // Picks the taught list when it has items and its header was tapped or there are no
        // studied subjects. With no studied subjects but some taught ones, it shows the taught
        // ones whatever the flag says; with both, it follows the last tap.
        boolean teacher = hasTaught && (teacherSubjectsShown || !hasSubjects);
        // The two arrows get opposite rotations: the studied arrow sits at 180 and the taught one
        // at 0 while studied subjects show, and the reverse for taught ones.
        binding.ivArrowSub.setRotation(teacher ? 0 : 180);
        binding.ivArrowTeacher.setRotation(teacher ? 180 : 0);
        // A fresh layout manager and adapter replace the old ones on each call.
        binding.rvLessonsSubjects.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLessonsSubjects.setAdapter(new SubjectsAdapter(teacher ? taught : subjects, this));
    }

    public void scrollToTop() {
        if (binding != null) {
            binding.nestedScroolViewLessons.smoothScrollTo(0, 0);
            // Expands the collapsed header along with the scroll, so the screen returns to its
            // opening state.
            binding.lessonsAppBar.setExpanded(true, true);
        }
    }

    @Override
    public void onLessonsGridItemClick(BaseItem baseItem) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).onClickWidget(baseItem, "list", false);
        }
    }

    @Override
    public void onClickSubject(Subject subject) {
        // Wraps the subject as a webview item that loads its subjectUrl with GET.
        BaseItem item = new BaseItem(null, subject.name, "webview", subject.subjectUrl);
        item.setMethod("GET");
        NavigationManager.navigateToDestiny(getActivity(), "webview", item);
    }

    @Override
    public void onRefreshView(Boolean... requestedData) {
        // Always asks the backend again, even when info is cached.
        observeLessonsInfo(true);
    }
}
