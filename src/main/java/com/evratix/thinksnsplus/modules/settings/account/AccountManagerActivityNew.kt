/*
 * Account settings screen with two actions, changing the password and deleting the account.
 * Change-password opens its screen with a has_psd flag. Delete asks the view model to check the
 * account. The answer arrives through checkResult, and the observer registered in setObserver uses
 * it to pick the next screen.
 */
package com.evratix.thinksnsplus.modules.settings.account

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.utils.FastClickUtil
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.password.changepassword.ChangePasswordActivityNew

/**
 * @Describe 账户管理界面
 */
class AccountManagerActivityNew : BaseToolBarActivity<DeleteAccountViewModel>(R.layout.activity_account_manager_new, intArrayOf(R.id.bt_change_password, R.id.bt_delete_account)) {


    override fun getScreenName(): String {
        return "账号管理页面"
    }

    override fun init() {
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.account_management)
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun setObserver() {
        super.setObserver()
        // A true result leads to the delete form; false leads to the screen that lists the
        // deletion tips.
        mViewModel.checkResult.observeInActivity(this, Observer<Boolean> {
            if (it) {
                startActivity(Intent(this, DeleteAccountActivity::class.java))
            } else {
                startActivity(Intent(this, DeleteAccountResultActivity::class.java))
            }
        })
    }
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The fast-click guard stops a double tap from opening two screens or starting two
            // checks.
            R.id.bt_change_password -> if (!FastClickUtil.isFastClick()) {
                val intent = Intent(this, ChangePasswordActivityNew::class.java)
                val userInfo = AppApplication.currentUserInfo
                // has_psd is true only when a current user exists and has a password set, so a
                // missing user counts as having no password.
                if (userInfo != null && userInfo.set_password) {
                    intent.putExtra("has_psd", true)
                } else {
                    intent.putExtra("has_psd", false)
                }
                startActivity(intent)
            }
            R.id.bt_delete_account -> if (!FastClickUtil.isFastClick()) {
                    // Navigation does not happen here; it happens later, in the checkResult
                    // observer.
                    mViewModel.checkDelete()
            }
            else -> {}
        }
    }

    override fun setWhiteToolbar(): Boolean {
        return true
    }
}
