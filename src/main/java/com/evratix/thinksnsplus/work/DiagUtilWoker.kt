/*
 * Background WorkManager job that sends each stored diagnostic log file in two steps. uploadLog
 * posts the file as multipart data, and on a code 0 reply uploadLogFiles reports the returned URL
 * with the file's stored login params and the signed-in user's email. A file is removed when its
 * login params are missing or when the report succeeds; otherwise it stays for a later run. doWork
 * turns the upload outcome into the worker's result.
 */
package com.evratix.thinksnsplus.work

import okhttp3.MediaType.Companion.toMediaType
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.renvenix.data.beans.FileUpload
import com.evratix.baseproject.utils.DiagLogUtils
import com.evratix.common.bean.LogParamsBean
import com.evratix.common.utils.MLog
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.source.newRepository.LaunchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class DiagUtilWoker(context: Context, params: WorkerParameters) : CoroutineWorker(context,
        params) {
    companion object {
        val workTag = "DiagLogWorker"
        /**
         * Key under which doWork's output Data stores true after a successful run.
         */
        val outputKey = "diag_log_out_put"
    }

    val repository by lazy { LaunchRepository() }
    private fun buildFilePart(file: File): MultipartBody.Part {
        val requestFile = RequestBody.create("application/octet-stream".toMediaType(), file)
        // ".txt" is appended to the part's file name, so "diag_1" is sent as "diag_1.txt" under
        // the form field "files".
        return MultipartBody.Part.createFormData("files", file.name + ".txt", requestFile)
    }

    private suspend fun uploadLog(): Boolean {
        // A null file list means there is nothing to send, which counts as success.
        val allLogFiles = DiagLogUtils.getInstance().allLogFiles ?: return true
        var uploadFail = false
        for (file in allLogFiles) {
            // Each file runs on the IO dispatcher, and return@withContext only ends that file's
            // block, so the loop moves on to the next file.
            withContext(Dispatchers.IO) {
                try {
                    val data =
                            repository.uploadFile2(buildFilePart(file), 2)
                    // Any other reply leaves the file in place without marking the run failed.
                    if (data.code != null && data.code == 0 && data.data != null) {
                        // without stored login params the log file can't be reported, so drop it
                        val loginParams = DiagLogUtils.getInstance().getLoginParams(file.name)
                                ?: run {
                                    file.delete()
                                    return@withContext
                                }
                        // When the reply has no FileUpload or no URL, the file is skipped and
                        // kept.
                        val fileUrl = data.data as FileUpload? ?: return@withContext
                        val url = fileUrl.url ?: return@withContext
                        uploadLogFiles(loginParams, url, file)
                    }
                } catch (e: Exception) {
                    // An exception fails the whole run, but later files are still tried.
                    uploadFail = true
                }
            }
        }
        return !uploadFail
    }

    private suspend fun uploadLogFiles(loginParams: LogParamsBean, url: String, file: File) {
        // When there is no auth bean, the report is skipped and the file is kept.
        val authBean = AppApplication.getAuthBean() ?: return

        withContext(Dispatchers.IO) {
            try {
                val response = repository.uploadLogFile2(authBean?.user?.email,
                        loginParams.device_sn, loginParams.vin, loginParams.car_style,
                        file.name, url)
                // Report errors are caught here, so they never make the worker fail.
                if (response.code != null && response.code == 0) {
                    DiagLogUtils.getInstance().removeFile(file)
                }
            } catch (e: Exception) {
                // a failed report keeps the file for the next run
            }
        }
    }

    override suspend fun doWork(): Result {
        val flag = uploadLog()
        // Result.failure() tells WorkManager not to retry this run.
        return if (flag) {
            MLog.d("buriedPoint", "doWork success")
            val output = Data.Builder().putBoolean(outputKey, flag).build()
            Result.success(output)
        } else {
            MLog.d("buriedPoint", "doWork failure")
            Result.failure()
        }
    }
}
