/*
 * Turns a scheme link into in-app navigation relative to the current top activity. While a
 * DiagnoseActivity is on top, schemeJump ignores every link. Links with the vendor prefix are
 * dispatched by their numeric type query parameter through startForType. Other links that start
 * with "scheme" open in the web activity with the first "scheme" replaced by "http". For community
 * and case types, startForType first returns to HomeActivity when needed, then posts a tagged
 * EventBus event.
 */
package com.evratix.thinksnsplus.utils

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.utils.ActivityHandler
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.feedback.FeedBackActivityNew
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.home.message.help.ServiceAndHelpActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import org.simple.eventbus.EventBus
import prefs.PreferenceHelper

class SchemeJumpUtils {
    /**
     * Closes every activity except HomeActivity and then finishes the top activity as well.
     */
    private fun goHome() {
        ActivityHandler.getInstance().finishAllActivityNotHomeActivity(HomeActivity::class.java)
        AppApplication.topActivity.finish()
    }

    fun schemeJump(scheme: String) {
        if (AppApplication.topActivity !is DiagnoseActivity) {
            // Checked before the broader "scheme" prefix, which vendor links also match.
            if (scheme.startsWith("scheme://vendor.example")) {
                val type: String? = Uri.parse(scheme).getQueryParameter("type")
                if (!TextUtils.isEmpty(type)) {
                    // For example type=8 becomes startForType(8), which opens
                    // ServiceAndHelpActivity.
                    startForType(type!!.toInt())
                }
            } else if (scheme.startsWith("scheme")) {
                CustomWEBActivity.openDiagnosePage(AppApplication.topActivity, scheme.replaceFirst("scheme", "http"), "", null)
            }
        }
    }

    /**
     * 1 会员
     * 6 社区
     * 7 案例
     * 8 诊断服务
     * 9 在线反馈
     */
    fun startForType(type: Int) {
        // Types not listed here, such as 2, do nothing.
        when (type) {
            1 -> startMemberActivity()
            // When home is already on top, the event is posted at once; otherwise goHome runs
            // first and the event is posted after it.
            6 -> if (AppApplication.topActivity is HomeActivity) {
                EventBus.getDefault().post("", "event_cummunity")
            } else {
                goHome()
                EventBus.getDefault().post("", "event_cummunity")
            }
            7 -> if (AppApplication.topActivity is HomeActivity) {
                EventBus.getDefault().post("", "event_cummunity_case")
            } else {
                goHome()
                EventBus.getDefault().post("", "event_cummunity_case")
            }
            8 -> AppApplication.topActivity.startActivity(Intent(AppApplication.topActivity, ServiceAndHelpActivity::class.java))
            9 -> AppApplication.topActivity.startActivity(Intent(AppApplication.topActivity, FeedBackActivityNew::class.java))
        }
    }

    fun startMemberActivity() {
        // An empty stored VIP_URL falls back to the built-in page, and the click is recorded in
        // either case.
        val vipUrl = PreferenceHelper.getInstance(AppApplication.topActivity).getString("VIP_URL", "")
        if (TextUtils.isEmpty(vipUrl)) {
            CustomWEBActivity.openDiagnoseWebPage(AppApplication.topActivity,
                    "https://h5.vendor.example/vip_pay/home", null, null)
        } else {
            CustomWEBActivity.openDiagnoseWebPage(AppApplication.topActivity, vipUrl, null, null)
        }
        StatisticsUtils.click("key_store_click_vip_enter")
    }
}
