/*
 * Shows a payment-success screen with an empty title and no left icon or handler. Clicks on
 * view_log and return_mine arrive through the base activity's onClick. The back button and both
 * buttons start HomeActivity tagged with EXTRA_SOURCE, and view_log also opens the order list
 * after it. On destroy, it reloads car icons for the serial number stored in preferences.
 */
package com.renvenix.diagnose.activity.member

import android.content.Intent
import android.view.View
import app.diag.CarSoftManager
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import prefs.PreferenceHelper as PreferencesManager
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity

class PaySuccessActivity : BaseToolBarActivity<MemberViewModel2>(
    R.layout.activity_pay_success,
    intArrayOf(R.id.view_log,R.id.return_mine)
) {

    companion object {
        /**
         * Used as both the extra's key and its value.
         */
        const val EXTRA_SOURCE = "MEMBER_PYA"
    }

    override fun setTitle(): String {
        return ""
    }

    override fun setLeftRes(): Int {
        return 0
    }

    override fun setLeftClick(): View.OnClickListener? {
        return null
    }

    override fun getScreenName(): String {
        return "支付成功页面"
    }

    override fun init() {
        setupViews()
    }

    private fun setupViews() {

    }

    override fun onBackPressed() {
        // HomeActivity is started first, and then super.onBackPressed runs the default back
        // handling for this screen.
        startActivity(
            Intent(this, HomeActivity::class.java)
                .putExtra(EXTRA_SOURCE, EXTRA_SOURCE)
        )
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.view_log -> {
                startActivity(
                    Intent(this, HomeActivity::class.java)
                        .putExtra(EXTRA_SOURCE, EXTRA_SOURCE)
                )
                // Launched after HomeActivity, so the order list is the last activity started and
                // opens above the home screen.
                startActivity(
                    Intent(
                        this,
                        NewOrderListActivity::class.java
                    )
                )
            }
            // Only opens HomeActivity; this branch does not finish the current activity.
            R.id.return_mine -> {
                startActivity(
                    Intent(this, HomeActivity::class.java)
                        .putExtra(EXTRA_SOURCE, EXTRA_SOURCE)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. The value stored under "serialNo" is passed straight to
        // loadCarIcons.
        val serialNo = PreferencesManager.getInstance(this).get("serialNo")
        CarSoftManager.getInstance().loadCarIcons(serialNo)
    }

}
