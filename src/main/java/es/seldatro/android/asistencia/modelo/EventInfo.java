/*
 * Extends the base event state with the current user's own marcaje on that event. This adds the
 * server time of the marcaje, the schedule start and end as dates, the attendance type, mode,
 * attendee type, user type, attendance notes and location. Plain setters fill the fields with no
 * validation or cross-checks. The enum fields have defaults so they are never null unless a caller
 * sets null.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.Date;

/**
 * Un evento de asistencia junto con el marcaje que el usuario ha hecho en él (al abrirlo como
 * organizador o al registrarse como asistente), tal como lo confirma el servidor.
 */
public class EventInfo extends EventInfoBase {

    /**
     * Server time of the marcaje; null until set.
     */
    private Date mServerTime;
    /**
     * These schedule times are `Date` objects kept apart from the base class's "HH:mm" strings; no
     * setter keeps the two in step.
     */
    private Date mHoraInicioHorario;
    private Date mHoraFinHorario;
    private TipoAsistencia mTipoAsistencia = TipoAsistencia.ASISTENCIA_NORMAL;
    private ModoAsistencia mModoAsistencia = ModoAsistencia.MODO_ASISTENCIA_DESCONOCIDO;
    private TipoAsistente mTipoAsistente = TipoAsistente.ASISTENTE_DESCONOCIDO;
    /**
     * The default matches the fallback of `TipoUsuario.valueOf(int)`, so an event with no user
     * type reads as an attendee.
     */
    private TipoUsuario mTipoUsuario = TipoUsuario.USUARIO_ASISTENTE;
    /**
     * Notes about this attendance, separate from the base class's event notes.
     */
    private String mNotasAsistencia;
    /**
     * Location of the marcaje; null when none was recorded or set.
     */
    private Ubicacion mUbicacion;

    /**
     * @return la hora del servidor en que se registró el marcaje
     */
    public Date getServerTime() {
        return mServerTime;
    }

    /**
     * The `Date` is stored by reference, so this object and the caller share the same mutable
     * instance.
     */
    public void setServerTime(Date serverTime) {
        mServerTime = serverTime;
    }

    public Date getHoraInicioHorario() {
        return mHoraInicioHorario;
    }

    public void setHoraInicioHorario(Date horaInicioHorario) {
        mHoraInicioHorario = horaInicioHorario;
    }

    public Date getHoraFinHorario() {
        return mHoraFinHorario;
    }

    public void setHoraFinHorario(Date horaFinHorario) {
        mHoraFinHorario = horaFinHorario;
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

    public TipoAsistente getTipoAsistente() {
        return mTipoAsistente;
    }

    public void setTipoAsistente(TipoAsistente tipoAsistente) {
        mTipoAsistente = tipoAsistente;
    }

    public TipoUsuario getTipoUsuario() {
        return mTipoUsuario;
    }

    public void setTipoUsuario(TipoUsuario tipoUsuario) {
        mTipoUsuario = tipoUsuario;
    }

    public String getNotasAsistencia() {
        return mNotasAsistencia;
    }

    public void setNotasAsistencia(String notasAsistencia) {
        mNotasAsistencia = notasAsistencia;
    }

    public Ubicacion getUbicacion() {
        return mUbicacion;
    }

    public void setUbicacion(Ubicacion ubicacion) {
        mUbicacion = ubicacion;
    }
}
