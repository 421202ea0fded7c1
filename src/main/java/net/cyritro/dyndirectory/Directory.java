/*
 * Keeps one shared Directory that remembers the latest context, builds a Dagger component once and
 * hands out an AppCrueCompInterface. A host calls getInstance, then configure with a DirInterface
 * to supply the OkHttp client and string resources, then launchComponentView. Before the search
 * activity starts as a new task, the client, the strings, the component and the context are all
 * checked. State lives in the static instance, and the anonymous interface writes its fields.
 */
package net.cyritro.dyndirectory;

import android.content.Context;
import android.content.Intent;

import com.caltemex.utils.logs.AppLog;

import java.lang.ref.WeakReference;

import net.cyritro.dyndirectory.di.components.DaggerDirectoryComponent;
import net.cyritro.dyndirectory.di.components.DirectoryComponent;
import net.cyritro.dyndirectory.di.modules.DirContextAppModule;
import net.cyritro.dyndirectory.di.modules.DirNetworkModule;
import net.cyritro.dyndirectory.di.modules.DirRepositoryModule;
import net.cyritro.dyndirectory.di.modules.DirViewModelModule;
import net.cyritro.dyndirectory.ui.activities.mvvm.view.DirSearchActivity;
import net.cyritro.dyndirectory.utils.DirStringResources;
import net.cyritro.libuniversiacore.AppCrueCompInterface;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

/**
 * The main component class to launch all features of this component
 */
public final class Directory {
    /**
     * Created on the first getInstance call; until then the static getDirectoryComponent returns
     * null.
     */
    private static Directory instance = null;
    private final String tag = getClass().getSimpleName();

    private DirectoryComponent component;
    /**
     * Weak reference, so the context can be collected; a cleared reference makes launching throw
     * instead of starting the activity.
     */
    private WeakReference<Context> contextRef;
    private DirInterface dirInterface;
    private OkHttpClient okHttp;
    private DirStringResources strings;


    /**
     * Becomes true only when configure receives a DirInterface; any other BaseCompInterface leaves
     * every field unchanged.
     */
    private boolean configured = false;

    public static Directory getInstance(Context context) {
        if (instance == null) {
            instance = new Directory();
        }
        // The context is replaced on every call, even when the instance already exists.
        instance.contextRef = new WeakReference<>(context);
        initDependencyInjection();
        return instance;
    }

    private final AppCrueCompInterface compInterface = new AppCrueCompInterface() {
        @Override
        public AppCrueCompInterface configure(BaseCompInterface bci) {
            if (bci instanceof DirInterface) {
                dirInterface = (DirInterface) bci;
                okHttp = dirInterface.getOkHttp();
                strings = dirInterface.getStrings();
                configured = true;
            }
            return this;
        }

        @Override
        public void launchComponentView() {
            // An unconfigured launch returns silently without logging.
            if (configured) {
                try {
                    startSearchActivity();
                } catch (DirInitException e) {
                    AppLog.e(tag, "start: Bad configured");
                    AppLog.e(tag, "launchComponentView: " + e.getMessage());
                }
            }
        }
    };

    public AppCrueCompInterface getComponentIfz() {
        // Reads the static instance rather than this, which is the same object because the
        // constructor is only called from getInstance.
        return instance.compInterface;
    }

    private void startSearchActivity() throws DirInitException {
        // For example, if both are missing, "OkHttpClient, StringResources, " is built and then
        // trimmed to "OkHttpClient, StringResources".
        String message = "";
        int numErrors = 0;
        if(instance.okHttp == null){
            message += "OkHttpClient, ";
            numErrors ++;
        }
        if(instance.strings == null){
            message += "StringResources, ";
            numErrors ++;
        }

        // A trailing space marks the final ", " separator, and the next line drops those two
        // characters.
        if(!message.isEmpty() && " ".equals(String.valueOf(message.charAt(message.length()-1)))) {
            message = message.substring(0, message.length() - 2);
            AppLog.e(tag, "Initialization Error: Message: " + message);
        }

        Context context = instance.contextRef.get();
        // A missing component or a collected context also throws, and then the message may be
        // empty.
        if(numErrors > 0 || instance.component == null || context == null){
            throw new DirInitException(message);
        }else{
            final Intent searchDirIntent = new Intent(context, DirSearchActivity.class);
            // NEW_TASK is required because the stored context may not be an activity.
            searchDirIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(searchDirIntent);
        }
    }

    public OkHttpClient getOkHttpRes() {
        return okHttp;
    }

    public DirStringResources getStringRes() {
        return strings;
    }

    public boolean isConfigured() {
        return configured;
    }

    /**
     * Builds the component on demand if it has not been built yet.
     */
    public static DirectoryComponent getDirectoryComponent() {
        if (instance != null) {
            if (instance.component == null){
                initDependencyInjection();
            }
            return instance.component;
        }else{
            return null;
        }
    }

    private static void initDependencyInjection(){
        AppLog.d(instance.tag, "initDependencyInjection");
        if (instance != null) {
            // The component is built only once, so its modules keep the context that was current
            // at that moment, and later contexts do not reach them.
            if(instance.component == null) {
                instance.component = DaggerDirectoryComponent.builder()
                        .dirNetworkModule(new DirNetworkModule(instance.contextRef.get()))
                        .dirViewModelModule(new DirViewModelModule())
                        .dirRepositoryModule(new DirRepositoryModule())
                        .dirContextAppModule(new DirContextAppModule(instance.contextRef.get()))
                        .build();
            }
        }
    }
}
