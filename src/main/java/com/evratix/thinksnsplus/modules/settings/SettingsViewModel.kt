/*
 * Backs the settings screen. It measures and clears the app cache, clears stored auth data, reads
 * the locally stored helper list, and uploads the app log as a multipart form. The repositories
 * are injected from the application component in the init block, so they are set as soon as the
 * view model is built. Repository work is subscribed on the io scheduler and observed on the main
 * thread. Results reach the UI through the cacheSize and logUploadResult LiveData and through the
 * base class tip and error helpers.
 */
package com.evratix.thinksnsplus.modules.settings

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import observer.ApiObserver
import com.renvenix.data.beans.BaseResult
import com.evratix.baseproject.base.SystemConfigBean
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.common.R
import com.evratix.common.base.BaseApplication
import com.evratix.common.utils.FileUtils
import com.evratix.common.utils.MLog
import com.evratix.thinksnsplus.base.AppApplication
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.File
import javax.inject.Inject
import app.network3.DataRepository
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.repository.AuthRepository2
import app.repository.CommonRepository
import app.repository.SystemRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SettingsViewModel : BaseViewModel() {

    @Inject
    lateinit var mIAuthRepository: AuthRepository2

    @Inject
    lateinit var mSystemRepository: SystemRepository

    @Inject
    lateinit var mCommonRepository: CommonRepository

    @Inject
    lateinit var mLaunchRepository: DataRepository

    init {
        // Fills the lateinit repository fields above; every method below reads them.
        AppApplication.AppComponentHolder.getAppComponent().inject(this)
    }

    /**
     * Text shown as the cache size. loadCacheSize sets it, and a successful clearCache resets it
     * to the zero-size string.
     */
    var cacheSize = MutableLiveData<String>()
    /**
     * Only ever set to true, after an upload whose result code is 0; other outcomes go to
     * requestError instead.
     */
    var logUploadResult = MutableLiveData<Any>()

    fun clearCache() {

        // cleanCache emits a Boolean. True shows the success tip and zeroes the size text; false
        // or an error shows the failure tip and leaves the size unchanged.
        addSubscrebe(mCommonRepository.cleanCache().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it) {
                    showSuccessTips(BaseApplication.getContext().getString(R.string.clean_success))
                    // 释放成功显示数字为0
                    cacheSize.value = BaseApplication.getContext().getString(R.string.cache_zero_size)
                } else {
                    showErrorTips(BaseApplication.getContext().getString(R.string.clean_failure))
                }

            }, {
                it.printStackTrace()
                showErrorTips(BaseApplication.getContext().getString(R.string.clean_failure))
            })
        )

    }

    fun loadCacheSize() {
        addSubscrebe(
            mCommonRepository.getDirCacheSize().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null or empty size is shown as the zero-size string rather than left
                    // blank. Errors are only printed by ErrorLogConsumer, so the previous value
                    // stays.
                    if (it.isNullOrEmpty()) {
                        cacheSize.value = BaseApplication.getContext().getString(R.string.cache_zero_size)
                    } else {
                        cacheSize.value = it.toString()
                    }
                }, ErrorLogConsumer)
        )

    }

    /**
     * Read from the locally stored bootstrap config with no network call; the list may be null.
     */
    fun getImHelpers(): List<SystemConfigBean.ImHelperBean>? =
        mSystemRepository.getBootstrappersInfoFromLocal().im_helper

    /**
     * Builds a FORM multipart body with two parts: the file under fieldName and a user_id text
     * field.
     */
    fun buildLogBody(filePath: String?, fieldName: String): MultipartBody? {
        val builder = MultipartBody.Builder()
        val file = File(filePath)
        // The uploaded file name carries the current user id as a prefix: user 42 with "app.log"
        // sends "42app.log". With no signed-in user the plain name is sent. The same id (or "") is
        // also sent as the user_id field.
        val userIdPrefix =
            if (AppApplication.getCurrentUser() != null) AppApplication.getCurrentUser().user_id.toString() else ""
        var mimeType = FileUtils.getMimeTypeByFile(file)
        // Falls back to a generic type when FileUtils cannot tell one, so toMediaTypeOrNull gets a
        // non-empty value.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "multipart/form-data";
        }
        // The file is the part body; okhttp reads its bytes from disk when the request is written.
        val requestBody = RequestBody.create(
            mimeType.toMediaTypeOrNull(),
            file
        )
        builder.addFormDataPart(fieldName, userIdPrefix + file.name, requestBody)
        builder.addFormDataPart("user_id", userIdPrefix)
        // FORM gives the body the multipart/form-data content type.
        builder.setType(MultipartBody.FORM)
        return builder.build()

    }


    /**
     * Clears the stored auth bean and the third-party auth data, then returns true whatever those
     * calls did.
     */
    fun clearAuthData(): Boolean {
        mIAuthRepository.clearAuthBean()
        mIAuthRepository.clearThridAuth()
        return true
    }

    /**
     * Returns without a request or any result when the log file does not exist.
     */
    fun uploadLog() {
        val logPath = MLog.getLogFile()
        val logFile = File(logPath)
        if (!logFile.exists()) {
            return
        }
        // The map step runs before the switch to the main thread. A result with code 0 clears the
        // local log there, before onSuccess posts true.
        mLaunchRepository.uploadMultipart(buildLogBody(logPath, "file"))
            .map(ClearLogOnSuccessFunction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<BaseResult<Any>>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The subscription is registered through addSubscrebe as soon as it starts.
                    addSubscrebe(d)
                }

                override fun onSuccess(data: BaseResult<Any>) {
                    // A null code counts as a failure and is reported as "Err Code-null"; code 5
                    // gives "Err Code-5".
                    if (data.code != null && data.code == 0) {
                        logUploadResult.value = true
                    } else {
                        requestError("Err Code-${data.code}")
                    }
                }


                // Each failure callback runs the base handler first and then reports its message
                // through requestError.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    requestError(e.message)
                }

                override fun onException(throwable: Throwable) {
                    super.onException(throwable)
                    requestError(throwable.message)
                }

                override fun onFailure(message: String, code: Int) {
                    super.onFailure(message, code)
                    requestError(message)
                }

            })
    }


    companion object {

        /**
         * Returns the result unchanged; only its side effect matters. The local log is cleared
         * only when the server code is 0, so after a failed upload the log is still there for
         * another try.
         */
        object ClearLogOnSuccessFunction : Function<BaseResult<Any>, BaseResult<Any>> {
            override fun apply(objectBaseResult: BaseResult<Any>): BaseResult<Any> {
                if (objectBaseResult.code != null && objectBaseResult.code == 0) {
                    MLog.clearLog()
                }
                return objectBaseResult
            }
        }

        /**
         * Error handler for loadCacheSize. It only prints the stack trace, so the UI is left
         * unchanged on failure.
         */
        object ErrorLogConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                t.printStackTrace()
            }

        }
    }

}
