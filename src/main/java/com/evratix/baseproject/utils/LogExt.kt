/*
 * Adds logging extensions so any String can log itself through MLog at a chosen level, tagged
 * "http" unless another tag is passed.
 */
package com.evratix.baseproject.utils

import com.evratix.common.utils.MLog

const val TAG: String = "http"
//扩展函数
fun String.logd(tag: String = TAG) {
    MLog.d(tag, this)
}

fun String.loge(tag: String = TAG) {
    MLog.e(tag, this)
}

fun String.logi(tag: String = TAG) {
    MLog.i(tag, this)
}

fun String.logv(tag: String = TAG) {
    MLog.v(tag, this)
}

fun String.logw(tag: String = TAG) {
    MLog.w(tag, this)
}
