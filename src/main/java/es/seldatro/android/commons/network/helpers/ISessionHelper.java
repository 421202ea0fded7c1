package es.seldatro.android.commons.network.helpers;

/**
 * Sesión de un cliente de red: tokens de la aplicación y del servicio, URL del servicio y
 * parámetros del usuario.
 */
public interface ISessionHelper {

    String getApplicationToken();

    void setApplicationToken(String applicationToken);

    String getServiceToken();

    void setServiceToken(String serviceToken);

    String getServiceRefreshToken();

    void setServiceRefreshToken(String serviceRefreshToken);

    String getServiceUrl();

    void setServiceUrl(String serviceUrl);

    String getUserInSession();

    void setUserInSession(String userId);

    String getSessionParamByName(String paramName, String defaultValue);

    void setSessionParamByName(String paramName, String paramValue);

    void cleanSession();
}
