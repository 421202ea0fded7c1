/*
 * Registers three authentication objects in the shared CommonsAuth singleton: a synchronous auth
 * task, an asynchronous one and a session helper. initAuthCommons builds each one through the
 * private factories below. Each factory chains a TuiSettings-backed session helper into an
 * ApiClient and then into a task builder. finalizeAuthCommons empties all three slots so a later
 * init rebuilds them.
 */
package es.seldatro.android.tui;

import android.content.Context;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.network.auth.IAuthAsyncTask;
import es.seldatro.android.commons.network.auth.IAuthTask;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.tui.network.ApiClient;
import es.seldatro.android.tui.network.auth.VirtualAuthAsyncTask;
import es.seldatro.android.tui.network.auth.VirtualAuthTask;
import es.seldatro.android.tui.network.helpers.SessionHelper;
import es.seldatro.android.tui.preferences.TuiSettings;

/**
 * Clase para facilitar la inicialización de las clases relativas a autenticación en el proyecto.
 */
public class TuiAuthInitialization {

    /**
     * Each slot is filled only while it is null, so repeated calls keep the objects already
     * registered, including ones set elsewhere. Call finalizeAuthCommons first to force new
     * instances.
     */
    public static void initAuthCommons(Context context) {
        if (CommonsAuth.INSTANCE.getAuthTask() == null)
            CommonsAuth.INSTANCE.setAuthTask(crearLoginProviderVirtual(context));

        if (CommonsAuth.INSTANCE.getAuthAsyncTask() == null)
            CommonsAuth.INSTANCE.setAuthAsyncTask(crearLoginProviderAsyncVirtual(context));

        if (CommonsAuth.INSTANCE.getAuthSessionHelper() == null)
            CommonsAuth.INSTANCE.setAuthSessionHelper(crearSesionVirtual(context));
    }

    /**
     * Sets all three slots back to null. The next initAuthCommons then creates fresh instances
     * using the context and untrusted-server flag current at that time.
     */
    public static void finalizeAuthCommons() {
        if (CommonsAuth.INSTANCE.getAuthTask() != null) CommonsAuth.INSTANCE.setAuthTask(null);
        if (CommonsAuth.INSTANCE.getAuthAsyncTask() != null)
            CommonsAuth.INSTANCE.setAuthAsyncTask(null);
        if (CommonsAuth.INSTANCE.getAuthSessionHelper() != null)
            CommonsAuth.INSTANCE.setAuthSessionHelper(null);
    }

    /**
     * Every factory call creates its own session helper. So the sync task, the async task and the
     * registered helper hold separate SessionHelper instances, each over a new TuiSettings for the
     * same context.
     */
    private static IAuthTask crearLoginProviderVirtual(Context context) {

        //Creando Session Helpers
        ISessionHelper virtualSession = crearSesionVirtual(context);

        //Creando Clientes
        ApiClient apiSeldatro = crearApiClientSeldatro(virtualSession);

        return new VirtualAuthTask.Builder()
                .context(context)
                .sessionHelper(virtualSession)
                .apiSeldatro(apiSeldatro.getNoAuthClient())
                .build();
    }

    private static IAuthAsyncTask crearLoginProviderAsyncVirtual(Context context) {

        //Creando Session Helpers
        ISessionHelper virtualSession = crearSesionVirtual(context);

        //Creando Clientes
        ApiClient apiSeldatro = crearApiClientSeldatro(virtualSession);

        // Unlike the sync task, this one also gets its own TuiSettings and the untrusted-server
        // flag, which is read once here at creation time.
        return new VirtualAuthAsyncTask.Builder()
                .context(context)
                .sessionHelper(virtualSession)
                .settings(new TuiSettings(context))
                .apiSeldatro(apiSeldatro.getNoAuthClient())
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build();
    }

    private static ApiClient crearApiClientSeldatro(ISessionHelper session) {
        // The builder result is cast to ApiClient. BASIC logging and the untrusted-server flag are
        // fixed when the client is built.
        return (ApiClient) new ApiClient.Builder()
                .sessionHelper(session).loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build();
    }

    private static ISessionHelper crearSesionVirtual(Context context) {
        return new SessionHelper.Builder()
                .settings(new TuiSettings(context))
                .build();
    }
}
