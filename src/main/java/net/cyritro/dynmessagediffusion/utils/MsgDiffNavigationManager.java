/*
 * Singleton with UI and navigation helpers for the message module. One helper shows a toast built
 * from a custom layout. The two navigation methods post an AppCrueBusNavigationEvent on
 * AppCrueBus, named "logout" or "restart", and leave the handling to whatever receives the event.
 */
package net.cyritro.dynmessagediffusion.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.cyritro.dynmessagediffusion.R;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;

public class MsgDiffNavigationManager {

    private static MsgDiffNavigationManager instance;

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static MsgDiffNavigationManager getInstance() {
        if (instance == null) {
            instance = new MsgDiffNavigationManager();
        }
        return instance;
    }

    private MsgDiffNavigationManager() {

    }

    /**
     * duration goes straight to Toast.setDuration, so it takes the Toast length constants. The
     * layout is inflated with a null parent because the toast hosts the view itself.
     */
    public void showCustomToast(Activity activity, String description, int duration) {
        Toast toast = new Toast(activity);
        toast.setDuration(duration);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastLayout = inflater.inflate(R.layout.msg_diff_custom_toast, null);
        TextView toastDesc = toastLayout.findViewById(R.id.toastDesc);
        toastDesc.setText(description);
        toast.setView(toastLayout);
        toast.show();
    }

    public void goToLogin(Activity activity) {
        AppCrueBus.postEvent(
                new AppCrueBusNavigationEvent("logout"),
                activity);
    }

    public void restartApp(Activity activity) {
        AppCrueBus.postEvent(
                new AppCrueBusNavigationEvent("restart"),
                activity);
    }
}
