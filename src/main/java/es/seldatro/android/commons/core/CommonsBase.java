package es.seldatro.android.commons.core;

import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.core.interfaces.IResources;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

/**
 * Punto de registro común de los módulos: la aplicación que los aloja registra aquí su proveedor de
 * login, sus recursos (colores, idioma) y sus fuentes. Mientras no se registran, los getters
 * devuelven null.
 */
public final class CommonsBase {

    public static TypeFaceProvider typeFaceProvider;

    private static IResources resourcesManager;

    private static ILoginProvider loginProvider;

    /**
     * Los módulos solo confían en los certificados del sistema.
     */
    private static boolean allowUntrustedServerEnabled = false;

    private CommonsBase() {
    }

    public static TypeFaceProvider getTypeFaceProvider() {
        return typeFaceProvider;
    }

    public static void setTypeFaceProvider(TypeFaceProvider typeFaceProvider) {
        CommonsBase.typeFaceProvider = typeFaceProvider;
    }

    public static IResources getResourcesManager() {
        return resourcesManager;
    }

    public static void setResourcesManager(IResources resourcesManager) {
        CommonsBase.resourcesManager = resourcesManager;
    }

    public static ILoginProvider getLoginProvider() {
        return loginProvider;
    }

    public static void setLoginProvider(ILoginProvider loginProvider) {
        CommonsBase.loginProvider = loginProvider;
    }

    public static boolean isAllowUntrustedServerEnabled() {
        return allowUntrustedServerEnabled;
    }
}
