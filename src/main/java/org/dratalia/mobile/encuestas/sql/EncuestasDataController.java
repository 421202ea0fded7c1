/*
 * Reads and writes the surveys SQLite database through one SQLiteOpenHelper. Four tables hold
 * headers, questions, options and scale entries, linked by local _id values. Headers are keyed by
 * the EncuestaId serialized to JSON, so lookups by id compare that text. The list screen calls
 * saveCabeceras, then saveDetalle before opening a survey; answers can be written back with
 * insertarRespuestas and the whole survey rebuilt with recuperarEncuestaCompleta. saveCabeceras,
 * saveDetalle and insertarRespuestas each run in one transaction.
 */
package org.dratalia.mobile.encuestas.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dratalia.mobile.encuestas.EncuestasModule;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.Pregunta;
import org.dratalia.mobile.encuestas.model.PreguntaLibre;
import org.dratalia.mobile.encuestas.model.PreguntaTest;
import org.dratalia.mobile.encuestas.model.RespuestaTest;

/**
 * Local store of the surveys (encuestas.db): the list, each survey's questions with their answers,
 * and its scales.
 */
public class EncuestasDataController {
    /**
     * Values of pregunta.tipo; getPreguntas treats any value other than TIPO_LIBRE as a
     * multiple-choice question.
     */
    private static final int TIPO_LIBRE = 0;
    private static final int TIPO_TEST = 1;

    private final Helper helper;
    /**
     * Turns an EncuestaId into the text stored in encuesta.id_encuesta, and parses it back.
     */
    private final Gson gson = new Gson();

    public EncuestasDataController(Context context) {
        helper = new Helper(context);
    }

    /**
     * Closes any database the helper has opened; the list fragment calls this from onDestroy.
     */
    public void dispose() {
        helper.close();
    }

    public List<EncuestaCabecera> getCabeceras() {
        List<EncuestaCabecera> cabeceras = new ArrayList<>();
        // Sorted by _id, which AUTOINCREMENT makes follow insertion order, so new surveys appear
        // after those already stored.
        try (Cursor c = helper.getReadableDatabase().query("encuesta", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) cabeceras.add(cabecera(c));
        }
        return cabeceras;
    }

    /**
     * Stores the list from the server: known surveys keep their row (and questions), new ones are
     * added, and those no longer listed are removed.
     */
    public void saveCabeceras(List<EncuestaCabecera> cabeceras) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            Set<String> listed = new HashSet<>();
            for (EncuestaCabecera cabecera : cabeceras) {
                // The JSON text is both the match key for the update and the entry in listed,
                // which the deletion pass below compares with the stored column.
                String id = gson.toJson(cabecera.getIdEncuesta());
                listed.add(id);
                ContentValues values = new ContentValues();
                values.put("id_encuesta", id);
                values.put("cuestionario", cabecera.getCuestionarioId());
                values.put("version", cabecera.getVersion());
                values.put("titulo", cabecera.getTitulo());
                values.put("subtitulo1", cabecera.getSubtitulo1());
                // Updates first and inserts only when no row matched. An existing survey keeps its
                // _id, and with it its questions and answers; the UNIQUE constraint keeps one row
                // per id.
                if (db.update("encuesta", values, "id_encuesta = ?", new String[]{id}) == 0) db.insert("encuesta", null, values);
            }
            // Runs after the upserts, so the rows just inserted are in listed and stay. An empty
            // list therefore deletes every survey together with its content.
            try (Cursor c = db.query("encuesta", new String[]{"_id", "id_encuesta"}, null, null, null, null, null)) {
                while (c.moveToNext()) {
                    if (!listed.contains(c.getString(1))) delete(db, c.getLong(0));
                }
            }
            // Without this, endTransaction rolls back every update, insert and delete above.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the questions and scales of a listed survey with those of the server.
     */
    public void saveDetalle(EncuestaCabecera cabecera, EncuestaDetalle detalle) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Uses the header's local key, so the header must be one read from this store, as
            // getCabeceras returns.
            long encuesta = cabecera.getPrimaryKey();
            // Clears the old questions, options and scales first, so calling this twice for a
            // survey leaves one copy, with the answers in detalle replacing any stored ones.
            deleteContent(db, encuesta);
            if (detalle.getPreguntasLibres() != null) {
                for (PreguntaLibre p : detalle.getPreguntasLibres()) {
                    ContentValues values = pregunta(encuesta, p, TIPO_LIBRE);
                    values.put("respuesta", p.getRespuesta());
                    db.insert("pregunta", null, values);
                }
            }
            if (detalle.getPreguntasTest() != null) {
                for (PreguntaTest p : detalle.getPreguntasTest()) {
                    ContentValues values = pregunta(encuesta, p, TIPO_TEST);
                    values.put("multiple", p.isMultiple());
                    // The new row's _id links the options inserted next to this question.
                    long pregunta = db.insert("pregunta", null, values);
                    // Options get orden 0, 1, 2 and so on in list order; respuestas reads them
                    // back sorted by it, so three options return in the order they were given.
                    int orden = 0;
                    for (RespuestaTest r : p.getRespuestas()) {
                        ContentValues rv = new ContentValues();
                        rv.put("pregunta", pregunta);
                        rv.put("id_respuesta", r.getIdRespuesta());
                        rv.put("valor", r.getValor());
                        rv.put("orden", orden++);
                        rv.put("seleccionada", r.isSelected());
                        db.insert("respuesta_test", null, rv);
                    }
                }
            }
            if (detalle.getEscalas() != null) {
                for (Escala escala : detalle.getEscalas()) {
                    // One escala row per value: a scale with descriptions for two values becomes
                    // two rows sharing encuesta and id_dimension.
                    for (Map.Entry<String, String> d : escala.getDescripciones().entrySet()) {
                        ContentValues values = new ContentValues();
                        values.put("encuesta", encuesta);
                        values.put("id_dimension", escala.getId_dimension());
                        values.put("valor", d.getKey());
                        values.put("descripcion", d.getValue());
                        db.insert("escala", null, values);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the survey's questions in their order, with the stored answers.
     */
    public List<Pregunta> getPreguntas(EncuestaCabecera cabecera) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Pregunta> preguntas = new ArrayList<>();
        // Sorted by orden, then _id. saveDetalle inserts free-text questions before
        // multiple-choice ones, so with equal orden the free-text question comes first.
        try (Cursor c = db.query("pregunta", null, "encuesta = ?", new String[]{String.valueOf(cabecera.getPrimaryKey())},
                null, null, "orden, _id")) {
            while (c.moveToNext()) {
                long pk = c.getLong(c.getColumnIndexOrThrow("_id"));
                // getInt gives 0 for a NULL id_pregunta, so a missing id comes back as 0, not
                // null.
                Integer id = c.getInt(c.getColumnIndexOrThrow("id_pregunta"));
                String enunciado = c.getString(c.getColumnIndexOrThrow("enunciado"));
                boolean obligatoria = c.getInt(c.getColumnIndexOrThrow("obligatoria")) != 0;
                int orden = c.getInt(c.getColumnIndexOrThrow("orden"));
                int dimensionColumn = c.getColumnIndexOrThrow("id_dimension");
                // Checked for NULL, so a question without a dimension keeps null.
                Integer dimension = c.isNull(dimensionColumn) ? null : c.getInt(dimensionColumn);
                if (c.getInt(c.getColumnIndexOrThrow("tipo")) == TIPO_LIBRE) {
                    preguntas.add(new PreguntaLibre(pk, id, enunciado, obligatoria, orden, dimension,
                            c.getString(c.getColumnIndexOrThrow("respuesta"))));
                } else {
                    // Opens a nested cursor on the same database for each multiple-choice question
                    // to load its options.
                    preguntas.add(new PreguntaTest(pk, id, enunciado, obligatoria, orden, dimension,
                            c.getInt(c.getColumnIndexOrThrow("multiple")) != 0, respuestas(db, pk)));
                }
            }
        }
        return preguntas;
    }

    /**
     * @return the survey's scales by dimension id.
     */
    public Map<Integer, Escala> getEscala(EncuestaId idEncuesta) {
        Map<Integer, Escala> escalas = new HashMap<>();
        // Joins through the header's JSON id, so an id that is not stored gives an empty map.
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT e.id_dimension, e.valor, e.descripcion FROM escala e JOIN encuesta s ON e.encuesta = s._id"
                        + " WHERE s.id_encuesta = ?", new String[]{gson.toJson(idEncuesta)})) {
            while (c.moveToNext()) {
                // Rows of one dimension merge into one Escala: the first row creates it, and each
                // later row adds its value, a repeated value replacing the earlier description.
                Escala escala = escalas.get(c.getInt(0));
                if (escala == null) {
                    escala = new Escala(c.getInt(0), new HashMap<>());
                    escalas.put(c.getInt(0), escala);
                }
                escala.getDescripciones().put(c.getString(1), c.getString(2));
            }
        }
        return escalas;
    }

    /**
     * Stores the answers given on screen: the text of free questions and the chosen options.
     */
    public void insertarRespuestas(EncuestaCabecera cabecera, List<Pregunta> preguntas) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Only updates existing rows by their local keys; a question or option without a
            // stored row changes nothing, and nothing is inserted.
            for (Pregunta pregunta : preguntas) {
                if (pregunta instanceof PreguntaLibre) {
                    ContentValues values = new ContentValues();
                    values.put("respuesta", ((PreguntaLibre) pregunta).getRespuesta());
                    db.update("pregunta", values, "_id = ?", new String[]{String.valueOf(pregunta.getPrimaryKey())});
                } else if (pregunta instanceof PreguntaTest) {
                    for (RespuestaTest r : ((PreguntaTest) pregunta).getRespuestas()) {
                        ContentValues values = new ContentValues();
                        // Writes the flag of every option, chosen or not, so deselections are
                        // stored too.
                        values.put("seleccionada", r.isSelected());
                        db.update("respuesta_test", values, "_id = ?", new String[]{String.valueOf(r.getPrimaryKey())});
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the stored survey with its answers, or null if there is none with that key.
     */
    public EncuestaDetalle recuperarEncuestaCompleta(long primaryKey) {
        EncuestaCabecera cabecera;
        try (Cursor c = helper.getReadableDatabase().query("encuesta", null, "_id = ?",
                new String[]{String.valueOf(primaryKey)}, null, null, null)) {
            // With no row for that key, returns null before any question is read.
            if (!c.moveToFirst()) return null;
            cabecera = cabecera(c);
        }
        List<PreguntaLibre> libres = new ArrayList<>();
        List<PreguntaTest> tests = new ArrayList<>();
        for (Pregunta pregunta : getPreguntas(cabecera)) {
            // Anything that is not free-text is cast to PreguntaTest, matching the two kinds
            // getPreguntas builds.
            if (pregunta instanceof PreguntaLibre) libres.add((PreguntaLibre) pregunta);
            else tests.add((PreguntaTest) pregunta);
        }
        List<Escala> escalas = new ArrayList<>(getEscala(cabecera.getIdEncuesta()).values());
        // Sorted by dimension id because the map from getEscala has no order; getInt never gives a
        // null key here.
        Collections.sort(escalas, Comparator.comparing(Escala::getId_dimension));
        return new EncuestaDetalle(cabecera.getIdEncuesta(), cabecera.getCuestionarioId(), cabecera.getVersion(),
                libres, tests, escalas);
    }

    /**
     * Both overloads delete by EncuestaId, so every stored row with that id is removed, whichever
     * object the caller holds.
     */
    public void deleteEncuesta(EncuestaDetalle encuesta) {
        deleteById(encuesta.getIdEncuesta());
    }

    public void deleteEncuesta(EncuestaCabecera encuesta) {
        deleteById(encuesta.getIdEncuesta());
    }

    /**
     * Opens no transaction of its own, so each table delete takes effect as it runs.
     */
    private void deleteById(EncuestaId id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor c = db.query("encuesta", new String[]{"_id"}, "id_encuesta = ?", new String[]{gson.toJson(id)},
                null, null, null)) {
            while (c.moveToNext()) delete(db, c.getLong(0));
        }
    }

    /**
     * Deletes the child rows first, then the header row; saveCabeceras calls this inside its own
     * transaction.
     */
    private static void delete(SQLiteDatabase db, long encuesta) {
        deleteContent(db, encuesta);
        db.delete("encuesta", "_id = ?", new String[]{String.valueOf(encuesta)});
    }

    private static void deleteContent(SQLiteDatabase db, long encuesta) {
        String[] args = {String.valueOf(encuesta)};
        // Options go first because they are found through the pregunta rows that the next delete
        // removes.
        db.delete("respuesta_test", "pregunta IN (SELECT _id FROM pregunta WHERE encuesta = ?)", args);
        db.delete("pregunta", "encuesta = ?", args);
        db.delete("escala", "encuesta = ?", args);
    }

    /**
     * Expects a cursor over every encuesta column, as both queries that call it request. A NULL
     * cuestionario or version comes back as 0.
     */
    private EncuestaCabecera cabecera(Cursor c) {
        return new EncuestaCabecera(c.getLong(c.getColumnIndexOrThrow("_id")),
                gson.fromJson(c.getString(c.getColumnIndexOrThrow("id_encuesta")), EncuestaId.class),
                c.getInt(c.getColumnIndexOrThrow("cuestionario")), c.getInt(c.getColumnIndexOrThrow("version")),
                c.getString(c.getColumnIndexOrThrow("titulo")), c.getString(c.getColumnIndexOrThrow("subtitulo1")));
    }

    /**
     * Fills the columns common to both question kinds; callers add respuesta or multiple. Booleans
     * end up in SQLite as 1 or 0.
     */
    private static ContentValues pregunta(long encuesta, Pregunta p, int tipo) {
        ContentValues values = new ContentValues();
        values.put("encuesta", encuesta);
        values.put("tipo", tipo);
        values.put("id_pregunta", p.getIdPregunta());
        values.put("enunciado", p.getEnunciado());
        values.put("obligatoria", p.isObligatoria());
        values.put("orden", p.getOrden());
        values.put("id_dimension", p.getId_dimension());
        return values;
    }

    private static List<RespuestaTest> respuestas(SQLiteDatabase db, long pregunta) {
        List<RespuestaTest> respuestas = new ArrayList<>();
        try (Cursor c = db.query("respuesta_test", new String[]{"_id", "id_respuesta", "valor", "seleccionada"},
                "pregunta = ?", new String[]{String.valueOf(pregunta)}, null, null, "orden")) {
            while (c.moveToNext()) {
                // Any non-zero seleccionada reads back as selected.
                respuestas.add(new RespuestaTest(c.getLong(0), c.getInt(1), c.getString(2), c.getInt(3) != 0));
            }
        }
        return respuestas;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // onCreate runs only on a fresh database, so a schema change needs a higher version
            // and matching steps in onUpgrade.
            super(context, EncuestasModule.DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // id_encuesta is UNIQUE, giving one header row per survey id. The child tables store
            // parent _id values without foreign keys, which is why deleteContent removes children
            // by hand.
            db.execSQL("CREATE TABLE encuesta (_id INTEGER PRIMARY KEY AUTOINCREMENT, id_encuesta TEXT NOT NULL UNIQUE,"
                    + " cuestionario INTEGER, version INTEGER, titulo TEXT, subtitulo1 TEXT)");
            db.execSQL("CREATE TABLE pregunta (_id INTEGER PRIMARY KEY AUTOINCREMENT, encuesta INTEGER NOT NULL,"
                    + " tipo INTEGER NOT NULL, id_pregunta INTEGER, enunciado TEXT, obligatoria INTEGER, orden INTEGER,"
                    + " id_dimension INTEGER, multiple INTEGER, respuesta TEXT)");
            db.execSQL("CREATE TABLE respuesta_test (_id INTEGER PRIMARY KEY AUTOINCREMENT, pregunta INTEGER NOT NULL,"
                    + " id_respuesta INTEGER, valor TEXT, orden INTEGER, seleccionada INTEGER)");
            // escala has no key of its own; its rows are found and deleted only through encuesta.
            db.execSQL("CREATE TABLE escala (encuesta INTEGER NOT NULL, id_dimension INTEGER, valor TEXT, descripcion TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
