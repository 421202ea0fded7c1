package libconnect.internal.impl;

/**
 * Makes the service that runs the calls of an API interface.
 */
public class ServiceFactory {

    /**
     * @throws IllegalArgumentException for an API this component has no service for
     */
    public Object create(Class<?> api) {
        if (api == AuthApi.class) {
            return new AuthService();
        }
        throw new IllegalArgumentException("No service for " + api.getName());
    }
}
