/*
 * Keeps one process-wide greenDAO session over the battery database file, opened writable through
 * the generated development helper. Callers get the shared manager from getInstance, which builds
 * it at most once, and then read the session. The database is opened and the session created when
 * the manager is first built, not on later calls.
 */
package com.evtavo.baselib.bean

import android.content.Context
import com.evtavo.baselib.bean.db.DaoMaster
import com.evtavo.baselib.bean.db.DaoSession
import org.greenrobot.greendao.database.StandardDatabase

class DBManager private constructor(context: Context) {

    companion object {
        const val DB_NAME = "battery.db"

        @Volatile
        private var instance: DBManager? = null

        fun getInstance(context: Context): DBManager =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a manager.
                instance ?: DBManager(context).also { instance = it }
            }
    }

    var mDaoSession: DaoSession

    init {
        val helper: DaoMaster.DevOpenHelper = DaoMaster.DevOpenHelper(context, DB_NAME, null)
        val db: StandardDatabase = StandardDatabase(helper.getWritableDatabase())
        mDaoSession = DaoMaster(db).newSession()
    }

    fun getDaoSession(): DaoSession {
        return mDaoSession
    }
}
