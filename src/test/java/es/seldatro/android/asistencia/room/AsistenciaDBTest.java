/*
 * Checks that data survives a round trip through an in-memory AsistenciaDB. Attendance records go
 * through RegistroAsistenciaMapper and the records DAO, configuration rows through ConfigMapper
 * and the config DAO, and topics with their weekly slots through the topics DAO. A fresh database
 * is built before each test and closed after it, so no test sees another test's rows. The helper
 * registro fixes every field of a record except its date, type and location; guardar maps and
 * inserts it under a user, and leer reads back a date range for USUARIO as organiser.
 */
package es.seldatro.android.asistencia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.mappers.ConfigMapper;
import es.seldatro.android.asistencia.room.mappers.RegistroAsistenciaMapper;
import es.seldatro.android.asistencia.room.objects.ConfigDB;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsistenciaDBTest {

    private static final String USUARIO = "u1";
    /**
     * Base instant in epoch milliseconds. The tests offset records from it by a few milliseconds,
     * so each record has its own date and the range bounds can be tested one millisecond apart.
     */
    private static final long T0 = 1_700_000_000_000L;

    private AsistenciaDB mDB;

    @Before
    public void abrir() {
        // Queries are allowed on the main thread because the tests call the DAOs directly on the
        // test thread. The in-memory database is gone once it is closed.
        mDB = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AsistenciaDB.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void cerrar() {
        mDB.close();
    }

    /**
     * The event id is built from the date, so records built at different instants differ: T0 gives
     * "e1700000000000", which the first test checks.
     */
    private static RegistroAsistencia registro(long fecha, TipoAsistencia tipo, Ubicacion ubicacion) {
        RegistroAsistencia registro = new RegistroAsistencia();
        registro.setFecha(new Date(fecha));
        registro.setUbicacion(ubicacion);
        registro.setIdTopic("t1");
        registro.setNombreTopic("Física");
        registro.setTipoOrigenTopic(TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA);
        registro.setHoraInicio("09:00");
        registro.setHoraFin("10:00");
        registro.setObservaciones("aula 3");
        registro.setTipoAsistencia(tipo);
        registro.setTipoUsuario(TipoUsuario.USUARIO_ORGANIZADOR);
        registro.setEventId("e" + fecha);
        registro.setModoAsistencia(ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA);
        registro.setTipoAsistente(TipoAsistente.ASISTENTE_ORGANIZADOR);
        return registro;
    }

    private void guardar(RegistroAsistencia registro, String usuario) {
        // The user is not set on the record; it goes to the mapper alongside it, which is how the
        // filter test stores a record under another user.
        mDB.getRegistroAsistenciaDao().insertRegistroAsistenciaDB(RegistroAsistenciaMapper.convertirADB(registro, usuario));
    }

    private List<RegistroAsistencia> leer(long desde, long hasta) {
        // Reads the range for USUARIO with the organiser user type and organiser attendee type
        // that registro always sets. Every record saved under USUARIO therefore qualifies or not
        // by its date alone.
        return RegistroAsistenciaMapper.convertirGrupoDeDB(mDB.getRegistroAsistenciaDao().leerRegistrosEntreFechas(
                USUARIO, TipoUsuario.USUARIO_ORGANIZADOR.getValue(), TipoAsistente.ASISTENTE_ORGANIZADOR.getValue(),
                new Date(desde), new Date(hasta)));
    }

    /** A stored record reads back with its types, its location (dated with the record) and its texts. */
    @Test
    public void unRegistroGuardadoSeLeeIgual() {
        Ubicacion ubicacion = new Ubicacion();
        ubicacion.setLatitud(40.96);
        ubicacion.setLongitud(-5.66);
        ubicacion.setExactitudHorizontal(12.5f);
        // The location is dated a minute before the record, yet the location read back carries the
        // record's date T0. The round trip therefore dates the location with its record's date.
        ubicacion.setFecha(new Date(T0 - 60_000));
        guardar(registro(T0, TipoAsistencia.ASISTENCIA_MANUAL, ubicacion), USUARIO);
        // Records without a location must read back with a null location, not an empty one.
        guardar(registro(T0 + 1, TipoAsistencia.ASISTENCIA_EXTERNA, null), USUARIO);
        guardar(registro(T0 + 2, TipoAsistencia.ASISTENCIA_BLE, null), USUARIO);

        List<RegistroAsistencia> leidos = leer(T0, T0 + 2);

        assertEquals(3, leidos.size());
        // Index 0 is the T0 record, since leer returns records oldest first.
        RegistroAsistencia manual = leidos.get(0);
        assertEquals(TipoAsistencia.ASISTENCIA_MANUAL, manual.getTipoAsistencia());
        assertEquals(new Date(T0), manual.getFecha());
        assertEquals("Física", manual.getNombreTopic());
        assertEquals("09:00", manual.getHoraInicio());
        assertEquals("aula 3", manual.getObservaciones());
        assertEquals("e" + T0, manual.getEventId());
        assertEquals(TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA, manual.getTipoOrigenTopic());
        assertEquals(TipoUsuario.USUARIO_ORGANIZADOR, manual.getTipoUsuario());
        assertEquals(ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA, manual.getModoAsistencia());
        assertEquals(TipoAsistente.ASISTENTE_ORGANIZADOR, manual.getTipoAsistente());
        assertEquals(40.96, manual.getUbicacion().getLatitud(), 0);
        assertEquals(-5.66, manual.getUbicacion().getLongitud(), 0);
        assertEquals(12.5f, manual.getUbicacion().getExactitudHorizontal(), 0);
        assertEquals(new Date(T0), manual.getUbicacion().getFecha());
        assertEquals(TipoAsistencia.ASISTENCIA_EXTERNA, leidos.get(1).getTipoAsistencia());
        assertNull(leidos.get(1).getUbicacion());
        assertEquals(TipoAsistencia.ASISTENCIA_BLE, leidos.get(2).getTipoAsistencia());
    }

    /** Only the user's records inside the dates (both included) come back, oldest first or newest first. */
    @Test
    public void laLecturaFiltraPorUsuarioYFechas() {
        // Of these five records only T0 and T0 + 10 qualify: T0 - 1 and T0 + 11 fall just outside
        // the range, and T0 + 5 belongs to another user.
        guardar(registro(T0 - 1, TipoAsistencia.ASISTENCIA_NORMAL, null), USUARIO);
        guardar(registro(T0, TipoAsistencia.ASISTENCIA_NORMAL, null), USUARIO);
        guardar(registro(T0 + 10, TipoAsistencia.ASISTENCIA_QR, null), USUARIO);
        guardar(registro(T0 + 5, TipoAsistencia.ASISTENCIA_NORMAL, null), "otro");
        guardar(registro(T0 + 11, TipoAsistencia.ASISTENCIA_NORMAL, null), USUARIO);

        List<RegistroAsistencia> asc = leer(T0, T0 + 10);
        // Getting two results shows that both range bounds are inclusive.
        assertEquals(2, asc.size());
        assertEquals(new Date(T0), asc.get(0).getFecha());
        assertEquals(TipoAsistencia.ASISTENCIA_NORMAL, asc.get(0).getTipoAsistencia());
        assertEquals(TipoAsistencia.ASISTENCIA_QR, asc.get(1).getTipoAsistencia());

        // The descending query takes no attendee type and returns the newest record, T0 + 10,
        // first.
        List<RegistroAsistencia> desc = RegistroAsistenciaMapper.convertirGrupoDeDB(
                mDB.getRegistroAsistenciaDao().leerRegistrosEntreFechasDESC(USUARIO,
                        TipoUsuario.USUARIO_ORGANIZADOR.getValue(), new Date(T0), new Date(T0 + 10)));
        assertEquals(new Date(T0 + 10), desc.get(0).getFecha());
        assertEquals(2, desc.size());
    }

    /** Saving the configuration again replaces it; only the eight stored keys survive a read back. */
    @Test
    public void laConfiguracionGuardadaSustituyeALaAnterior() {
        GeneralParams primera = new GeneralParams();
        primera.setClaveValor(GeneralParams.GENERAL_PARAM_EXPIRATION_TIME, "20");
        for (ConfigDB fila : ConfigMapper.convertirADB(primera)) {
            mDB.getConfigDao().insertParam(fila);
        }
        GeneralParams segunda = new GeneralParams();
        segunda.setClaveValor(GeneralParams.GENERAL_PARAM_EXPIRATION_TIME, "30");
        segunda.setClaveValor(GeneralParams.GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE, "true");
        // Inserting again does not remove the earlier rows by itself. The test clears the table
        // first, and that is how the stored configuration gets replaced.
        mDB.getConfigDao().deleteAllParams();
        for (ConfigDB fila : ConfigMapper.convertirADB(segunda)) {
            mDB.getConfigDao().insertParam(fila);
        }

        List<ConfigDB> filas = mDB.getConfigDao().getAllParams();
        GeneralParams leida = ConfigMapper.convertirDeDB(filas);

        // There are eight rows although only two keys were set, because the mapper writes a row
        // for each of eight stored keys. The privacy flag set to true is not among them and reads
        // back as false.
        assertEquals(8, filas.size());
        assertEquals("30", leida.getValor(GeneralParams.GENERAL_PARAM_EXPIRATION_TIME));
        assertEquals("false", leida.getValor(GeneralParams.GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE));
    }

    /** Deleting a topic deletes its weekly slots (foreign keys are on for every connection). */
    @Test
    public void borrarUnaActividadBorraSusSucesos() {
        TopicDB topic = new TopicDB();
        topic.idTopic = "t1";
        topic.nombre = "Física";
        // insertTopic returns the row id generated for the topic. That id becomes the slot's
        // topicId and ties the slot to the topic by foreign key.
        long id = mDB.getTopicsDao().insertTopic(topic);
        Suceso suceso = new Suceso();
        suceso.setTopicId(id);
        // Nine hours after the epoch in milliseconds: 9 × 3,600,000 = 32,400,000.
        suceso.setHoraInicio(new Date(9 * 3_600_000L));
        suceso.setDiasSemana(java.util.Arrays.asList("L", "X"));
        mDB.getTopicsDao().insertSucesos(Collections.singletonList(suceso));
        // The weekday list reads back with its items and their order intact.
        assertEquals(java.util.Arrays.asList("L", "X"), mDB.getTopicsDao().leerSucesosDeTopic(id).get(0).getDiasSemana());

        mDB.getTopicsDao().borrarTopics();

        // borrarTopics removes the topic rows, and the slots go with them through the foreign key,
        // so both lists end up empty.
        assertTrue(mDB.getTopicsDao().leerSucesosDeTopic(id).isEmpty());
        assertFalse(mDB.getTopicsDao().leerTopics().iterator().hasNext());
    }
}
