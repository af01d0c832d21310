/*
 * Sends a numeric score for a chat message to the server through a Retrofit ChatApi and reports
 * the result to the UI. submitScore launches in viewModelScope and wraps the suspend postScore
 * call in requestFlow, whose error handler shows the error message. It then collects the response:
 * on success it rewrites the message and emits it on submitResult, and otherwise it shows the
 * server's message.
 */
package com.evtavo.minozo.model.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evratix.baseproject.base.BaseResponse
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.common.R
import com.evratix.common.config.ApplicationConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChatViewModel : BaseViewModel() {

    val loading: EventLiveData<Boolean> = EventLiveData()
    val submitResult: EventLiveData<ChatMessage> = EventLiveData()


    /**
     * The Retrofit service is created on first use and then reused for the life of this view
     * model.
     */
    val api: ChatApi by lazy {
        HttpClientModule.getRetrofit()
            .create(ChatApi::class.java)
    }

    fun submitScore(score: Int, dialog_id: String, log_id: String, message: ChatMessage, content: String) {
        viewModelScope.launch {
            this@ChatViewModel.requestFlow({
                postScore(sn = ApplicationConfig.imSn, score = score, dialog_id = dialog_id, log_id = log_id, content = content)
            }, {
                showErrorTips(it.errorMsg)
            }, true)
                .collectLatest { it ->
                    hideLoading()
                    // With score 4, the content becomes "praise[4]". The same message object that
                    // was passed in is changed in place, then emitted.
                    if (it.code == 1) {
                        message.content = "praise[${score}]"
                        submitResult.setValue(message)
                        showErrorTips(R.string.submitted_start)
                    } else {
                        showErrorTips(it.message)
                    }
                }
        }
    }

    @Suppress("SpellCheckingInspection")
    private suspend fun postScore(sn: String, score: Int, dialog_id: String, log_id: String, content: String): BaseResponse<Any> {
        return api.postScore(sn, score, dialog_id, log_id, content)
    }
}
