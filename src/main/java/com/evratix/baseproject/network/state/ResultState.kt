package com.evratix.baseproject.network.state

import androidx.lifecycle.MutableLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.baseproject.network.ExceptionHandle

//解析全局错误信息
fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    // Assigning value calls setValue, which must run on the main thread.
    this.value = ResultState.onAppError(ExceptionHandle.handleException(e))
}

//解析服务器请求结果
fun <T> MutableLiveData<ResultState<T>>.paresResult(data: T) {
    this.value = ResultState.onAppSuccess(data)
}

/**
 * The outcome of a request as a screen observes it: the data, or the error to show.
 */
sealed class ResultState<out T> {
    companion object {
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }

    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}
