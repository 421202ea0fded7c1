/*
 * Base activity for the directory feature. On creation it reads the directory item from the
 * launching intent. If the Directory singleton is not yet configured, it configures the component
 * with strings keyed by that item and the shared secured HTTP client, then launches the component
 * view. It hides the loader on pause and stop, keeps a loading flag, gates clicks through a
 * double-click controller and forwards analytics events. attachBaseContext installs SplitCompat so
 * the activity can reach code and resources of split-installed modules.
 */
package net.cyritro.dyndirectory.base;

import android.content.Context;
import android.os.Bundle;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.FeaturesDataProvider;
import com.caltemex.utils.global.Analytics;

import net.cyritro.dyndirectory.DirInterface;
import net.cyritro.dyndirectory.Directory;
import net.cyritro.dyndirectory.utils.DirStringResources;
import net.cyritro.libuniversiacore.AppCrueCompInterface;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.DoubleClickViewController;

import okhttp3.OkHttpClient;

public class DirBaseActivity extends BaseActivity {

    /**
     * Only stored and returned through the two overrides below; nothing in this class reads it
     * otherwise.
     */
    private boolean flagLoadingState = false;

    /**
     * One controller per activity, which allowClick() delegates to.
     */
    private final DoubleClickViewController doubleClickController = new DoubleClickViewController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection is skipped when no component has been set; DaggerDirectoryComponent's
        // injectDeps for this type has an empty body anyway.
        if (Directory.getDirectoryComponent() != null)
            Directory.getDirectoryComponent().injectDeps(this);

        // Without extras, or without the directory item in them, nothing is launched. The item is
        // read inside getStrings(), so it must be present.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getParcelable("BASE_ITEM_DIRECTORY") != null) {
            // The item is captured by the anonymous DirInterface, and getKeyName() is read only
            // when getStrings() is called.
            launchDirectory(getIntent().getExtras().getParcelable("BASE_ITEM_DIRECTORY"));
        }
    }

    /*
     * When the activity stops, the loader is reset to hidden
     */

    @Override
    protected void onStop() {

        // Hides the loader so it is not still showing when the activity comes back; onPause
        // already does the same, so this is a repeat on the normal path.
        showLoader(false);

        super.onStop();
    }

    @Override
    protected void onPause() {

        showLoader(false);

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void logAnalytics(Bundle bundle, String... event) {

        Bundle b;

        // A null bundle becomes an empty one, so logEvent always receives a Bundle.
        if (bundle != null)
            b = bundle;
        else
            b = new Bundle();

        // Only the first event name is logged and extra names are ignored; with no names nothing
        // is logged.
        if (event != null && event.length > 0)
            Analytics.getInstance(this).logEvent(event[0], b, "Produccion");
    }

    @Override
    public boolean isFlagLoadingState() {
        return flagLoadingState;
    }

    @Override
    public boolean allowClick() {
        return doubleClickController.allowClick();
    }

    @Override
    public void setFlagLoadingState(boolean flagLoadingState) {
        this.flagLoadingState = flagLoadingState;
    }

    /**
     * Aplicar split install al attachBaseContext
     *
     */

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super so the base context is attached before split code and resources are
        // installed for this activity.
        SplitCompat.installActivity(this);
    }

    private void launchDirectory(BaseItem item) {

        Directory directory = Directory.getInstance(this);

        AppCrueCompInterface dirComponent = directory.getComponentIfz();

        // Configuration and launch happen only once per Directory instance: if a later intent
        // carries a different item while already configured, nothing is launched and its key name
        // is not used.
        if (!directory.isConfigured()) {

            dirComponent.configure(new DirInterface() {

                @Override
                public DirStringResources getStrings() {
                    return new DirStringResources(item.getKeyName());
                }

                @Override
                public OkHttpClient getOkHttp() {
                    // Fetched from the FeaturesDataProvider singleton on each call rather than
                    // kept here.
                    return FeaturesDataProvider.getInstance().getSecuredHttpClient();
                }

            }).launchComponentView();
        }

    }
}
