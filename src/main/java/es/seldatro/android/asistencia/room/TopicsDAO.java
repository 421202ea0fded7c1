package es.seldatro.android.asistencia.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.List;

/**
 * Acceso a las actividades (topics) guardadas y a sus sucesos.
 */
@Dao
public interface TopicsDAO {

    @Insert
    long insertTopic(TopicDB topic);

    @Insert
    void insertSucesos(List<Suceso> sucesos);

    @Query("SELECT * FROM topics")
    List<TopicDB> leerTopics();

    @Query("SELECT * FROM topics WHERE sincronizado = 0")
    List<TopicDB> leerTopicsNoSincronizados();

    @Query("SELECT * FROM sucesos WHERE topic_id = :topicId")
    List<Suceso> leerSucesosDeTopic(long topicId);

    /**
     * Borra todas las actividades; sus sucesos se borran en cascada.
     */
    @Query("DELETE FROM topics")
    void borrarTopics();
}
