/*
 * Declares a Room database of StatisticsBean rows, reached through a single shared instance that
 * allows queries on the main thread; all reads and writes go through PointDao.
 */
package com.evratix.baseproject.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.evratix.baseproject.statistics.StatisticsBean
import com.evratix.common.config.ApplicationConfig

@Database(entities = [StatisticsBean::class], version = PointDatabase.DB_VERSION, exportSchema = false)
abstract class PointDatabase : RoomDatabase() {
    abstract fun PointDao(): PointDao

    companion object {
        /**
         * Reading this builds the database through PointDatabaseHelper, which reads
         * ApplicationConfig.context at that moment.
         */
        val instanse = PointDatabaseHelper.db

        /**
         * No migration or fallback is configured, so raising this needs a matching migration.
         */
        const val DB_VERSION:Int = 1
        const val DB_NAME = "BuriedPoint"
    }

    //单例模式 持有reference
    object PointDatabaseHelper {
        val db: PointDatabase = Room.databaseBuilder(ApplicationConfig.context, PointDatabase::class.java, DB_NAME)
                .allowMainThreadQueries()
                .build()
    }

}
