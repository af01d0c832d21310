/*
 * Records analytics points in the Room table and reads them back as grouped JSON. addClick wraps a
 * MessageBean and the current time in a PointBean, serializes it with Gson into a StatisticsBean
 * row, and inserts it. getAllClicksJson parses every stored row back and groups the points by key
 * into one JSON object. clear removes all stored rows.
 */
package com.evratix.baseproject.database

import com.google.gson.Gson
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.PointBean
import com.evratix.baseproject.statistics.StatisticsBean
import com.evratix.common.utils.MLog

object PointHelper {

    /**
     * A null message is replaced by an empty MessageBean whose text fields are empty strings. A
     * non-null message is changed in place: the caller's errorMsg is overwritten with
     * childMessage's toString when childMessage is set.
     */
    private fun generateStatistics(key: String, message: MessageBean?): StatisticsBean {
        val date = System.currentTimeMillis()
        val statistics = StatisticsBean()
        val pointBean = PointBean()
        statistics.key = key
        var tempMessage: MessageBean? = message
        if (message == null) {
            tempMessage = MessageBean()
            tempMessage.errorMsg = ""
            tempMessage.name = ""
            tempMessage.status = ""
            tempMessage.vin = ""
        } else {
            if (message.childMessage != null) {
                message.errorMsg = message.childMessage.toString()
            }
        }
        pointBean.msg = tempMessage
        pointBean.time =  date
        statistics.json = Gson().toJson(pointBean)
        return statistics
    }

    fun addClick(key: String, message: MessageBean?) {
        val statistic = generateStatistics(key, message)
        PointDatabase.instanse.PointDao().insert(statistic)
    }

    fun clear() {
        PointDatabase.instanse.PointDao().clears()
    }

    /**
     * 获取所有纪录，更新 json格式
     */
    fun getAllClicksJson(): String {
        val list = PointDatabase.instanse.PointDao().getAllPoints()
        //去重，合并
        var acMap = HashMap<String, MutableList<PointBean>>()
        // Rows sharing a key are collected into one list, in the order getAllPoints returns them.
        // For example, two rows with key "a" and one with key "b" give {"a":[p1,p2],"b":[p3]}; the
        // HashMap does not fix the order of the keys.
        list.forEach { bean ->
            if (acMap.containsKey(bean.key)) {
                val point = Gson().fromJson(bean.json, PointBean::class.java)
                acMap[bean.key]?.add(point)
            } else {
                val pointList = mutableListOf<PointBean>()
                val point = Gson().fromJson(bean.json, PointBean::class.java)
                pointList.add(point)
                acMap[bean.key] = pointList
            }
        }
        var json = Gson().toJson(acMap)
        MLog.e("buriedPoint", json)
        return json
    }

    /**
     * Inserts ten rows, key_test0 to key_test9, each with errorMsg "5555 i" and vin "23".
     */
    fun test() {
        for (i in 0..9) {
            val msg = MessageBean()
            msg.errorMsg = "5555 $i"
            msg.vin = "23"
            addClick("key_test${i}", msg)
        }
    }
}
