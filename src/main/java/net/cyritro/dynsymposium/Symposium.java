package net.cyritro.dynsymposium;

import android.content.Context;
import android.content.Intent;

import com.caltemex.utils.logs.AppLog;

import java.lang.ref.WeakReference;

import net.cyritro.dynsymposium.di.components.DaggerSymposiumComponent;
import net.cyritro.dynsymposium.di.components.SymposiumComponent;
import net.cyritro.dynsymposium.di.modules.ContextAppModule;
import net.cyritro.dynsymposium.di.modules.SymposiumNetworkModule;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule;
import net.cyritro.dynsymposium.global.config.SymDrawableResources;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.libuniversiacore.AppCrueCompInterface;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

/**
 * <p>
 *   Config steps:
 *   1- Get the instance of THIS class passing a context
 *   2- implements {@link SymposiumInterface} in your app
 *   3- call {@link Symposium#getComponentIfz()} to get configuration interface AppCrueCompInterface
 *   4- Then configure module with your SymposiumInterface implementation
 *   5- To navigate to symposium module, call launchComponentView on AppCrueCompInterface
 * </p>
 */
public class Symposium {
    /** Work with singleton instance */
    private static Symposium instance;

    /** Log tag */
    private String logTag = getClass().getSimpleName();

    /** Holds the context reference */
    private WeakReference<Context> contextRef;

    /** Dependency injection component */
    private SymposiumComponent symposiumComponent;

    /** Custom drawable resources */
    private SymDrawableResources drawableRes;

    /** Externally provided HTTP client */
    private OkHttpClient okHttpClient;

    /** Configured module? */
    private boolean configured = false;

    /** Symposium auth token */
    private String symposiumAuthToken;

    /** Generic configuration interface holder to configure module */
    private final AppCrueCompInterface componentInterface = new AppCrueCompInterface() {
        // Accepts only a SymposiumInterface; any other argument is ignored and the module stays
        // unconfigured.
        @Override
        public AppCrueCompInterface configure(BaseCompInterface bci) {
            if (bci instanceof SymposiumInterface) {
                symposiumInterface = (SymposiumInterface) bci;
                // Reads the drawables and the client once here; later changes in the host object
                // are not picked up.
                drawableRes = symposiumInterface.getDrawables();
                okHttpClient = symposiumInterface.getOkHttp();
                configured = true;
            }
            return this;
        }

        @Override
        public void launchComponentView() {
            // Does nothing until configure has accepted a SymposiumInterface; configuration errors
            // are logged, not thrown to the host.
            if (configured) {
                try {
                    launchSymposium();
                } catch (SymposiumInitException exception) {
                    AppLog.e(logTag, "start: Bad configured" + exception.getMessage());
                }
            }
        }
    };

    /** Configuration interface */
    private SymposiumInterface symposiumInterface;

    /**
     * Initialize module dependency injection before any instance.
     * @return Singleton instance
     */
    public static Symposium getInstance(Context context) {
        // Each call replaces the stored context, but the DI component is built only the first
        // time, with the context passed then.
        if (instance == null) {
            instance = new Symposium();
        }
        instance.contextRef = new WeakReference<>(context);
        initDependencyInjection();
        return instance;
    }

    /**
     * Check if module if configured
     * @return True if configured properly
     */
    public boolean isConfigured() {
        return configured;
    }

    /**
     * Get the configuration interface holder
     * @return Interface to configure module
     */
    public AppCrueCompInterface getComponentIfz() {
        // Always returns the same holder, so configure and launch act on shared state.
        return instance.componentInterface;
    }

    /**
     * Check and return any missing configuration
     * @return String formatted missing resource
     */
    private String listMissingConfig() {
        // Builds a list such as "BtnSelector, OkHttpClient, " so the caller can strip the trailing
        // separator.
        SymDrawableResources dr = instance.drawableRes;
        String missingMessage = "";
        if (dr.getCurvedViewLayer() == null) missingMessage = missingMessage.concat("CurvedViewLayer, ");
        if (dr.getOverShadowGradient() == null) missingMessage = missingMessage.concat("OverShadowGradient, ");
        if (dr.getBtnSelector() == null) missingMessage = missingMessage.concat("BtnSelector, ");
        if (dr.getBgFlBtn() == null) missingMessage = missingMessage.concat("BgFlBtn, ");
        if (instance.okHttpClient == null) missingMessage = missingMessage.concat("OkHttpClient, ");
        return missingMessage;
    }

    /**
     * Try to set up activity configuration and launch component activity
     * @throws SymposiumInitException Catch exception in caller to prevent break on your app
     */
    private void launchSymposium() throws SymposiumInitException {
        // Checked before listMissingConfig, which would otherwise throw NullPointerException on
        // the drawables.
        if (instance.drawableRes == null || instance.symposiumComponent == null) {
            throw new SymposiumInitException("Drawable resources are null, ");
        }
        String missingConfig = listMissingConfig();
        // A non-empty list always ends in ", "; dropping the last two characters turns "BgFlBtn, "
        // into "BgFlBtn".
        if (!missingConfig.isEmpty() && " ".equals(String.valueOf(missingConfig.charAt(missingConfig.length() - 1)))) {
            missingConfig = missingConfig.substring(0, missingConfig.length() - 2);
            AppLog.e(logTag, "Initialization Error: Message: " + missingConfig);
            throw new SymposiumInitException(missingConfig);
        }
        // The context is held weakly; if it has been collected, the launch fails with the init
        // exception.
        Context context = instance.contextRef.get();
        if (context == null) {
            throw new SymposiumInitException(missingConfig);
        }
        Intent intent = new Intent(context, SymEventsActivity.class);
        // NEW_TASK is needed because the stored context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*  +-+-+-+-+-+-+-+-+-+-+ +-+-+-+-+-+-+-+-+-+-+-+
     *  |R|E|S|O|U|R|C|E|S| |G|E|T|T|E|R|S|/|S|E|T|T|E|R|S|
     *  +-+-+-+-+-+-+-+-+-+-+ +-+-+-+-+-+-+-+-+-+-+-+ */

    public SymDrawableResources getDrawableRes() {
        return drawableRes;
    }

    public OkHttpClient getOkHttpRes() {
        return okHttpClient;
    }

    public String getSymposiumAuthToken() {
        return symposiumAuthToken;
    }

    public void setSymposiumAuthToken(String symposiumAuthToken) {
        this.symposiumAuthToken = symposiumAuthToken;
    }

    /*  +-+-+-+-+-+-+ +-+-+-+-+-+-+-+-+-+-+-+
     *  |D|E|P|E|N|D|E|N|C|Y|I|N|J|E|C|T|I|O|N|
     *  +-+-+-+-+-+-+ +-+-+-+-+-+-+-+-+-+-+-+ */

    /**
     * Gets component dependency injection holder.
     * @return Module dependency injection holder
     */
    public static SymposiumComponent getSymposiumComponent() {
        // Returns null until getInstance has been called; otherwise builds the component if
        // needed.
        if (instance != null) {
            if (instance.symposiumComponent == null) {
                initDependencyInjection();
            }
            return instance.symposiumComponent;
        } else {
            return null;
        }
    }

    /**
     * Initializes component dependency injection.
     */
    private static void initDependencyInjection() {
        // Needs instance and its context to be set already; getInstance ensures this before
        // calling.
        AppLog.d(instance.logTag, "initDependencyInjection");
        // Built once; later calls keep the first component and the context it was given.
        if (instance.symposiumComponent == null) {
            instance.symposiumComponent = DaggerSymposiumComponent.builder()
                    .symposiumNetworkModule(new SymposiumNetworkModule(instance.contextRef.get()))
                    .symposiumViewModelModule(new SymposiumViewModelModule())
                    .symposiumRepositoryModule(new SymposiumRepositoryModule())
                    .contextAppModule(new ContextAppModule(instance.contextRef.get()))
                    .build();
        }
    }

}
