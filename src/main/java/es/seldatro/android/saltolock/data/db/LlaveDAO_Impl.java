/*
 * Stores, replaces, deletes and reads rows of the `llave` table for one database. The constructor
 * compiles two statements once and reuses them on every call: an insertion adapter that turns a
 * LlaveDBDTO into an INSERT OR REPLACE with seven bound values, and a DELETE that empties the
 * table. leerLlave runs a SELECT and rebuilds a LlaveDBDTO from the first row. endDate passes
 * through DateConverter in both directions and is stored as a nullable INTEGER. Each write runs in
 * its own transaction, and each method first asserts that no suspending transaction is open.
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
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO;

import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LlaveDAO_Impl implements LlaveDAO {
  // The database that owns the connection, the transactions and statement compilation;
  // SaltoDB_Impl passes itself in here.
  private final RoomDatabase __db;

  // Shared statement, so one compiled INSERT is reused while it is not in use by another call.
  private final EntityInsertionAdapter<LlaveDBDTO> __insertionAdapterOfLlaveDBDTO;

  // Converts endDate to a Long when writing and back to a Date when reading.
  private final DateConverter __dateConverter = new DateConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteLlave;

  public LlaveDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLlaveDBDTO = new EntityInsertionAdapter<LlaveDBDTO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row with an existing userID primary key overwrite the old row, so
        // storing a key twice for the same user never fails on the constraint.
        return "INSERT OR REPLACE INTO `llave` (`userID`,`userName`,`binaryData`,`saltoExtUserId`,`dataType`,`installationID`,`endDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LlaveDBDTO entity) {
        // Indices are 1-based and follow the column list above; the first three values have no
        // null branch because their columns are NOT NULL.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUserId());
        statement.bindString(3, entity.getBinaryData());
        // Nullable columns get an explicit NULL rather than a string.
        if (entity.getSaltoExtUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSaltoExtUserId());
        }
        if (entity.getDataType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDataType());
        }
        if (entity.getInstallationID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getInstallationID());
        }
        // If the converter returns null, the column is bound as NULL, so a key without an end date
        // reads back with a null endDate.
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getEndDate());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteLlave = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every stored key is removed, not only one user's.
        final String _query = "DELETE from llave";
        return _query;
      }
    };
  }

  @Override
  public long insertOrUpdateLlave(final LlaveDBDTO llave) {
    // Refuses to run inside a suspending (coroutine) transaction of this database, which this
    // blocking call would not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; userID is an INTEGER primary key, so the rowid is
      // the userID itself, e.g. an entity with id 7 returns 7.
      final long _result = __insertionAdapterOfLlaveDBDTO.insertAndReturnId(llave);
      // Reached only when the insert did not throw; otherwise endTransaction in the finally block
      // rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLlave() {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is handed back in the outer finally, even when the delete or the
    // transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLlave.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLlave.release(_stmt);
    }
  }

  @Override
  public LlaveDBDTO leerLlave() {
    // Without LIMIT or ORDER BY, leerLlave uses only the first row the cursor returns, and the
    // query does not fix which row that is when several are stored.
    final String _sql = "SELECT * from llave";
    // The query has 0 bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it must stay open until mapping
    // ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a column missing from the table throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfBinaryData = CursorUtil.getColumnIndexOrThrow(_cursor, "binaryData");
      final int _cursorIndexOfSaltoExtUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "saltoExtUserId");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfInstallationID = CursorUtil.getColumnIndexOrThrow(_cursor, "installationID");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final LlaveDBDTO _result;
      // An empty table leaves the cursor with no first row, and the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpBinaryData;
        _tmpBinaryData = _cursor.getString(_cursorIndexOfBinaryData);
        final String _tmpSaltoExtUserId;
        // Checking isNull first keeps an SQL NULL as a Java null instead of reading it as a
        // string.
        if (_cursor.isNull(_cursorIndexOfSaltoExtUserId)) {
          _tmpSaltoExtUserId = null;
        } else {
          _tmpSaltoExtUserId = _cursor.getString(_cursorIndexOfSaltoExtUserId);
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final String _tmpInstallationID;
        if (_cursor.isNull(_cursorIndexOfInstallationID)) {
          _tmpInstallationID = null;
        } else {
          _tmpInstallationID = _cursor.getString(_cursorIndexOfInstallationID);
        }
        final Date _tmpEndDate;
        final Long _tmp;
        // The NULL check keeps a missing end date from being read as a number before conversion.
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __dateConverter.fromTimestamp(_tmp);
        // Constructor arguments follow the same order as the columns bound in the INSERT.
        _result = new LlaveDBDTO(_tmpId,_tmpUserId,_tmpBinaryData,_tmpSaltoExtUserId,_tmpDataType,_tmpInstallationID,_tmpEndDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this class creates its own DateConverter instead of receiving one from the
    // database builder.
    return Collections.emptyList();
  }
}
