/*
 * Uploads all recorded click statistics as a background WorkManager task and clears the local
 * store once the server accepts them. doWork calls uploadPoint, which reads the clicks as one JSON
 * string, sends it through the repository on the IO dispatcher and returns whether the response
 * code was 0. doWork turns that boolean into a success result carrying an output flag, or a plain
 * failure. The companion's tag and output key are what the scheduler uses to name and track this
 * job.
 */
package com.evratix.thinksnsplus.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.utils.MLog
import com.evratix.thinksnsplus.data.source.newRepository.LaunchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatisticsWorker(context:Context,params:WorkerParameters):CoroutineWorker(context,params){
    /**
     * Created on first use inside uploadPoint, so building the worker does not build the
     * repository.
     */
    private val repository:LaunchRepository by lazy {
        LaunchRepository()
    }

    companion object{
        private val TAG = "StatisticsWorker"
        private val OUTPUT_KEY = "statistics_out_put"
        fun getTag():String{
            return TAG
        }
        fun getOutputKey():String{
            return OUTPUT_KEY
        }
    }

    private suspend fun uploadPoint():Boolean{
        val json = StatisticsUtils.getAllClicksJson()
        MLog.d("buriedPoint", "json $json")
        // Measured before the IO block so the catch branch can use it, and counted in encoded
        // bytes, so a character that encodes to several bytes counts as several.
        val jsonByteLength = json.toByteArray().size
        val map = HashMap<String, String>()
        map["content_json"] = json
        return withContext<Boolean>(Dispatchers.IO) {
            var result = false
            try {
                val result2 = repository.reportAppStatistics(map)
                // A null response or any non-zero code returns false without clearing, so the same
                // clicks are sent again on the next run.
                if (result2 != null && result2.code == 0) {
                    MLog.e("buriedPoint", "Statistical   success  ")
                    StatisticsUtils.clear()
                    result = true
                }
            } catch (exception: Exception) {
                MLog.e("buriedPoint", "Statistical onFailure  ")
                // data of 1 MB or more is dropped even though the upload failed
                if (jsonByteLength >= 1048576) {
                    StatisticsUtils.clear()
                }
            }
            result
        }
    }

    override suspend fun doWork(): Result {
        val re = uploadPoint()
        return if(re){
            MLog.d("buriedPoint","doWork success")
            // The key is only written on success, so a failed run leaves no value under
            // getOutputKey.
            val output = Data.Builder().putBoolean(getOutputKey(),re).build()
            Result.success(output)
        }else{
            MLog.d("buriedPoint","doWork failure")
            // This is failure rather than retry, so WorkManager does not rerun this request by
            // itself.
            Result.failure()
        }
    }

}
