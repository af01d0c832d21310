/*
 * Shows a toolbar screen titled with the credit-card payment string; it uses the cashier view
 * model, and its init sets up nothing.
 */
package com.renvenix.diagnose.activity.member

import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity

class MemberCreditCardPayActivity
    : BaseToolBarActivity<CashierDeskViewModel>(R.layout.fragment_credit_card) {
    override fun init() {
    }

    override fun getScreenName(): String {
        return "VIP 信用卡支付页面"
    }

    override fun setTitle(): String = getString(com.evratix.common.R.string.payment_by_credit)
}
