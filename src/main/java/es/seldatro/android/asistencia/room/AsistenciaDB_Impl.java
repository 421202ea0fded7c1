/*
 * Implements the abstract database on Room with four tables: topics, sucesos, asistencias and
 * configuracion, at schema version 5. It supplies an open helper whose delegate creates, drops,
 * opens and validates those tables, an invalidation tracker watching the same four tables, a
 * routine that empties them all, and DAO instances built on first use. Room calls createOpenHelper
 * and createInvalidationTracker while building the database, and the delegate callbacks then run
 * as the SQLite file is created, upgraded or opened. Every DAO receives this instance and shares
 * its connection and transactions, so the DDL strings, the validation maps and the tracker's table
 * list must describe the same schema.
 */
package es.seldatro.android.asistencia.room;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "SameParameterValue"})
public final class AsistenciaDB_Impl extends AsistenciaDB {
    // Cached TopicsDAO, set on the first call to getTopicsDao; volatile so the unlocked null check
    // there sees a fully constructed object.
    private volatile TopicsDAO _topicsDAO;

    // Cached RegistroAsistenciaDAO, filled the same way by getRegistroAsistenciaDao.
    private volatile RegistroAsistenciaDAO _registroAsistenciaDAO;

    // Cached ConfigDAO, filled the same way by getConfigDao.
    private volatile ConfigDAO _configDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 5, and RoomOpenHelper compares that number with
        // the version stored in the file. When they differ it runs the configured migrations, or
        // dropAllTables then createAllTables where destructive fallback applies. The first hash
        // string after the delegate must equal the value written into room_master_table in
        // createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns declared NOT NULL here are exactly the ones marked notNull true in
                // onValidateSchema; if the two drift apart, validation fails after a migration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `topics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `id_topic` TEXT, `nombre` TEXT, `info` TEXT, `tipo_origen` INTEGER NOT NULL, `fecha_inicio` INTEGER NOT NULL, `fecha_fin` INTEGER NOT NULL, `sincronizado` INTEGER NOT NULL, `edit_time` INTEGER NOT NULL)");
                // topic_id points at topics.id, and ON DELETE CASCADE removes a topic's sucesos
                // along with it, but only while foreign_keys is switched on, which onOpen does.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sucesos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `hora_inicio` INTEGER, `hora_fin` INTEGER, `dias_semana` TEXT, `info` TEXT, `topic_id` INTEGER, FOREIGN KEY(`topic_id`) REFERENCES `topics`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes the foreign-key column so cascading deletes and lookups by topic_id do
                // not scan all of sucesos; validation expects the index under exactly this name.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sucesos_topic_id` ON `sucesos` (`topic_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `asistencias` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fecha` INTEGER, `hay_ubicacion` INTEGER NOT NULL, `fecha_ubicacion` INTEGER, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `exactitud` REAL NOT NULL, `id_topic` TEXT, `nombre_topic` TEXT, `tipo_origen_topic` INTEGER NOT NULL, `hora_inicio` TEXT, `hora_fin` TEXT, `info` TEXT, `observaciones` TEXT, `tipo` INTEGER NOT NULL, `user_id` TEXT, `tipo_usuario` INTEGER NOT NULL, `event_id` TEXT, `modo` INTEGER NOT NULL, `tipo_asistente` INTEGER NOT NULL, `sincronizado` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `configuracion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `clave` TEXT, `valor` TEXT)");
                // room_master_table keeps a single row with id 42 holding the schema's identity
                // hash; on later opens the stored value is compared with the expected one to
                // detect a file built for a different schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5bfac9cea7b99e65dba5416517e45d88')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `topics`");
                _db.execSQL("DROP TABLE IF EXISTS `sucesos`");
                _db.execSQL("DROP TABLE IF EXISTS `asistencias`");
                _db.execSQL("DROP TABLE IF EXISTS `configuracion`");
                // Callbacks registered on the database builder are told of the destructive
                // migration only after all four tables are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs when the file is first created, after createAllTables, and only forwards
                // the event to the registered callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first so the invalidation tracker and the callbacks
                // that follow can reach the database through this instance.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking for the tables named in createInvalidationTracker, so
                // observers learn when their rows change.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before migration steps alter the
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the live schema with the expected one after a migration. A false result
            // makes RoomOpenHelper fail with the Expected/Found text, so any difference in a
            // column, type, nullability, primary key, foreign key or index is caught before a DAO
            // touches the data.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Each Column takes name, SQL type, notNull, primary-key position (0 when not in
                // the key) and default value. For id, position 1 marks it as the sole primary-key
                // column, and notNull false matches the INTEGER PRIMARY KEY declaration, which has
                // no NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsTopics =
                        new HashMap<>(9);
                _columnsTopics.put(
                        "id",
                        new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsTopics.put(
                        "id_topic",
                        new TableInfo.Column("id_topic", "TEXT", false, 0, null, 1));
                _columnsTopics.put(
                        "nombre",
                        new TableInfo.Column("nombre", "TEXT", false, 0, null, 1));
                _columnsTopics.put(
                        "info",
                        new TableInfo.Column("info", "TEXT", false, 0, null, 1));
                _columnsTopics.put(
                        "tipo_origen",
                        new TableInfo.Column("tipo_origen", "INTEGER", true, 0, null, 1));
                _columnsTopics.put(
                        "fecha_inicio",
                        new TableInfo.Column("fecha_inicio", "INTEGER", true, 0, null, 1));
                _columnsTopics.put(
                        "fecha_fin",
                        new TableInfo.Column("fecha_fin", "INTEGER", true, 0, null, 1));
                _columnsTopics.put(
                        "sincronizado",
                        new TableInfo.Column("sincronizado", "INTEGER", true, 0, null, 1));
                _columnsTopics.put(
                        "edit_time",
                        new TableInfo.Column("edit_time", "INTEGER", true, 0, null, 1));
                // topics declares no foreign keys and no indices, so both expected sets are empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTopics =
                        new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesTopics = new HashSet<>(0);
                final TableInfo _infoTopics =
                        new TableInfo("topics", _columnsTopics, _foreignKeysTopics,
                                _indicesTopics);
                // TableInfo.read loads columns, foreign keys and indices from the open database.
                // Validation stops at the first table whose description differs and reports only
                // that table.
                final TableInfo _existingTopics =
                        TableInfo.read(_db, "topics");
                if (!_infoTopics.equals(_existingTopics)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "topics(es.seldatro.android.asistencia.room.objects.TopicDB).\n"
                                    + " Expected:\n" + _infoTopics + "\n"
                                    + " Found:\n" + _existingTopics);
                }
                final HashMap<String, TableInfo.Column> _columnsSucesos =
                        new HashMap<>(6);
                _columnsSucesos.put(
                        "id",
                        new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsSucesos.put(
                        "hora_inicio",
                        new TableInfo.Column("hora_inicio", "INTEGER", false, 0, null, 1));
                _columnsSucesos.put(
                        "hora_fin",
                        new TableInfo.Column("hora_fin", "INTEGER", false, 0, null, 1));
                _columnsSucesos.put(
                        "dias_semana",
                        new TableInfo.Column("dias_semana", "TEXT", false, 0, null, 1));
                _columnsSucesos.put(
                        "info",
                        new TableInfo.Column("info", "TEXT", false, 0, null, 1));
                _columnsSucesos.put(
                        "topic_id",
                        new TableInfo.Column("topic_id", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSucesos =
                        new HashSet<>(1);
                // Arguments are referenced table, on-delete action, on-update action, local
                // columns and referenced columns, matching ON DELETE CASCADE and ON UPDATE NO
                // ACTION in the CREATE statement.
                _foreignKeysSucesos.add(new TableInfo.ForeignKey("topics", "CASCADE",
                        "NO ACTION", Arrays.asList("topic_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSucesos = new HashSet<>(1);
                // false marks the index as non-unique, as the CREATE INDEX statement has no
                // UNIQUE.
                _indicesSucesos.add(new TableInfo.Index("index_sucesos_topic_id", false,
                        Arrays.asList("topic_id")));
                final TableInfo _infoSucesos =
                        new TableInfo("sucesos", _columnsSucesos, _foreignKeysSucesos,
                                _indicesSucesos);
                final TableInfo _existingSucesos =
                        TableInfo.read(_db, "sucesos");
                if (!_infoSucesos.equals(_existingSucesos)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "sucesos(es.seldatro.android.asistencia.modelo.suceso.Suceso).\n"
                                    + " Expected:\n" + _infoSucesos + "\n"
                                    + " Found:\n" + _existingSucesos);
                }
                // 21 entries, one per column of asistencias; latitud, longitud and exactitud are
                // NOT NULL REAL, while fecha and fecha_ubicacion are nullable INTEGER.
                final HashMap<String, TableInfo.Column> _columnsAsistencias =
                        new HashMap<>(21);
                _columnsAsistencias.put(
                        "id",
                        new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsAsistencias.put(
                        "fecha",
                        new TableInfo.Column("fecha", "INTEGER", false, 0, null, 1));
                _columnsAsistencias.put(
                        "hay_ubicacion",
                        new TableInfo.Column("hay_ubicacion", "INTEGER", true, 0, null, 1));
                _columnsAsistencias.put(
                        "fecha_ubicacion",
                        new TableInfo.Column("fecha_ubicacion", "INTEGER", false, 0, null, 1));
                _columnsAsistencias.put(
                        "latitud",
                        new TableInfo.Column("latitud", "REAL", true, 0, null, 1));
                _columnsAsistencias.put(
                        "longitud",
                        new TableInfo.Column("longitud", "REAL", true, 0, null, 1));
                _columnsAsistencias.put(
                        "exactitud",
                        new TableInfo.Column("exactitud", "REAL", true, 0, null, 1));
                _columnsAsistencias.put(
                        "id_topic",
                        new TableInfo.Column("id_topic", "TEXT", false, 0, null, 1));
                _columnsAsistencias.put(
                        "nombre_topic",
                        new TableInfo.Column("nombre_topic", "TEXT", false, 0, null, 1));
                _columnsAsistencias.put(
                        "tipo_origen_topic",
                        new TableInfo.Column("tipo_origen_topic", "INTEGER", true, 0, null, 1));
                _columnsAsistencias.put(
                        "hora_inicio",
                        new TableInfo.Column("hora_inicio", "TEXT", false, 0, null, 1));
                _columnsAsistencias.put(
                        "hora_fin",
                        new TableInfo.Column("hora_fin", "TEXT", false, 0, null, 1));
                _columnsAsistencias.put(
                        "info",
                        new TableInfo.Column("info", "TEXT", false, 0, null, 1));
                _columnsAsistencias.put(
                        "observaciones",
                        new TableInfo.Column("observaciones", "TEXT", false, 0, null, 1));
                _columnsAsistencias.put(
                        "tipo",
                        new TableInfo.Column("tipo", "INTEGER", true, 0, null, 1));
                _columnsAsistencias.put(
                        "user_id",
                        new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                _columnsAsistencias.put(
                        "tipo_usuario",
                        new TableInfo.Column("tipo_usuario", "INTEGER", true, 0, null, 1));
                _columnsAsistencias.put(
                        "event_id",
                        new TableInfo.Column("event_id", "TEXT", false, 0, null, 1));
                _columnsAsistencias.put(
                        "modo",
                        new TableInfo.Column("modo", "INTEGER", true, 0, null, 1));
                _columnsAsistencias.put(
                        "tipo_asistente",
                        new TableInfo.Column("tipo_asistente", "INTEGER", true, 0, null, 1));
                _columnsAsistencias.put(
                        "sincronizado",
                        new TableInfo.Column("sincronizado", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAsistencias =
                        new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesAsistencias = new HashSet<>(0);
                final TableInfo _infoAsistencias =
                        new TableInfo("asistencias", _columnsAsistencias,
                                _foreignKeysAsistencias, _indicesAsistencias);
                final TableInfo _existingAsistencias =
                        TableInfo.read(_db, "asistencias");
                if (!_infoAsistencias.equals(_existingAsistencias)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "asistencias(es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB).\n"
                                    + " Expected:\n" + _infoAsistencias + "\n"
                                    + " Found:\n" + _existingAsistencias);
                }
                final HashMap<String, TableInfo.Column> _columnsConfiguracion =
                        new HashMap<>(3);
                _columnsConfiguracion.put(
                        "id",
                        new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsConfiguracion.put(
                        "clave",
                        new TableInfo.Column("clave", "TEXT", false, 0, null, 1));
                _columnsConfiguracion.put(
                        "valor",
                        new TableInfo.Column("valor", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguracion =
                        new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesConfiguracion = new HashSet<>(0);
                final TableInfo _infoConfiguracion =
                        new TableInfo("configuracion", _columnsConfiguracion,
                                _foreignKeysConfiguracion, _indicesConfiguracion);
                final TableInfo _existingConfiguracion =
                        TableInfo.read(_db, "configuracion");
                if (!_infoConfiguracion.equals(_existingConfiguracion)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "configuracion(es.seldatro.android.asistencia.room.objects.ConfigDB).\n"
                                    + " Expected:\n" + _infoConfiguracion + "\n"
                                    + " Found:\n" + _existingConfiguracion);
                }
                // Reached only when all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5bfac9cea7b99e65dba5416517e45d88", "5ab2dc426da6fc624111ceb841662545");
        // Takes the file name from the Room configuration and installs the callback above, so
        // create, upgrade and open events on the file reach the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory chosen in the Room configuration builds the concrete helper from this SQLite
        // configuration.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty; the four names
        // after them are the tables observers can watch.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "topics","sucesos","asistencias","configuracion");
    }

    @Override
    public void clearAllTables() {
        // Emptying every table is blocking work, so a call from the main thread is rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // From Lollipop on, foreign key checks are deferred to commit; older versions switch
        // enforcement off instead.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // Defers constraint checks until commit, so the deletes can run in any order; by
                // commit both related tables are empty and nothing is left to violate.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // topics goes first, and with foreign keys on, its cascade already removes the linked
            // sucesos. The next statement removes whatever sucesos remain, such as rows with a
            // null topic_id.
            _db.execSQL("DELETE FROM `topics`");
            _db.execSQL("DELETE FROM `sucesos`");
            _db.execSQL("DELETE FROM `asistencias`");
            _db.execSQL("DELETE FROM `configuracion`");
            super.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached, and always runs before the
            // cleanup steps below.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full checkpoint writes the write-ahead log back into the main file before the
            // vacuum rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // endTransaction only closed the inner level, and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, for Room to
        // check against the converters given to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(TopicsDAO.class, TopicsDAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(RegistroAsistenciaDAO.class, RegistroAsistenciaDAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(ConfigDAO.class, ConfigDAO_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public TopicsDAO getTopicsDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock stops two threads from both building a DAO, so each database instance
        // hands out one TopicsDAO.
        if (_topicsDAO != null) {
            return _topicsDAO;
        } else {
            synchronized(this) {
                if(_topicsDAO == null) {
                    _topicsDAO = new TopicsDAO_Impl(this);
                }
                return _topicsDAO;
            }
        }
    }

    @Override
    public RegistroAsistenciaDAO getRegistroAsistenciaDao() {
        // Same double-checked pattern, yielding one RegistroAsistenciaDAO per database instance.
        if (_registroAsistenciaDAO != null) {
            return _registroAsistenciaDAO;
        } else {
            synchronized(this) {
                if(_registroAsistenciaDAO == null) {
                    _registroAsistenciaDAO = new RegistroAsistenciaDAO_Impl(this);
                }
                return _registroAsistenciaDAO;
            }
        }
    }

    @Override
    public ConfigDAO getConfigDao() {
        // Same double-checked pattern, yielding one ConfigDAO per database instance.
        if (_configDAO != null) {
            return _configDAO;
        } else {
            synchronized(this) {
                if(_configDAO == null) {
                    _configDAO = new ConfigDAO_Impl(this);
                }
                return _configDAO;
            }
        }
    }
}
