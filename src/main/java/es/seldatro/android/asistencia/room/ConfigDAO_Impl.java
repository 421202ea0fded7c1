/*
 * Implements the configuration DAO over the configuracion table: it inserts one ConfigDB row,
 * deletes every row, and reads all rows back as ConfigDB objects. An insertion adapter and a
 * shared delete statement are built once in the constructor and reused by later calls. Each write
 * runs in its own transaction on the database passed in, and the read maps each cursor row into a
 * new object.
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

import es.seldatro.android.asistencia.room.objects.ConfigDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "SameParameterValue"})
public final class ConfigDAO_Impl implements ConfigDAO {
    private final RoomDatabase __db;

    // Uses INSERT OR IGNORE, so a row whose id already exists is skipped rather than replacing the
    // stored one.
    private final EntityInsertionAdapter<ConfigDB> __insertionAdapterOfConfigDB;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllParams;

    public ConfigDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigDB = new EntityInsertionAdapter<ConfigDB>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `configuracion` (`id`,`clave`,`valor`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConfigDB value) {
                // A null id is bound as NULL, so the AUTOINCREMENT key assigns the next id; a set
                // id is written as given. A null clave or valor is stored as NULL in the same way.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getClave() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getClave());
                }
                if (value.getValor() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValor());
                }
            }
        };
        // A single compiled DELETE statement: acquire hands out the cached statement when it is
        // free, and release returns it for reuse.
        this.__preparedStmtOfDeleteAllParams = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM configuracion";
                return _query;
            }
        };
    }

    @Override
    public long insertParam(ConfigDB param) {
        // Rejects the call while the database is in a suspending transaction, which this blocking
        // method cannot share.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the new row id, or -1 when OR IGNORE skipped the row. For
            // example, inserting a ConfigDB with a null id into a table that never held rows
            // returns 1; inserting it again with id 1 returns -1.
            long _result = __insertionAdapterOfConfigDB.insertAndReturnId(param);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllParams() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so it is
        // handed back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllParams.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllParams.release(_stmt);
        }
    }

    @Override
    public List<ConfigDB> getAllParams() {
        final String _sql = "SELECT * FROM configuracion";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name and throw if a column is missing, so
            // renaming a table column breaks this read immediately.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
            final int _cursorIndexOfValor = CursorUtil.getColumnIndexOrThrow(_cursor, "valor");
            // Sized from the row count; an empty table yields an empty list, never null.
            final List<ConfigDB> _result = new ArrayList<ConfigDB>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ConfigDB _item;
                _item = new ConfigDB();
                final Long _tmpId;
                // A NULL in the database becomes a null field rather than 0 or an empty string.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpClave;
                if (_cursor.isNull(_cursorIndexOfClave)) {
                    _tmpClave = null;
                } else {
                    _tmpClave = _cursor.getString(_cursorIndexOfClave);
                }
                _item.setClave(_tmpClave);
                final String _tmpValor;
                if (_cursor.isNull(_cursorIndexOfValor)) {
                    _tmpValor = null;
                } else {
                    _tmpValor = _cursor.getString(_cursorIndexOfValor);
                }
                _item.setValor(_tmpValor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released back to its pool even if mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because every column of configuracion maps straight to Long or String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
