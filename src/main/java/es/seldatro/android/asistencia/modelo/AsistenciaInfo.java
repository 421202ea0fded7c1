/*
 * Mutable holder for one attendance in an event as the server lists it to the organiser. The three
 * enum fields start as unknown attendee, normal attendance and unknown mode, so an unset field
 * reads as that constant rather than null. The member, date, notes and location stay null until
 * set. The on-time flag defaults to false.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.Date;

/**
 * Una asistencia registrada en un evento, tal como la lista el servidor al organizador.
 */
public class AsistenciaInfo {

    private Member mMember;
    /**
     * The default matches the fallback of `TipoAsistente.valueOf(int)` for unknown values.
     */
    private TipoAsistente mTipoAsistente = TipoAsistente.ASISTENTE_DESCONOCIDO;
    private TipoAsistencia mTipoAsistencia = TipoAsistencia.ASISTENCIA_NORMAL;
    /**
     * The default matches the fallback of `ModoAsistencia.valueOf(int)` for unknown values.
     */
    private ModoAsistencia mModoAsistencia = ModoAsistencia.MODO_ASISTENCIA_DESCONOCIDO;
    /**
     * The `Date` reference is stored as given, so later changes the caller makes to that object
     * show through this field.
     */
    private Date mFecha;
    /** Si el marcaje llegó dentro del tiempo del evento. */
    private boolean mEnHora;
    private String mNotas;
    private Ubicacion mUbicacion;

    public Member getMember() {
        return mMember;
    }

    public void setMember(Member member) {
        mMember = member;
    }

    public TipoAsistente getTipoAsistente() {
        return mTipoAsistente;
    }

    public void setTipoAsistente(TipoAsistente tipoAsistente) {
        mTipoAsistente = tipoAsistente;
    }

    public TipoAsistencia getTipoAsistencia() {
        return mTipoAsistencia;
    }

    public void setTipoAsistencia(TipoAsistencia tipoAsistencia) {
        mTipoAsistencia = tipoAsistencia;
    }

    public ModoAsistencia getModoAsistencia() {
        return mModoAsistencia;
    }

    public void setModoAsistencia(ModoAsistencia modoAsistencia) {
        mModoAsistencia = modoAsistencia;
    }

    public Date getFecha() {
        return mFecha;
    }

    public void setFecha(Date fecha) {
        mFecha = fecha;
    }

    /**
     * Returns false for an attendance whose flag was never set.
     */
    public boolean isEnHora() {
        return mEnHora;
    }

    public void setEnHora(boolean enHora) {
        mEnHora = enHora;
    }

    public String getNotas() {
        return mNotas;
    }

    public void setNotas(String notas) {
        mNotas = notas;
    }

    public Ubicacion getUbicacion() {
        return mUbicacion;
    }

    public void setUbicacion(Ubicacion ubicacion) {
        mUbicacion = ubicacion;
    }
}
