package com.evratix.baseproject.baselib.base.viewmodel

import com.evratix.baseproject.network.AppException
import com.evratix.baseproject.network.ExceptionHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs block in the collector's scope (the view models collect in viewModelScope, on the main
 * thread: their blocks post to LiveData, and Retrofit's suspend calls leave the main thread on their
 * own) and emits its result once. With showLoading the loading dialog opens when the flow is
 * collected; the caller closes it (hideLoading) when it is done. A failure emits nothing and goes
 * to onError as an AppException.
 */
fun <T> BaseViewModel.requestFlow(
    block: suspend () -> T,
    onError: (AppException) -> Unit = {},
    showLoading: Boolean = true
): Flow<T> = flow { emit(block()) }
    .onStart { if (showLoading) showLoading("") }
    .catch { onError(ExceptionHandle.handleException(it)) }

/**
 * Runs block off the main thread in viewModelScope and hands its result to success on the main
 * thread, or the failure as an AppException to error. With isShowDialog the loading dialog is open
 * while it runs.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false
): Job {
    if (isShowDialog) showLoading("")
    return viewModelScope.launch {
        try {
            val result = withContext(Dispatchers.IO) { block() }
            if (isShowDialog) hideLoading()
            success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (isShowDialog) hideLoading()
            error(ExceptionHandle.handleException(e))
        }
    }
}
