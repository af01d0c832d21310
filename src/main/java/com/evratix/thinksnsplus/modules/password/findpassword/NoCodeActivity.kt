/*
 * Screen for when the verification code did not arrive: it shows no toolbar or title and does no
 * setup in init. Its only interaction is the back icon, whose id is passed to the base constructor
 * and matched in onClick to close the screen.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import android.view.View
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity

/**
 * 忘记密码 - 没收到验证码
 */
class NoCodeActivity : BaseToolBarActivity<ForgetPasswordViewModel>(
    R.layout.activity_no_code,
    intArrayOf(R.id.iv_back),
    false,
    true
) {
    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun setStatusBarView(): Boolean {
        return true
    }

    override fun setTitle(): String {
        return ""
    }

    override fun getScreenName(): String {
        return "验证码描述页面"
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun init() {

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.iv_back ->{
                finish()
            }
        }
    }
}
