package es.seldatro.android.asistencia.repositorio;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;
import es.seldatro.android.asistencia.visor.VisorTopics;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Punto de acceso de los casos de uso a los datos: el cliente del backend, la base de datos, las
 * actividades cargadas en memoria y el usuario en sesión.
 */
public class Repositorio {

    private final RepositorioDB mRepositorioDB;
    private final VisorTopics mVisorTopics;
    private ClienteBackendAsistencia mClienteBackend;
    private String mUserId;
    /** Copia en memoria de la configuración general; se lee de la base de datos la primera vez. */
    private GeneralParams mConfigGeneral;

    public Repositorio(RepositorioDB repositorioDB, VisorTopics visorTopics) {
        mRepositorioDB = repositorioDB;
        mVisorTopics = visorTopics;
    }

    public ClienteBackendAsistencia getClienteBackend() {
        return mClienteBackend;
    }

    public void setClienteBackend(ClienteBackendAsistencia clienteBackend) {
        mClienteBackend = clienteBackend;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    // ------ CONFIGURACIÓN ------//

    public synchronized GeneralParams obtenerConfigGeneral() {
        if (mConfigGeneral == null) {
            mConfigGeneral = mRepositorioDB.leerConfigGeneral();
        }
        return mConfigGeneral;
    }

    public synchronized void guardarConfigGeneral(GeneralParams params) {
        mRepositorioDB.guardarConfigGeneral(params);
        mConfigGeneral = params;
    }

    // ------ ACTIVIDADES ------//

    /**
     * @return las actividades con cambios locales que no se han enviado al servidor
     */
    public List<Topic> leerActivicadesNoSyncBD() {
        return mRepositorioDB.leerTopicsNoSincronizados();
    }

    public void sustituirActividadesBD(List<Topic> topics) {
        mRepositorioDB.sustituirTopics(topics);
    }

    public void guardarActividadBD(Topic topic) {
        mRepositorioDB.guardarTopic(topic);
    }

    /**
     * Carga en memoria las actividades guardadas.
     *
     * @return las actividades cargadas
     */
    public List<Topic> cargarActividadesBD() {
        List<Topic> topics = mRepositorioDB.leerTopics();
        mVisorTopics.establecerTopics(topics);
        return topics;
    }

    public List<SucesoDiarioProgramado> obtenerSucesosDia(Date fecha) {
        return mVisorTopics.obtenerSucesosDia(fecha);
    }

    // ------ REGISTROS DE ASISTENCIA ------//

    public long guardarRegistroAsistenciaBD(RegistroAsistenciaDB registro) {
        return mRepositorioDB.guardarRegistroAsistencia(registro);
    }

    /**
     * @return los registros del usuario en sesión con ese papel en el día de la fecha, del más
     *         reciente al más antiguo
     */
    public List<RegistroAsistencia> leerRegistrosDiaBD(Date fecha, int tipoUsuario) {
        return mRepositorioDB.leerRegistrosAsistencia(mUserId, tipoUsuario, inicioDia(fecha), finDia(fecha));
    }

    /**
     * @return los registros del usuario en sesión con ese papel y tipo de asistente en el día de
     *         la fecha, del más antiguo al más reciente
     */
    public List<RegistroAsistencia> leerRegistrosDiaBD(Date fecha, int tipoUsuario, int tipoAsistente) {
        return mRepositorioDB.leerRegistrosAsistencia(mUserId, tipoUsuario, tipoAsistente,
                inicioDia(fecha), finDia(fecha));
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

    private static Date finDia(Date fecha) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(inicioDia(fecha));
        calendario.add(Calendar.DAY_OF_MONTH, 1);
        calendario.add(Calendar.MILLISECOND, -1);
        return calendario.getTime();
    }

    /**
     * Cancela las peticiones al backend en curso.
     */
    public void onStop() {
        if (mClienteBackend != null) {
            mClienteBackend.onStop();
        }
    }
}
