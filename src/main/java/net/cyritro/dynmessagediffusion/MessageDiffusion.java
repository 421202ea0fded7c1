/*
 * Singleton entry point that wires the message diffusion module into the host app. getInstance
 * keeps a weak reference to the latest context and builds the Dagger component once, so the
 * modules capture the context of the first call. The host configures it through componentInterface
 * with a MessageDiffusionInterface that supplies the OkHttpClient, then calls launchComponentView.
 * That call starts the diffusion activity in a new task only when the module is configured, the
 * client is present, the component exists and the context is still alive.
 */
package net.cyritro.dynmessagediffusion;

import android.content.Context;
import android.content.Intent;

import com.caltemex.utils.logs.AppLog;

import java.lang.ref.WeakReference;

import net.cyritro.dynmessagediffusion.di.components.DaggerMessageDiffusionComponent;
import net.cyritro.dynmessagediffusion.di.components.MessageDiffusionComponent;
import net.cyritro.dynmessagediffusion.di.modules.ContextAppModule;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffNetworkModule;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffRepositoryModule;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffViewModelModule;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.view.MessageDiffusionActivity;
import net.cyritro.libuniversiacore.AppCrueCompInterface;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

public class MessageDiffusion {

    private static MessageDiffusion instance;
    private OkHttpClient okHttpClient;
    private WeakReference<Context> contextRef;
    private MessageDiffusionInterface diffusionInterface;
    private MessageDiffusionComponent component;
    private String tag = getClass().getSimpleName();
    private boolean configured = false;

    public static MessageDiffusion getInstance(Context ctx) {

        if (instance == null) {
            instance = new MessageDiffusion();
        }
        // Replaced on every call, so the activity is later started from the most recent context,
        // not the one the component was built with.
        instance.contextRef = new WeakReference<>(ctx);

        initDependencyInjection();
        return instance;
    }

    public boolean isConfigured() {
        return configured;
    }

    public AppCrueCompInterface getComponentIfz() {
        return instance.componentInterface;
    }

    private final AppCrueCompInterface componentInterface = new AppCrueCompInterface() {
        @Override
        public AppCrueCompInterface configure(BaseCompInterface bci) {
            // Any other interface type is ignored and leaves configured false, yet this is still
            // returned for chaining.
            if (bci instanceof MessageDiffusionInterface) {
                diffusionInterface = (MessageDiffusionInterface) bci;
                okHttpClient = diffusionInterface.getOkHttp();
                configured = true;
            }
            return this;
        }

        @Override
        public void launchComponentView() {

            if (configured) {
                try {
                    startDiffusionActivity();
                } catch (MessageDiffusionInitException e) {
                    // Initialization failures are logged and swallowed, so the host gets no
                    // exception from launchComponentView.
                    AppLog.e(tag, "start: Bad configured" + e.getMessage());
                }
            }
        }
    };
    /**
     * Lanza la actividad del componente si está configurado.
     *
     * @throws MessageDiffusionInitException si falta el OkHttpClient o el componente de inyección
     */
    private void startDiffusionActivity() throws MessageDiffusionInitException {

        int error = 0;
        String msg = "";

        if (instance.okHttpClient == null) {
            msg += "OkHttpClient, ";
            error = 1;
        }

        if (!msg.isEmpty()) {
            if (" ".equals(String.valueOf(msg.charAt(msg.length() - 1)))) {
                // Drops the trailing comma and space: "OkHttpClient, " becomes "OkHttpClient".
                msg = msg.substring(0, msg.length() - 2);
                AppLog.e(tag, "Initialization Error: Message: " + msg);
            }
        }

        Context context = instance.contextRef.get();
        if (error == 0 && instance.component != null && context != null) {
            Intent intent = new Intent(context, MessageDiffusionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the weakly held context has been collected, the else branch throws instead.
            context.startActivity(intent);
        } else {
            // When the client is present but the component or context is missing, error is 0 and
            // the message is empty.
            throw new MessageDiffusionInitException(msg);
        }
    }

    public OkHttpClient getOkHttpRes() {
        return okHttpClient;
    }

    public static MessageDiffusionComponent getMessageDiffusionComponent(){
        if(instance != null){
            // Builds the component lazily if it is asked for before any build; before the first
            // getInstance there is no instance and null is returned.
            if(instance.component == null){
                initDependencyInjection();
            }
            return instance.component;
        }

        return null;
    }

    private static void initDependencyInjection() {
        // Reads instance directly, so callers must have assigned it first; getInstance and
        // getMessageDiffusionComponent both do.
        AppLog.d(instance.tag, "initDependencyInjection");
        if (instance.component == null) {
            instance.component = DaggerMessageDiffusionComponent.builder()
                    .msgDiffNetworkModule(new MsgDiffNetworkModule(instance.contextRef.get()))
                    .msgDiffViewModelModule(new MsgDiffViewModelModule())
                    .msgDiffRepositoryModule(new MsgDiffRepositoryModule())
                    .contextAppModule(new ContextAppModule(instance.contextRef.get()))
                    .build();
        }
    }
}
