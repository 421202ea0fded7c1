package net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import net.cyritro.dynsymposium.network.responses.SymEventDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymEventsResponse;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.PaginationParams;

/**
 * The events list: every page asked for arrives on the same events LiveData (until reset), an
 * event's details on a LiveData of their own; failures publish their code on the error LiveData.
 */
public class SymEventsListViewModel extends ViewModel {

    private final SymEventsListRepository repository;
    private MutableLiveData<SymEventsResponse> events = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    public SymEventsListViewModel(SymEventsListRepository repository) {
        this.repository = repository;
    }

    /** Starts over: a new events LiveData, so no page of an earlier list reaches its observers. */
    public void reset() {
        events = new MutableLiveData<>();
    }

    /** Asks for the paginator's block with its page size, the search text, list type and filters. */
    public MutableLiveData<SymEventsResponse> getEvents(PaginationController paginator, String search, String listType,
                                                        List<String> types, List<String> categories) {
        final MutableLiveData<SymEventsResponse> target = events;
        // getPagination moves the paginator on, so it is read once per request.
        PaginationParams page = paginator.getPagination();
        loading.setValue(true);
        repository.getEvents(page.getBlock(), page.getRows(), search, listType,
                categories, types, new SymEventsListRepository.EventsListener() {
                    @Override
                    public void onEventsReceived(SymEventsResponse response) {
                        loading.setValue(false);
                        target.setValue(response);
                    }

                    @Override
                    public void onEventsError(Integer errorCode) {
                        loading.setValue(false);
                        error.setValue(errorCode);
                    }
                });
        return target;
    }

    public MutableLiveData<SymEventDetailsResponse> getEventDetails(String eventId) {
        final MutableLiveData<SymEventDetailsResponse> details = new MutableLiveData<>();
        loading.setValue(true);
        repository.getEventDetails(eventId, new SymEventsListRepository.EventDetailsListener() {
            @Override
            public void onEventReceived(SymEventDetailsResponse event) {
                loading.setValue(false);
                details.setValue(event);
            }

            @Override
            public void onEventError(Integer errorCode) {
                loading.setValue(false);
                error.setValue(errorCode);
            }
        });
        return details;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
