/*
 * Fetches a single news item through NewsDetailRepository and exposes it, a loading flag and an
 * error code as LiveData. getNewsById starts the request, and the repository listener fills the
 * three streams; the view observes getLoading and getError alongside the returned news stream.
 */
package com.caltemex.features.news.activities.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.news.activities.mvvm.repository.NewsDetailRepository;
import com.caltemex.global.models.News;

public class NewDetailViewModel extends ViewModel {

    private MutableLiveData<News> newsLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();

    private NewsDetailRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(NewsDetailRepository.class);

    /**
     * Each call sets loading to true and returns the same newsLiveData instance, so repeated calls
     * update one stream. LiveData.setValue requires the main thread, so the listener callbacks
     * must be invoked there.
     */
    public MutableLiveData<News> getNewsById(int id, String keyName) {
        loadingLiveData.setValue(true);
        repository.getNewsById(id, keyName, new NewsDetailRepository.NewsDataListener() {
            @Override
            public void onNewReceived(News newsList) {
                newsLiveData.setValue(newsList);
                loadingLiveData.setValue(false);
            }

            @Override
            public void onNewError(Integer error) {
                loadingLiveData.setValue(false);
                errorLiveData.setValue(error);
            }
        });
        return newsLiveData;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    public MutableLiveData<Integer> getError() { return errorLiveData; }

}
