/*
 * Shows a month or week calendar of events, with a list of the selected day's events under it, and
 * can copy those events into the device calendar. Events come from EventsViewModel as LiveData.
 * When calendar permission is granted, the device account's events are merged in.
 * EventsSyncroAsync then turns all the events into day markers, and refreshDayView rebuilds the
 * list for selectedDay, filtered by the category chips. The static eventsList and eventDays, the
 * dateChanged flag and the permission fields are shared state across these steps. The order is
 * load, merge, sync, refresh.
 */
package com.caltemex.features.mycalendar.fragments.mvvm.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentMycalendarBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.events.fragments.mvvm.viewmodel.EventsViewModel;
import com.caltemex.features.mycalendar.activities.CalendarActivity;
import com.caltemex.features.mycalendar.fragments.adapter.MyCalendarAdapter;
import com.caltemex.features.mycalendar.fragments.mvvm.viewmodel.MyCalendarViewModel;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.network.responses.EventCategory;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.calendar.CalendarAlerts;
import com.caltemex.utils.calendar.CalendarUtils;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.ChipView;
import net.cyritro.libuniversiacore.ChipViewGroup;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PermissionUtils;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Serves as the list's click listener, the refresh listener and the calendar widget's
 * date-selection listener, so the adapter and the widget both call back into this fragment.
 */
public class MyCalendarFragment extends BaseFragment implements MyCalendarAdapter.ListEventOnClick,
        IRefreshListener, OnDateSelectedListener {

    public static final String TAG = "MyCalendarFragment";

    public static final long MONTH_INTERVAL = 2246400000L;
    public static final int PERMISSION_READ_WRITE_CALENDAR_REQUESTID = 1;

    private FragmentMycalendarBinding binding;
    private MyCalendarViewModel viewModel;
    private EventsViewModel eventsViewModel;

    /**
     * Passed both to hasPermissions and to requestPermissions, so a single request asks for read
     * and write together.
     */
    String[] calendarPermissions = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    /**
     * Holds the opposite of the mode on screen. showMonthMode sets it to true and showWeekMode to
     * false, so the next toggle click switches to the other mode.
     */
    private boolean weekMode = false;
    /**
     * Filled from the first non-empty events response only. loadEvents builds the chips again only
     * while this list is null or empty.
     */
    private List<EventCategory> categories = new ArrayList<>();
    private List<ChipView> selectedChips = new ArrayList<>();

    /**
     * Static, so the list outlives any single fragment instance. EventsSyncroAsync reads a copy of it
     * on a background thread, and resetCalendar clears it on every view creation and month change.
     */
    private static List<CalendarEvent> eventsList = new ArrayList<>();
    /**
     * Written by the EventsSyncroAsync result and read by decorateSelectedDay to mark whether the
     * selected day has events. Being static, it keeps the last result across fragment instances.
     */
    private static List<CalendarDay> eventDays = new ArrayList<>();

    /**
     * One decorator for the selected day, kept for the fragment's life. onDateSelected moves it
     * with setDate instead of adding a new one.
     */
    private final CalendarUtils.CustomDayDecorator customDayDecorator = new CalendarUtils.CustomDayDecorator();

    /**
     * Three states. Null means no check yet, true means readCalendars or the permission result
     * found access, and false means a sync request was refused. Only true makes onEventsReady
     * merge the device account's events.
     */
    private Boolean permissionGranted = null;
    /**
     * Set by any options item tap. It makes the permission result go on to export, or show the
     * need-permissions alert on refusal, instead of only reloading.
     */
    private boolean syncRequested = false;

    /**
     * The day whose events are listed. syncEventDays resets it to today after every sync.
     */
    private CalendarDay selectedDay = CalendarDay.today();
    /**
     * Dash-joined names of the selected chips. buildAdapter rebuilds it, and loadEvents then sends
     * it to the events request.
     */
    private String selectedChipFilter = "";

    /**
     * -1 means no month has been browsed yet. The permission result then sends null for month and
     * year.
     */
    private int selectedMonth = -1;
    private int selectedYear = -1;

    /**
     * Three states that gate the list rebuild in refreshDayView. Null is the first refresh, true
     * comes from a date selection or permission result, and false comes from a month reload, which
     * skips the rebuild.
     */
    private Boolean dateChanged = null;

    /**
     * No arguments are needed, since all state is set up in onCreateView and later callbacks.
     */
    public static MyCalendarFragment newInstance() {
        return new MyCalendarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // screen-open event is logged only for an attached fragment.
        super.onCreate(savedInstanceState);
        requireActivity();
        trackScreenOpen();
    }

    /**
     * The event name goes in as the first vararg, so logAnalytics uses "openScreen" as the event
     * and the bundle as its parameters.
     */
    private void trackScreenOpen() {
        Bundle params = new Bundle();
        params.putString("screenName", "myCalendar");
        logAnalytics(params, "openScreen");
    }

    /**
     * Order matters here. The binding must exist before resetCalendar removes decorators from its
     * calendar widget, and the loader is shown before the widget setup so it covers the first
     * load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel =  AppCrueApplication.getAppInstance()
                .getAppViewModelFactory().getViewModel(MyCalendarViewModel.class);
        eventsViewModel =  AppCrueApplication.getAppInstance()
                .getAppViewModelFactory().getViewModel(EventsViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mycalendar, container, false);
        resetCalendar();
        setupToolbar();
        toggleLoader(true);
        setupCalendarView();
        return binding.getRoot();
    }

    /**
     * Only inside CalendarActivity does the toolbar get a title and a back arrow tinted with the
     * primary color. Elsewhere the app bar is made INVISIBLE, which still keeps its space in the
     * layout.
     */
    private void setupToolbar() {
        setHasOptionsMenu(true);
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();

        if (getCompatActivity() instanceof CalendarActivity) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setTitle(getResources().getString(R.string.MY_PROFILE_CALENDAR));
                Drawable upArrow = ResourcesCompat
                        .getDrawable(getResources(), R.drawable.abc_ic_ab_back_material,
                                getCompatActivity().getTheme());
                // The back-arrow drawable is expected to exist in the app compat resources. If it
                // is missing, this assert fails when assertions are on, and otherwise
                // setColorFilter throws a NullPointerException.
                assert upArrow != null;
                upArrow.setColorFilter(BlendModeColorFilterCompat
                        .createBlendModeColorFilterCompat(getCompatActivity()
                                .getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Routed through the activity's back handling, so the toolbar arrow behaves
                    // like the system back button.
                    getCompatActivity().onBackPressed();
                }
            });
        } else {
            binding.appBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the static event list and every decorator, including the day and event decorators, so
     * callers must add back any decorator they still need, as reloadForDay does.
     */
    private void resetCalendar() {
        eventsList.clear();
        binding.itemCalendar.removeDecorators();
    }

    /**
     * Casts the host to BaseActivity to reach showLoader, so any other host type would throw
     * ClassCastException. Nothing happens while the fragment has no activity.
     */
    private void toggleLoader(boolean showing) {
        if (getCompatActivity() != null) {
            ((BaseActivity) getCompatActivity()).showLoader(showing);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_calendar, menu);
        // The icon is wrapped so the tint works on older API levels, then set back on the item,
        // because the wrapped drawable may be a different object.
        Drawable icon = DrawableCompat.wrap(menu.findItem(R.id.menu_sync_cal).getIcon());
        DrawableCompat.setTint(icon, ContextCompat.getColor(getCompatActivity(),R.color.appCrueColorPrimary));
        menu.findItem(R.id.menu_sync_cal).setIcon(icon);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Set before the item id is checked, so any menu item marks a sync as requested. The
        // method always returns true, so the event is consumed.
        syncRequested = true;
        if (item.getItemId() == R.id.menu_sync_cal){
            // If permission is already granted, this exports now. Otherwise the permission result
            // callback resumes the export, because syncRequested is true.
            if (hasPermissions(getCompatActivity(), calendarPermissions)) {
                exportToCalendar();
            } else {
                requestPermissions(calendarPermissions, PERMISSION_READ_WRITE_CALENDAR_REQUESTID);
            }
        }
        return true;
    }

    /**
     * Allows at most one export per day of the year, stored in the encrypted prefs. For example,
     * if the stored day is 45 and today is day 45, only the already-exported alert is shown. On
     * accept, every event of the current year is loaded with copying turned on.
     */
    private void exportToCalendar() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int exportedDay = AppCrueCryptedPrefs.getInstance().getEventsExportedDay();
        AppLog.d(TAG, "onOptionsItemSelected: ");
        if (currentDay != exportedDay) {
            CalendarAlerts.showExportEventsAlert(getCompatActivity(), new CalendarAlerts.CalendarAlertsListener() {
                @Override
                public void onAccept() {
                    syncRequested = false;
                    // A month of -1 is passed through to the events request together with the
                    // current year, and true makes addEventsToDeviceCalendar copy the response
                    // into the device calendar.
                    loadEvents(-1,
                            Calendar.getInstance().get(Calendar.YEAR),
                            true);
                }

                @Override
                public void onCancel() {
                    syncRequested = false;
                }

                @Override
                public void onCustomButtonClicked() {

                }
            });
        } else {
            // Accepting this alert does nothing and leaves syncRequested true. Only cancel clears
            // it.
            CalendarAlerts.showAlreadyExportedEventsAlert(getCompatActivity(), new CalendarAlerts.CalendarAlertsListener() {
                @Override
                public void onAccept() {
                }

                @Override
                public void onCancel() {
                    syncRequested = false;
                }

                @Override
                public void onCustomButtonClicked() {
                }
            });
        }
    }

    /**
     * A null list hides the whole chip container. Otherwise the chips are replaced by one chip per
     * category, with the category's color when enabled and a fixed translucent color when
     * disabled. Several chips can be selected at once.
     */
    private void setupChipFilters(List<EventCategory> categories) {
        if (categories != null) {
            binding.chipLayout.chipGroup.removeAllChips(true);
            for (EventCategory category : categories) {
                ChipView chip = new ChipView(getCompatActivity().getApplicationContext());
                chip.setChipText(category.getName());
                chip.setChipBackgroundColorEnabled(category.getColor());
                chip.setChipBackgroundColorDisabled("#32000000");
                binding.chipLayout.chipGroup.addChipItem(chip);
            }
            binding.chipLayout.chipGroup.setMultiselectEnabled(true);
            binding.chipLayout.chipGroup.setItemClickListener(new ChipViewGroup.OnChipItemClickListener() {

                @Override
                public void onChipsEnabledChanged(List<ChipView> selectedChips) {
                    // The group's current selection replaces the field. updateDayList then filters
                    // the selected day's list by it through buildAdapter.
                    MyCalendarFragment.this.selectedChips = selectedChips;
                    AppLog.d(TAG, "setupChipFiltersView: " + MyCalendarFragment.this.selectedChips.toString());
                    updateDayList();
                    toggleLoader(false);
                }

                @Override
                public void onChipClicked(ChipView chip) {
                }
            });
        } else {
            binding.rlChipsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds Monday-first weekday labels from the default locale's short names. They are one
     * letter long unless the language is English, which uses two; for example, English gives "Mo",
     * "Tu" and Spanish gives single letters. Spanish Wednesday is forced to "X".
     */
    private void setupCalendarView() {
        int weekDayLenght = (!LocaleHelper.getInstance(getCompatActivity())
                .getLanguage().equals("en"))
                ? 1 :
                2;

        // getShortWeekdays is indexed by the Calendar day constants, whose values start at 1, so
        // index 0 is never read.
        String[] weekDays = (new DateFormatSymbols()).getShortWeekdays();
        CharSequence[] weekDaysLabel = {
                StringUtils.capitalize(weekDays[Calendar.MONDAY].substring(0, weekDayLenght)),
                StringUtils.capitalize(weekDays[Calendar.TUESDAY].substring(0, weekDayLenght)),
                StringUtils
                        .capitalize(LocaleHelper.getInstance(getContext()).getLanguage().equals("es") ?
                                "X" : weekDays[Calendar.WEDNESDAY].substring(0, weekDayLenght)),
                StringUtils
                        .capitalize(weekDays[Calendar.THURSDAY].substring(0, weekDayLenght)),
                StringUtils
                        .capitalize(weekDays[Calendar.FRIDAY].substring(0, weekDayLenght)),
                StringUtils
                        .capitalize(weekDays[Calendar.SATURDAY].substring(0, weekDayLenght)),
                StringUtils
                        .capitalize(weekDays[Calendar.SUNDAY].substring(0, weekDayLenght))
        };

        binding.itemCalendar.setWeekDayLabels(weekDaysLabel);
        binding.itemCalendar.setCurrentDate(CalendarDay.today());
        binding.itemCalendar.setTopbarVisible(false);
        binding.itemCalendar.setDateSelected(CalendarDay.today(), true);
        binding.itemCalendar.setDynamicHeightEnabled(true);
        binding.itemCalendar.setAllowClickDaysOutsideCurrentMonth(true);
        binding.itemCalendar.setContentDescriptionCalendar(
                CalendarUtils.getCalendarItemsReadableFullDate(this.getContext()));

        binding.itemCalendar.setDayFormatterContentDescription(this::formatDayDescription);

        binding.itemCalendar.addDecorator(new CalendarUtils.CalendarDayDecorator(
                Global.isDarkModeEnabled(getCompatActivity()) ? Color.WHITE : Color.BLACK));

        if (Global.isDarkModeEnabled(getCompatActivity())) {
            binding.itemCalendar.setWeekDayTextAppearance(R.style.CalendarWeekDayDark);
            binding.itemCalendar.setDateTextAppearance(R.style.CalendarDateDark);
        } else {
            binding.itemCalendar.setWeekDayTextAppearance(R.style.CalendarWeekDayLight);
            binding.itemCalendar.setDateTextAppearance(R.style.CalendarDateLight);
        }
        setupCalendarListeners();
        decorateSelectedDay();
        setupToggleButton();
        // Commits the widget's state builder so the display settings above take effect.
        binding.itemCalendar.state().edit().commit();
    }

    /**
     * Supplies the accessibility description for each day cell from its day of the month.
     */
    private String formatDayDescription(CalendarDay day) {
        return CalendarUtils
                .getCalendarReadableDateForDay(day.getDay(), getContext());
    }

    /**
     * Rebuilds the event-day markers from eventsList off the main thread, then redraws the
     * selected day and refreshes its list. Every path that loads events ends here, or at
     * toggleLoader(false).
     */
    private void syncEventDays() {
        toggleLoader(true);
        new EventsSyncroAsync(new EventsSyncroAsync.CalendarEventsListener() {
            @Override
            public void onEventsResult(List<CalendarDay> days) {
                // The task can finish after the view is destroyed, and the binding and activity
                // calls below need a live view.
                if (!isAdded() || getView() == null) {
                    return;
                }

                int colorDayEvent = Global.isDarkModeEnabled(getCompatActivity()) ? android.R.color.white : R.color.appCrueColorCalendarSelectedDay;
                eventDays = days;
                binding.itemCalendar.addDecorator(new CalendarUtils.EventDecorator(ContextCompat
                        .getColor(getCompatActivity(), colorDayEvent), eventDays));

                // After each sync the selection jumps back to today, even if another day was
                // chosen before the reload.
                selectedDay = CalendarDay.today();
                refreshDayView();
            }

            @Override
            public void onEventsError() {
                AppLog.e(TAG, "onEventsError!!!");
                // On failure the loader is hidden and nothing else changes, so the old markers and
                // list stay on screen.
                toggleLoader(false);
            }
        }).execute();
    }

    private void setupCalendarListeners() {
        binding.itemCalendar.setOnDateChangedListener(this);
        binding.itemCalendar
                .setOnMonthChangedListener((widget, date) -> onMonthChanged(widget, date));
    }

    /**
     * Runs only when the new month's name differs from the header text, so a repeated callback for
     * the same month is ignored. The reload waits 500 ms after the header update.
     */
    private void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        String monthName = DateUtils.getMonthForInt(date.getMonth(), getActivity());
        if (!binding.monthName.getText().toString().equalsIgnoreCase(monthName)) {
            setMonthHeader(monthName, String.valueOf(date.getYear()));
            new Handler().postDelayed(
                    () -> reloadForDay(date), 500);
        }
    }

    /**
     * Keeps the browsed month and year for later permission-driven reloads. It clears the old
     * events and decorators, adds back the day decorator, and sets dateChanged to false (if set),
     * so the coming refresh redraws the markers but does not rebuild the day list.
     */
    private void reloadForDay(final CalendarDay date) {
        selectedMonth = date.getMonth();
        selectedYear = date.getYear();
        resetCalendar();
        binding.itemCalendar.addDecorator(new CalendarUtils.CalendarDayDecorator(
                Global.isDarkModeEnabled(getCompatActivity()) ? Color.WHITE : Color.BLACK));
        toggleLoader(true);
        if(dateChanged != null){
            dateChanged = false;
        }
        // Passes the widget's month value straight through to the events request.
        readCalendars(selectedMonth, selectedYear);
    }

    private void onToggleCalendarClick(View view) {
        // Passes the current flag, which holds the opposite of the mode on screen. For example,
        // from month mode the flag is true, so showWeekMode runs.
        setWeekMode(weekMode);
    }

    private void setupToggleButton() {
        binding.imgOpenCloseCalendar
                .setOnClickListener((view) -> onToggleCalendarClick(view));
    }

    private void setWeekMode(boolean isWeekMode) {
        if (isWeekMode) {
            showWeekMode();
        } else {
            showMonthMode();
        }
    }

    /**
     * Returns true as soon as any one of the given permissions is granted. It returns false when
     * the context or the array is null, or when none is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * We check every time the permission due to the user can remove them
     * from the applications settings
     */
    public void readCalendars(final Integer month, final Integer year) {
        // When access is missing and the fragment is not added or not visible, nothing is
        // requested and no events are loaded.
        if (hasPermissions(getCompatActivity(), calendarPermissions)) {
            permissionGranted = true;
            loadEvents(month, year, false);
        } else if (isAdded() && isVisible()) {
            requestPermissions(calendarPermissions, PERMISSION_READ_WRITE_CALENDAR_REQUESTID);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the calendar request is handled. checkPermissionsResult decides whether the results
        // array counts as a grant.
        if (requestCode == PERMISSION_READ_WRITE_CALENDAR_REQUESTID) {
            if (grantResults.length > 0 && PermissionUtils.checkPermissionsResult(grantResults)) {
                permissionGranted = true;
                if (syncRequested) {
                    exportToCalendar();
                }
            } else if (syncRequested){
                permissionGranted = false;
                CalendarAlerts.showNeedPermissionsAlert(getCompatActivity(), new CalendarAlerts.CalendarAlertsListener() {
                    @Override
                    public void onAccept() {
                        // Only accepting the alert clears syncRequested. Cancel keeps it set, so
                        // the next permission result still treats the request as a sync.
                        syncRequested = false;
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCustomButtonClicked() {

                    }
                });
                return;
            }
            // Setting dateChanged makes the refresh after this load rebuild the day list.
            dateChanged = true;
            // The selected month and year are passed to the events request, or null if none is set.
            loadEvents(selectedMonth != -1 ? selectedMonth : null,
                    selectedYear != -1 ? selectedYear : null, false);
        }
    }

    /**
     * Changes the given event objects in place, so onItemClick can later tell service events from
     * device-calendar events.
     */
    private void markEventType(List<CalendarEvent> events, CalendarEvent.EVENT_TYPE eventType) {
        for (CalendarEvent event : events) {
            event.setEventType(eventType);
        }
    }

    /**
     * Each call adds new observers to the returned LiveData and to the loading LiveData, bound to
     * the view lifecycle. The device-calendar copy uses the raw response events before they are
     * expanded. A non-empty response replaces eventsList with the expanded, typed events; an empty
     * one leaves the list as it was and hides the loader.
     */
    private void loadEvents(Integer month, Integer year, boolean copyToDeviceCalendar) {
        eventsViewModel.getListData(null, "calendar", true, selectedChipFilter, month, year)
                .observe(getViewLifecycleOwner(), eventsResponse -> {
                    List<CalendarEvent> events = eventsResponse.getEventList();
                    addEventsToDeviceCalendar(copyToDeviceCalendar, events);
                    if (!events.isEmpty()) {
                        if (categories == null || categories.size() == 0) {
                            categories = eventsResponse.getListCategories();
                            setupChipFilters(categories);
                        }
                        markEventType(events, CalendarEvent.EVENT_TYPE.SERVICE_EVENT);
                        List<CalendarEvent> expandedEvents = CalendarUtils.expandEvents(events);
                        eventsList.clear();
                        eventsList.addAll(expandedEvents);
                    } else {
                        toggleLoader(false);
                    }
                    // Runs for empty responses too, so granted access still merges the device
                    // account's events when the service returns none.
                    onEventsReady(events);
                });

        // The loader follows the view model's loading flag, and a null value counts as not
        // loading.
        eventsViewModel.getLoading().observe(getViewLifecycleOwner(), aBoolean -> toggleLoader(Boolean.TRUE.equals(aBoolean)));
    }

    /**
     * With access, the device account's events are merged first and the sync runs after them.
     * Without access, the sync runs only if the service returned events.
     */
    private void onEventsReady(List<CalendarEvent> events) {
        if (permissionGranted != null && permissionGranted) {
            loadAccountEvents();
        } else if (!events.isEmpty()) {
            syncEventDays();
        }
    }

    private void addEventsToDeviceCalendar(boolean copyToDeviceCalendar, List<CalendarEvent> calendarEvents) {
        if (copyToDeviceCalendar) {
            // The export day is saved before the copy is started, so the one-per-day check in
            // exportToCalendar counts the attempt.
            AppCrueCryptedPrefs.getInstance().setEventsExportedDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            CalendarUtils.CalendarQueryHandler.addEventsToPersonalCalendar(getCompatActivity(), calendarEvents);
        }
    }

    private void loadAccountEvents() {
        // Reads the device's calendars through the activity's ContentResolver. The results arrive
        // in the callback, which merges them.
        viewModel.getAccountCalendarEvents(getCompatActivity().getContentResolver(), events -> mergeAccountEvents(events));
    }

    /**
     * Takes a raw list from the view model. Events already in eventsList are dropped, the rest are
     * expanded the same way as service events and appended, and then the markers are rebuilt.
     */
    private void mergeAccountEvents(List events) {
        events = CalendarUtils.excludeDuplicated(eventsList, events);
        events = CalendarUtils.expandEvents(events);
        eventsList.addAll(events);
        syncEventDays();
    }

    /**
     * Gives null when the chip filter leaves no events, so the caller shows the empty state. This
     * also rewrites selectedChipFilter, which the next loadEvents sends to the server.
     */
    private MyCalendarAdapter buildAdapter(List<CalendarEvent> eventsList) {
        int numEventsFound;

        // Prepare data to show
        MyCalendarAdapter adapter = new MyCalendarAdapter(eventsList,
                getCompatActivity());

        selectedChipFilter = "";
        if (selectedChips != null && selectedChips.size() > 0) {
            for (ChipView chip : selectedChips) {
                // Joins the chip texts with a trailing dash. For example, chips "Sports" and
                // "Music" give "Sports-Music-", and the split below gives ["Sports", "Music"],
                // because Java's split drops trailing empty strings.
                selectedChipFilter += chip.getChipText() + "-";
            }
        }

        // Null means no chip is selected, and it is passed to filterBy in that case.
        String[] filter = null;
        if (!selectedChipFilter.isEmpty()) {
            filter = selectedChipFilter.split("-");
        }

        // If filter doesn't return results, empty data
        numEventsFound = adapter.filterBy(filter);
        if (numEventsFound > 0) {
            return adapter;
        } else {
            return null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Retained across configuration changes, so the non-static fields such as selectedDay and
        // categories keep their values while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Moves the widget to week display and points the arrow up. The rotate animation plays from
     * 180 to 0 degrees, relative to the new fixed rotation.
     */
    private void showWeekMode() {
        this.weekMode = false;
        RotateAnimation r = new RotateAnimation(180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Change arrow view
        binding.imgOpenCloseCalendar.setRotation(0.0f);
        binding.imgOpenCloseCalendar.setContentDescription(getResources()
                .getString(R.string.ACCESSIBILITY_CALENDAR_MODE_MONTH));
        r.setDuration(300L);
        r.setInterpolator(new LinearInterpolator());
        binding.imgOpenCloseCalendar.startAnimation(r);

        binding.itemCalendar.state().edit()
                .setCalendarDisplayMode(CalendarMode.WEEKS).commit();
    }

    /**
     * Moves the widget to month display with the arrow turned 180 degrees, and updates the content
     * description for accessibility.
     */
    private void showMonthMode() {
        this.weekMode = true;
        RotateAnimation r = new RotateAnimation(180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Change arrow view
        binding.imgOpenCloseCalendar.setRotation(180.0f);
        binding.imgOpenCloseCalendar.setContentDescription(getResources()
                .getString(R.string.ACCESSIBILITY_CALENDAR_MODE_WEEKS));
        r.setDuration(300L);
        r.setInterpolator(new LinearInterpolator());
        binding.imgOpenCloseCalendar.startAnimation(r);

        binding.itemCalendar.state().edit()
                .setCalendarDisplayMode(CalendarMode.MONTHS).commit();
    }

    /**
     * Sets the month name and the year on the header
     *
     * @param month month name
     * @param year year
     */
    private void setMonthHeader(String month, String year) {
        // Set the month name
        binding.monthName.setText(month.toUpperCase());
        // The month name is uppercased so that onMonthChanged can compare it with a new month name
        // ignoring case.
        binding.yearNumber.setText(year);
    }

    /**
     * Decorate the selected day
     */
    private void decorateSelectedDay() {
        // Uses the selector background and white text. The event flag comes from the current
        // eventDays, so this must run after a sync to show the new markers.
        customDayDecorator.setBackground(ResourcesCompat
                .getDrawable(getCompatActivity().getResources(),
                        R.drawable.ic_selector_calendar, getCompatActivity().getTheme()));
        customDayDecorator.setColorText(Color.WHITE);
        customDayDecorator.setEvent(CalendarUtils.dayHasEvent(eventDays, selectedDay));
        binding.itemCalendar.addDecorators(customDayDecorator);
    }

    /**
     * Always redraws the selected-day decorator and hides the loader. The list is rebuilt only
     * when dateChanged is null, which happens once and then becomes false, or when it is true.
     */
    private void refreshDayView() {
        decorateSelectedDay();
        if(dateChanged==null || dateChanged) {
            if (dateChanged == null) {
                dateChanged = false;
            }
            updateDayList();
        }
        toggleLoader(false);
    }

    /**
     * Wraps the static list in a synchronized list again on each call. Then it keeps the events
     * whose start, converted by setCalendarTimeFormat, falls on selectedDay. Calendar.MONTH starts
     * at 0, so 1 is added: March gives 2, plus 1 is 3, which matches getMonthValue.
     */
    private void updateDayList() {
        List<CalendarEvent> eventsOfDay = new ArrayList<>();
        eventsList = Collections.synchronizedList(eventsList);
        if (selectedDay == null) {
            selectedDay = CalendarDay.today();
        }

        for (int i = 0; i < eventsList.size(); i++) {
            CalendarEvent current = eventsList.get(i);
            Calendar cal = Calendar.getInstance();
            CalendarUtils.setCalendarTimeFormat(cal, current, true);
            if (cal.get(Calendar.DAY_OF_MONTH) == selectedDay.getDate().getDayOfMonth()
                    && (cal.get(Calendar.MONTH) + 1) == selectedDay.getDate().getMonthValue()
                    && cal.get(Calendar.YEAR) == selectedDay.getDate().getYear()) {
                eventsOfDay.add(current);
            }
        }
        // Counts the day's events before the chip filter. If the filter then leaves none, the else
        // branch below resets the empty state.
        updateEmptyState(eventsOfDay.size());

        // Write day title
        binding.txtEventDayTitle.setText(buildDayTitle());

        // Prepare view
        binding.rvMyCalendar.setAdapter(null);

        // Prepare data and setAdapter
        MyCalendarAdapter adapter  = buildAdapter(eventsOfDay);
        if (adapter != null) {
            adapter.setItemClickListener(this);
            binding.rvMyCalendar.setAdapter(adapter);
            binding.rvMyCalendar.setHasFixedSize(false);
            binding.rvMyCalendar.setLayoutManager(new LinearLayoutManager(getCompatActivity()));
            ((LinearLayoutManager) binding.rvMyCalendar.getLayoutManager())
                    .scrollToPositionWithOffset(adapter.scrollToSelectedDay(binding.itemCalendar.getSelectedDate().getDate().getDayOfMonth()), 0);
            binding.rvMyCalendar.getAdapter().notifyDataSetChanged();
            // Scrolls the outer scroll view to the top so the calendar is visible after each
            // rebuild.
            binding.scrollMyCalendar.scrollTo(0, 0);
        } else {
            updateEmptyState(0);
        }
    }

    /**
     * For Basque the order is year, month, day. Otherwise it is a prefix, day, month, year, where
     * the prefix is the current-day label with a comma for today and the day label for other days.
     * Both strip the union label, followed by a space, from the month name.
     */
    private String buildDayTitle(){
        if (LocaleHelper.getInstance(getCompatActivity()).getLanguage().equals("eu")) {
            return String.format(Locale.getDefault(), "%d %s %d",
                    selectedDay.getDate().getYear(),
                    DateUtils.getMonthForInt(selectedDay.getMonth(), getCompatActivity()).replace(getResources().getString(R.string.LABEL_UNION_TIMETABLE_DAY) + " ",""),
                    selectedDay.getDate().getDayOfMonth()
            );
        } else {
            return String.format(Locale.getDefault(), "%s %d %s %d",
                    (CalendarDay.today().equals(selectedDay) ? getResources()
                            .getString(R.string.LABEL_CURRENT_TIMETABLE_DAY) + "," : getResources()
                            .getString(R.string.DAY)),
                    selectedDay.getDate().getDayOfMonth(),
                    DateUtils.getMonthForInt(selectedDay.getMonth(), getCompatActivity()).replace(getResources().getString(R.string.LABEL_UNION_TIMETABLE_DAY) + " ",""),
                    selectedDay.getDate().getYear()
            );
        }
    }

    /**
     * Zero shows the no-events text and hides the list. Any other count does the opposite.
     */
    private void updateEmptyState(int size){
        if (size == 0) {
            binding.tvNoEvents.setVisibility(View.VISIBLE);
            binding.rvMyCalendar.setVisibility(View.GONE);
        } else {
            binding.tvNoEvents.setVisibility(View.GONE);
            binding.rvMyCalendar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshView(Boolean... valueToRefresh) {
    }

    @Override
    public void logAnalytics(Bundle bundle, String... params) {
        // The first vararg is the event name. Extra params are ignored, and nothing is logged
        // without a bundle or a name.
        if (params != null && params.length > 0 && bundle != null) {
            Analytics.getInstance(getCompatActivity())
                    .logEvent(params[0], bundle, "Produccion");
        }
    }

    @Override
    public void onItemClick(CalendarEvent itemClicked) {
        // GOOGLECAL_EVENT items are only logged. Every other type opens the detail screen.
        if (itemClicked.getEventType() == CalendarEvent.EVENT_TYPE.GOOGLECAL_EVENT) {
            logGoogleEvent(itemClicked);
        } else {
            openEventDetail(itemClicked);
        }
    }

    /**
     * The event is passed as a Parcelable under "EVENT_DETAIL_KEY" for EventsDetailActivity, and a
     * click event is logged after navigation.
     */
    private void openEventDetail(CalendarEvent itemClicked) {
        Bundle params = new Bundle();
        params.putParcelable("EVENT_DETAIL_KEY", itemClicked);
        NavigationManager.navigateToActivity(getActivity(),
                EventsDetailActivity.class, params, true);
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "calendar");
        logAnalytics(bundle, "clickOnItem");
    }

    private void logGoogleEvent(CalendarEvent itemClicked){
        AppLog.i(TAG, "openEventGoogle: " + itemClicked.toString());
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Moves the selected-day decorator and marks the date as changed, so refreshDayView
        // rebuilds the list for the tapped day.
        selectedDay = date;
        dateChanged = true;
        customDayDecorator.setDate(date.getDate());
        binding.itemCalendar.invalidateDecorators();
        refreshDayView();
    }

    /**
     * Static, so it holds no fragment reference. It copies the static eventsList on the main thread,
     * reads the copy on a background thread and returns the event days on the main thread.
     */
    static class EventsSyncroAsync extends AsyncTask {

        /**
         * Called back on the main thread through onPostExecute. It may be null, in which case the
         * result is dropped.
         */
        private final CalendarEventsListener listener;
        /**
         * One entry per event, duplicates included, in the order of the snapshot.
         */
        private List<CalendarDay> days = new ArrayList<>();
        /**
         * Copied from eventsList in onPreExecute, so clears or appends on the main thread do not
         * change the list while the background loop reads it.
         */
        private List<CalendarEvent> snapshot = new ArrayList<>();

        public EventsSyncroAsync(CalendarEventsListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            // Emptied first, so a task instance reused in onPreExecute does not keep old days.
            days.clear();
            days = Collections.synchronizedList(days);
            if (eventsList != null) {
                snapshot = new ArrayList<>(eventsList);
            }
        }

        @Override
        protected Boolean doInBackground(Object[] objects) {
            Calendar time = Calendar.getInstance();
            try {
                if (snapshot != null) {
                    for (int i = 0; i < snapshot.size(); i++) {
                        // Timestamps shorter than 13 digits are in seconds
                        if (String.valueOf(snapshot.get(i).getStartsAt()).length() < 13) {
                            // Decided by the digit count of the value. For example, 1700000000 has
                            // 10 digits, so it is multiplied by 1000, while 1700000000000 has 13
                            // digits and is used as is.
                            time
                                    .setTime(new Date(snapshot.get(i).getStartsAt() * 1000L));
                        } else {
                            time
                                    .setTime(new Date(snapshot.get(i).getStartsAt()));
                        }
                        // Calendar.MONTH starts at 0 and CalendarDay.from takes months from 1, so
                        // 1 is added.
                        CalendarDay day = CalendarDay
                                .from(time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1,
                                        time.get(Calendar.DAY_OF_MONTH));
                        days.add(day);
                    }
                }
            } catch (Exception e) {
                AppLog.e(TAG, "doInBackground: " + e.getMessage());
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The result is always the Boolean returned by doInBackground.
            notifyResult((Boolean) o);
        }

        protected void notifyResult(Boolean result) {
            if (listener != null) {
                if (Boolean.TRUE.equals(result))
                    listener.onEventsResult(days);
                else listener.onEventsError();
            }
        }

        /**
         * onEventsResult receives the computed day list, and onEventsError signals that the
         * conversion failed.
         */
        public interface CalendarEventsListener {
            void onEventsResult(List<CalendarDay> result);
            void onEventsError();
        }

    }
}
