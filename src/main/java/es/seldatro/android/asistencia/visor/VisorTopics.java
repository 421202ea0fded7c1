package es.seldatro.android.asistencia.visor;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Las actividades cargadas en memoria y la agenda que resulta de ellas para un día.
 */
public class VisorTopics {

    private List<Topic> mTopics = new ArrayList<>();

    public synchronized void establecerTopics(List<Topic> topics) {
        mTopics = new ArrayList<>(topics);
    }

    public synchronized List<Topic> obtenerTopics() {
        return new ArrayList<>(mTopics);
    }

    /**
     * @param fecha un día
     * @return los sucesos de las actividades vigentes ese día (entre su fecha de inicio y de fin,
     *         ambas incluidas) que caen en su día de la semana
     */
    public synchronized List<SucesoDiarioProgramado> obtenerSucesosDia(Date fecha) {
        Date inicioDia = inicioDia(fecha);
        List<SucesoDiarioProgramado> sucesosDia = new ArrayList<>();
        for (Topic topic : mTopics) {
            if (topic.getFechaInicio() != null && inicioDia.before(inicioDia(topic.getFechaInicio()))) {
                continue;
            }
            if (topic.getFechaFin() != null && inicioDia.after(inicioDia(topic.getFechaFin()))) {
                continue;
            }
            for (Suceso suceso : topic.getSucesos()) {
                if (suceso.ocurreEnDia(fecha)) {
                    sucesosDia.add(new SucesoDiarioProgramado(topic, suceso));
                }
            }
        }
        return sucesosDia;
    }

    private static Date inicioDia(Date fecha) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(fecha);
        calendario.set(Calendar.HOUR_OF_DAY, 0);
        calendario.set(Calendar.MINUTE, 0);
        calendario.set(Calendar.SECOND, 0);
        calendario.set(Calendar.MILLISECOND, 0);
        return calendario.getTime();
    }
}
