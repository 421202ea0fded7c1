/*
 * Keeps the last list of records fetched from the server in one SQLite table, with one row per
 * record holding that record's Gson JSON. saveExpedientes wipes and rewrites the table in a single
 * transaction. getExpedientes decodes the rows back in the order they were inserted, and
 * calificacionByData searches those decoded records for a mark by its id.
 */
package org.dratalia.mobile.samov;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;

/**
 * Local store of the records (samov.db): the last list of records from the server, in its order.
 */
public class SamovDataController extends SQLiteOpenHelper {
    private final Gson gson = new Gson();

    public SamovDataController(Context context) {
        super(context, "samov.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each record is stored whole as JSON in datos, and _id only keeps the insertion order
        // that getExpedientes sorts by.
        db.execSQL("CREATE TABLE expediente (_id INTEGER PRIMARY KEY AUTOINCREMENT, datos TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the stored records.
     */
    public void saveExpedientes(List<Expediente> expedientes) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and all inserts share one transaction, so a failure before
        // setTransactionSuccessful leaves the previous rows in place instead of an empty or
        // partial table.
        db.beginTransaction();
        try {
            db.delete("expediente", null, null);
            for (Expediente expediente : expedientes) {
                ContentValues values = new ContentValues();
                values.put("datos", gson.toJson(expediente));
                db.insert("expediente", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<Expediente> getExpedientes() {
        List<Expediente> expedientes = new ArrayList<>();
        // Ordering by the autoincrement _id returns records in the order saveExpedientes received
        // them, and an empty table yields an empty list rather than null.
        try (Cursor c = getReadableDatabase().query("expediente", new String[]{"datos"}, null, null, null, null, "_id")) {
            while (c.moveToNext()) expedientes.add(gson.fromJson(c.getString(0), Expediente.class));
        }
        return expedientes;
    }

    /**
     * @param data the message of a marks push: the id of the mark it announces
     * @return the stored mark with that id, or null
     */
    public Calificacion calificacionByData(String data) {
        if (data == null) return null;
        // Each call reads and decodes the whole table, and the first matching mark in record order
        // wins.
        for (Expediente expediente : getExpedientes()) {
            if (expediente.getCalificaciones() == null) continue;
            for (Calificacion calificacion : expediente.getCalificaciones()) {
                // The push text is trimmed before comparing, so " 42\n" matches an id of "42".
                if (data.trim().equals(calificacion.getIdCalificacion())) return calificacion;
            }
        }
        return null;
    }
}
