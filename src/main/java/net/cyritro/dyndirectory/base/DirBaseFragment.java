/*
 * Fragment base that sends analytics events through the Analytics singleton with the fragment's
 * context, using an empty Bundle when none is given and logging only the first event name.
 */
package net.cyritro.dyndirectory.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;

public class DirBaseFragment extends Fragment implements AnalyticsInterface {

    @Override
    public void logAnalytics(Bundle bundle, String... event) {

        Bundle b;

        if (bundle != null)
            b = bundle;
        else
            b = new Bundle();

        if (event != null && event.length > 0)
            Analytics.getInstance(getContext()).logEvent(event[0], b, "Produccion");
    }

}
