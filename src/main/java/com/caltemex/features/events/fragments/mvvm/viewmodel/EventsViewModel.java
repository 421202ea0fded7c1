/*
 * Exposes events fetched through EventsRepository to the UI as LiveData. Each getListData call
 * starts a repository request and returns a fresh LiveData holder, which the listener fills from
 * both the cache read and the network result. Errors go to the shared error and loading holders,
 * which last for the whole ViewModel. hasData reports whether the latest holder has a non-empty
 * event list.
 */
package com.caltemex.features.events.fragments.mvvm.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.events.fragments.mvvm.repository.EventsRepository;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.utils.logs.AppLog;

import javax.inject.Inject;

import net.cyritro.libuniversiacore.PaginationController;

public class EventsViewModel extends ViewModel {

    public static final String TAG = "EventsViewModel";
    private final EventsRepository repository;
    @Inject
    Context context;

    /**
     * Replaced on every getListData call, so hasData and the listener look at the latest request's
     * holder, and an earlier request's answer is dropped.
     */
    private MutableLiveData<EventsResponse> eventsData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    public EventsViewModel() {
        super();
        repository = RepositoryFactoryEvolution.getInstance().getRepository(EventsRepository.class);
    }

    public boolean hasData() {
        return this.eventsData != null && this.eventsData.getValue() != null &&
                this.eventsData.getValue().getEventList() != null && this.eventsData.getValue().getEventList().size() > 0;
    }

    public MutableLiveData<EventsResponse> getListData(PaginationController paginationController, String destinyType, boolean showCategories, String filterQuery, Integer month, Integer year) {
        final MutableLiveData<EventsResponse> holder = new MutableLiveData<>();
        this.eventsData = holder;
        AppLog.d(TAG, "getEvents");
        // The cache and network callbacks both set this request's holder, so an observer may see a cached
        // value followed by the network one. Because setValue is used, these callbacks must run on
        // the main thread.
        repository.getEvents(paginationController, destinyType, showCategories, filterQuery, new EventsRepository.EventsListener() {
            @Override
            public void onEventsReceived(EventsResponse data) {
                if (holder == eventsData) holder.setValue(data);
            }

            @Override
            public void onEventsCacheRead(EventsResponse data) {
                if (holder == eventsData) holder.setValue(data);
            }

            @Override
            public void onEventsError(Integer error) {
                // Qualified with EventsViewModel.this because the parameter named error shadows
                // the field. The loading flag is cleared only on this error path.
                EventsViewModel.this.error.setValue(error);
                loading.setValue(false);
            }
        }, month, year);
        return this.eventsData;
    }


    public MutableLiveData<Boolean> getLoading() { return this.loading; }
    public MutableLiveData<Integer> getError() { return this.error; }
}
