/*
 * Base activity that makes sure the Symposium singleton exists and is configured before subclasses
 * use it, supplying drawables and an HTTP client through an anonymous SymposiumInterface. It keeps
 * a loading flag and a double-click guard that the BaseActivity overrides expose. It hides the
 * loader when the screen pauses or stops and reapplies the stored language on each resume. Back
 * presses go to SymBaseFragment children before the default handling.
 */
package net.cyritro.dynsymposium.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.FeaturesDataProvider;

import java.util.List;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.SymposiumInterface;
import net.cyritro.dynsymposium.global.config.SymDrawableResources;
import net.cyritro.libuniversiacore.DoubleClickViewController;
import net.cyritro.libuniversiacore.LocaleHelper;

import okhttp3.OkHttpClient;

public class SymBaseActivity extends BaseActivity {

    public static final String TAG = "SymBaseActivity";

    /**
     * Starts false and changes only through setFlagLoadingState.
     */
    private boolean loadingFlag = false;
    private final DoubleClickViewController doubleClickController = new DoubleClickViewController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInstance is called here only while the component is still null; initActivity below
        // fetches the instance again either way.
        if (Symposium.getSymposiumComponent() == null) {
            Symposium.getInstance(this);
        }
        initActivity();
    }

    @Override
    protected void onStop() {
        // Runs in both onPause and onStop, so the loader is hidden whenever the activity leaves
        // the foreground.
        showLoader(false);
        super.onStop();
    }

    @Override
    protected void onPause() {
        showLoader(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isFlagLoadingState() {
        return loadingFlag;
    }

    @Override
    public boolean allowClick() {
        // Whether a click passes is decided entirely by the shared controller.
        return doubleClickController.allowClick();
    }

    @Override
    public void setFlagLoadingState(boolean flag) {
        loadingFlag = flag;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplies the language stored in LocaleHelper on every resume, so a language changed
        // while this screen was hidden takes effect on return.
        LocaleHelper localeHelper =  LocaleHelper.getInstance(this);
        localeHelper.setLocale(localeHelper.getLanguage());
    }

    @Override
    public void onBackPressed() {
        List<Fragment> frgList = getSupportFragmentManager().getFragments();

        boolean handled = false;

        // Fragments are asked in the manager's order and any that are not SymBaseFragment are
        // skipped. The first one returning true consumes the press and later ones are not asked.
        // With no fragments, or none handling it, the default back behaviour runs.
        for(Fragment f : frgList) {
            if(!(f instanceof SymBaseFragment)) continue;

            handled = ((SymBaseFragment)f).onBackPressed();
            if(handled) break;
        }

        if(!handled) super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super so the base context is attached before SplitCompat makes the split
        // module's code and resources available to this activity.
        SplitCompat.installActivity(this);
    }

    private void initActivity(){
        Symposium instance = Symposium.getInstance(this);
        // Configuration runs only once; later activities find the instance already configured and
        // skip it.
        if(!instance.isConfigured()){
            instance.getComponentIfz().configure(new SymposiumInterface() {
                @Override
                public SymDrawableResources getDrawables() {
                    // The four layer, shadow, button selector and login button drawables come from
                    // the com.caltemex resources, passed in this order.
                    return new SymDrawableResources(com.caltemex.R.drawable.curved_view_layer, com.caltemex.R.drawable.over_shadow_gradient, com.caltemex.R.drawable.btn_selector, com.caltemex.R.drawable.bg_fl_btn_login);
                }

                @Override
                public OkHttpClient getOkHttp() {
                    // The client handed to Symposium is taken from the shared FeaturesDataProvider
                    // instance.
                    return FeaturesDataProvider.getInstance().getSecuredHttpClient();
                }
            });
        }
    }
}
