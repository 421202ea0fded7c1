/*
 * Gathers navigation helpers used by the activities: a custom toast, explicit activity launches
 * with optional extras and task clearing, opening a URL in another app, and posting logout or
 * restart events on AppCrueBus. A single instance is created lazily by getInstance and kept in a
 * static field. The instance holds no state, and the context argument is not used.
 */
package net.cyritro.dynsymposium.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.cyritro.dynsymposium.R;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;

/**
 * Handles all interactions with other activities of the application.
 */
public class SymNavigationManager {

    /********************************
     * Attributes
     ********************************/
    private static SymNavigationManager instance;
    private static final String tag = SymNavigationManager.class.getSimpleName();

    /********************************
     * Public Methods
     ********************************/
    public static SymNavigationManager getInstance(Context context) {
        if (instance == null) {
            instance = new SymNavigationManager();
        }
        return instance;
    }

    private SymNavigationManager(){}

    public void showCustomToast(Activity activity, String message, int duration) {
        Toast toast = new Toast(activity);
        toast.setDuration(duration);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sym_custom_toast, null);
        TextView text = view.findViewById(R.id.toastDesc);
        text.setText(message);
        toast.setView(view);
        toast.show();
    }

    /**
     * Passing at least one clearStack value, whatever that value is, adds NEW_TASK and CLEAR_TASK.
     * The destination then starts a new task and the earlier activities are removed.
     */
    public void navigateToActivity(Activity origin, Class destination, Bundle bundle, Boolean...clearStack) {
        Intent intent = new Intent(origin, destination);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (clearStack != null && clearStack.length > 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        origin.startActivity(intent);
    }

    public void navigateToExternalBrowser(Activity origin, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with the parsed URL lets the system pick an app that can open it; no browser
        // is named.
        intent.setData(Uri.parse(url));
        origin.startActivity(intent);
    }

    public void goToLogin(Activity origin) {
        // No intent is started here; only a logout navigation event is posted on AppCrueBus with
        // the activity.
        AppCrueBus.postEvent(new AppCrueBusNavigationEvent("logout"), origin);
    }

    public void restartApp(Activity origin) {
        AppCrueBus.postEvent(new AppCrueBusNavigationEvent("restart"), origin);
    }

    public interface ShareReadyListener{
        void onReadyToShare();
    }
}
