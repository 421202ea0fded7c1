/*
 * Each getEventById call starts a repository load and returns its own live data for the event.
 * Errors from any call go to the one shared error live data.
 */
package com.caltemex.features.events.activities.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.events.activities.repository.EventsDetailRepository;
import com.caltemex.global.models.CalendarEvent;

/**
 * Loads one event by its id (when only the id reached the detail screen) through
 * EventsDetailRepository; a failed load publishes the error code.
 */
public class EventsDetailViewModel extends ViewModel {

    /**
     * Shared across all loads, so an observer of getError sees the latest failure of any request.
     */
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    private final EventsDetailRepository repository;

    public EventsDetailViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(EventsDetailRepository.class);
    }

    public MutableLiveData<CalendarEvent> getEventById(Context context, int eventId) {
        // A new live data is created per call, so observers of an earlier call's result do not
        // receive later loads.
        final MutableLiveData<CalendarEvent> event = new MutableLiveData<>();
        repository.getEventById(context, eventId, new EventsDetailRepository.EventsDataListener() {
            @Override
            public void onEventError(Integer errorCode) {
                // setValue must run on the main thread, so the repository has to deliver its
                // callbacks there.
                error.setValue(errorCode);
            }

            @Override
            public void onEventReceived(CalendarEvent calendarEvent) {
                event.setValue(calendarEvent);
            }
        });
        return event;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
