/*
 * Sets up process-wide services at application start. It initializes ThinkClient with only the
 * application, then registers a chat message listener and a notification factory. It installs
 * default header and footer creators for every SmartRefreshLayout and sets the recorder to MP3.
 */
package com.evtavo.minozo

import android.app.Application
import app.chat.ChatIntentFactory
import app.chat.ChatMessageListener
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evtavo.minozo.core.im.ThinkClient
import com.zlw.main.recorderlib.recorder.RecordConfig
import recorder.RecorderManager

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Called without an ImConfig, unlike ImInitializer, which builds one first.
        ThinkClient.instance.init(this)
        ThinkClient.instance.addMessageListener(ChatMessageListener())
        ThinkClient.instance.setNotificationListener(ChatIntentFactory())
        // These creators are static defaults, used by each SmartRefreshLayout created afterwards
        // that sets no header of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(true)
            // All three scheme colours are the same resource, so the spinner stays one colour.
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
        // Initialized before setFormat so the format applies to the set-up recorder.
        RecorderManager.getInstance().init(this, true)
        RecorderManager.getInstance().setFormat(RecordConfig.RecordFormat.MP3)
    }
}
