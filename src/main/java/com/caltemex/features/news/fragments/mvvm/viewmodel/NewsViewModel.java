/*
 * Exposes a news feed, its cached copy, a loading flag and an error code to the UI as LiveData,
 * fetched through the NewsRepository taken from the repository factory. Each getContentInfo call
 * raises loading and swaps in fresh content and cache LiveData objects. It then hands the
 * repository a listener whose callbacks fill them and clear loading. Loading and error objects
 * live for the whole view model, while observers must pick up the content and cache objects again
 * after every request.
 */
package com.caltemex.features.news.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.news.fragments.mvvm.repository.NewsRepository;

import net.cyritro.libuniversiacore.PaginationController;

public class NewsViewModel extends ViewModel {

    private MutableLiveData<String> contentInfo;
    private MutableLiveData<String> cachedInfo;
    private MutableLiveData<Boolean> loading;
    private MutableLiveData<Integer> error;
    private NewsRepository newsRepository;

    public NewsViewModel() {
        this.contentInfo = new MutableLiveData<>();
        this.cachedInfo = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        this.newsRepository = RepositoryFactoryEvolution.getInstance().getRepository(NewsRepository.class);
    }


    /**
     * True only when the current content holds a non-empty string; getBytes never returns null for
     * a non-null String, so this reduces to a length check.
     */
    public boolean hasData() {
        return contentInfo != null && contentInfo.getValue() != null &&
                contentInfo.getValue().getBytes() != null && contentInfo.getValue().getBytes().length > 0;
    }

    public MutableLiveData<String> getContentInfo(String category, String subcategory, int page, PaginationController... paginationController) {
        // LiveData.setValue must run on the main thread, so this method and every listener
        // callback below must too.
        this.loading.setValue(true);
        // The listener reads these fields when it fires, not when it is created, so a reply goes
        // into whichever LiveData the fields hold at that moment.
        contentInfo = new MutableLiveData<>();
        cachedInfo = new MutableLiveData<>();

        newsRepository.getContentInfo(new BaseRepository.ContentInfoListener() {
            @Override
            public void onContentInfoReceived(String mFeedJSON) {
                contentInfo.setValue(mFeedJSON);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoCacheReceived(String cacheJSON) {
                // The cache reply also clears loading, so loading can turn false before the
                // network reply arrives.
                cachedInfo.setValue(cacheJSON);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoError(Integer errorCode) {
                error.setValue(errorCode);
                loading.setValue(false);
            }
        }, category, subcategory, page, paginationController);

        // Only the content LiveData is returned; the matching cache LiveData must be read through
        // getCachedInfo after this call.
        return contentInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError(){ return error; }

    public MutableLiveData<String> getCachedInfo() {
        return cachedInfo;
    }
}
