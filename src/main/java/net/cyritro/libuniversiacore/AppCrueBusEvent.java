package net.cyritro.libuniversiacore;

/**
 * Base of the events sent through {@link AppCrueBus}. An event may carry an action name and the
 * package of the app that posted it; receivers decide from both what the sender may do.
 */
public class AppCrueBusEvent {

    /**
     * The action an event asks for, e.g. "logout" or "save_data".
     */
    public static class Action {
        private final String value;

        public Action(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private Action action;
    private String packageSender;

    public AppCrueBusEvent() {
    }

    public AppCrueBusEvent(String action) {
        this.action = new Action(action);
    }

    public Action getAction() {
        return action;
    }

    /**
     * The event's message: the value of its action, or null for an event without one.
     */
    public String getMessage() {
        return action != null ? action.getValue() : null;
    }

    /**
     * Package name of the app whose context posted the event; null for events posted without a
     * context.
     */
    public String getPackageSender() {
        return packageSender;
    }

    void setPackageSender(String packageSender) {
        this.packageSender = packageSender;
    }
}
