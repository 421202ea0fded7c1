/*
 * Starts reading device calendar events and holds two Boolean LiveData flags for the calendar
 * screen. Events reach the caller through the given callback, not through these flags. Fetching
 * the calendar flag also marks loading as true.
 */
package com.caltemex.features.mycalendar.fragments.mvvm.viewmodel;

import android.content.ContentResolver;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.utils.calendar.CalendarUtils;

import java.util.Calendar;

public class MyCalendarViewModel extends ViewModel {

	
	private final MutableLiveData<Boolean> myCalendar = new MutableLiveData<>();
	private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

	public void getAccountCalendarEvents(ContentResolver contentResolver, CalendarUtils.EventsReadCallback callback){
		// The offset 134784000000 ms is 1560 days × 86,400,000 ms per day, giving a 3120-day
		// window centred on now.
		Calendar startCal = Calendar.getInstance();
		//Range start: current device time - 1560 days
		startCal.setTimeInMillis(System.currentTimeMillis() - 134784000000L);
		Calendar endCal = Calendar.getInstance();
		//Range end: current device time + 1560 days
		endCal.setTimeInMillis(System.currentTimeMillis() + 134784000000L);
		CalendarUtils.getDeviceCalEvents(contentResolver,  startCal, endCal, callback);
	}

	public MutableLiveData<Boolean> getMyCalendar() {
		// Each call sets loading to true before returning the flag, so observers of getLoading see
		// a loading state every time.
		loading.setValue(true);
		return myCalendar;
	}

	public LiveData<Boolean> getLoading() {
		return loading;
	}
}
