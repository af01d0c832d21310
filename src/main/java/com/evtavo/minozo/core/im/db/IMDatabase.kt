/*
 * Declares the Room database for the IM module: six entity tables at schema version 3, accessed
 * through the single ImDao. The instance is built once, when DatabaseHolder is first initialised
 * through IMDatabase.instance. Building it uses ThinkClient.instance.context, so the client must
 * be set up before anything touches the database.
 */
package com.evtavo.minozo.core.im.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.MinoZoUser
import minozo.db.FailMessageHistory
import minozo.db.ImDao
import minozo.db.MessageHistory
import minozo.db.RecallMessage
import minozo.db.ServiceMessage

@Database(
    entities = [Conversation::class, MinoZoUser::class,
        MessageHistory ::class,
        FailMessageHistory::class,
        RecallMessage::class,
        ServiceMessage::class],
    version = 3,exportSchema = false
)
abstract class IMDatabase : RoomDatabase(){
    abstract val messageDao: ImDao
    companion object {
        val instance = DatabaseHolder.database
    }

    private object DatabaseHolder {
        val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds isVip with a default of 0, so rows that exist before the upgrade still
                // satisfy NOT NULL.
                database.execSQL("ALTER TABLE MinoZoUser ADD COLUMN isVip INTEGER NOT NULL DEFAULT 0")
            }
        }

        val database: IMDatabase = Room.databaseBuilder(
            ThinkClient.instance.context, IMDatabase::class.java, "Think_IM_db"
        )
            .allowMainThreadQueries()
            .addMigrations(migration1To2)
            .fallbackToDestructiveMigration()
            .build()
    }
}
