package es.seldatro.android.asistencia.modelo;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Actividad (asignatura, tema) con su calendario: periodo de vigencia y sucesos semanales.
 */
public class Topic {

    /** Clave en la base de datos local; null mientras no se ha guardado. */
    private Long mId;
    /** Identificador en el servidor. */
    private String mIdTopic;
    private String mNombre;
    private String mInfo;
    private TipoOrigenTopic mTipoOrigen = TipoOrigenTopic.TOPIC_ORIGEN_DESCONOCIDO;
    private Date mFechaInicio;
    private Date mFechaFin;
    /** Hora de la última edición del calendario. */
    private Date mEditTime;
    /** Falso mientras hay cambios locales que no se han enviado al servidor. */
    private boolean mSincronizado = true;
    private Member mMember;
    private List<Suceso> mSucesos = new ArrayList<>();

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getIdTopic() {
        return mIdTopic;
    }

    public void setIdTopic(String idTopic) {
        mIdTopic = idTopic;
    }

    public String getNombre() {
        return mNombre;
    }

    public void setNombre(String nombre) {
        mNombre = nombre;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public TipoOrigenTopic getTipoOrigen() {
        return mTipoOrigen;
    }

    public void setTipoOrigen(TipoOrigenTopic tipoOrigen) {
        mTipoOrigen = tipoOrigen;
    }

    public Date getFechaInicio() {
        return mFechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        mFechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return mFechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        mFechaFin = fechaFin;
    }

    public Date getEditTime() {
        return mEditTime;
    }

    public void setEditTime(Date editTime) {
        mEditTime = editTime;
    }

    public boolean isSincronizado() {
        return mSincronizado;
    }

    public void setSincronizado(boolean sincronizado) {
        mSincronizado = sincronizado;
    }

    public Member getMember() {
        return mMember;
    }

    public void setMember(Member member) {
        mMember = member;
    }

    public List<Suceso> getSucesos() {
        return mSucesos;
    }

    public void setSucesos(List<Suceso> sucesos) {
        mSucesos = sucesos != null ? sucesos : new ArrayList<>();
    }
}
