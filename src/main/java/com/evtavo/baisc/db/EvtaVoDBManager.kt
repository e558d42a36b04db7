package com.evtavo.baisc.db

/** Entry point to the app's database, opened on first use with the application context. */
object EvtaVoDBManager {
    val db: AppDatabase
        @JvmName("database") get() = AppDatabase.getInstance()

    fun getDb(): AppDatabase = db
}
