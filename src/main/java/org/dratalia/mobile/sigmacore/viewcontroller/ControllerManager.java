package org.dratalia.mobile.sigmacore.viewcontroller;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps view controllers by tag, so a screen recreated (e.g. after a rotation) gets the same
 * controller back. Controllers are made with the application context.
 */
public final class ControllerManager {
    private static ControllerManager instance;

    private final Context context;
    private final Map<String, BaseViewController<?>> controllers = new HashMap<>();

    private ControllerManager(Context context) {
        this.context = context;
    }

    public static synchronized ControllerManager getInstance(Context context) {
        if (instance == null) instance = new ControllerManager(context.getApplicationContext());
        return instance;
    }

    /**
     * @return the controller registered under info's tag, made from its (Context) constructor if
     * there is none yet.
     */
    public synchronized <C extends BaseViewController<?>> C getController(ControllerInfo info, Class<C> type) {
        BaseViewController<?> controller = controllers.get(info.getControllerTag());
        if (controller == null) {
            try {
                Constructor<C> constructor = type.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                controller = constructor.newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + type, e);
            }
            controllers.put(info.getControllerTag(), controller);
        }
        return type.cast(controller);
    }

    public synchronized void clearController(String tag) {
        BaseViewController<?> controller = controllers.remove(tag);
        if (controller != null) controller.release();
    }

    /**
     * Names the controller of a screen.
     */
    public interface ControllerInfo {
        String getControllerTag();
    }
}
