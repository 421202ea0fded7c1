/*
 * Base fragment for the message-diffusion screens. It gives typed access to the host
 * MessageDiffusionActivity and forwards analytics events. By default it declines back presses, so
 * MsgDiffBaseActivity falls through to normal handling.
 */
package net.cyritro.dynmessagediffusion.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;

import net.cyritro.dynmessagediffusion.ui.activities.mvvm.view.MessageDiffusionActivity;

public class MsgDiffBaseFragment extends Fragment implements AnalyticsInterface {

    /**
     * Casts without checking: a host of any other type throws ClassCastException, and a detached
     * fragment yields null.
     */
    public MessageDiffusionActivity getMessageActivity() {
        return (MessageDiffusionActivity) getActivity();
    }

    @Override
    public void logAnalytics(Bundle bundle, String... params) {
        if(bundle == null)
            bundle = new Bundle();

        // params[0] is the event name, so with no params nothing is logged; any params after the
        // first are ignored.
        if(params == null || params.length <= 0)
            return;

        Analytics.getInstance(getContext()).logEvent(params[0], bundle, "Produccion");
    }

    /**
     * Returning true stops MsgDiffBaseActivity from asking later fragments and from running
     * default back handling.
     */
    public boolean onBackPressed() {
        return false;
    }
}
