/*
 * Base activity for the message-diffusion screens. onCreate makes sure the MessageDiffusion
 * singleton exists and, if it is not yet configured, gives it an HTTP client from
 * FeaturesDataProvider before subclasses build their UI. attachBaseContext installs SplitCompat so
 * this activity can reach the split module's code and resources. Back presses go first to any
 * attached MsgDiffBaseFragment, and the loader is hidden whenever the activity pauses or stops.
 */
package net.cyritro.dynmessagediffusion.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.FeaturesDataProvider;
import com.caltemex.utils.logs.AppLog;

import java.util.List;

import net.cyritro.dynmessagediffusion.MessageDiffusion;
import net.cyritro.dynmessagediffusion.MessageDiffusionInterface;

import okhttp3.OkHttpClient;

public class MsgDiffBaseActivity extends BaseActivity {

    public static final String TAG = "MsgDiffBaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInstance is called here only when no component is registered yet; initActivity calls
        // getInstance again in either case.
        if(MessageDiffusion.getMessageDiffusionComponent() == null)
            MessageDiffusion.getInstance(this);

        initActivity();
    }

    @Override
    protected void onStop() {
        AppLog.d(TAG, "onStop: ");
        // onPause and onStop both hide the loader, so it is off whenever the activity leaves the
        // foreground.
        showLoader(false);
        super.onStop();
    }

    @Override
    protected void onPause() {
        AppLog.d(TAG, "onPause: ");
        showLoader(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppLog.d(TAG, "onResume: ");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Fragments are asked in FragmentManager order, and the first one that returns true
        // consumes the event. If none does, including when no MsgDiffBaseFragment is attached,
        // default back handling runs.
        boolean intercepted = false;

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof MsgDiffBaseFragment))
                continue;

            intercepted = ((MsgDiffBaseFragment) fragment).onBackPressed();
            if (intercepted)
                break;
        }
        if (!intercepted)
            super.onBackPressed();
    }

    private void initActivity() {
        MessageDiffusion messageDiffusion = MessageDiffusion.getInstance(this);
        // Configuration happens once: later activities skip it while isConfigured reports true.
        // The anonymous interface asks FeaturesDataProvider on every getOkHttp call and does not
        // keep the client itself.
        if(!messageDiffusion.isConfigured()) {
            messageDiffusion.getComponentIfz().configure(new MessageDiffusionInterface() {
                @Override
                public OkHttpClient getOkHttp() {
                    return FeaturesDataProvider.getInstance().getSecuredHttpClient();
                }
            });
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context already exists when SplitCompat
        // hooks this activity.
        SplitCompat.installActivity(this);
    }
}
