/*
 * Holds the marks screen's state and relays two repository calls: loading a user's courses and
 * loading the degree data for one course. Each call clears error, sets loadingState to true and
 * hands the repository a MarksListener whose callbacks set loadingState back to false and publish
 * either the result or the error. Both calls replace their result LiveData with a new instance and
 * return it, so an observer has to attach to the returned object. getCourseValue and
 * getDegreesValue return null until the matching call has run.
 */
package com.caltemex.features.marks.fragments.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.marks.fragments.mvvm.repository.MarksRepository;
import com.caltemex.global.models.ApiError;
import com.caltemex.network.responses.CoursesResponse;

public class MarksViewModel extends AndroidViewModel {

    private MutableLiveData<CoursesResponse> coursesValue;
    private MutableLiveData<CoursesResponse> degreesValue;
    private final MutableLiveData<Boolean> loadingState;
    private final MutableLiveData<Integer> error;
    /**
     * Created lazily by getApiError; the onApiError callbacks of both requests post into this same
     * instance.
     */
    private MutableLiveData<ApiError> apiError;
    private MarksRepository repository;

    public MarksViewModel(@NonNull Application application) {
        super(application);

        this.loadingState = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        // The repository comes from the shared factory rather than the constructor, so the
        // ViewModel needs only the Application argument.
        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(MarksRepository.class);
    }

    /**
     * Observable para los cursos
     *
     * @return
     */
    public LiveData<CoursesResponse> getCourseValue() {
        return coursesValue;
    }

    /**
     * Observable para los grados
     *
     * @return
     */
    public LiveData<CoursesResponse> getDegreesValue() {
        return degreesValue;
    }

    public LiveData<Boolean> getLoadingValue() {
        return loadingState;
    }

    /**
     * Método para obtener todos los cursos sigma de un usuario
     *
     * @return MutableLiveData<CoursesResponse>
     */
    public LiveData<CoursesResponse> getCourses() {
        // A new instance per call means observers of an earlier getCourses result receive no later
        // data.
        coursesValue = new MutableLiveData<>();
        error.setValue(null);
        loadingState.setValue(true);
        // The callbacks use setValue, which LiveData accepts only on the main thread, so the
        // repository has to invoke them there.
        repository.getCourses(new MarksRepository.MarksListener() {
            @Override
            public void onCoursesReceived(CoursesResponse response) {
                loadingState.setValue(false);
                coursesValue.setValue(response);
            }

            @Override
            public void onError(Integer reason, String reasonMessage) {
                loadingState.setValue(false);
                error.setValue(reason);
            }

            @Override
            public void onApiError(ApiError apiErrorValue) {
                loadingState.setValue(false);
                apiError.setValue(apiErrorValue);
            }

            // The listener type carries both result callbacks; this request ignores degree
            // results, just as getMarks ignores course results.
            @Override
            public void onDegreesReceived(CoursesResponse response) {
                //DO NOTHING
            }
        });
        return coursesValue;
    }

    /**
     * Lamada al repositorio para obtener los grados sigma del curso pasado por parametro
     *
     * @param idCurrentCourse identificador del curso
     * @return MutableLiveData<CoursesResponse>
     */
    public LiveData<CoursesResponse> getMarks(String idCurrentCourse) {
        // The marks request publishes its data as a CoursesResponse through degreesValue, which is
        // replaced on every call.
        degreesValue = new MutableLiveData<>();
        error.setValue(null);
        loadingState.setValue(true);
        repository.getMarks(idCurrentCourse, new MarksRepository.MarksListener() {
            @Override
            public void onDegreesReceived(CoursesResponse response) {
                loadingState.setValue(false);
                degreesValue.setValue(response);
            }

            @Override
            public void onError(Integer reason, String reasonMessage) {
                loadingState.setValue(false);
                error.setValue(reason);
            }

            @Override
            public void onApiError(ApiError apiErrorValue) {
                loadingState.setValue(false);
                apiError.setValue(apiErrorValue);
            }

            @Override
            public void onCoursesReceived(CoursesResponse response) {
                //DO NOTHING
            }
        });
        return degreesValue;
    }

    /**
     * Returns the same loadingState object as getLoadingValue.
     */
    public LiveData<Boolean> getLoading() {
        return loadingState;
    }

    /**
     * Exposed as MutableLiveData, so callers can also write to it; each request resets it to null
     * before starting.
     */
    public MutableLiveData<Integer> getError() {
        return error;
    }

    public MutableLiveData<ApiError> getApiError() {
        if (apiError == null) {
            apiError = new MutableLiveData<>();
        }
        return apiError;
    }
}
