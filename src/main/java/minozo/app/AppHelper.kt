/*
 * Keeps the application context in a singleton and runs startup from the Application in a fixed
 * order: MMKV storage first, then ImBootstrap, then the logging configuration.
 */
package minozo.app

import android.app.Application
import android.content.Context
import app.format.SpacedFormatter
import com.tencent.mmkv.MMKV
import com.evtavo.minozo.core.im.ThinkClient
import config.AppFlags
import android.annotation.SuppressLint
import startup.ImBootstrap
import tb.b_2
import tb.g_2

@SuppressLint("StaticFieldLeak")
object AppHelper {
    /**
     * Set only by init; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var instance: Context

    fun init(app: Application) {
        instance = app.applicationContext
        MMKV.initialize(instance)
        ImBootstrap.start(app)
        initImClient()
    }

    fun initImClient() {
        // Int.MIN_VALUE only when the debug flag and the client's priority setting are both on;
        // otherwise Int.MAX_VALUE.
        val level = if (AppFlags.debug && ThinkClient.instanceLazy.config.isPriorityEnabled) {
            Int.MIN_VALUE
        } else {
            Int.MAX_VALUE
        }
        val configuration = b_2.a_2()
            .E(level)
            .N("MinoZo")
            .A()
            .y(1)
            .x()
            .s(SpacedFormatter())
            .D(xb.a_2())
            .Q(ac.a_2())
            .P(zb.a_2())
            .O(cc.a_2())
            .L(bc.a_2())
            .t()
        //填写日志配置
        g_2.H(configuration, hc.a_2())
    }

    /**
     * This is a member extension, so callers need AppHelper as a receiver in scope, for example
     * with(AppHelper).
     */
    fun AppHelper.string(resId: Int): String = this@AppHelper.instance.resources.getString(resId)
}
