/*
 * Base view model that loads content info through a repository and reports results, loading state
 * and error codes as LiveData.
 */
package com.caltemex.features.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.base.repository.BaseRepository;

public abstract class BaseViewModel extends ViewModel {

    // LiveData
    protected MutableLiveData<String> mContentInfo = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    protected final MutableLiveData<Integer> mError = new MutableLiveData<>();

    // Repository
    protected BaseRepository mRepository;

    /**
     * Sets loading to true and returns a new LiveData for this call, which also replaces
     * mContentInfo; network and cache results both set its value and end loading, and errors end
     * loading and set mError. Subclasses must set mRepository first.
     */
    public MutableLiveData<String> getContentInfo(String uniprefix, String link, int type) {
        mLoading.setValue(true);
        final MutableLiveData<String> contentInfoData = new MutableLiveData<>();
        mContentInfo = contentInfoData;
        mRepository.getContentInfo(new BaseRepository.ContentInfoListener() {
            @Override
            public void onContentInfoReceived(String contentInfo) {
                contentInfoData.setValue(contentInfo);
                mLoading.setValue(false);
            }

            @Override
            public void onContentInfoCacheReceived(String contentInfo) {
                contentInfoData.setValue(contentInfo);
                mLoading.setValue(false);
            }

            @Override
            public void onContentInfoError(Integer error) {
                mLoading.setValue(false);
                mError.setValue(error);
            }
        }, uniprefix, link , type);
        return contentInfoData;
    }

    public MutableLiveData<Boolean> getLoading() {
        return mLoading;
    }

    public MutableLiveData<Integer> getError() {
        return mError;
    }
}
