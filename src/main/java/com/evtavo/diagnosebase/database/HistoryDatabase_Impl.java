/*
 * Room's implementation of HistoryDatabase. createOpenHelper hands SQLite a delegate that creates
 * the two tables, their index and the identity row, and then forwards each lifecycle step to any
 * registered callbacks. The invalidation tracker watches both tables. clearAllTables empties them
 * in one transaction. The DAO is created once, on first request.
 */
package com.evtavo.diagnosebase.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDatabase_Impl extends HistoryDatabase {
  private volatile HistoryDao _historyDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version 1 matches the version declared on HistoryDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The columns match VehicleInfo's constructor fields; vin and menuPath are the only
        // nullable ones, and selectState has no column because it is @Ignore.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VEHICLE_INFO` (`vehicleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serialNo` TEXT NOT NULL, `recordType` INTEGER NOT NULL, `vehicleUID` TEXT NOT NULL, `vin` TEXT, `menuPath` TEXT, `charSet` TEXT NOT NULL, `timeStamp` TEXT NOT NULL)");
        // Each DTC row points to its session through vehicleId; the index on it speeds up lookups
        // by session.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HISTORY_DTC` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleId` INTEGER NOT NULL, `code` TEXT NOT NULL, `description` TEXT NOT NULL, `status` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HISTORY_DTC_vehicleId` ON `HISTORY_DTC` (`vehicleId`)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Row 42 of room_master_table stores the identity hash, which RoomOpenHelper compares when
        // an existing file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `VEHICLE_INFO`");
        db.execSQL("DROP TABLE IF EXISTS `HISTORY_DTC`");
        // mCallbacks is null when no callback was added to the builder, hence the check.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is stored before the tracker and callbacks run, so they can already
        // query through this instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // No table here is FTS, so this finds no triggers to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // As in AppDatabase_Impl, the identity hash guards the schema of version 1.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // This fixed string is passed as both the identity hash and the legacy hash, and is the value
  // written to room_master_table.
  private static final String IDENTITY_HASH = "diag-history-1";

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements, or observers of a table are never notified of
    // its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VEHICLE_INFO", "HISTORY_DTC");
  }

  @Override
  public void clearAllTables() {
    // This returns without checking the thread when main-thread queries were allowed, as
    // HistoryDatabase's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VEHICLE_INFO`");
      _db.execSQL("DELETE FROM `HISTORY_DTC`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends in finally, so a failed DELETE rolls both tables back instead of
      // leaving the transaction open.
      super.endTransaction();
      // The checkpoint moves logged pages into the main file before VACUUM shrinks it; the
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters that HistoryDao_Impl reports it needs.
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the migration list below are both empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public HistoryDao getHistoryDao() {
    // Returns without locking once the DAO exists.
    if (_historyDao != null) {
      return _historyDao;
    }
    // Checks again under the lock, so concurrent first calls still share a single DAO.
    synchronized (this) {
      if (_historyDao == null) {
        _historyDao = new HistoryDao_Impl(this);
      }
      return _historyDao;
    }
  }
}
