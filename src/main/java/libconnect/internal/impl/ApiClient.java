package libconnect.internal.impl;

/**
 * Makes the request bodies of the login service.
 */
public class ApiClient {

    public static ApiClient instance;

    /**
     * @return a new, empty request of that type
     */
    public <T> T create(Class<T> requestClass) {
        try {
            return requestClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + requestClass.getName(), e);
        }
    }
}
