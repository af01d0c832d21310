package com.evratix.baseproject.network.state

import androidx.lifecycle.MutableLiveData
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
