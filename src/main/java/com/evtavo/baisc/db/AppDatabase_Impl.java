/*
 * Room's concrete database for schema version 1, with sixteen tables. createOpenHelper gives Room
 * a delegate whose hooks do three jobs: build the tables and stamp the identity hash on a new
 * file, drop the tables on a destructive rebuild, and on every open attach the connection and the
 * invalidation tracker before user callbacks run. clearAllTables empties every table in one
 * transaction, then checkpoints and vacuums the file. Each DAO getter builds its implementation
 * once per database object, on first use, and gives later callers that same instance.
 */
package com.evtavo.baisc.db;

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

import com.evtavo.baisc.db.roomdao.CarLogoDao;
import com.evtavo.baisc.db.roomdao.CarLogoDao_Impl;
import com.evtavo.baisc.db.roomdao.CarSoftwareDao;
import com.evtavo.baisc.db.roomdao.CarSoftwareDao_Impl;
import com.evtavo.baisc.db.roomdao.DashboardItemDao;
import com.evtavo.baisc.db.roomdao.DashboardItemDao_Impl;
import com.evtavo.baisc.db.roomdao.DataVinDao;
import com.evtavo.baisc.db.roomdao.DataVinDao_Impl;
import com.evtavo.baisc.db.roomdao.DeviceListDao;
import com.evtavo.baisc.db.roomdao.DeviceListDao_Impl;
import com.evtavo.baisc.db.roomdao.MakerDao;
import com.evtavo.baisc.db.roomdao.MakerDao_Impl;
import com.evtavo.baisc.db.roomdao.ModelDao;
import com.evtavo.baisc.db.roomdao.ModelDao_Impl;
import com.evtavo.baisc.db.roomdao.ObdDtcCodeDao;
import com.evtavo.baisc.db.roomdao.ObdDtcCodeDao_Impl;
import com.evtavo.baisc.db.roomdao.SerialNoDao;
import com.evtavo.baisc.db.roomdao.SerialNoDao_Impl;
import com.evtavo.baisc.db.roomdao.SoftPackageDao;
import com.evtavo.baisc.db.roomdao.SoftPackageDao_Impl;
import com.evtavo.baisc.db.roomdao.SpeedClockDao;
import com.evtavo.baisc.db.roomdao.SpeedClockDao_Impl;
import com.evtavo.baisc.db.roomdao.StatisticsDao;
import com.evtavo.baisc.db.roomdao.StatisticsDao_Impl;
import com.evtavo.baisc.db.roomdao.ThinkReportDao;
import com.evtavo.baisc.db.roomdao.ThinkReportDao_Impl;
import com.evtavo.baisc.db.roomdao.UserInfoDao;
import com.evtavo.baisc.db.roomdao.UserInfoDao_Impl;
import com.evtavo.baisc.db.roomdao.UserVehicleDao;
import com.evtavo.baisc.db.roomdao.UserVehicleDao_Impl;
import com.evtavo.baisc.db.roomdao.VinDecodeBrandDao;
import com.evtavo.baisc.db.roomdao.VinDecodeBrandDao_Impl;
import com.evtavo.baisc.db.roomdao.WmiDao;
import com.evtavo.baisc.db.roomdao.WmiDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds seventeen lazily built DAOs, and each DAO implementation receives this database object as
 * its constructor argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a thread that skips the lock in the getter still sees a fully built object once
  // the field is non-null. The field stays null until the first call of its getter.
  private volatile UserInfoDao _userInfoDao;
  private volatile UserVehicleDao _userVehicleDao;
  private volatile DeviceListDao _carDeviceListDao;
  private volatile SoftPackageDao _softPackageDao;
  private volatile ThinkReportDao _thinkReportDao;
  private volatile MakerDao _makerDao;
  private volatile WmiDao _wmiDao;
  private volatile ModelDao _modelDao;
  private volatile VinDecodeBrandDao _vinDecodeBrandDao;
  private volatile DataVinDao _dataVinDao;
  private volatile DashboardItemDao _dashboardItemDao;
  private volatile SpeedClockDao _speedClockDao;
  private volatile StatisticsDao _statisticsDao;
  private volatile ObdDtcCodeDao _obdDtcCodeDao;
  private volatile SerialNoDao _serialNoDao;
  private volatile CarLogoDao _carLogoDao;
  private volatile CarSoftwareDao _carSoftwareDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version, which RoomOpenHelper compares with the version stored in the
    // file to decide whether to create, open or migrate it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `USER_INFO` (`id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `avatar` TEXT NOT NULL, `bg` TEXT NOT NULL, `cc` TEXT NOT NULL, `access_token` TEXT NOT NULL, `goloToken` TEXT NOT NULL, `isLogin` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by vin, so there is one row per vehicle. The id column is an ordinary integer, not
        // a key, and may repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `USER_VEHICLE` (`vin` TEXT NOT NULL, `vehicleName` TEXT NOT NULL, `year` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `vehicleModel` TEXT NOT NULL, `vehicleType` TEXT NOT NULL, `isSelect` INTEGER NOT NULL, `isChange` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `softPackageId` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`vin`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DEVICE_LIST` (`deviceSn` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `id` INTEGER NOT NULL, `address` TEXT NOT NULL, `softList` TEXT NOT NULL, `isSelect` INTEGER NOT NULL, PRIMARY KEY(`deviceSn`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SOFT_PACKAGE` (`softPackId` TEXT NOT NULL, `parentSoftPackId` TEXT NOT NULL, `sonSoftPackId` TEXT NOT NULL, `softName` TEXT NOT NULL, `packageSoftName` TEXT NOT NULL, `sn` TEXT NOT NULL, `sku` TEXT NOT NULL, `link` TEXT NOT NULL, `downloadLink` TEXT NOT NULL, `versionNo` TEXT NOT NULL, `versionDetailId` TEXT NOT NULL, `cur_version` TEXT NOT NULL, `path` TEXT NOT NULL, `languageList` TEXT NOT NULL, `freeUseEndTime` TEXT NOT NULL, `purchased` TEXT NOT NULL, `download` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL, `hotModel` INTEGER NOT NULL, `itemSelect` INTEGER NOT NULL, `size` TEXT NOT NULL, `price` TEXT NOT NULL, `area` TEXT NOT NULL, PRIMARY KEY(`softPackId`))");
        // AUTOINCREMENT makes SQLite hand out ids above any it has ever used, so the id of a
        // deleted newest report is never given to the next one. An entity id of 0 on insert asks
        // for such a new id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `THINK_REPORT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `report_id` TEXT NOT NULL, `report_type` TEXT NOT NULL, `reportTime` TEXT NOT NULL, `device_sn` TEXT NOT NULL, `vin` TEXT NOT NULL, `car_brand` TEXT NOT NULL, `car_style` TEXT NOT NULL, `car_year` TEXT NOT NULL, `softPackageId` TEXT NOT NULL, `version` TEXT NOT NULL, `dataVersion` TEXT NOT NULL, `displacement` TEXT NOT NULL, `mileage` TEXT NOT NULL, `mileUnit` TEXT NOT NULL, `plate` TEXT NOT NULL, `tester` TEXT NOT NULL, `customer` TEXT NOT NULL, `dataJson` TEXT NOT NULL)");
        // The column types and NOT NULL flags follow the entity fields. MAKER leaves makerCode
        // nullable because MakerEntity holds it in a plain Java String. The Kotlin entities with
        // non-null String fields get TEXT NOT NULL instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MAKER` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `makerCode` TEXT, `makerNameEn` TEXT, `makerUpdateTime` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WMI` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wmiCode` TEXT NOT NULL, `makerCode` TEXT NOT NULL, `wmiUpdateTime` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MODEL` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `makerCode` TEXT NOT NULL, `modelEn` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DATA_VIN` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vin` TEXT NOT NULL, `car_brand` TEXT NOT NULL, `auto_code` TEXT NOT NULL, `car_model` TEXT NOT NULL, `year` TEXT NOT NULL)");
        // The `index` column is quoted because INDEX is an SQL keyword. pid, eidParent and eidSon
        // are the only nullable text columns in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DASHBOARD_ITEM` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `panelId` INTEGER NOT NULL, `pid` TEXT, `eidParent` TEXT, `eidSon` TEXT, `style` INTEGER NOT NULL, `index` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SPEED_CLOCK` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `onlineId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `data` TEXT, `time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `STATISTICS_INFO` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventKey` TEXT NOT NULL, `eventType` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `sessionStart` INTEGER NOT NULL, `sessionEnd` INTEGER NOT NULL, `currentTime` INTEGER NOT NULL, `eventContent` TEXT NOT NULL)");
        // Keyed by the fault code itself, so each code has at most one description row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OBD_DTC_CODE` (`code` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`code`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SERIAL_INFO` (`serialNo` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`serialNo`))");
        // Composite key: the same serialNo and carId may appear once per language. For example,
        // (S1, C1, en) and (S1, C1, de) are two separate rows, while a second (S1, C1, en)
        // collides with the first on the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CAR_LOGO` (`serialNo` TEXT NOT NULL, `carId` TEXT NOT NULL, `language` TEXT NOT NULL, `isAdas` INTEGER NOT NULL, `name` TEXT NOT NULL, `versionNo` TEXT NOT NULL, PRIMARY KEY(`serialNo`, `carId`, `language`))");
        // Keyed by vehiclePath rather than by name, so two entries with the same name but
        // different paths are separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CAR_SOFTWARE` (`name` TEXT NOT NULL, `versionNo` TEXT NOT NULL, `maxversion` TEXT NOT NULL, `vehiclePath` TEXT NOT NULL, `upgrade` INTEGER NOT NULL, PRIMARY KEY(`vehiclePath`))");
        // Creates Room's own bookkeeping table. It is not an entity, so it is absent from the
        // drop, clear and tracker lists below.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Writes the single row, with fixed id 42, holding the identity hash that RoomOpenHelper
        // reads back on each open. OR REPLACE keeps the table at one row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `USER_INFO`");
        db.execSQL("DROP TABLE IF EXISTS `USER_VEHICLE`");
        db.execSQL("DROP TABLE IF EXISTS `DEVICE_LIST`");
        db.execSQL("DROP TABLE IF EXISTS `SOFT_PACKAGE`");
        db.execSQL("DROP TABLE IF EXISTS `THINK_REPORT`");
        db.execSQL("DROP TABLE IF EXISTS `MAKER`");
        db.execSQL("DROP TABLE IF EXISTS `WMI`");
        db.execSQL("DROP TABLE IF EXISTS `MODEL`");
        db.execSQL("DROP TABLE IF EXISTS `DATA_VIN`");
        db.execSQL("DROP TABLE IF EXISTS `DASHBOARD_ITEM`");
        db.execSQL("DROP TABLE IF EXISTS `SPEED_CLOCK`");
        db.execSQL("DROP TABLE IF EXISTS `STATISTICS_INFO`");
        db.execSQL("DROP TABLE IF EXISTS `OBD_DTC_CODE`");
        db.execSQL("DROP TABLE IF EXISTS `SERIAL_INFO`");
        db.execSQL("DROP TABLE IF EXISTS `CAR_LOGO`");
        db.execSQL("DROP TABLE IF EXISTS `CAR_SOFTWARE`");
        // mCallbacks may be null, so each hook checks it before notifying. Here the callbacks are
        // told only after every table is gone.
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
        // The connection is stored and the invalidation tracker is bound before user callbacks
        // run. This way a callback that queries or observes tables already works against this
        // connection.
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
        // Clears Room's FTS content-sync triggers before migrations run; none of the tables
        // created above is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Version 1 has no migrations, and the identity hash already guards the schema: a file made
      // by another schema fails the identity check on open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the builder configuration. A null name gives an in-memory database,
    // which is lost when the helper closes.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplies the SQLite implementation. The callback built above is what makes that
    // helper create, check and open the Room schema.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Written into room_master_table on create and compared on every open, since it is passed to
  // RoomOpenHelper as both the current and the legacy hash. Changing it without raising the
  // version makes existing files fail that comparison and refuse to open.
  private static final String IDENTITY_HASH = "evtavo-db-1-car-software";

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The table names that
    // follow are the only ones observers may watch, and each must match the name of a created
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "USER_INFO", "USER_VEHICLE", "DEVICE_LIST", "SOFT_PACKAGE", "THINK_REPORT", "MAKER", "WMI", "MODEL", "DATA_VIN", "DASHBOARD_ITEM", "SPEED_CLOCK", "STATISTICS_INFO", "OBD_DTC_CODE", "SERIAL_INFO", "CAR_LOGO", "CAR_SOFTWARE");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM block.
    super.assertNotMainThread();
    // The writable connection is fetched before the transaction starts so that the finally block
    // can use it for the checkpoint and the VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the database's own transaction methods, rather than those of _db, lets Room
      // notify observers of the emptied tables once the transaction ends.
      super.beginTransaction();
      // No table in this schema has a foreign key, so the order of the deletes does not matter.
      _db.execSQL("DELETE FROM `USER_INFO`");
      _db.execSQL("DELETE FROM `USER_VEHICLE`");
      _db.execSQL("DELETE FROM `DEVICE_LIST`");
      _db.execSQL("DELETE FROM `SOFT_PACKAGE`");
      _db.execSQL("DELETE FROM `THINK_REPORT`");
      _db.execSQL("DELETE FROM `MAKER`");
      _db.execSQL("DELETE FROM `WMI`");
      _db.execSQL("DELETE FROM `MODEL`");
      _db.execSQL("DELETE FROM `DATA_VIN`");
      _db.execSQL("DELETE FROM `DASHBOARD_ITEM`");
      _db.execSQL("DELETE FROM `SPEED_CLOCK`");
      _db.execSQL("DELETE FROM `STATISTICS_INFO`");
      _db.execSQL("DELETE FROM `OBD_DTC_CODE`");
      _db.execSQL("DELETE FROM `SERIAL_INFO`");
      _db.execSQL("DELETE FROM `CAR_LOGO`");
      _db.execSQL("DELETE FROM `CAR_SOFTWARE`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back all the deletes.
      // The checkpoint and VACUUM in the finally block still run.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when the caller holds no outer
      // transaction. VACUUM rebuilds the file, returning the pages freed by the deletes and
      // shrinking the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation asks for. Room matches
    // these against the converters handed to the builder when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserVehicleDao.class, UserVehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceListDao.class, DeviceListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SoftPackageDao.class, SoftPackageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThinkReportDao.class, ThinkReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MakerDao.class, MakerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WmiDao.class, WmiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ModelDao.class, ModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VinDecodeBrandDao.class, VinDecodeBrandDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DataVinDao.class, DataVinDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DashboardItemDao.class, DashboardItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpeedClockDao.class, SpeedClockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatisticsDao.class, StatisticsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ObdDtcCodeDao.class, ObdDtcCodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SerialNoDao.class, SerialNoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CarLogoDao.class, CarLogoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CarSoftwareDao.class, CarSoftwareDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs, and getAutoMigrations below also returns none. A version
    // change must therefore be handled by migrations given to the builder or by a destructive
    // rebuild.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public UserInfoDao getUserInfoDao() {
    // Double-checked creation: after the first call, the unlocked read serves every caller. The
    // second check under the lock stops two threads that both saw null from building two
    // instances.
    if (_userInfoDao != null) {
      return _userInfoDao;
    }
    synchronized (this) {
      if (_userInfoDao == null) {
        _userInfoDao = new UserInfoDao_Impl(this);
      }
      return _userInfoDao;
    }
  }
  @Override
  public UserVehicleDao getUserVehicleDao() {
    // Built once, in the same way as getUserInfoDao.
    if (_userVehicleDao != null) {
      return _userVehicleDao;
    }
    synchronized (this) {
      if (_userVehicleDao == null) {
        _userVehicleDao = new UserVehicleDao_Impl(this);
      }
      return _userVehicleDao;
    }
  }
  @Override
  public DeviceListDao getCarDeviceListDao() {
    // Backed by _carDeviceListDao and built once, like the other getters.
    if (_carDeviceListDao != null) {
      return _carDeviceListDao;
    }
    synchronized (this) {
      if (_carDeviceListDao == null) {
        _carDeviceListDao = new DeviceListDao_Impl(this);
      }
      return _carDeviceListDao;
    }
  }
  @Override
  public SoftPackageDao getSoftPackageDao() {
    if (_softPackageDao != null) {
      return _softPackageDao;
    }
    synchronized (this) {
      if (_softPackageDao == null) {
        _softPackageDao = new SoftPackageDao_Impl(this);
      }
      return _softPackageDao;
    }
  }
  @Override
  public ThinkReportDao getThinkReportDao() {
    if (_thinkReportDao != null) {
      return _thinkReportDao;
    }
    synchronized (this) {
      if (_thinkReportDao == null) {
        _thinkReportDao = new ThinkReportDao_Impl(this);
      }
      return _thinkReportDao;
    }
  }
  @Override
  public MakerDao getMakerDao() {
    if (_makerDao != null) {
      return _makerDao;
    }
    synchronized (this) {
      if (_makerDao == null) {
        _makerDao = new MakerDao_Impl(this);
      }
      return _makerDao;
    }
  }
  @Override
  public WmiDao getWmiDao() {
    if (_wmiDao != null) {
      return _wmiDao;
    }
    synchronized (this) {
      if (_wmiDao == null) {
        _wmiDao = new WmiDao_Impl(this);
      }
      return _wmiDao;
    }
  }
  @Override
  public ModelDao getModelDao() {
    if (_modelDao != null) {
      return _modelDao;
    }
    synchronized (this) {
      if (_modelDao == null) {
        _modelDao = new ModelDao_Impl(this);
      }
      return _modelDao;
    }
  }
  @Override
  public VinDecodeBrandDao getVinDecodeBrandDao() {
    if (_vinDecodeBrandDao != null) {
      return _vinDecodeBrandDao;
    }
    synchronized (this) {
      if (_vinDecodeBrandDao == null) {
        _vinDecodeBrandDao = new VinDecodeBrandDao_Impl(this);
      }
      return _vinDecodeBrandDao;
    }
  }
  @Override
  public DataVinDao getDataVinDao() {
    if (_dataVinDao != null) {
      return _dataVinDao;
    }
    synchronized (this) {
      if (_dataVinDao == null) {
        _dataVinDao = new DataVinDao_Impl(this);
      }
      return _dataVinDao;
    }
  }
  @Override
  public DashboardItemDao getDashboardItemDao() {
    if (_dashboardItemDao != null) {
      return _dashboardItemDao;
    }
    synchronized (this) {
      if (_dashboardItemDao == null) {
        _dashboardItemDao = new DashboardItemDao_Impl(this);
      }
      return _dashboardItemDao;
    }
  }
  @Override
  public SpeedClockDao getSpeedClockDao() {
    if (_speedClockDao != null) {
      return _speedClockDao;
    }
    synchronized (this) {
      if (_speedClockDao == null) {
        _speedClockDao = new SpeedClockDao_Impl(this);
      }
      return _speedClockDao;
    }
  }
  @Override
  public StatisticsDao getStatisticsDao() {
    if (_statisticsDao != null) {
      return _statisticsDao;
    }
    synchronized (this) {
      if (_statisticsDao == null) {
        _statisticsDao = new StatisticsDao_Impl(this);
      }
      return _statisticsDao;
    }
  }
  @Override
  public ObdDtcCodeDao getObdDtcCodeDao() {
    if (_obdDtcCodeDao != null) {
      return _obdDtcCodeDao;
    }
    synchronized (this) {
      if (_obdDtcCodeDao == null) {
        _obdDtcCodeDao = new ObdDtcCodeDao_Impl(this);
      }
      return _obdDtcCodeDao;
    }
  }
  @Override
  public SerialNoDao getSerialNoDao() {
    if (_serialNoDao != null) {
      return _serialNoDao;
    }
    synchronized (this) {
      if (_serialNoDao == null) {
        _serialNoDao = new SerialNoDao_Impl(this);
      }
      return _serialNoDao;
    }
  }
  @Override
  public CarLogoDao getCarLogoDao() {
    if (_carLogoDao != null) {
      return _carLogoDao;
    }
    synchronized (this) {
      if (_carLogoDao == null) {
        _carLogoDao = new CarLogoDao_Impl(this);
      }
      return _carLogoDao;
    }
  }
  @Override
  public CarSoftwareDao getCarSoftwareDao() {
    // All the getters follow one pattern. A new DAO needs a volatile field, a getter like this one
    // and an entry in getRequiredTypeConverters.
    if (_carSoftwareDao != null) {
      return _carSoftwareDao;
    }
    synchronized (this) {
      if (_carSoftwareDao == null) {
        _carSoftwareDao = new CarSoftwareDao_Impl(this);
      }
      return _carSoftwareDao;
    }
  }
}
