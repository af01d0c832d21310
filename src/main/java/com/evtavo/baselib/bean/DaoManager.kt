/*
 * Wraps the battery-result table in static helpers, each getting the DAO from the DBManager
 * singleton with the application context. Inserts stamp testTime, the field the type query sorts
 * on. queryTypeResult returns one type's rows newest first, while queryAllResult applies no order,
 * so its callers sort the list themselves.
 */
package com.evtavo.baselib.bean

import com.evtavo.baselib.bean.db.BatteryResultDao
import com.evratix.common.base.BaseApplication

class DaoManager {
    companion object {
        fun insertBatteryResult(data: BatteryResult) {
            val daoObject = DBManager.getInstance(BaseApplication.getContext()).mDaoSession.batteryResultDao
            // Overwrites any testTime the caller set with the current wall-clock millis, so a
            // record's time is when it was inserted.
            data.testTime=System.currentTimeMillis()
            daoObject.insert(data)
        }

        //这个方法是设置时间
        fun insertBatteryResult(data: BatteryResult,testTime:Long) {
            val daoObject = DBManager.getInstance(BaseApplication.getContext()).mDaoSession.batteryResultDao
            // Keeps the caller's time unchanged, so the type query orders by that value instead of
            // by insert time.
            data.testTime=testTime
            daoObject.insert(data)
        }

        fun queryTypeResult(type: Int): MutableList<BatteryResult>? {
            val daoObject = DBManager.getInstance(BaseApplication.getContext())
                .mDaoSession.batteryResultDao
            // Descending on TestTime: rows with testTime 2000 and 1000 come back as 2000 then
            // 1000.
            val queryBuilder = daoObject.queryBuilder().orderDesc(BatteryResultDao.Properties.TestTime)
            queryBuilder.where(BatteryResultDao.Properties.Type.eq(type))
            return queryBuilder.list()
        }

        fun queryAllResult(): MutableList<BatteryResult>? {
            val daoObject = DBManager.getInstance(BaseApplication.getContext())
                .mDaoSession.batteryResultDao
            // No orderBy, so row order is whatever the database returns.
            return daoObject.queryBuilder().list()
        }

        fun deleteBatteryResult(data: BatteryResult) {
            DBManager.getInstance(BaseApplication.getContext())
                .mDaoSession.batteryResultDao.delete(data)
        }
    }
}
