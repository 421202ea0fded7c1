/*
 * Stores and reads RegistroAsistenciaDB objects as rows of the asistencias table through Room. An
 * insert binds the object's 21 fields to the positional parameters of an INSERT OR IGNORE, in the
 * same order as the column list, and runs it inside a transaction. On the way in, dates become
 * Long timestamps through DateConverter and booleans become 1 or 0. Two queries filter rows by
 * user, user type (one of them also by attendee type) and an inclusive fecha range, then build one
 * object per cursor row, reversing the same conversions.
 */
package es.seldatro.android.asistencia.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.seldatro.android.asistencia.room.converters.DateConverter;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegistroAsistenciaDAO_Impl implements RegistroAsistenciaDAO {
  // The database that every method here uses for transactions and queries.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the SQL below is prepared from
  // one place.
  private final EntityInsertionAdapter<RegistroAsistenciaDB> __insertionAdapterOfRegistroAsistenciaDB;

  public RegistroAsistenciaDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the statement text (createQuery) with a binder that copies one
    // entity's fields into that statement.
    this.__insertionAdapterOfRegistroAsistenciaDB = new EntityInsertionAdapter<RegistroAsistenciaDB>(__db) {
      @Override
      public String createQuery() {
        // The position of each column in this list fixes its bind index below: id is 1, fecha is
        // 2, and so on up to sincronizado at 21. OR IGNORE makes a row that breaks a constraint
        // get skipped silently instead of raising an error.
        return "INSERT OR IGNORE INTO `asistencias` (`id`,`fecha`,`hay_ubicacion`,`fecha_ubicacion`,`latitud`,`longitud`,`exactitud`,`id_topic`,`nombre_topic`,`tipo_origen_topic`,`hora_inicio`,`hora_fin`,`info`,`observaciones`,`tipo`,`user_id`,`tipo_usuario`,`event_id`,`modo`,`tipo_asistente`,`sincronizado`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistroAsistenciaDB value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        final Long _tmp;
        // fecha is stored as the Long timestamp returned by DateConverter; if the converter
        // returns null, the column gets NULL.
        _tmp = DateConverter.dateToTimestamp(value.fecha);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as integers, true as 1 and false as 0. The queries read any non-zero
        // value back as true.
        _tmp_1 = value.hayUbicacion ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final Long _tmp_2;
        // fechaUbicacion follows the same Date-to-timestamp rule as fecha.
        _tmp_2 = DateConverter.dateToTimestamp(value.fechaUbicacion);
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        // Coordinates and exactitud are bound as doubles; the queries read exactitud back with
        // getFloat.
        stmt.bindDouble(5, value.latitud);
        stmt.bindDouble(6, value.longitud);
        stmt.bindDouble(7, value.exactitud);
        if (value.idTopic == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.idTopic);
        }
        if (value.nombreTopic == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.nombreTopic);
        }
        // tipoOrigenTopic, tipo, tipoUsuario, modo and tipoAsistente are primitive ints bound with
        // bindLong.
        stmt.bindLong(10, value.tipoOrigenTopic);
        if (value.horaInicio == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.horaInicio);
        }
        if (value.horaFin == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.horaFin);
        }
        if (value.info == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.info);
        }
        if (value.observaciones == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.observaciones);
        }
        stmt.bindLong(15, value.tipo);
        if (value.userId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userId);
        }
        stmt.bindLong(17, value.tipoUsuario);
        if (value.eventId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.eventId);
        }
        stmt.bindLong(19, value.modo);
        stmt.bindLong(20, value.tipoAsistente);
        final int _tmp_3;
        // sincronizado is bound last, at index 21, matching the last column in the list.
        _tmp_3 = value.sincronizado ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
      }
    };
  }

  @Override
  public long insertRegistroAsistenciaDB(final RegistroAsistenciaDB registroAsistenciaDB) {
    // Room's check that this blocking call is not being made while a suspending transaction is
    // active; it throws if one is.
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful runs before endTransaction. If the
    // insert throws, the finally block ends the transaction without success and the write is
    // rolled back.
    __db.beginTransaction();
    try {
      // Gives the new row id. When the IGNORE clause skips the row, SQLite's insert reports -1
      // instead of an id.
      final long _result = __insertionAdapterOfRegistroAsistenciaDB.insertAndReturnId(registroAsistenciaDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rows of one user and user type whose fecha lies between desde and hasta, both ends
  // included, newest first.
  @Override
  public List<RegistroAsistenciaDB> leerRegistrosEntreFechasDESC(final String usuario,
      final int tipoUsuario, final Date desde, final Date hasta) {
    // Both bounds are inclusive: with desde at timestamp 1000 and hasta at 2000, rows at exactly
    // 1000 and 2000 are returned. A null usuario, desde or hasta binds NULL, and an SQL comparison
    // with NULL is never true, so the result is then an empty list.
    final String _sql = "SELECT * FROM asistencias WHERE user_id = ? AND tipo_usuario = ? AND fecha >= ? AND fecha <= ? ORDER BY fecha DESC";
    // Takes a statement with 4 argument slots from Room's pool; it is handed back in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Argument indices are 1-based and follow the order of the ? marks in the SQL.
    int _argIndex = 1;
    if (usuario == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usuario);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tipoUsuario);
    _argIndex = 3;
    final Long _tmp;
    // The date bounds go through the same converter as the stored fecha values, so both sides of
    // the comparison are on the same timestamp scale.
    _tmp = DateConverter.dateToTimestamp(desde);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Long _tmp_1;
    _tmp_1 = DateConverter.dateToTimestamp(hasta);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop, so the order of columns in
      // SELECT * does not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfHayUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "hay_ubicacion");
      final int _cursorIndexOfFechaUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_ubicacion");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfExactitud = CursorUtil.getColumnIndexOrThrow(_cursor, "exactitud");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombreTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_topic");
      final int _cursorIndexOfTipoOrigenTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen_topic");
      final int _cursorIndexOfHoraInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_inicio");
      final int _cursorIndexOfHoraFin = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_fin");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfObservaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "observaciones");
      final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTipoUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_usuario");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfModo = CursorUtil.getColumnIndexOrThrow(_cursor, "modo");
      final int _cursorIndexOfTipoAsistente = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_asistente");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      // Presized to the row count. When no rows match, the loop never runs and an empty list, not
      // null, is returned.
      final List<RegistroAsistenciaDB> _result = new ArrayList<RegistroAsistenciaDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RegistroAsistenciaDB _item;
        _item = new RegistroAsistenciaDB();
        final Long _tmpId;
        // id is read through isNull so that a NULL column yields a null Long rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFecha)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfFecha);
        }
        // A NULL fecha passes null to the converter; otherwise the stored timestamp is turned back
        // into a Date.
        _item.fecha = DateConverter.fromTimestamp(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHayUbicacion);
        // Reverses the 1/0 encoding used on insert: any non-zero value becomes true.
        _item.hayUbicacion = _tmp_3 != 0;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFechaUbicacion)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFechaUbicacion);
        }
        _item.fechaUbicacion = DateConverter.fromTimestamp(_tmp_4);
        _item.latitud = _cursor.getDouble(_cursorIndexOfLatitud);
        _item.longitud = _cursor.getDouble(_cursorIndexOfLongitud);
        // exactitud is read with getFloat, so it comes back at float precision.
        _item.exactitud = _cursor.getFloat(_cursorIndexOfExactitud);
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.idTopic = _tmpIdTopic;
        final String _tmpNombreTopic;
        if (_cursor.isNull(_cursorIndexOfNombreTopic)) {
          _tmpNombreTopic = null;
        } else {
          _tmpNombreTopic = _cursor.getString(_cursorIndexOfNombreTopic);
        }
        _item.nombreTopic = _tmpNombreTopic;
        // The int columns are read directly with getInt and have no null check.
        _item.tipoOrigenTopic = _cursor.getInt(_cursorIndexOfTipoOrigenTopic);
        final String _tmpHoraInicio;
        if (_cursor.isNull(_cursorIndexOfHoraInicio)) {
          _tmpHoraInicio = null;
        } else {
          _tmpHoraInicio = _cursor.getString(_cursorIndexOfHoraInicio);
        }
        _item.horaInicio = _tmpHoraInicio;
        final String _tmpHoraFin;
        if (_cursor.isNull(_cursorIndexOfHoraFin)) {
          _tmpHoraFin = null;
        } else {
          _tmpHoraFin = _cursor.getString(_cursorIndexOfHoraFin);
        }
        _item.horaFin = _tmpHoraFin;
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.info = _tmpInfo;
        final String _tmpObservaciones;
        if (_cursor.isNull(_cursorIndexOfObservaciones)) {
          _tmpObservaciones = null;
        } else {
          _tmpObservaciones = _cursor.getString(_cursorIndexOfObservaciones);
        }
        _item.observaciones = _tmpObservaciones;
        _item.tipo = _cursor.getInt(_cursorIndexOfTipo);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.userId = _tmpUserId;
        _item.tipoUsuario = _cursor.getInt(_cursorIndexOfTipoUsuario);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.eventId = _tmpEventId;
        _item.modo = _cursor.getInt(_cursorIndexOfModo);
        _item.tipoAsistente = _cursor.getInt(_cursorIndexOfTipoAsistente);
        final boolean _tmpSincronizado;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSincronizado);
        // sincronizado uses the same non-zero test as hayUbicacion.
        _tmpSincronizado = _tmp_5 != 0;
        _item.sincronizado = _tmpSincronizado;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception alike. The cursor is closed before the statement is
      // released to the pool, and the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the descending query, but also filters on tipo_asistente and returns the oldest rows
  // first.
  @Override
  public List<RegistroAsistenciaDB> leerRegistrosEntreFechas(final String usuario,
      final int tipoUsuario, final int tipoAsistente, final Date desde, final Date hasta) {
    // Compared with the descending query, this adds one more equality filter and sorts by fecha
    // ascending; the range is still inclusive at both ends.
    final String _sql = "SELECT * FROM asistencias WHERE user_id = ? AND tipo_usuario = ? AND tipo_asistente = ? AND fecha >= ? AND fecha <= ? ORDER BY fecha ASC";
    // Five argument slots, one for each ? in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (usuario == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usuario);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tipoUsuario);
    _argIndex = 3;
    // tipoAsistente takes index 3, which moves the date bounds to indices 4 and 5.
    _statement.bindLong(_argIndex, tipoAsistente);
    _argIndex = 4;
    final Long _tmp;
    // As in the other query, a null desde or hasta binds NULL, and no row can then match.
    _tmp = DateConverter.dateToTimestamp(desde);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 5;
    final Long _tmp_1;
    _tmp_1 = DateConverter.dateToTimestamp(hasta);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name here as well, so this mapping stays correct even if the table's
      // column order changes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfHayUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "hay_ubicacion");
      final int _cursorIndexOfFechaUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_ubicacion");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfExactitud = CursorUtil.getColumnIndexOrThrow(_cursor, "exactitud");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombreTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_topic");
      final int _cursorIndexOfTipoOrigenTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen_topic");
      final int _cursorIndexOfHoraInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_inicio");
      final int _cursorIndexOfHoraFin = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_fin");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfObservaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "observaciones");
      final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTipoUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_usuario");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfModo = CursorUtil.getColumnIndexOrThrow(_cursor, "modo");
      final int _cursorIndexOfTipoAsistente = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_asistente");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      // An empty result gives an empty list.
      final List<RegistroAsistenciaDB> _result = new ArrayList<RegistroAsistenciaDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RegistroAsistenciaDB _item;
        _item = new RegistroAsistenciaDB();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFecha)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfFecha);
        }
        // Timestamps are converted back to Dates exactly as in the descending query.
        _item.fecha = DateConverter.fromTimestamp(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHayUbicacion);
        _item.hayUbicacion = _tmp_3 != 0;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFechaUbicacion)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFechaUbicacion);
        }
        _item.fechaUbicacion = DateConverter.fromTimestamp(_tmp_4);
        _item.latitud = _cursor.getDouble(_cursorIndexOfLatitud);
        _item.longitud = _cursor.getDouble(_cursorIndexOfLongitud);
        _item.exactitud = _cursor.getFloat(_cursorIndexOfExactitud);
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.idTopic = _tmpIdTopic;
        final String _tmpNombreTopic;
        if (_cursor.isNull(_cursorIndexOfNombreTopic)) {
          _tmpNombreTopic = null;
        } else {
          _tmpNombreTopic = _cursor.getString(_cursorIndexOfNombreTopic);
        }
        _item.nombreTopic = _tmpNombreTopic;
        _item.tipoOrigenTopic = _cursor.getInt(_cursorIndexOfTipoOrigenTopic);
        final String _tmpHoraInicio;
        if (_cursor.isNull(_cursorIndexOfHoraInicio)) {
          _tmpHoraInicio = null;
        } else {
          _tmpHoraInicio = _cursor.getString(_cursorIndexOfHoraInicio);
        }
        _item.horaInicio = _tmpHoraInicio;
        final String _tmpHoraFin;
        if (_cursor.isNull(_cursorIndexOfHoraFin)) {
          _tmpHoraFin = null;
        } else {
          _tmpHoraFin = _cursor.getString(_cursorIndexOfHoraFin);
        }
        _item.horaFin = _tmpHoraFin;
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.info = _tmpInfo;
        final String _tmpObservaciones;
        if (_cursor.isNull(_cursorIndexOfObservaciones)) {
          _tmpObservaciones = null;
        } else {
          _tmpObservaciones = _cursor.getString(_cursorIndexOfObservaciones);
        }
        _item.observaciones = _tmpObservaciones;
        _item.tipo = _cursor.getInt(_cursorIndexOfTipo);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.userId = _tmpUserId;
        _item.tipoUsuario = _cursor.getInt(_cursorIndexOfTipoUsuario);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.eventId = _tmpEventId;
        _item.modo = _cursor.getInt(_cursorIndexOfModo);
        _item.tipoAsistente = _cursor.getInt(_cursorIndexOfTipoAsistente);
        final boolean _tmpSincronizado;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSincronizado);
        // Any non-zero stored value maps to true.
        _tmpSincronizado = _tmp_5 != 0;
        _item.sincronizado = _tmpSincronizado;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool on every path, including
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter instances have to be supplied for this DAO;
  // DateConverter is used only through its static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
