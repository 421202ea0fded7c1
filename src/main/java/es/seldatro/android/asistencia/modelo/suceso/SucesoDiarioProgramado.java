package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;

import java.util.Date;

/**
 * Un suceso de una actividad en un día concreto, con el registro del evento de asistencia que ya
 * se haya abierto para él ese día (o null).
 */
public class SucesoDiarioProgramado implements ISucesoDiario {

    private final Topic mTopic;
    private final Suceso mSuceso;
    private RegistroAsistencia mRegistroAsistencia;

    public SucesoDiarioProgramado(Topic topic, Suceso suceso) {
        mTopic = topic;
        mSuceso = suceso;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public Suceso getSuceso() {
        return mSuceso;
    }

    public RegistroAsistencia getRegistroAsistencia() {
        return mRegistroAsistencia;
    }

    public void setRegistroAsistencia(RegistroAsistencia registroAsistencia) {
        mRegistroAsistencia = registroAsistencia;
    }

    @Override
    public Date obtenerHoraOrden() {
        return mSuceso.getHoraInicio();
    }

    /**
     * Información que acompaña a un evento de la actividad: la del suceso si tiene, si no la de la
     * actividad.
     *
     * @param topic  actividad
     * @param suceso suceso de la actividad, o null para un evento sin horario
     * @return el texto informativo, o null si ninguno tiene
     */
    public static String getInfoExtra(Topic topic, Suceso suceso) {
        if (suceso != null && suceso.getInfo() != null && !suceso.getInfo().isEmpty()) {
            return suceso.getInfo();
        }
        return topic.getInfo();
    }
}
