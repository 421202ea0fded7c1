/*
 * Shows the timetable screen: a calendar above a list of timetable days. onCreateView gets the
 * view model, inflates the layout, sets up the toolbar and a calendar with today selected, logs
 * the screen, and then observes the loading, error and timetable LiveData. A non-null timetable
 * builds the list, scrolls it to the selected day and marks days that have entries on the
 * calendar. Picking a date re-marks those days, smooth-scrolls the list to that day, refreshes the
 * selected-day decorator and updates the month label. State shared between these paths includes
 * the last response, the adapter, the parsed event days, the selected day and the expanded flag.
 */
package com.caltemex.features.timetable.fragments.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentTimetableBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.timetable.activities.TimetableActivity;
import com.caltemex.features.timetable.fragments.adapter.TimetableAdapter;
import com.caltemex.features.timetable.fragments.mvvm.model.TimetableViewModel;
import com.caltemex.global.models.TimetableDay;
import com.caltemex.network.responses.TimetableResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.calendar.CalendarUtils;
import com.caltemex.utils.logs.AppLog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class TimetableFragment extends BaseFragment implements
        IRefreshListener, OnDateSelectedListener {

    public static final String TAG = "TimetableFragment";

    private FragmentTimetableBinding binding;

    private TimetableViewModel viewModel;

    /**
     * False means week mode. The toggle click passes this value to applyCalendarState, so an
     * expanded calendar collapses and a collapsed one expands. collapseCalendar and expandCalendar
     * keep the flag in step.
     */
    private boolean calendarExpanded = false;

    /**
     * One instance is reused. refreshEventDecorator changes its background and event flag, then
     * removes and re-adds it so the calendar picks up the new state.
     */
    private final CalendarUtils.CustomDayDecorator customDayDecorator = new CalendarUtils.CustomDayDecorator();

    /**
     * The event decorator currently attached, kept so updateCalendarDecorators can remove it
     * before adding its replacement.
     */
    private CalendarUtils.EventDecorator eventDecorator;

    /**
     * Null until the first onDateSelected; refreshEventDecorator passes it to dayHasEvent as it
     * is.
     */
    private CalendarDay selectedDay;

    /**
     * Cleared and refilled by updateCalendarDecorators from the response's day strings; the same
     * list backs the event decorator and the dayHasEvent check.
     */
    private final List<CalendarDay> eventDays = new ArrayList<>();

    /**
     * Last non-null response; onDateSelected hands it back to updateCalendarDecorators, which does
     * nothing while it is still null.
     */
    private TimetableResponse timetableResponse;
    /**
     * Null until a response with at least one timetable arrives; until then onDateSelected skips
     * scrolling.
     */
    private TimetableAdapter timetableAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(TimetableViewModel.class);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timetable, container, false);
        // Views are set up before observing, so the calendar already has today selected when
        // showTimetable reads the selected date.
        this.setupViews();
        logOpenScreen();
        observeViewModel();
        return this.binding.getRoot();
    }

    public static TimetableFragment newInstance() {
        return new TimetableFragment();
    }

    private void logOpenScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "timetable");
        logAnalytics(bundle, "openScreen");
    }

    private void setupViews() {
        this.setupToolbar();
        this.setupCalendar();
        // Must precede the label update below, which reads the calendar's selected date.
        this.selectToday();
        this.setMonthYearLabel(
                DateUtils.getMonthForInt(this.binding.itemCalendar.getSelectedDate().getMonth(), getTimetableActivity()),
                String.valueOf(this.binding.itemCalendar.getSelectedDate().getYear())
        );
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(this.binding.tbToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.MY_SUBJECTS_TIMETABLE));
            // The default back arrow is tinted with the primary colour via SRC_ATOP before
            // becoming the up indicator.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTimetableActivity().getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getTimetableActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // Toolbar navigation taps are forwarded to the activity's back handling.
        this.binding.tbToolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        this.getTimetableActivity().onBackPressed();
    }

    private void setupCalendar() {
        int letterIndex;
        // The language comes from LocaleHelper, while DateFormatSymbols below uses the JVM default
        // locale. Spanish keeps one letter per weekday and any other language keeps two; for
        // example, a default English locale turns "Mon" into "Mo".
        boolean isSpanish = LocaleHelper.getInstance(getContext()).getLanguage().equals("es");
        if (isSpanish) {
            letterIndex = 1;
        } else {
            letterIndex = 2;
        }
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] days = symbols.getShortWeekdays();
        // Labels start on Monday. getShortWeekdays is indexed by Calendar's weekday constants, so
        // index 0 is unused. In Spanish, Wednesday is the fixed "X" rather than a letter taken
        // from the symbols.
        CharSequence[] daysOfWeek = {
                StringUtils.capitalize(days[Calendar.MONDAY].substring(0, letterIndex)),
                StringUtils.capitalize(days[Calendar.TUESDAY].substring(0, letterIndex)),
                StringUtils.capitalize(isSpanish ? "X" : days[Calendar.WEDNESDAY].substring(0, letterIndex)),
                StringUtils.capitalize(days[Calendar.THURSDAY].substring(0, letterIndex)),
                StringUtils.capitalize(days[Calendar.FRIDAY].substring(0, letterIndex)),
                StringUtils.capitalize(days[Calendar.SATURDAY].substring(0, letterIndex)),
                StringUtils.capitalize(days[Calendar.SUNDAY].substring(0, letterIndex)),

        };

        this.binding.itemCalendar.setWeekDayLabels(daysOfWeek);
        this.binding.itemCalendar.setTopbarVisible(false);
        this.binding.itemCalendar.setDynamicHeightEnabled(true);
        // Days shown from neighbouring months can be tapped, so a selection can land in another
        // month; onDateSelected updates the label for that case.
        this.binding.itemCalendar.setAllowClickDaysOutsideCurrentMonth(true);

        // Add decorators
        this.binding.itemCalendar.addDecorator(
                new CalendarUtils.CalendarDayDecorator(
                        Global.isDarkModeEnabled(getTimetableActivity()) ?
                                Color.WHITE : Color.BLACK
                )
        );
        // Weekday and date text styles follow dark mode, matching the white-or-black day decorator
        // added just above.
        if (Global.isDarkModeEnabled(getTimetableActivity())) {
            this.binding.itemCalendar.setWeekDayTextAppearance(R.style.CalendarWeekDayDark);
            this.binding.itemCalendar.setDateTextAppearance(R.style.CalendarDateDark);
        } else {
            this.binding.itemCalendar.setWeekDayTextAppearance(R.style.CalendarWeekDayLight);
            this.binding.itemCalendar.setDateTextAppearance(R.style.CalendarDateLight);
        }

        setupCalendarListeners();
        setupCalendarToggle();
    }

    private void setupCalendarListeners() {
        this.binding.itemCalendar.setOnDateChangedListener(this);
        // Paging the calendar only rewrites the month and year label; the selection and list are
        // untouched.
        this.binding.itemCalendar.setOnMonthChangedListener(this::onCalendarMonthChanged);
    }

    private void onCalendarMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
        this.setMonthYearLabel(
                DateUtils.getMonthForInt(calendarDay.getMonth(), getActivity()),
                String.valueOf(calendarDay.getYear())
        );
    }

    private void setupCalendarToggle() {
        this.binding.imgOpenCloseCalendar.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Passes the current flag, so true leads to collapseCalendar and false to
                // expandCalendar, each of which then flips the flag.
                applyCalendarState(calendarExpanded);
            }
        });
    }

    private void applyCalendarState(boolean isToCollapse) {
        if (isToCollapse) {
            collapseCalendar();
        } else {
            expandCalendar();
        }
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so updates stop once the view is destroyed.
        this.viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        this.viewModel.getTimetableError().observe(getViewLifecycleOwner(), this::onErrorChanged);
        this.viewModel.getTimetable().observe(getViewLifecycleOwner(), this::showTimetable);
    }

    private void onLoadingChanged(Boolean isLoading) {
        // Loader updates are dropped when the value is null or the fragment has no activity.
        if (isLoading != null && getTimetableActivity() != null) {
            getTimetableActivity().showLoader(isLoading);
        }
    }

    /**
     * 401 triggers logout and 409 an app restart. 422 hides the calendar header and shows the
     * empty-data panel. Any other code hides the header and shows the no-connection panel, passing
     * this fragment as its IRefreshListener.
     */
    private void onErrorChanged(Integer error) {
        if (error != null) {
            if (error == 401) {
                getTimetableActivity().launchLogoutEvent(true);
            } else if (error == 409) {
                getTimetableActivity().launchRestartEvent();
            } else if (error == 422) {
                this.binding.llCalendarHeader.setVisibility(View.GONE);
                this.binding.rlNotFoundLayout.toggleNoDataPanelEmptyLabel(true);
            } else {
                this.binding.llCalendarHeader.setVisibility(View.GONE);
                this.binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }

    /**
     * A null response is ignored. The list is built first, using the current selection for its
     * scroll position, before the header is shown and the calendar decorators are rebuilt.
     */
    private void showTimetable(TimetableResponse timetableResponse) {
        if (timetableResponse != null) {
            this.timetableResponse = timetableResponse;
            this.setupTimetableList(this.timetableResponse);
            this.binding.llCalendarHeader.setVisibility(View.VISIBLE);
            this.binding.rlNotFoundLayout.setVisibility(View.GONE);
            this.updateCalendarDecorators(this.timetableResponse);
            this.refreshEventDecorator();
        }
    }

    private void selectToday() {
        // Selects today and also pages the calendar to it, so the visible month matches the
        // selection.
        this.binding.itemCalendar.setDateSelected(CalendarDay.today(), true);
        this.binding.itemCalendar.setCurrentDate(CalendarDay.today());
    }

    private void updateCalendarDecorators(TimetableResponse timetableResponse) {
        // With a null or empty timetable list, this returns without clearing eventDays or touching
        // the current decorator.
        if (timetableResponse != null && (timetableResponse.timetables != null && timetableResponse.timetables.size() > 0)) {
            Calendar calendar = Calendar.getInstance();
            eventDays.clear();
            for (TimetableDay day : timetableResponse.timetables) {
                try {
                    // Each day string is read as yyyyMMdd; entries that fail to parse are logged
                    // and skipped, so eventDays can be shorter than the list.
                    Date dt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(day.day);
                    if (dt != null) {
                        calendar.setTime(dt);
                        // One is added to Calendar's zero-based month because CalendarDay.from
                        // takes months 1 to 12, so a parsed month index of 2 becomes March, 3.
                        CalendarDay calendarDay = CalendarDay.from(
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH) + 1,
                                calendar.get(Calendar.DAY_OF_MONTH)
                        );
                        eventDays.add(calendarDay);
                    }
                } catch (ParseException e) {
                    AppLog.e(TAG, "updateCalendarDecorators: " + e.getMessage());
                }
            }

            // Event marks are white in dark mode and the selected-day colour otherwise.
            int resId = Global.isDarkModeEnabled(getTimetableActivity()) ?
                    android.R.color.white : R.color.appCrueColorCalendarSelectedDay;
            CalendarUtils.EventDecorator decorator = new CalendarUtils.EventDecorator(
                    ContextCompat.getColor(requireContext(), resId),
                    eventDays
            );
            // The previous event decorator is replaced on every call, so repeated selections keep
            // a single event decorator on the calendar.
            if (eventDecorator != null) {
                this.binding.itemCalendar.removeDecorator(eventDecorator);
            }
            eventDecorator = decorator;
            this.binding.itemCalendar.addDecorator(decorator);
        }
    }

    private void setupTimetableList(TimetableResponse timetableResponse) {
        // The no-data text is shown and the list hidden first; they swap only when the response
        // has at least one timetable.
        this.binding.tvNoSectionData.setVisibility(View.VISIBLE);
        this.binding.rvTimetable.setVisibility(View.GONE);
        if (timetableResponse != null && (timetableResponse.timetables != null && timetableResponse.timetables.size() > 0)) {
            addEmptyDayDecorator(timetableResponse);
            timetableAdapter = new TimetableAdapter(timetableResponse, getTimetableActivity());
            // Clearing the adapter before setting the new one makes the RecyclerView drop the
            // views bound to the old one.
            binding.rvTimetable.setAdapter(null);
            binding.rvTimetable.setAdapter(timetableAdapter);
            binding.rvTimetable.setHasFixedSize(false);
            binding.rvTimetable.setLayoutManager(new LinearLayoutManager(getTimetableActivity()));
            // The selected date's LocalDate text has the form yyyy-MM-dd; removing the dashes
            // gives the yyyyMMdd format used by the timetable day strings, which the adapter uses
            // to find the position. An offset of 0 places that row at the top.
            String dayToScroll = binding.itemCalendar.getSelectedDate().getDate().toString();
            dayToScroll = dayToScroll.replace("-", "");
            // Set initial scroll position before showing the RecyclerView
            ((LinearLayoutManager) binding.rvTimetable.getLayoutManager())
                    .scrollToPositionWithOffset(timetableAdapter.scrollToSelectedDay(true, dayToScroll), 0);
            // INVISIBLE rather than GONE keeps the text's space in the layout while the list
            // shows.
            this.binding.tvNoSectionData.setVisibility(View.INVISIBLE);
            this.binding.rvTimetable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void collapseCalendar() {
        calendarExpanded = false;
        // The animation's rotation is added to the view's own rotation, set just below. Collapsing
        // sets 0 and animates from 180 to 0, so the arrow turns half a circle and ends at 0.
        RotateAnimation rotate = new RotateAnimation(
                180, // fromDegrees
                0,  // toDegrees
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.binding.imgOpenCloseCalendar.setRotation(0f);
        // Week mode shows a single row of days.
        binding.itemCalendar.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();

        rotate.setDuration(300);
        rotate.setInterpolator(new LinearInterpolator());
        this.binding.imgOpenCloseCalendar.startAnimation(rotate);
    }

    private void expandCalendar() {
        calendarExpanded = true;
        // Expanding sets rotation 180 and plays the same 180-to-0 animation, so the arrow turns
        // half a circle and ends at 180.
        RotateAnimation rotate = new RotateAnimation(
                180, // fromDegrees
                0,  // toDegrees
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.binding.imgOpenCloseCalendar.setRotation(180f);
        // Month mode shows the full month grid.
        binding.itemCalendar.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();

        rotate.setDuration(300);
        rotate.setInterpolator(new LinearInterpolator());
        this.binding.imgOpenCloseCalendar.startAnimation(rotate);
    }

    private void setMonthYearLabel(String month, String year) {
        // The month name is upper-cased with the default locale before display.
        this.binding.monthName.setText(month.toUpperCase());
        this.binding.yearNumber.setText(year);
    }

    private void refreshEventDecorator() {
        // The selector drawable is set again on every refresh, along with whether the selected day
        // is one of the event days.
        customDayDecorator.setBackground(
                ResourcesCompat.getDrawable(
                        getTimetableActivity().getResources(),
                        R.drawable.ic_selector_calendar,
                        getTimetableActivity().getTheme()
                )
        );
        customDayDecorator.setEvent(
                CalendarUtils.dayHasEvent(eventDays, selectedDay)
        );
        // Removing before adding replaces the decorator instead of attaching it twice.
        this.binding.itemCalendar.removeDecorator(customDayDecorator);
        this.binding.itemCalendar.addDecorators(customDayDecorator);
    }

    private void addEmptyDayDecorator(TimetableResponse timetableResponse) {
        this.binding.itemCalendar.addDecorators(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Returns false for any calendar day whose day of month equals characters 6 to 8
                // of a timetable day string (the dd part of yyyyMMdd), and true otherwise. Only
                // day of month is compared, so an entry ending in 05 matches the 5th of every
                // month. Strings that are too short or not numeric are logged and skipped.
                if (timetableResponse.timetables != null) {
                    for (int i = 0; i < timetableResponse.timetables.size(); i++) {
                        try {
                            if (Integer.parseInt(
                                    timetableResponse.timetables.get(i).day.substring(6, 8)
                            ) == day.getDate().getDayOfMonth()
                            ) {
                                return false;
                            }
                        } catch (Exception e) {
                            AppLog.e(TAG, "shouldDecorate: " + e.getMessage());
                        }
                    }
                }
                return true;
            }

            @Override
            public void decorate(DayViewFacade view) {

            }
        });
    }

    /**
     * Casts the host activity; the result is null while the fragment is detached.
     */
    private TimetableActivity getTimetableActivity() {
        return (TimetableActivity) getActivity();
    }

    @Override
    public void onRefreshView(Boolean... params) {
        // Observing again makes a new request; each getter hands out a new LiveData, so the
        // earlier observers are left on instances that no longer change.
        observeViewModel();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Kept so refreshEventDecorator can check whether the chosen day has events.
        this.selectedDay = date;

        // SNAP_TO_START makes the smooth scroll stop with the target row at the top of the list.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getTimetableActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // The event decorator is then rebuilt from the stored response, which does nothing before
        // the first timetable arrives.
        binding.itemCalendar.invalidateDecorators();
        updateCalendarDecorators(timetableResponse);

        if (timetableAdapter != null) {
            String dayToScroll = binding.itemCalendar.getSelectedDate().getDate().toString();
            dayToScroll = dayToScroll.replace("-", "");
            smoothScroller.setTargetPosition(timetableAdapter.scrollToSelectedDay(false, dayToScroll));
            // A target position of -1 skips the scroll, leaving the list where it is.
            if (smoothScroller.getTargetPosition() != -1) {
                binding.rvTimetable.getLayoutManager().startSmoothScroll(smoothScroller);
            }
        }

        // The custom decorator is pointed at the new date and refreshed, and the label follows the
        // selected date's month, which may differ from the visible page after tapping an outside
        // day.
        this.customDayDecorator.setDate(date.getDate());
        this.refreshEventDecorator();
        this.setMonthYearLabel(
                DateUtils.getMonthForInt(date.getMonth(), getTimetableActivity()),
                String.valueOf(date.getYear())
        );
    }

}
