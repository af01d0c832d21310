/*
 * Holds one-shot IM setup in a companion object. init sends the application to initImSdk. That
 * method stores it in mContext and builds a test-mode ImConfig with themes and an optional server
 * override. It registers an allow-all action callback before ThinkClient.init, then adds listeners
 * and sets up the recorder and default refresh creators. appContext and initChatStrings read
 * mContext, so they need init to run first; otherwise the lateinit access throws. initChatStrings
 * copies localized labels into ImConfig.MessageTexts for the chat UI.
 */
package com.evtavo.minozo

import android.annotation.SuppressLint
import android.app.Application
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.UpdateUserBean
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ImConfig
import com.evratix.common.utils.MLog
import com.zlw.main.recorderlib.recorder.RecordConfig
import minozo.chat.actions.ChatMessageActions
import app.chat.ChatIntentFactory
import app.chat.ChatMessageListener
import recorder.RecorderManager
import theme.ThemeProvider

class ImInitializer {

    /**
     * The companion keeps the Application in a static field; that object lives as long as the
     * process.
     */
    @SuppressLint("StaticFieldLeak")
    companion object {
        lateinit var mContext: Application

        /**
         * The only connect type init passes to initImSdk.
         */
        const val CONNECT_TYPE_AMQP_TCP = 3

        /** The IM server (HTTP base URL, WebSocket URL) initImSdk points the client at; null keeps ImConfig's own. */
        @JvmField var imHttpUrl: String? = null
        /**
         * Must be non-null whenever imHttpUrl is set, since initImSdk asserts it with !!; both
         * must be assigned before init.
         */
        @JvmField var imWsUrl: String? = null

        @JvmStatic
        fun init(app: Application) {
            initImSdk(app, CONNECT_TYPE_AMQP_TCP)
        }

        @JvmStatic
        fun onUserUpdated(uid: String, name: String) {
        }

        @JvmStatic
        val appContext: Application
            get() = mContext

        @JvmStatic
        fun initChatStrings() {
            // Assigns the shared MessageTexts fields, so later chat UI uses these strings; call
            // after init and again if the locale changes.
            val texts = ImConfig.MessageTexts
            texts.serviceForYouText = appContext.resources.getString(com.evratix.common.R.string.service_for_you)
            texts.defaultServiceName = appContext.resources.getString(com.evratix.common.R.string.customer_service)
            texts.sessionClosedText = appContext.resources.getString(com.evratix.common.R.string.service_close)
            texts.selfWithdrewText = appContext.resources.getString(com.evratix.common.R.string.sender_recall_tip)
            texts.peerWithdrewText = appContext.resources.getString(com.evratix.common.R.string.receiver_recall_tip)
            texts.fileLabel = appContext.resources.getString(com.evratix.common.R.string.chat_type_file)
            texts.imageLabel = appContext.resources.getString(com.evratix.common.R.string.chat_type_image)
            texts.videoLabel = appContext.resources.getString(com.evratix.common.R.string.chat_type_video)
            texts.voiceLabel = appContext.resources.getString(com.evratix.common.R.string.chat_type_voice)
            // Logs the file label at error level, under the same JChan tag as the init banner.
            MLog.e("JChan","im name "+appContext.resources.getString(com.evratix.common.R.string.chat_type_file))
        }

        @SuppressLint("CheckResult")
        private fun initImSdk(app: Application, connectType: Int) {
            mContext = app
            // Test mode, the given connect type, and the current theme together with a fixed
            // second theme name.
            val config = ImConfig().setTest(true)
                .setConnectType(connectType)
                .setThemes(arrayOf(ThemeProvider.getTheme(), "FOR_TEST"))
            config.setShowNotice(false).setResetOnStart(false)
            // Replaces ImConfig's server only when imHttpUrl is set; otherwise the config keeps
            // its own.
            imHttpUrl?.let { config.setServer(it, imWsUrl!!) }
            // Registered before init so the client has the action callback from the start.
            ThinkClient.instance.setSettingsProvider(AllowAllChatCallback())
            ThinkClient.instance.init(app, config)
            ThinkClient.instance.addMessageListener(ChatMessageListener())
            ThinkClient.instance.setNotificationListener(ChatIntentFactory())
            RecorderManager.getInstance().init(app, true)
            RecorderManager.getInstance().setFormat(RecordConfig.RecordFormat.MP3)
            MLog.e("JChan","------------------------------im init-----------------------------")
            // Same defaults as App.onCreate; whichever runs last sets the creators in effect.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setEnableHeaderTranslationContent(true)
                MaterialHeader(context).setColorSchemeResources(
                    *intArrayOf(
                        R.color.main_color,
                        R.color.main_color,
                        R.color.main_color
                    )
                )
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).setTextSizeTitle(12f)
            }
        }

        fun updateUser(updateUserBean: UpdateUserBean) {
            // Goes through ThinkClient's chat manager, so the client must already be initialized.
            ThinkClient.instance.chatManager.sendUserUpdate(updateUserBean)
        }
    }
    /**
     * Allows recall, delete, copy and edit for any message, including null.
     */
    private class AllowAllChatCallback : ChatMessageActions {
        override fun canRecall(message: ChatMessage?) = true

        override fun canDelete(message: ChatMessage?) = true

        override fun canCopy(message: ChatMessage?) = true

        override fun canEdit() = true
    }
}
