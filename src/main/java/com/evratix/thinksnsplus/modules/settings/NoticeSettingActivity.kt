/*
 * Shows and edits notification settings, where the order, email and renewal toggles follow a
 * config kept through the view model and the message toggle lives only in local preferences. init
 * reads the stored message flag, asks the view model for the config, then registers the observer
 * and click handlers. When the config arrives, applyConfig copies its values into the int fields
 * and redraws each icon. Each click on a config toggle flips its field, swaps the icon and sends
 * all three fields back through the view model.
 */
package com.evratix.thinksnsplus.modules.settings

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding4.view.clicks
import com.us.evtavo.R
import com.evratix.common.R as CommonR
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.data.beans.notify.NoticeConfigsBean
import prefs.PreferenceHelper
import java.util.concurrent.TimeUnit

/**
 * 通知设置
 */
class NoticeSettingActivity : BaseToolBarActivity<NoticeSettingViewModel>(R.layout.activity_notice_setting) {


    override fun getScreenName() = "通知设置页面"

    /**
     * The order, email and member fields use 0 for off and any other value for on; a click on a
     * nonzero value resets it to 0.
     */
    var order = 0

    var email = 0

    var member = 0

    var orderToggleIcon: ImageView? = null
    var messageToggleIcon: ImageView? = null
    var emailToggleIcon: ImageView? = null
    var renewalToggleIcon: ImageView? = null

    /**
     * Only stored under the "messageNotice" preference and never placed in the config sent through
     * the view model.
     */
    var messageNoticeEnabled = true


    override fun setTitle(): String {
        return getString(CommonR.string.notification_settings)
    }

    override fun setWhiteToolbar(): Boolean {
       return true
    }

    override fun inflateId() {
        super.inflateId()
        // Each view is looked up with !!, so a layout without one of these ids throws here. The
        // lookup must run before init, which dereferences these fields.
        orderToggleIcon = findViewById<ImageView>(R.id.iv_order_toggle_icon)!!
        messageToggleIcon = findViewById<ImageView>(R.id.iv_message_toggle_icon)!!
        emailToggleIcon = findViewById<ImageView>(R.id.iv_email_toggle_icon)!!
        renewalToggleIcon = findViewById<ImageView>(R.id.iv_renewal_toggle_icon)!!
    }

    override fun init() {
        // A missing preference reads as true, so the message toggle starts on.
        messageNoticeEnabled = PreferenceHelper.with(this).getBoolean("messageNotice", true)
        if (messageNoticeEnabled) {
            messageToggleIcon!!.setImageResource(CommonR.mipmap.light_on)
        } else {
            messageToggleIcon!!.setImageResource(CommonR.mipmap.light_off)
        }
        mViewModel.getNoticeConfig()
        setupListeners()
    }
    private fun setupListeners() {
        mViewModel.noticeConfigLiveData
            .observeInActivity(this@NoticeSettingActivity, Observer { config ->
                applyConfig(config)
            })
        // throttleFirst keeps only the first click in each 400 ms window. For example, clicks at 0
        // ms and 300 ms toggle once, and a further click at 450 ms toggles back. bindToLifecycle
        // ties the subscription to the activity's lifecycle.
        orderToggleIcon!!.clicks()
            .throttleFirst(FACE_INPUT_TRANSLATIONS_DELAY, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                if (order == 0) {
                    order = 1
                    orderToggleIcon!!.setImageResource(CommonR.mipmap.light_on)

                } else {
                    order = 0
                    orderToggleIcon!!.setImageResource(CommonR.mipmap.light_off)
                }
                // Sends the current values of all three fields, not only the one just changed.
                saveNoticeConfig()
            }

        messageToggleIcon!!.clicks()
            .throttleFirst(FACE_INPUT_TRANSLATIONS_DELAY, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // The icon and the preference are set to the opposite of the current flag, and
                // only then is the flag flipped.
                if (messageNoticeEnabled) {
                    messageToggleIcon!!.setImageResource(CommonR.mipmap.light_off)
                    PreferenceHelper.with(this@NoticeSettingActivity)
                        .put("messageNotice", false)
                } else {
                    messageToggleIcon!!.setImageResource(CommonR.mipmap.light_on)
                    PreferenceHelper.with(this@NoticeSettingActivity)
                        .put("messageNotice", true)
                }
                messageNoticeEnabled = !messageNoticeEnabled
            }

        emailToggleIcon!!.clicks()
            .throttleFirst(FACE_INPUT_TRANSLATIONS_DELAY, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                if (email == 0) {
                    email = 1
                    emailToggleIcon!!.setImageResource(CommonR.mipmap.light_on)

                } else {
                    email = 0
                    emailToggleIcon!!.setImageResource(CommonR.mipmap.light_off)
                }
                saveNoticeConfig()
            }

        renewalToggleIcon!!.clicks()
            .throttleFirst(FACE_INPUT_TRANSLATIONS_DELAY, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                if (member == 0) {
                    member = 1
                    renewalToggleIcon!!.setImageResource(CommonR.mipmap.light_on)
                } else {
                    member = 0
                    renewalToggleIcon!!.setImageResource(CommonR.mipmap.light_off)
                }
                saveNoticeConfig()
            }
    }

    /**
     * A fresh bean is filled with order, email and member only; notifyPush is not copied into it.
     */
    fun saveNoticeConfig() {
        val config = NoticeConfigsBean()
        config.order = order
        config.email = email
        config.member = member
        mViewModel.setNoticeConfig(config)
    }
    /** 接口配置数据 */
    var notifyPush = 0
    /**
     * Server values overwrite whatever the toggles held locally, and messageNoticeEnabled is left
     * untouched.
     */
    private fun applyConfig(config: NoticeConfigsBean) {
        order = config.order.toInt()
        notifyPush = config.notice_push.toInt()
        email = config.email.toInt()
        member = config.member.toInt()

        // Any nonzero value lights the icon, so a value of 2 shows as on.
        if (order == 0) {
            orderToggleIcon!!.setImageResource(CommonR.mipmap.light_off)
        } else {
            orderToggleIcon!!.setImageResource(CommonR.mipmap.light_on)
        }

        if (email == 0) {
            emailToggleIcon!!.setImageResource(CommonR.mipmap.light_off)
        } else {
            emailToggleIcon!!.setImageResource(CommonR.mipmap.light_on)
        }

        if (member == 0) {
            renewalToggleIcon!!.setImageResource(CommonR.mipmap.light_off)
        } else {
            renewalToggleIcon!!.setImageResource(CommonR.mipmap.light_on)
        }
    }
    /* 防抖时间延时 */
    private val FACE_INPUT_TRANSLATIONS_DELAY = 400L
}
