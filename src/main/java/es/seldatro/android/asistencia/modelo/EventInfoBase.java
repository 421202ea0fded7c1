package es.seldatro.android.asistencia.modelo;

import java.util.Date;

/**
 * Estado de un evento de asistencia según el servidor: actividad, código, horario y momentos de
 * apertura, reapertura y cierre.
 */
public class EventInfoBase {

    private String mEventId;
    private String mCodigoAsistencia;
    private Topic mTopic;
    private TipoEvento mTipoEvento;
    /** Horas del horario del evento, "HH:mm", o null en un evento sin horario. */
    private String mHoraInicio;
    private String mHoraFin;
    private String mInfo;
    private String mNotasEvento;
    private Date mFechaAperturaEvento;
    private Date mFechaReaperturaEvento;
    private Date mFechaFinEvento;
    private int mNumeroAsistentes;

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public String getCodigoAsistencia() {
        return mCodigoAsistencia;
    }

    public void setCodigoAsistencia(String codigoAsistencia) {
        mCodigoAsistencia = codigoAsistencia;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public void setTopic(Topic topic) {
        mTopic = topic;
    }

    public TipoEvento getTipoEvento() {
        return mTipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        mTipoEvento = tipoEvento;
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

    public String getNotasEvento() {
        return mNotasEvento;
    }

    public void setNotasEvento(String notasEvento) {
        mNotasEvento = notasEvento;
    }

    public Date getFechaAperturaEvento() {
        return mFechaAperturaEvento;
    }

    public void setFechaAperturaEvento(Date fechaAperturaEvento) {
        mFechaAperturaEvento = fechaAperturaEvento;
    }

    /**
     * @return el último momento en que el evento se abrió: la reapertura si la hubo, si no la
     *         apertura; la duración del evento se cuenta desde aquí
     */
    public Date getFechaReaperturaEvento() {
        return mFechaReaperturaEvento != null ? mFechaReaperturaEvento : mFechaAperturaEvento;
    }

    public void setFechaReaperturaEvento(Date fechaReaperturaEvento) {
        mFechaReaperturaEvento = fechaReaperturaEvento;
    }

    /**
     * @return si el evento se ha vuelto a abrir tras cerrarse
     */
    public boolean esReapertura() {
        return mFechaReaperturaEvento != null;
    }

    /**
     * @return el momento de cierre, o null mientras el evento sigue abierto
     */
    public Date getFechaFinEvento() {
        return mFechaFinEvento;
    }

    public void setFechaFinEvento(Date fechaFinEvento) {
        mFechaFinEvento = fechaFinEvento;
    }

    public int getNumeroAsistentes() {
        return mNumeroAsistentes;
    }

    public void setNumeroAsistentes(int numeroAsistentes) {
        mNumeroAsistentes = numeroAsistentes;
    }

    /**
     * @return el horario ("HH:mm - HH:mm") seguido de la información del evento, lo que haya
     */
    public String getInfoHorarioTopic() {
        StringBuilder texto = new StringBuilder();
        if (mHoraInicio != null && mHoraFin != null) {
            texto.append(mHoraInicio).append(" - ").append(mHoraFin);
        }
        String info = mInfo != null ? mInfo : (mTopic != null ? mTopic.getInfo() : null);
        if (info != null && !info.isEmpty()) {
            if (texto.length() > 0) {
                texto.append('\n');
            }
            texto.append(info);
        }
        return texto.toString();
    }
}
