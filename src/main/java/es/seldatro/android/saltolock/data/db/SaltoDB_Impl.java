/*
 * Builds and opens the SQLite file that holds the `auditTrail` and `llave` tables.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates the schema
 * and passes lifecycle events on to the registered callbacks. The configured factory then builds
 * the helper from it. The invalidation tracker watches both tables, and clearAllTables empties
 * them together. The two DAOs are created lazily, at most once per database instance, and share
 * this database.
 */
package es.seldatro.android.saltolock.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaltoDB_Impl extends SaltoDB {
  // volatile so a DAO published inside the synchronized block is seen by the unlocked read in its
  // getter.
  private volatile LlaveDAO _llaveDAO;

  private volatile AuditTrailDAO _auditTrailDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is SaltoDB.VERSION; opening a file of another version with no migration drops
    // and recreates the tables (the builder asks for a destructive fallback).
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // IF NOT EXISTS makes these statements harmless if a table is already there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps audit ids from being reused after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `auditTrail` (`auditData` TEXT, `date` INTEGER NOT NULL, `result` INTEGER NOT NULL, `code` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // userID is the property id and userName the property userId (see LlaveDBDTO).
        db.execSQL("CREATE TABLE IF NOT EXISTS `llave` (`userID` INTEGER NOT NULL, `userName` TEXT NOT NULL, `binaryData` TEXT NOT NULL, `saltoExtUserId` TEXT, `dataType` TEXT, `installationID` TEXT, `endDate` INTEGER, PRIMARY KEY(`userID`))");
        // The single row of room_master_table holds the schema identity hash, which must match the
        // first hash passed to RoomOpenHelper below, or the file is treated as a different schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8be0fcf68f389ed121f3f4619eac7c43')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Both tables are dropped before the callbacks hear of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `auditTrail`");
        db.execSQL("DROP TABLE IF EXISTS `llave`");
        // mCallbacks is null when no callback was registered, hence the check here and in onCreate
        // and onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and the callbacks run, so they work on the database
        // that was just opened.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step; it only drops FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to run after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected auditTrail columns; Column takes name, type, NOT NULL flag, primary-key
        // position (1 for id, 0 for the rest), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsAuditTrail = new HashMap<String, TableInfo.Column>(5);
        _columnsAuditTrail.put("auditData", new TableInfo.Column("auditData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditTrail.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditTrail.put("result", new TableInfo.Column("result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditTrail.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditTrail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuditTrail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuditTrail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuditTrail = new TableInfo("auditTrail", _columnsAuditTrail, _foreignKeysAuditTrail, _indicesAuditTrail);
        // Reads the schema actually in the file and compares it with the expected one; a mismatch
        // returns false with both shapes in the message, and the open fails.
        final TableInfo _existingAuditTrail = TableInfo.read(db, "auditTrail");
        if (!_infoAuditTrail.equals(_existingAuditTrail)) {
          return new RoomOpenHelper.ValidationResult(false, "auditTrail(es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO).\n"
                  + " Expected:\n" + _infoAuditTrail + "\n"
                  + " Found:\n" + _existingAuditTrail);
        }
        // Expected llave columns: userID is the only primary-key column, and the NOT NULL flags
        // mirror the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsLlave = new HashMap<String, TableInfo.Column>(7);
        _columnsLlave.put("userID", new TableInfo.Column("userID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("binaryData", new TableInfo.Column("binaryData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("saltoExtUserId", new TableInfo.Column("saltoExtUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("installationID", new TableInfo.Column("installationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLlave = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLlave = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLlave = new TableInfo("llave", _columnsLlave, _foreignKeysLlave, _indicesLlave);
        final TableInfo _existingLlave = TableInfo.read(db, "llave");
        if (!_infoLlave.equals(_existingLlave)) {
          return new RoomOpenHelper.ValidationResult(false, "llave(es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO).\n"
                  + " Expected:\n" + _infoLlave + "\n"
                  + " Found:\n" + _existingLlave);
        }
        // Both tables match, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8be0fcf68f389ed121f3f4619eac7c43", "040b261934f9617a613baf6402f0fe24");
    // The file name comes from the builder configuration; a null name makes
    // SupportSQLiteOpenHelper open an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: this schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered on either table name are notified when writes through this database
    // change it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "auditTrail","llave");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `auditTrail`");
      _db.execSQL("DELETE FROM `llave`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the log back to the main file before VACUUM shrinks it;
      // VACUUM runs only when no outer transaction is still open, since it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO reports an empty list, so the builder does not need any converter instances.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LlaveDAO.class, LlaveDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AuditTrailDAO.class, AuditTrailDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: no auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no auto-migrations are declared.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LlaveDAO getLlaveDao() {
    // Double-checked locking: the fast path reads without a lock, and the re-check under the lock
    // ensures two threads never create two LlaveDAO_Impl.
    if (_llaveDAO != null) {
      return _llaveDAO;
    } else {
      synchronized(this) {
        if(_llaveDAO == null) {
          _llaveDAO = new LlaveDAO_Impl(this);
        }
        return _llaveDAO;
      }
    }
  }

  @Override
  public AuditTrailDAO getAuditTrailDao() {
    // Same double-checked creation for the audit trail DAO.
    if (_auditTrailDAO != null) {
      return _auditTrailDAO;
    } else {
      synchronized(this) {
        if(_auditTrailDAO == null) {
          _auditTrailDAO = new AuditTrailDAO_Impl(this);
        }
        return _auditTrailDAO;
      }
    }
  }
}
