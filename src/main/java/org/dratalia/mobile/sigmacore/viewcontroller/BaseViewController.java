package org.dratalia.mobile.sigmacore.viewcontroller;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * State of a screen that outlives its view (kept by ControllerManager). It receives EventBus
 * events from creation to release, whether or not a view is bound.
 */
public abstract class BaseViewController<V> {
    private final Context context;
    protected V view;

    protected BaseViewController(Context context) {
        this.context = context;
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // a controller without @Subscribe methods receives no events
        }
    }

    protected Context getContext() {
        return context;
    }

    public void bind(V view) {
        this.view = view;
        onViewAvailable();
    }

    public void unbind() {
        this.view = null;
    }

    /**
     * Called by ControllerManager when the controller is dropped.
     */
    void release() {
        view = null;
        EventBus.getDefault().unregister(this);
        onRelease();
    }

    protected abstract void onViewAvailable();

    protected abstract void onRelease();
}
