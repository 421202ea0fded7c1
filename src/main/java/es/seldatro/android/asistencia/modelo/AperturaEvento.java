package es.seldatro.android.asistencia.modelo;

/**
 * Petición de apertura de un evento de asistencia: su tipo y el registro del organizador que lo
 * describe (actividad, horario, notas, ubicación).
 */
public class AperturaEvento {

    private final TipoEvento mTipoEvento;
    private final RegistroAsistencia mRegistroAsistencia;

    public AperturaEvento(TipoEvento tipoEvento, RegistroAsistencia registroAsistencia) {
        mTipoEvento = tipoEvento;
        mRegistroAsistencia = registroAsistencia;
    }

    public TipoEvento getTipoEvento() {
        return mTipoEvento;
    }

    public RegistroAsistencia getRegistroAsistencia() {
        return mRegistroAsistencia;
    }
}
