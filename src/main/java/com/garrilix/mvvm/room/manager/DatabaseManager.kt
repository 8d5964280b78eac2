/*
 * Keeps the watch history in one SQLite table keyed by drama id, opened lazily on the first call
 * to database(). save writes a drama's JSON with the current time, replacing any earlier row for
 * the same id. getAll reads the ten rows with the newest times, so watching an old drama again
 * moves it to the front.
 */
package com.garrilix.mvvm.room.manager

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.garrilix.common.app.CommonApplication

/** The app's local database: the dramas watched on this device (a drama's JSON, newest first). */
object DatabaseManager {
    class WatchRecord(val dramaId: Long, val json: String)

    class WatchRecordDao(private val helper: SQLiteOpenHelper) {
        /** The ten dramas watched last, newest first. */
        fun getAll(): List<WatchRecord> = helper.readableDatabase.rawQuery(
            "SELECT drama_id, json FROM watch_record ORDER BY time DESC LIMIT 10", null
        ).use { c -> List(c.count) { c.moveToNext(); WatchRecord(c.getLong(0), c.getString(1)) } }

        /** Keeps the drama's latest state, as watched now. */
        fun save(record: WatchRecord) {
            val values = ContentValues()
            values.put("drama_id", record.dramaId)
            values.put("json", record.json)
            values.put("time", System.currentTimeMillis())
            // CONFLICT_REPLACE on the drama_id primary key deletes the old row and inserts the new
            // one, so each drama appears once.
            helper.writableDatabase.insertWithOnConflict("watch_record", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    class Database(private val helper: SQLiteOpenHelper) {
        private val watchRecords = WatchRecordDao(helper)

        fun watchRecordDao() = watchRecords
    }

    private val database by lazy {
        // Version 1 with an empty onUpgrade: raising the version would leave the existing table as
        // it is.
        Database(object : SQLiteOpenHelper(CommonApplication.instance, "app.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE watch_record (drama_id INTEGER PRIMARY KEY, json TEXT NOT NULL, time INTEGER NOT NULL)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        })
    }

    fun database() = database
}
