/*
 * Runs the account-deletion flow as pages in a ViewPager2 with swiping turned off, so only code
 * changes the page. The view model's step LiveData moves the pager. Each page selection writes its
 * index back into the view model's status. Back steps status down one page at a time, and the
 * activity closes only from the first page.
 */
package com.evratix.thinksnsplus.modules.settings.account

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.utils.SoftKeyboardUtils

class DeleteAccountActivity :
    BaseToolBarActivity<DeleteAccountViewModel>(R.layout.activity_delete_account) {

    lateinit var mViewPager: ViewPager2

    override fun getScreenName() = "账号删除页面"

    override fun inflateId() {
        super.inflateId()
        mViewPager = findViewById(R.id.view_pager2)
    }

    override fun init() {
        mViewPager.adapter = DeleteAccountPagerAdapter(this)
        // With a limit of 3, the pages on either side of the current one stay attached, so a page
        // is not rebuilt when the user goes back to it.
        mViewPager.offscreenPageLimit = 3
        mViewPager.isUserInputEnabled = false
    }

    override fun onBackPressed() {
        // For example, at status 2, back sets status to 1, shows that page and hides the keyboard.
        // Only at status 0 does the normal back handling close the activity.
        if (mViewModel.status >= 1) {
            mViewModel.status = mViewModel.status - 1
            mViewPager.currentItem = mViewModel.status
            SoftKeyboardUtils.hide(this)
            return
        }
        super.onBackPressed()
    }


    override fun setObserver() {
        super.setObserver()

        mViewModel.step.observeInActivity(this, Observer {
            DeleteAccountActivity.moveToPage(this, it)
        })

        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps status equal to the page shown, including moves made by the step observer,
                // so onBackPressed steps back from the right page.
                mViewModel.status = position
            }
        })
    }

    override fun needCenterLoadingDialog() = true

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.delete_account)
    }

    companion object {
        fun moveToPage(activity: DeleteAccountActivity, page: Int) {
            activity.mViewPager.currentItem = page
        }
    }
}
