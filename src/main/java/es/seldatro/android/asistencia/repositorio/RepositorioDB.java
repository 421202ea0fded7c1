package es.seldatro.android.asistencia.repositorio;

import android.content.Context;

import androidx.room.Room;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.AsistenciaDB;
import es.seldatro.android.asistencia.room.mappers.ConfigMapper;
import es.seldatro.android.asistencia.room.mappers.RegistroAsistenciaMapper;
import es.seldatro.android.asistencia.room.objects.ConfigDB;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Datos persistentes del módulo en la base de datos {@link AsistenciaDB}: configuración general,
 * actividades con sus sucesos y registros de asistencia. Las operaciones bloquean: salvo la
 * configuración, que es pequeña y se lee desde la interfaz, se llaman fuera del hilo principal.
 */
public class RepositorioDB {

    private final AsistenciaDB mDB;

    public RepositorioDB(Context context) {
        this(Room.databaseBuilder(context.getApplicationContext(), AsistenciaDB.class, AsistenciaDB.DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build());
    }

    RepositorioDB(AsistenciaDB db) {
        mDB = db;
    }

    // ------ CONFIGURACIÓN ------//

    /**
     * Sustituye la configuración guardada por la indicada.
     */
    public void guardarConfigGeneral(GeneralParams params) {
        mDB.runInTransaction(() -> {
            mDB.getConfigDao().deleteAllParams();
            for (ConfigDB param : ConfigMapper.convertirADB(params)) {
                mDB.getConfigDao().insertParam(param);
            }
        });
    }

    public GeneralParams leerConfigGeneral() {
        return ConfigMapper.convertirDeDB(mDB.getConfigDao().getAllParams());
    }

    // ------ ACTIVIDADES ------//

    /**
     * Sustituye todas las actividades guardadas (y sus sucesos) por las indicadas.
     */
    public void sustituirTopics(List<Topic> topics) {
        mDB.runInTransaction(() -> {
            mDB.getTopicsDao().borrarTopics();
            for (Topic topic : topics) {
                insertarTopic(topic);
            }
        });
    }

    /**
     * Añade una actividad con sus sucesos.
     */
    public void guardarTopic(Topic topic) {
        mDB.runInTransaction(() -> insertarTopic(topic));
    }

    private void insertarTopic(Topic topic) {
        TopicDB topicDB = new TopicDB();
        topicDB.idTopic = topic.getIdTopic();
        topicDB.nombre = topic.getNombre();
        topicDB.info = topic.getInfo();
        topicDB.tipoOrigen = topic.getTipoOrigen().getValue();
        topicDB.fechaInicio = fechaONula(topic.getFechaInicio());
        topicDB.fechaFin = fechaONula(topic.getFechaFin());
        topicDB.editTime = fechaONula(topic.getEditTime());
        topicDB.sincronizado = topic.isSincronizado();
        long id = mDB.getTopicsDao().insertTopic(topicDB);
        topic.setId(id);
        for (Suceso suceso : topic.getSucesos()) {
            suceso.setId(null);
            suceso.setTopicId(id);
        }
        mDB.getTopicsDao().insertSucesos(topic.getSucesos());
    }

    private static Date fechaONula(Date fecha) {
        return fecha != null ? fecha : new Date(0);
    }

    public List<Topic> leerTopics() {
        return convertirTopics(mDB.getTopicsDao().leerTopics());
    }

    public List<Topic> leerTopicsNoSincronizados() {
        return convertirTopics(mDB.getTopicsDao().leerTopicsNoSincronizados());
    }

    private List<Topic> convertirTopics(List<TopicDB> topicsDB) {
        List<Topic> topics = new ArrayList<>();
        for (TopicDB topicDB : topicsDB) {
            Topic topic = new Topic();
            topic.setId(topicDB.id);
            topic.setIdTopic(topicDB.idTopic);
            topic.setNombre(topicDB.nombre);
            topic.setInfo(topicDB.info);
            topic.setTipoOrigen(es.seldatro.android.asistencia.modelo.TipoOrigenTopic.valueOf(topicDB.tipoOrigen));
            topic.setFechaInicio(topicDB.fechaInicio);
            topic.setFechaFin(topicDB.fechaFin);
            topic.setEditTime(topicDB.editTime);
            topic.setSincronizado(topicDB.sincronizado);
            topic.setSucesos(mDB.getTopicsDao().leerSucesosDeTopic(topicDB.id));
            topics.add(topic);
        }
        return topics;
    }

    // ------ REGISTROS DE ASISTENCIA ------//

    public long guardarRegistroAsistencia(RegistroAsistenciaDB registro) {
        return mDB.getRegistroAsistenciaDao().insertRegistroAsistenciaDB(registro);
    }

    /**
     * @return los registros del usuario con ese papel entre las dos fechas (incluidas), del más
     *         reciente al más antiguo
     */
    public List<RegistroAsistencia> leerRegistrosAsistencia(String usuario, int tipoUsuario, Date desde, Date hasta) {
        return RegistroAsistenciaMapper.convertirGrupoDeDB(
                mDB.getRegistroAsistenciaDao().leerRegistrosEntreFechasDESC(usuario, tipoUsuario, desde, hasta));
    }

    /**
     * @return los registros del usuario con ese papel y tipo de asistente entre las dos fechas
     *         (incluidas), del más antiguo al más reciente
     */
    public List<RegistroAsistencia> leerRegistrosAsistencia(String usuario, int tipoUsuario, int tipoAsistente,
                                                            Date desde, Date hasta) {
        return RegistroAsistenciaMapper.convertirGrupoDeDB(
                mDB.getRegistroAsistenciaDao().leerRegistrosEntreFechas(usuario, tipoUsuario, tipoAsistente, desde, hasta));
    }
}
