/*
 * Stores pending audit trail records in the auditTrail table of a Room database, and reads or
 * clears them. Inserts bind each field of AuditTrailDBDTO, turning its date into a timestamp with
 * DateConverter. Deletion reuses one shared prepared statement, and reading maps every row back to
 * an AuditTrailDBDTO. Each write runs in its own transaction, and every method first asserts that
 * no suspending transaction is open.
 */
package es.seldatro.android.saltolock.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.seldatro.android.saltolock.data.db.converter.DateConverter;
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO;

import java.lang.Class;
import java.lang.IllegalStateException;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuditTrailDAO_Impl implements AuditTrailDAO {
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one entity; with OR ABORT, a constraint violation aborts the
  // statement and throws, so nothing is committed.
  private final EntityInsertionAdapter<AuditTrailDBDTO> __insertionAdapterOfAuditTrailDBDTO;

  // One converter, shared by the insert and the read, turns a Date into a nullable Long timestamp
  // and back.
  private final DateConverter __dateConverter = new DateConverter();

  // Compiled once and reused: acquire lends out the DELETE statement and release returns it.
  private final SharedSQLiteStatement __preparedStmtOfBorrarAuditTrailsPendientes;

  public AuditTrailDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuditTrailDBDTO = new EntityInsertionAdapter<AuditTrailDBDTO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0): an id left at 0 is inserted as NULL, so SQLite assigns the next one.
        return "INSERT OR ABORT INTO `auditTrail` (`auditData`,`date`,`result`,`code`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AuditTrailDBDTO entity) {
        if (entity.getAuditData() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAuditData());
        }
        // A null date is bound as NULL in parameter 2.
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        // Result, code and id are ints bound as longs in parameters 3 to 5; an id of 0 reaches the
        // nullif in the query.
        statement.bindLong(3, entity.getResult());
        statement.bindLong(4, entity.getCode());
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfBorrarAuditTrailsPendientes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from auditTrail";
        return _query;
      }
    };
  }

  @Override
  public void guardarAuditTrailPendiente(final AuditTrailDBDTO auditTrail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The insert and the commit flag share one try, so if insert throws, endTransaction rolls back
    // instead of committing.
    try {
      __insertionAdapterOfAuditTrailDBDTO.insert(auditTrail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void borrarAuditTrailsPendientes() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // returned even when the delete or the commit throws; with no WHERE clause, every row is
    // removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfBorrarAuditTrailsPendientes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfBorrarAuditTrailsPendientes.release(_stmt);
    }
  }

  @Override
  public List<AuditTrailDBDTO> leerAuditTrailsPendientes() {
    final String _sql = "SELECT * from auditTrail";
    // The query has no bind arguments, hence 0; this statement is released together with the
    // cursor in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of returning -1.
      final int _cursorIndexOfAuditData = CursorUtil.getColumnIndexOrThrow(_cursor, "auditData");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count; an empty table gives an empty list, not null.
      final List<AuditTrailDBDTO> _result = new ArrayList<AuditTrailDBDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AuditTrailDBDTO _item;
        final String _tmpAuditData;
        if (_cursor.isNull(_cursorIndexOfAuditData)) {
          _tmpAuditData = null;
        } else {
          _tmpAuditData = _cursor.getString(_cursorIndexOfAuditData);
        }
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // When the converter gives null for a row, the whole read fails with IllegalStateException
        // instead of skipping that row.
        final Date _tmp_1 = __dateConverter.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDate = _tmp_1;
        }
        final int _tmpResult;
        _tmpResult = _cursor.getInt(_cursorIndexOfResult);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        // The id is not a constructor argument, so it is set after construction from its own
        // column.
        _item = new AuditTrailDBDTO(_tmpAuditData,_tmpDate,_tmpResult,_tmpCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because this DAO creates its own DateConverter and needs none from
    // outside.
    return Collections.emptyList();
  }
}
