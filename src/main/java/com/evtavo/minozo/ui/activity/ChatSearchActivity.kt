/*
 * Opens a conversation's message list at a searched message. initView runs after setContentView in
 * BaseIMActivity, so the list view can be looked up there.
 */
package com.evtavo.minozo.ui.activity

import com.evtavo.minozo.R
import com.evtavo.minozo.model.viewmodel.MainViewModel
import com.evtavo.minozo.ui.view.ThinkSearchChatMessageListLayout
import logging.Logger

class ChatSearchActivity : BaseIMActivity<MainViewModel>() {

    private lateinit var messageListLayout: ThinkSearchChatMessageListLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_search
    }

    override fun initView() {
        messageListLayout = findViewById(R.id.layout_message_list)
        initData()
    }

    private fun initData() {
        intent?.apply {
            val chatId = getStringExtra("conversation_id")
            val logId = getLongExtra("logId", 0)

            Logger.log("search history logId ${logId}")
            chatId?.let {
                messageListLayout.loadConversation(it)
            }
            // Runs even without a conversation id, and a missing logId defaults to 0.
            messageListLayout.loadNewerMessages(logId)
        }
    }
}
