package com.vellavel.diutransport.internal;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.security.LockedStore;
import com.vellavel.diutransport.util.DiuError;

/**
 * Delivers a LockedStore result to its callback: the error if there is one, success otherwise.
 */
public class ErrorCallbackTask implements Runnable {
    private final LockedStore store;
    private final Callback callback;
    private final DiuError error;

    public ErrorCallbackTask(LockedStore store, Callback callback, DiuError error) {
        this.store = store;
        this.callback = callback;
        this.error = error;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (callback == null) return;
        if (error != null) callback.onError(error);
        else callback.onSuccess(null);
    }
}
