package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.repositorio.Repositorio;

/**
 * Caso de uso: una operación sobre los datos del repositorio.
 *
 * @param <R> tipo del resultado
 * @param <P> tipo del parámetro
 */
public abstract class UseCase<R, P> {

    protected final Repositorio mRepositorio;

    public UseCase(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    public abstract R execute(P param);
}
