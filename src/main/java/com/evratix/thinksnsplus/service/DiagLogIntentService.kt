/*
 * Uploads stored diagnostic log files in two steps. Each file listed by DiagLogUtils is first sent
 * as a multipart upload. If that returns code 0 with data, the parameters saved under the file
 * name are sent with the returned URL and the user's email. Files without saved parameters are
 * deleted. A file goes to DiagLogUtils.removeFile only when the second call returns code 0;
 * otherwise it stays for a later run.
 */
package com.evratix.thinksnsplus.service

import okhttp3.MediaType.Companion.toMediaType
import android.content.Intent
import com.evratix.baseproject.utils.DiagLogUtils
import com.evratix.common.bean.LogParamsBean
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.AuthBean
import com.evratix.thinksnsplus.data.source.newRepository.LaunchRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class DiagLogIntentService : BaseIntentService("StatisticsIntentService")  {

    val repository by lazy { LaunchRepository() }

    /**
     * runBlocking holds the worker thread until every file has been tried, and the Boolean from
     * uploadLog is not used.
     */
    override fun onHandleIntent(intent: Intent?) {
        //处理异步请求
        runBlocking {
            uploadLog()
        }
    }

    /**
     * The part name is "files" and ".txt" is appended to the file name, so "a.log" is sent as
     * "a.log.txt".
     */
    private fun buildLogPart(file: File): MultipartBody.Part {
        val fileBody =
            RequestBody.create("application/octet-stream".toMediaType(), file)
        return MultipartBody.Part.createFormData(
            "files",
            file.name+".txt", fileBody
        )
    }

    private suspend fun uploadLog(): Boolean {
        var result = true
        // A null list uploads nothing, and the method returns true.
        DiagLogUtils.getInstance().allLogFiles?.let {
            for (file in it) {
                withContext(Dispatchers.IO) {
                    try {
                        val res = repository.uploadFile2(buildLogPart(file),2)
                        val code = res.code
                        if (code == 0 && res.data != null) {
                            val logParams = DiagLogUtils.getInstance().getLoginParams(file.name)
                            if (logParams == null){
                                //没有上传参数，该日志上传也没有任何意义同事占用文件，所以删除
                                file.delete()
                                // This skips only the current file; the loop goes on to the next
                                // one.
                                return@withContext
                            }
                            res.data?.url?.let { url ->
                                uploadLogFiles(logParams, url, file)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure on one file sets the result to false, but the loop still tries
                        // the remaining files.
                        result = false
                    }
                }
            }
        }
        return result
    }

    private suspend fun uploadLogFiles(logParams: LogParamsBean, url: String, file: File) {
        val authBean: AuthBean? = AppApplication.getAuthBean()
        // With no signed-in user nothing is sent, and the file is kept.
        authBean?.let {
            withContext(Dispatchers.IO) {
                try {
                    val result = repository.uploadLogFile2(
                        authBean?.user?.email,
                        logParams.getDevice_sn(),
                        logParams.getVin(),
                        logParams.getCar_style(),
                        file.name,
                        url
                    )
                    // Any other code, or a caught exception, leaves the file in place for the next
                    // run.
                    if (result.code == 0) {
                        DiagLogUtils.getInstance().removeFile(file)
                    }
                } catch (e: Exception) {

                }


            }

        }
    }

}
