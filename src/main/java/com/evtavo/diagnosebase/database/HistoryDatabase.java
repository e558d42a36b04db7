/*
 * Holds the diagnosis history tables in one Room database per process, built on first request with
 * double-checked locking. Closing that database also clears the shared reference, so the next
 * getInstance call builds a new one.
 */
package com.evtavo.diagnosebase.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The diagnosis history, in its own file. One instance is shared; reads run on the calling thread. */
@Database(entities = {VehicleInfo.class, HistoryDTCModel.class}, version = 1, exportSchema = false)
public abstract class HistoryDatabase extends RoomDatabase {
    private static final String DB_NAME = "diag_history.db";

    // Volatile, so a thread that skips the lock still sees a fully built instance.
    private static volatile HistoryDatabase instance;

    public static HistoryDatabase getInstance(Context context) {
        HistoryDatabase db = instance;
        if (db == null) {
            synchronized (HistoryDatabase.class) {
                // Read again under the lock, because another thread may have built the database
                // after the first check.
                db = instance;
                if (db == null) {
                    // The application context keeps the shared database from holding a screen's
                    // context.
                    db = Room.databaseBuilder(context.getApplicationContext(), HistoryDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                    instance = db;
                }
            }
        }
        return db;
    }

    @Override
    public void close() {
        synchronized (HistoryDatabase.class) {
            // Clears the shared reference only when it still points to this database, so closing
            // an older instance leaves a newer one in place.
            if (instance == this) {
                instance = null;
            }
        }
        super.close();
    }

    public abstract HistoryDao getHistoryDao();
}
