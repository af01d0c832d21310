/*
 * Uploads stored diagnostic log files in the background, then submits each upload's returned URL
 * with user and device details. A successful upload with data leads to uploadDiagnoseLog when
 * login parameters exist for the file; otherwise the file is deleted. Failed uploads or submits,
 * and destruction of the service, post "event_upload_diagnose_log_complete". Every subscription
 * goes into the base class list so that onDestroy disposes it.
 */
package com.evratix.thinksnsplus.service.log

import okhttp3.MediaType.Companion.toMediaType
import android.content.Intent

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.FileUpload
import com.evratix.baseproject.utils.DiagLogUtils
import com.evratix.common.bean.LogParamsBean
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.service.BaseIntentService

import observer.ApiObserver

import io.reactivex.rxjava3.disposables.Disposable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.simple.eventbus.EventBus

import app.network3.DataRepository

class LogIntentService : BaseIntentService("LogIntentService") {
    init {
        // Injection runs in the constructor, so mLaunchRepository is set before onHandleIntent
        // uses it.
        AppApplication.getAppComponent().inject(this)
    }

    @Inject
    lateinit var mLaunchRepository: DataRepository
    override fun onHandleIntent(intent: Intent?) {
        val logFiles = DiagLogUtils.getInstance().allLogFiles
        if (logFiles != null) {
            for (file in logFiles) {
                mLaunchRepository.uploadFile(createFilePart(file), 2)
                .subscribe(object : ApiObserver<BaseResult<FileUpload>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        EventBus.getDefault().post("", "event_upload_diagnose_log_complete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        getDisposables().add(d)
                    }

                    override fun onSuccess(data: BaseResult<FileUpload>) {
                        // Only a zero code with non-null data goes on; any other response leaves
                        // the file untouched on disk.
                        if (data.getCode() == 0 && data.getData() != null) {
                            val params = DiagLogUtils.getInstance().getLoginParams(file.name)
                            if (params != null) {
                                data.getData()?.url?.let { submitLog(this@LogIntentService, params, it, file) }
                            } else {
                                // No login parameters are stored for this file name, so the file
                                // is deleted without being submitted.
                                file.delete()
                            }
                        }
                    }
                })
            }
        }
    }

    fun uploadDiagnoseLog(bean: LogParamsBean, url: String, file: File) {
        // Without an auth bean nothing is submitted and the file stays.
        val user = AppApplication.getAuthBean() ?: return
        mLaunchRepository.saveUserInfo(user.getUser()?.email, bean.device_sn, bean.vin,
                bean.car_style, file.getName(), url).subscribe(object : ApiObserver<BaseResult<Void>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                getDisposables().add(d)
            }

            override fun onSuccess(data: BaseResult<Void>) {
                if (data.getCode() == 0) {
                    // The file is removed only after the server accepts the submitted details with
                    // code 0.
                    DiagLogUtils.getInstance().removeFile(file)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                EventBus.getDefault().post("", "event_upload_diagnose_log_complete")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on destroy as well, so listeners hear of completion even when no request failed.
        EventBus.getDefault().post("", "event_upload_diagnose_log_complete")
    }

    private fun createFilePart(file: File): MultipartBody.Part {
        val body = RequestBody.create("application/octet-stream".toMediaType(), file)
        // The form field is "files", and ".txt" is appended to the file's own name, so "diag_01"
        // is sent as "diag_01.txt".
        return MultipartBody.Part.createFormData("files", file.getName() + ".txt", body)
    }

    companion object {
        fun submitLog(service: LogIntentService, bean: LogParamsBean, url: String, file: File) {
            service.uploadDiagnoseLog(bean, url, file)
        }
    }
}
