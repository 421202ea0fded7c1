package net.cyritro.libuniversiacore;

import android.content.Context;

import com.caltemex.BuildConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: the default EventBus, so subscribers use @Subscribe as usual.
 */
public class AppCrueBus {

    /**
     * Registers once: a second call for the same subscriber, e.g. from every onResume, is ignored.
     */
    public static void registerAppCrueBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegisterAppCrueBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Posts the event stamped with the package of the sending context, which receivers check
     * against their lists of allowed packages. The app's own contexts give its install id, so they
     * are stamped with the app's manifest package, the one those lists name.
     */
    public static void postEvent(AppCrueBusEvent event, Context origin) {
        String sender = origin != null ? origin.getPackageName() : null;
        event.setPackageSender(BuildConfig.APPLICATION_ID.equals(sender) ? BuildConfig.class.getPackage().getName() : sender);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the event with no sender package.
     */
    public static void postEvent(AppCrueBusEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts any event object as it is.
     */
    public static void postBaseEvent(AppCrueBusEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the event and keeps it, so subscribers registered later with sticky = true get it too.
     */
    public static void postStickyEvent(AppCrueBusEvent event) {
        EventBus.getDefault().postSticky(event);
    }
}
