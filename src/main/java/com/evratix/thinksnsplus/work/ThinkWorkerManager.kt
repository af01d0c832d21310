/*
 * Schedules the statistics upload worker and DiagUtilWoker as one-time jobs and logs their state
 * changes. Both enqueue methods follow the same steps. Each builds a request tagged with the
 * worker's tag and applies the shared network constraint. It then enqueues the request as unique
 * work under that same tag with REPLACE. Finally, it observes that unique name's work infos for as
 * long as the given LifecycleOwner is active. Logging is the only thing the observers do, so the
 * caller gets no result back from either method.
 */
package com.evratix.thinksnsplus.work

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.oneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.MLog

class ThinkWorkerManager {
    /**
     * Shared by both requests, so neither job starts until the device has a connected network.
     */
    val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    fun enqueueStatisticsWork(observer: LifecycleOwner) {

        val workRequest = oneTimeWorkRequestBuilder<StatisticsWorker>()
                .addTag(StatisticsWorker.getTag())
                .setConstraints(constraints)
                .build()
        // With REPLACE, a pending or running job under the same unique name is cancelled and this
        // request takes its place, so repeated calls leave one statistics job.
        WorkManager.getInstance(ApplicationConfig.context)
                .beginUniqueWork(StatisticsWorker.getTag(), ExistingWorkPolicy.REPLACE, workRequest)
                .enqueue()
        // Each call adds a new observer, so calling twice with the same owner logs every state
        // change twice until that owner is destroyed.
        WorkManager.getInstance(ApplicationConfig.context)
                .getWorkInfosForUniqueWorkLiveData(StatisticsWorker.getTag())
                .observe(observer, Observer { workInfo: List<WorkInfo> ->
                    MLog.e("buriedPoint", "Work")
                    if (workInfo.isNotEmpty()) {
                        // Only the first entry is read; a FAILED state falls into the empty else
                        // branch, so a failed upload logs just "Work".
                        when (workInfo[0].state) {
                            WorkInfo.State.SUCCEEDED -> MLog.e("buriedPoint", "Work SUCCEEDED")
                            WorkInfo.State.BLOCKED -> MLog.e("buriedPoint", "Work BLOCKED")
                            WorkInfo.State.ENQUEUED -> MLog.e("buriedPoint", "Work ENQUEUED")
                            WorkInfo.State.RUNNING -> MLog.e("buriedPoint", "Work RUNNING")
                            WorkInfo.State.CANCELLED -> MLog.e("buriedPoint", "Work CANCELLED")
                            else -> {
                            }
                        }
                    } else {
                        // Logged when the list for the unique name is empty, for example before
                        // the enqueued request is visible.
                        MLog.e("buriedPoint", "Work info null")
                    }
                })
    }

    /**
     * Mirrors enqueueStatisticsWork but uses DiagUtilWoker.workTag as both tag and unique name,
     * and logs under "diaglog".
     */
    fun enqueueDiagWork(observer: LifecycleOwner) {
        val diagWork = oneTimeWorkRequestBuilder<DiagUtilWoker>()
                .addTag(DiagUtilWoker.workTag)
                .setConstraints(constraints)
                .build()
        WorkManager.getInstance(ApplicationConfig.context)
                .beginUniqueWork(DiagUtilWoker.workTag, ExistingWorkPolicy.REPLACE, diagWork)
                .enqueue()
        WorkManager.getInstance(ApplicationConfig.context)
                .getWorkInfosForUniqueWorkLiveData(DiagUtilWoker.workTag)
                .observe(observer, Observer { workInfo: List<WorkInfo> ->
                    MLog.e("diaglog", "Work")
                    if (workInfo.isNotEmpty()) {
                        // As with statistics, FAILED is not matched here and produces no state
                        // message.
                        when (workInfo[0].state) {
                            WorkInfo.State.SUCCEEDED -> MLog.e("diaglog", "Work SUCCEEDED")
                            WorkInfo.State.BLOCKED -> MLog.e("diaglog", "Work BLOCKED")
                            WorkInfo.State.ENQUEUED -> MLog.e("diaglog", "Work ENQUEUED")
                            WorkInfo.State.RUNNING -> MLog.e("diaglog", "Work RUNNING")
                            WorkInfo.State.CANCELLED -> MLog.e("diaglog", "Work CANCELLED")
                            else -> {
                            }
                        }
                    } else {
                        MLog.e("diaglog", "Work info null")
                    }
                })
    }
}
