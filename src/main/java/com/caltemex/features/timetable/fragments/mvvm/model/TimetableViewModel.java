/*
 * Gives a view the timetable request through three LiveData fields: the result, a loading flag and
 * an error id. The loading and error getters each create a fresh LiveData, so they must be called
 * before getTimetable, which writes to both. Calling a getter again replaces its field, and
 * observers of the earlier instance receive nothing more.
 */
package com.caltemex.features.timetable.fragments.mvvm.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.timetable.fragments.mvvm.repository.TimetableRepository;
import com.caltemex.network.responses.TimetableResponse;
import com.caltemex.utils.logs.AppLog;

public class TimetableViewModel extends ViewModel {

    public static final String TAG = "TimetableViewModel";


    private MutableLiveData<TimetableResponse> timetableLiveData;
    private MutableLiveData<Boolean> loadingLiveData;
    private MutableLiveData<Integer> timetableErrorLiveData;

    private TimetableRepository timetableRepository;

    /**
     * Constructor
     */
    public TimetableViewModel() {
        // The repository is taken from the shared factory once per view model.
        timetableRepository = RepositoryFactoryEvolution.getInstance().getRepository(TimetableRepository.class);
    }

    /**
     * Method that retrieve user timetable
     *
     * @return MutableLiveData<TimetableResponse> request result
     */
    public MutableLiveData<TimetableResponse> getTimetable() {
        // Requires getLoading to have been called first, because that is where loadingLiveData is
        // created.
        loadingLiveData.postValue(true);
        // Each call returns a new LiveData, so only observers of the latest call see its result.
        timetableLiveData = new MutableLiveData<>();

        timetableRepository.getTimetableInfo(new TimetableRepository.TimetableListener() {
            @Override
            public void onTimetableReceived(TimetableResponse timetableResponse) {
                loadingLiveData.postValue(false);
                // The loading flag is posted, which queues it for the main thread, while the
                // result is set directly. Observers may therefore see the timetable before loading
                // turns false. setValue also needs this callback to run on the main thread.
                timetableLiveData.setValue(timetableResponse);
            }

            @Override
            public void onTimetableError(Integer idError, String error) {
                AppLog.e(TAG, "onTimetableError: Error: " + error);
                loadingLiveData.postValue(false);
                // The error id goes to the field created by getTimetableError; the message is only
                // logged.
                timetableErrorLiveData.setValue(idError);
            }
        });

        return timetableLiveData;
    }

    /**
     * Method that tells us if we are loading data
     *
     * @return loadingLiveData MutableLiveData<Boolean>
     */
    public MutableLiveData<Boolean> getLoading() {
        loadingLiveData = new MutableLiveData<>();
        return loadingLiveData;
    }

    /**
     * Method that tells us if we have an error
     *
     * @return timetableErrorLiveData MutableLiveData<Integer>
     */
    public MutableLiveData<Integer> getTimetableError() {
        timetableErrorLiveData = new MutableLiveData<>();
        return timetableErrorLiveData;
    }
}
