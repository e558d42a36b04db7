/*
 * Builds the Room database on the first getInstance call, inside a double-checked lock, and caches
 * it in a volatile static. The first time the database file is created, Room's onCreate callback
 * seeds the fault-code table from a text resource in a single transaction. close() takes the same
 * class lock and empties the cache, so the next request builds a fresh instance. Room implements
 * the abstract DAO getters; the plain methods at the end only forward to them under other names.
 */
package com.evtavo.baisc.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.Utils;
import com.evtavo.baisc.api.user.bean.CarSoftwareBean;
import com.evtavo.baisc.db.entity.CarLogoEntity;
import com.evtavo.baisc.db.entity.DashboardItemEntity;
import com.evtavo.baisc.db.entity.DeviceListEntity;
import com.evtavo.baisc.db.entity.MakerEntity;
import com.evtavo.baisc.db.entity.ModelEntity;
import com.evtavo.baisc.db.entity.ObdDtcCodeEntity;
import com.evtavo.baisc.db.entity.SerialInfoEntity;
import com.evtavo.baisc.db.entity.SoftPackageEntity;
import com.evtavo.baisc.db.entity.SpeedClockEntity;
import com.evtavo.baisc.db.entity.StatisticsInfoEntity;
import com.evtavo.baisc.db.entity.ThinkReport;
import com.evtavo.baisc.db.entity.UserInfoEntity;
import com.evtavo.baisc.db.entity.UserVehicleEntity;
import com.evtavo.baisc.db.entity.WmiEntity;
import com.evtavo.baisc.db.roomdao.CarLogoDao;
import com.evtavo.baisc.db.roomdao.CarSoftwareDao;
import com.evtavo.baisc.db.roomdao.DashboardItemDao;
import com.evtavo.baisc.db.roomdao.DataVinDao;
import com.evtavo.baisc.db.roomdao.DeviceListDao;
import com.evtavo.baisc.db.roomdao.MakerDao;
import com.evtavo.baisc.db.roomdao.ModelDao;
import com.evtavo.baisc.db.roomdao.ObdDtcCodeDao;
import com.evtavo.baisc.db.roomdao.SerialNoDao;
import com.evtavo.baisc.db.roomdao.SoftPackageDao;
import com.evtavo.baisc.db.roomdao.SpeedClockDao;
import com.evtavo.baisc.db.roomdao.StatisticsDao;
import com.evtavo.baisc.db.roomdao.ThinkReportDao;
import com.evtavo.baisc.db.roomdao.UserInfoDao;
import com.evtavo.baisc.db.roomdao.UserVehicleDao;
import com.evtavo.baisc.db.roomdao.VinDecodeBrandDao;
import com.evtavo.baisc.db.roomdao.WmiDao;
import com.evtavo.baisc.entity.DataVinBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's database. One instance is shared; after close() the next getInstance opens the file
 * again. Queries are allowed on the main thread, as the screens read it there.
 */
@Database(entities = {UserInfoEntity.class, UserVehicleEntity.class, DeviceListEntity.class,
        SoftPackageEntity.class, ThinkReport.class, MakerEntity.class, WmiEntity.class,
        ModelEntity.class, DataVinBean.class, DashboardItemEntity.class, SpeedClockEntity.class,
        StatisticsInfoEntity.class, ObdDtcCodeEntity.class, SerialInfoEntity.class,
        CarLogoEntity.class, CarSoftwareBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // The file name Room opens in the app's database directory; renaming it makes Room create a
    // new file and leave the old one unread.
    private static final String DB_NAME = "evtavo.db";

    // Volatile, so a thread that reads it as non-null also sees the fully built database.
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        // Takes the Application from Utils.getApp().
        return getInstance(Utils.getApp());
    }

    public static AppDatabase getInstance(Context context) {
        // One volatile read; once the database is built, this path returns without taking the
        // lock.
        AppDatabase db = instance;
        if (db == null) {
            synchronized (AppDatabase.class) {
                // Read again under the lock, since another thread may have built the database
                // while this one waited.
                db = instance;
                if (db == null) {
                    // Uses the application context, so the singleton does not hold on to a
                    // caller's activity or service.
                    Context app = context.getApplicationContext();
                    db = Room.databaseBuilder(app, AppDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .addCallback(new RoomDatabase.Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase created) {
                                    // Room calls onCreate only when it creates the file, so the
                                    // seed runs once per new database file and later opens leave
                                    // the table as it is.
                                    fillObdDtcCodes(app, created);
                                }
                            })
                            .build();
                    // Published only after build() returns, so other threads never see a
                    // half-built instance.
                    instance = db;
                }
            }
        }
        return db;
    }

    /**
     * Fills OBD_DTC_CODE with the generic OBD-II fault-code texts that ship with the app
     * (res/raw/dtcs: a code, a tab and its text a line; lines starting with # are comments).
     */
    private static void fillObdDtcCodes(Context context, SupportSQLiteDatabase db) {
        db.beginTransaction();
        // Reads the raw resource from the elm327 module's R; try-with-resources closes the reader
        // before the catch and finally blocks run.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(com.belrelix.dollarfix.elm327.R.raw.dtcs), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                int tab = line.indexOf('\t');
                // Skips comment lines, lines with no tab (tab is -1) and lines that start with a
                // tab (tab is 0, an empty code). For example, "A1 \t  some text " gives tab 3,
                // code "A1" and text "some text".
                if (line.startsWith("#") || tab <= 0) continue;
                // Values are bound as arguments, so quotes in a text need no escaping; on a key
                // conflict, a later line replaces the earlier row.
                db.execSQL("INSERT OR REPLACE INTO OBD_DTC_CODE (code, description) VALUES (?, ?)",
                        new Object[]{line.substring(0, tab).trim(), line.substring(tab + 1).trim()});
            }
            // Reached only when every line was read and inserted without an exception.
            db.setTransactionSuccessful();
        } catch (IOException | RuntimeException e) {
            // Also catches a missing resource (Resources.NotFoundException is a RuntimeException)
            // and SQL errors. The error is logged rather than thrown, so creating the database
            // still completes, only without seeded rows.
            android.util.Log.e("AppDatabase", "fault-code texts not read: " + e);
        } finally {
            // Without setTransactionSuccessful, this rolls back every insert made by the loop.
            db.endTransaction();
        }
    }

    // Same as getInstance(context).
    public static AppDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    @Override
    public void close() {
        // Takes the same lock as getInstance, so a build and a close cannot overlap.
        synchronized (AppDatabase.class) {
            // Only the cached instance clears the slot, so closing an older instance leaves a
            // newer one in place.
            if (instance == this) {
                instance = null;
            }
        }
        // The database is closed after the slot is cleared, so a later getInstance builds a new
        // one instead of returning this closed one.
        super.close();
    }

    // Room supplies the body of each abstract getter below.
    public abstract UserInfoDao getUserInfoDao();

    public abstract UserVehicleDao getUserVehicleDao();

    public abstract DeviceListDao getCarDeviceListDao();

    public abstract SoftPackageDao getSoftPackageDao();

    public abstract ThinkReportDao getThinkReportDao();

    public abstract MakerDao getMakerDao();

    public abstract WmiDao getWmiDao();

    public abstract ModelDao getModelDao();

    public abstract VinDecodeBrandDao getVinDecodeBrandDao();

    public abstract DataVinDao getDataVinDao();

    public abstract DashboardItemDao getDashboardItemDao();

    public abstract SpeedClockDao getSpeedClockDao();

    public abstract StatisticsDao getStatisticsDao();

    public abstract ObdDtcCodeDao getObdDtcCodeDao();

    public abstract SerialNoDao getSerialNoDao();

    public abstract CarLogoDao getCarLogoDao();

    public abstract CarSoftwareDao getCarSoftwareDao();

    // The methods from here on forward to the abstract getters. getCarUserVehicleDao,
    // userVehicleDao and vehicleInfoDao all reach getUserVehicleDao, while getDeviceListDao and
    // carDeviceListDao reach getCarDeviceListDao.
    public UserVehicleDao getCarUserVehicleDao() {
        return getUserVehicleDao();
    }

    public DeviceListDao getDeviceListDao() {
        return getCarDeviceListDao();
    }

    public UserInfoDao userInfoDao() {
        return getUserInfoDao();
    }

    public UserVehicleDao userVehicleDao() {
        return getUserVehicleDao();
    }

    public UserVehicleDao vehicleInfoDao() {
        return getUserVehicleDao();
    }

    public DeviceListDao carDeviceListDao() {
        return getCarDeviceListDao();
    }

    public SoftPackageDao softPackageDao() {
        return getSoftPackageDao();
    }

    public ThinkReportDao thinkReportDao() {
        return getThinkReportDao();
    }

    public VinDecodeBrandDao vinDecodeBrandDao() {
        return getVinDecodeBrandDao();
    }
}
