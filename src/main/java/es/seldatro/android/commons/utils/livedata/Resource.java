package es.seldatro.android.commons.utils.livedata;

/**
 * Un dato junto con el estado de su carga: cargando, cargado o con error (y su mensaje).
 */
public class Resource<T> {

    public final Status status;

    public final T data;

    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }
}
