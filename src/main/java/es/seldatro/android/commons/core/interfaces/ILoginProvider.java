package es.seldatro.android.commons.core.interfaces;

/**
 * Datos del usuario con sesión en la aplicación que aloja los módulos.
 */
public interface ILoginProvider {

    String getUserDocument();

    String getUserId();

    String getNia();

    String getUserEmail();

    String getUserName();

    String getToken();

    /**
     * @param tag servidor externo pedido (1: servidor Seldatro)
     * @return la URL del servidor, o una cadena vacía si no se conoce
     */
    String getExtenalServerUrl(int tag);

    String getRoles();
}
