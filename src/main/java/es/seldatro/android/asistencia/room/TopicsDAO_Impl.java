/*
 * Implements TopicsDAO over SQLite. Two insertion adapters bind TopicDB and Suceso fields to
 * INSERT statements, a shared statement deletes all topics, and each reader runs a query, finds
 * column indexes by name and builds one object per row. Dates travel as long column values through
 * DateConverter, and week days travel as text through DiasSemanaConverter. Each write opens its
 * own transaction, and RepositorioDB wraps these in runInTransaction so that a topic and its
 * sucesos are stored together. Topic reads demand non-null dates, which is why RepositorioDB
 * writes epoch zero in place of a missing date.
 */
package es.seldatro.android.asistencia.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.converters.DateConverter;
import es.seldatro.android.asistencia.room.converters.DiasSemanaConverter;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicsDAO_Impl implements TopicsDAO {
  // Database that every query runs on; each method first asserts that it is not inside a
  // suspending transaction, because these calls block the thread.
  private final RoomDatabase __db;

  // Holds the topics INSERT and binds one TopicDB into it; insertTopic uses it to get back the new
  // row id.
  private final EntityInsertionAdapter<TopicDB> __insertionAdapterOfTopicDB;

  // Holds the sucesos INSERT; insertSucesos runs it once for each element of the list it receives.
  private final EntityInsertionAdapter<Suceso> __insertionAdapterOfSuceso;

  // Reusable DELETE statement; borrarTopics acquires it and must release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfBorrarTopics;

  // Only prepares the adapters and the statement text; nothing runs against the database until a
  // method is called.
  public TopicsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicDB = new EntityInsertionAdapter<TopicDB>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below, 1 to 9. OR ABORT makes a key or
        // constraint clash throw and undoes this statement's changes.
        return "INSERT OR ABORT INTO `topics` (`id`,`id_topic`,`nombre`,`info`,`tipo_origen`,`fecha_inicio`,`fecha_fin`,`sincronizado`,`edit_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicDB value) {
        // Index 1 is the row key; insertarTopic builds a fresh TopicDB and never assigns its id,
        // so the id left on that new object is what gets bound.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.idTopic == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.idTopic);
        }
        if (value.nombre == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nombre);
        }
        if (value.info == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.info);
        }
        // tipoOrigen is a primitive int, so it is bound with no null branch; insertarTopic fills
        // it from getTipoOrigen().getValue().
        stmt.bindLong(5, value.tipoOrigen);
        final Long _tmp_fechaInicio;
        // A Date reaches the column as a Long through DateConverter. A null result binds NULL,
        // which the topic readers below reject for this column.
        _tmp_fechaInicio = DateConverter.dateToTimestamp(value.fechaInicio);
        if (_tmp_fechaInicio == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_fechaInicio);
        }
        final Long _tmp_fechaFin;
        _tmp_fechaFin = DateConverter.dateToTimestamp(value.fechaFin);
        if (_tmp_fechaFin == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_fechaFin);
        }
        final int _tmp_sincronizado;
        // Booleans are stored as integers: true binds 1 and false binds 0, and
        // leerTopicsNoSincronizados selects the rows equal to 0.
        _tmp_sincronizado = value.sincronizado ? 1 : 0;
        stmt.bindLong(8, _tmp_sincronizado);
        final Long _tmp_editTime;
        _tmp_editTime = DateConverter.dateToTimestamp(value.editTime);
        if (_tmp_editTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_editTime);
        }
      }
    };
    this.__insertionAdapterOfSuceso = new EntityInsertionAdapter<Suceso>(__db) {
      @Override
      public String createQuery() {
        // Six columns, bound in this order by the method below; topic_id ties each suceso to a
        // topics row.
        return "INSERT OR ABORT INTO `sucesos` (`id`,`hora_inicio`,`hora_fin`,`dias_semana`,`info`,`topic_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Suceso value) {
        // insertarTopic sets every suceso id to null just before this insert, so NULL is bound
        // here rather than a key from an earlier load. With OR ABORT, a repeated key would make
        // the statement throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final Long _tmp_horaInicio;
        _tmp_horaInicio = DateConverter.dateToTimestamp(value.getHoraInicio());
        if (_tmp_horaInicio == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_horaInicio);
        }
        final Long _tmp_horaFin;
        _tmp_horaFin = DateConverter.dateToTimestamp(value.getHoraFin());
        if (_tmp_horaFin == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_horaFin);
        }
        final String _tmp_diasSemana;
        // Week days are stored as the text from DiasSemanaConverter.diasToTexto, and
        // leerSucesosDeTopic turns that text back with fromTexto.
        _tmp_diasSemana = DiasSemanaConverter.diasToTexto(value.getDiasSemana());
        if (_tmp_diasSemana == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_diasSemana);
        }
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
        // insertarTopic sets this to the id returned by insertTopic immediately before calling
        // insertSucesos, so a suceso is never bound before its topic exists.
        if (value.getTopicId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTopicId());
        }
      }
    };
    // Reused across calls to borrarTopics instead of compiling the DELETE each time.
    this.__preparedStmtOfBorrarTopics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM topics";
        return _query;
      }
    };
  }

  @Override
  public long insertTopic(final TopicDB topic) {
    __db.assertNotSuspendingTransaction();
    // Opens its own transaction. When RepositorioDB already holds one through runInTransaction,
    // this one nests inside it, and the outer transaction decides the final commit.
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row; insertarTopic copies it into Topic.setId and into each
      // suceso's topic id.
      final long _result = __insertionAdapterOfTopicDB.insertAndReturnId(topic);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSucesos(final List<Suceso> sucesos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the rows one at a time within this transaction, so a failure part way through
      // rolls back the whole list. An empty list inserts nothing but still commits.
      __insertionAdapterOfSuceso.insert(sucesos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void borrarTopics() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally even when the delete throws, so the
    // shared statement is always handed back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfBorrarTopics.acquire();
    __db.beginTransaction();
    try {
      // Removes every topics row; the affected-row count is discarded, and an empty table is not
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfBorrarTopics.release(_stmt);
    }
  }

  @Override
  public List<TopicDB> leerTopics() {
    final String _sql = "SELECT * FROM topics";
    // No placeholders, so the query is acquired with zero arguments; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied into memory first; null: no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipoOrigen = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen");
      final int _cursorIndexOfFechaInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_inicio");
      final int _cursorIndexOfFechaFin = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_fin");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<TopicDB> _result = new ArrayList<TopicDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopicDB _item;
        _item = new TopicDB();
        final Long _tmpId;
        // Nullable columns are tested with isNull before reading, because getLong and getString
        // cannot express NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.idTopic = _tmpIdTopic;
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.nombre = _tmpNombre;
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.info = _tmpInfo;
        // Read as an int with no null check, matching the primitive field.
        _item.tipoOrigen = _cursor.getInt(_cursorIndexOfTipoOrigen);
        final Long _tmpFechaInicio;
        if (_cursor.isNull(_cursorIndexOfFechaInicio)) {
          _tmpFechaInicio = null;
        } else {
          _tmpFechaInicio = _cursor.getLong(_cursorIndexOfFechaInicio);
        }
        // If the converter yields null, the whole read throws IllegalStateException. insertarTopic
        // stores new Date(0) instead of null so that rows it wrote pass this check.
        final Date _tmpFechaInicio_1 = DateConverter.fromTimestamp(_tmpFechaInicio);
        if (_tmpFechaInicio_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        _item.fechaInicio = _tmpFechaInicio_1;
        final Long _tmpFechaFin;
        if (_cursor.isNull(_cursorIndexOfFechaFin)) {
          _tmpFechaFin = null;
        } else {
          _tmpFechaFin = _cursor.getLong(_cursorIndexOfFechaFin);
        }
        final Date _tmpFechaFin_1 = DateConverter.fromTimestamp(_tmpFechaFin);
        if (_tmpFechaFin_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        _item.fechaFin = _tmpFechaFin_1;
        final int _tmpSincronizado;
        _tmpSincronizado = _cursor.getInt(_cursorIndexOfSincronizado);
        // Any non-zero value reads as true: 1 gives true and 0 gives false.
        _item.sincronizado = _tmpSincronizado != 0;
        final Long _tmpEditTime;
        if (_cursor.isNull(_cursorIndexOfEditTime)) {
          _tmpEditTime = null;
        } else {
          _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        }
        final Date _tmpEditTime_1 = DateConverter.fromTimestamp(_tmpEditTime);
        if (_tmpEditTime_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        _item.editTime = _tmpEditTime_1;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the mapping finishes or throws, for
      // example on a null date.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TopicDB> leerTopicsNoSincronizados() {
    // Same mapping as leerTopics, restricted to rows whose sincronizado was bound as 0, that is,
    // false.
    final String _sql = "SELECT * FROM topics WHERE sincronizado = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipoOrigen = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen");
      final int _cursorIndexOfFechaInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_inicio");
      final int _cursorIndexOfFechaFin = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_fin");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      final List<TopicDB> _result = new ArrayList<TopicDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopicDB _item;
        _item = new TopicDB();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.idTopic = _tmpIdTopic;
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.nombre = _tmpNombre;
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.info = _tmpInfo;
        _item.tipoOrigen = _cursor.getInt(_cursorIndexOfTipoOrigen);
        final Long _tmpFechaInicio;
        if (_cursor.isNull(_cursorIndexOfFechaInicio)) {
          _tmpFechaInicio = null;
        } else {
          _tmpFechaInicio = _cursor.getLong(_cursorIndexOfFechaInicio);
        }
        final Date _tmpFechaInicio_1 = DateConverter.fromTimestamp(_tmpFechaInicio);
        // The same non-null rule as in leerTopics applies, so a NULL date in an unsynchronised row
        // also aborts the whole list.
        if (_tmpFechaInicio_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        _item.fechaInicio = _tmpFechaInicio_1;
        final Long _tmpFechaFin;
        if (_cursor.isNull(_cursorIndexOfFechaFin)) {
          _tmpFechaFin = null;
        } else {
          _tmpFechaFin = _cursor.getLong(_cursorIndexOfFechaFin);
        }
        final Date _tmpFechaFin_1 = DateConverter.fromTimestamp(_tmpFechaFin);
        if (_tmpFechaFin_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        _item.fechaFin = _tmpFechaFin_1;
        final int _tmpSincronizado;
        _tmpSincronizado = _cursor.getInt(_cursorIndexOfSincronizado);
        _item.sincronizado = _tmpSincronizado != 0;
        final Long _tmpEditTime;
        if (_cursor.isNull(_cursorIndexOfEditTime)) {
          _tmpEditTime = null;
        } else {
          _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        }
        final Date _tmpEditTime_1 = DateConverter.fromTimestamp(_tmpEditTime);
        if (_tmpEditTime_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        _item.editTime = _tmpEditTime_1;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Suceso> leerSucesosDeTopic(final long topicId) {
    final String _sql = "SELECT * FROM sucesos WHERE topic_id = ?";
    // One argument slot; topicId is bound at index 1, since arguments are 1-based.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHoraInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_inicio");
      final int _cursorIndexOfHoraFin = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_fin");
      final int _cursorIndexOfDiasSemana = CursorUtil.getColumnIndexOrThrow(_cursor, "dias_semana");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
      final List<Suceso> _result = new ArrayList<Suceso>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Suceso _item;
        _item = new Suceso();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpHoraInicio;
        if (_cursor.isNull(_cursorIndexOfHoraInicio)) {
          _tmpHoraInicio = null;
        } else {
          _tmpHoraInicio = _cursor.getLong(_cursorIndexOfHoraInicio);
        }
        // Unlike the topic dates, a null hora value is passed through to the suceso without any
        // check.
        _item.setHoraInicio(DateConverter.fromTimestamp(_tmpHoraInicio));
        final Long _tmpHoraFin;
        if (_cursor.isNull(_cursorIndexOfHoraFin)) {
          _tmpHoraFin = null;
        } else {
          _tmpHoraFin = _cursor.getLong(_cursorIndexOfHoraFin);
        }
        _item.setHoraFin(DateConverter.fromTimestamp(_tmpHoraFin));
        final String _tmpDiasSemana;
        if (_cursor.isNull(_cursorIndexOfDiasSemana)) {
          _tmpDiasSemana = null;
        } else {
          _tmpDiasSemana = _cursor.getString(_cursorIndexOfDiasSemana);
        }
        // A NULL column reaches DiasSemanaConverter.fromTexto as null.
        _item.setDiasSemana(DiasSemanaConverter.fromTexto(_tmpDiasSemana));
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final Long _tmpTopicId;
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
        }
        // Carries the parent topic's id, so each Suceso can be saved again by insertarTopic after
        // its id and topic id are reset.
        _item.setTopicId(_tmpTopicId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter instances have to be supplied; DateConverter and DiasSemanaConverter are called
  // statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
