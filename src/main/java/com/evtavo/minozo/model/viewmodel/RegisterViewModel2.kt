/*
 * Registers an account through ThinkClient's chat manager and exposes the outcome as a Boolean in
 * registerResult. postValue is used so the callback can run on any thread.
 */
package com.evtavo.minozo.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.listener.RegisterCallback
import logging.Logger

class RegisterViewModel2 : ViewModel() {

    var loading = MutableLiveData<Boolean>()  // 是否加载中
    var registerResult = MutableLiveData<Boolean>()  // 注册成功/失败

    fun validateInput(account: String, username: String) {
    }

    fun register(account: String, username: String) {
        // Each outcome is logged. A failure posts false, and a success posts true without keeping
        // the returned userId.
        ThinkClient.instanceLazy.chatManager.register(account, username,object : RegisterCallback{
            override fun onFail(msg: String) {
                Logger.log("注册失败 $msg")
                registerResult.postValue(false)
            }

            override fun onSuccess(userId: String) {
                Logger.log("注册成功")
                registerResult.postValue(true)
            }
        })
    }
}
