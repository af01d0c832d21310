/*
 * Sends the collected click statistics to the server in one request. The repository is injected
 * from the app component at construction, so it is set before onHandleIntent runs. The clicks are
 * read as one JSON string, sent under the key "content_json", and cleared on success. On failure
 * or exception they are cleared only when the payload is large; otherwise they are kept for the
 * next run. Exceptions thrown while building or starting the request are caught and ignored.
 */
package com.evratix.thinksnsplus.service

import android.content.Intent
import com.renvenix.data.beans.BaseResult
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.utils.MLog
import com.evratix.thinksnsplus.base.AppApplication
import observer.ApiObserver
import io.reactivex.rxjava3.disposables.Disposable
import app.repository.UserInfoRepository
import javax.inject.Inject

class StatisticsIntentService  : BaseIntentService("StatisticsIntentService") {
    /**
     * This runs during construction, before any intent is handled, so the lateinit field is ready
     * when onHandleIntent reads it.
     */
    init {
        AppApplication.AppComponentHolder
            .getComponent().inject(this)
    }

    @Inject
    lateinit var mUserInfoRepository: UserInfoRepository

    override fun onHandleIntent(intent: Intent?) {
        //处理异步请求
        try {

            val statisticsJson =
                StatisticsUtils.getAllClicksJson()
            MLog.d(
                "buriedPoint",
                "json $statisticsJson"
            )
            val maps = HashMap<String, String>()
            maps["content_json"] = statisticsJson
            // Byte length of the UTF-8 encoding, taken here so the callbacks can compare it once
            // the request ends.
            val size = statisticsJson.toByteArray().size

            mUserInfoRepository!!
                .setNewAppStatistical(maps)
                .subscribe(object :
                    ApiObserver<BaseResult<Any?>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The subscription is added to the collection returned by
                        // getDisposables().
                        getDisposables().add(d)
                    }

                    override fun onSuccess(data: BaseResult<Any?>) {
                        MLog.d(
                            "buriedPoint",
                            "Statistical   success  "
                        )

                        StatisticsUtils.clear()
                    }

                    override fun onFailure(
                        message: String,
                        code: Int
                    ) {
                        MLog.d(
                            "buriedPoint",
                            "Statistical onFailure  "
                        )
                        // 1024 * 1024 = 1,048,576 bytes. A 2,000,000-byte payload is dropped,
                        // while a 500-byte one is kept and sent again next time.
                        if (size >= 1024 * 1024) {
                            StatisticsUtils.clear()
                        }
                    }

                    override fun onException(t: Throwable) {
                        MLog.d(
                            "buriedPoint",
                            "Statistical onException  " + t.message
                        )
                        if (size >= 1024 * 1024) {
                            StatisticsUtils.clear()
                        }
                    }
                })

        } catch (e: Exception) {
        }
    }
}
