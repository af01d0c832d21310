/*
 * Hosts a ChatFragment for one conversation and passes it the conversation id and notification
 * flag from the launching intent. init reuses a fragment already in fl_container, such as one
 * restored after recreation, and adds a new one only otherwise. setObserver then forwards
 * submitted message keys to that fragment's message list.
 */
package com.evtavo.minozo.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.evtavo.minozo.R
import com.evtavo.minozo.model.viewmodel.ChatViewModel
import com.evtavo.minozo.ui.fragment.ChatFragment
import com.evratix.baseproject.baselib.base.BaseActivity

class ChatActivity :
    BaseActivity<ChatViewModel>(R.layout.activity_chat, intArrayOf(0), false, false, true) {

    var chatFragment: ChatFragment? = null

    override fun getScreenName(): String {
        return "聊天页面"
    }

    override fun init() {
        val bundle = Bundle()
        bundle.putString("conversation_id", intent?.getStringExtra("conversation_id"))
        // getBooleanExtra returns a non-null Boolean, so the !! only guards a missing intent.
        // start never sets isNotify, so the flag is false there.
        bundle.putBoolean("isNotify", intent?.getBooleanExtra("isNotify", false)!!)
        val restored = supportFragmentManager.findFragmentById(R.id.fl_container) as? ChatFragment
        if (restored != null) {
            chatFragment = restored
        } else {
            chatFragment = ChatFragment.newInstance(bundle)
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, chatFragment!!)
                .commit()
        }
        initImmersionBar()
    }

    fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar()    //透明状态栏，不写默认透明色
            .fullScreen(false)
            .navigationBarEnable(true)
            .init()
        //单独指定软键盘模式
        ImmersionBar.with(this).keyboardEnable(true).init()
    }

    override fun setObserver() {
        super.setObserver()
        // chatFragment must already be set by init when a result arrives, or the !! throws.
        mViewModel.submitResult.observeInActivity(this) { message ->
            chatFragment!!.messageListLayout.updateMessage(message.key)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        fun start(context: Context, toId: String) {
            val intent = Intent(context, ChatActivity::class.java)
            // NEW_TASK lets callers start this activity from a non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("conversation_id", toId)
            context.startActivity(intent)
        }
    }
}
