/*
 * Record of an attendance, or of an event opening for its organiser, as kept on the device. It
 * implements `ISucesoDiario` by returning its date, so it can be sorted into a day's agenda
 * alongside scheduled sucesos. The topic is copied in as id, name and origin rather than held as a
 * `Topic` object. Every field, the enums included, starts as null and is filled only through
 * setters. Code that reads this record must handle unset values, unlike `EventInfo` and
 * `AsistenciaInfo`, whose enum fields have defaults.
 */
package es.seldatro.android.asistencia.modelo;

import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

import java.util.Date;

/**
 * Registro de una asistencia a un evento (o de la apertura de un evento, para su organizador),
 * tal como se guarda en el dispositivo.
 */
public class RegistroAsistencia implements ISucesoDiario {

    /**
     * Boxed so it can be null; only `setId` assigns it.
     */
    private Long mId;
    private Date mFecha;
    private Ubicacion mUbicacion;
    /**
     * Copies of the topic's server id, name and origin, so the record keeps them without a
     * reference to a `Topic`.
     */
    private String mIdTopic;
    private String mNombreTopic;
    private TipoOrigenTopic mTipoOrigenTopic;
    /** Horas del suceso, "HH:mm", o null en un evento sin horario. */
    private String mHoraInicio;
    /**
     * End hour in the same "HH:mm" form as the start hour, or null for an event without a
     * schedule.
     */
    private String mHoraFin;
    private String mInfo;
    private String mObservaciones;
    /**
     * The enum fields have no default here; a record read before they are set returns null, not
     * the "unknown" constants.
     */
    private TipoAsistencia mTipoAsistencia;
    private TipoUsuario mTipoUsuario;
    /**
     * Identifier of the event this record belongs to, kept as a string.
     */
    private String mEventId;
    private ModoAsistencia mModoAsistencia;
    private TipoAsistente mTipoAsistente;

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public Date getFecha() {
        return mFecha;
    }

    public void setFecha(Date fecha) {
        mFecha = fecha;
    }

    public Ubicacion getUbicacion() {
        return mUbicacion;
    }

    public void setUbicacion(Ubicacion ubicacion) {
        mUbicacion = ubicacion;
    }

    public String getIdTopic() {
        return mIdTopic;
    }

    public void setIdTopic(String idTopic) {
        mIdTopic = idTopic;
    }

    public String getNombreTopic() {
        return mNombreTopic;
    }

    public void setNombreTopic(String nombreTopic) {
        mNombreTopic = nombreTopic;
    }

    public TipoOrigenTopic getTipoOrigenTopic() {
        return mTipoOrigenTopic;
    }

    public void setTipoOrigenTopic(TipoOrigenTopic tipoOrigenTopic) {
        mTipoOrigenTopic = tipoOrigenTopic;
    }

    public String getHoraInicio() {
        return mHoraInicio;
    }

    public void setHoraInicio(String horaInicio) {
        mHoraInicio = horaInicio;
    }

    public String getHoraFin() {
        return mHoraFin;
    }

    public void setHoraFin(String horaFin) {
        mHoraFin = horaFin;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public String getObservaciones() {
        return mObservaciones;
    }

    public void setObservaciones(String observaciones) {
        mObservaciones = observaciones;
    }

    public TipoAsistencia getTipoAsistencia() {
        return mTipoAsistencia;
    }

    public void setTipoAsistencia(TipoAsistencia tipoAsistencia) {
        mTipoAsistencia = tipoAsistencia;
    }

    public TipoUsuario getTipoUsuario() {
        return mTipoUsuario;
    }

    public void setTipoUsuario(TipoUsuario tipoUsuario) {
        mTipoUsuario = tipoUsuario;
    }

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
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

    /**
     * Orders the record by its `fecha`; a record whose date was never set returns null here.
     */
    @Override
    public Date obtenerHoraOrden() {
        return mFecha;
    }
}
