package com.vellavel.diutransport;

import com.vellavel.diutransport.util.DiuError;

/**
 * Result of an asynchronous operation, delivered on the main thread.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(DiuError error);
}
