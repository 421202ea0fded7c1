/*
 * Turns the repository's callback results into LiveData for the fragment. Every request sets
 * loading to true, and either of its callbacks sets it back to false; loading and error are shared
 * by list and details requests alike. Every page goes to the one attendances LiveData, so an
 * observer sees each new page replace the last one. Details get a fresh LiveData per call. A
 * failure leaves the data LiveData untouched and publishes only its code.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymAttendancesResponse;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.PaginationParams;

/**
 * The user's registrations: every page arrives on the same attendances LiveData, a registration's
 * details on a LiveData of their own; failures publish their code on the error LiveData.
 */
public class SymAttendancesListViewModel extends ViewModel {

    private final SymAttendancesListRepository repository;
    private final MutableLiveData<SymAttendancesResponse> attendances = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    public SymAttendancesListViewModel(SymAttendancesListRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns the shared attendances LiveData at once, and the page is set later, when the
     * callback runs. Two calls in a row return the same object, and its observers get each page as
     * it arrives.
     */
    public MutableLiveData<SymAttendancesResponse> getAttendances(PaginationController paginator) {
        // getPagination moves the paginator on, so it is read once per request.
        PaginationParams page = paginator.getPagination();
        loading.setValue(true);
        repository.getAttendances(page.getBlock(), page.getRows(),
                new SymAttendancesListRepository.AttendancesListener() {
                    @Override
                    public void onAttendancesReceived(SymAttendancesResponse response) {
                        loading.setValue(false);
                        // LiveData.setValue throws when it is called off the main thread, so these
                        // callbacks must arrive on it.
                        attendances.setValue(response);
                    }

                    @Override
                    public void onAttendancesError(Integer code) {
                        loading.setValue(false);
                        // On failure the attendances value stays as it was, so the list keeps its
                        // last page and only error observers hear of the failure.
                        error.setValue(code);
                    }
                });
        return attendances;
    }

    public MutableLiveData<SymAttendanceDetailsResponse> getAttendanceDetails(String attendanceId) {
        // A new LiveData per call, so a caller watching one registration never receives another
        // registration's details.
        final MutableLiveData<SymAttendanceDetailsResponse> details = new MutableLiveData<>();
        loading.setValue(true);
        repository.getAttendanceDetails(attendanceId, new SymAttendancesListRepository.AttendanceListener() {
            @Override
            public void onAttendanceDetailsReceived(SymAttendanceDetailsResponse response) {
                loading.setValue(false);
                details.setValue(response);
            }

            @Override
            public void onAttendanceDetailsError(Integer code) {
                loading.setValue(false);
                // The details LiveData gets no value on failure, and the caller learns of the
                // failure only through the shared error LiveData.
                error.setValue(code);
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
