/*
 * Runs a multi-step registration flow in a ViewPager2 whose pages come from RegisterPagerAdapter.
 * Pages change only in code, either through the view model's exitEvent or through the back key.
 * The view model's mode tracks the selected page, which drives back navigation. Each page change
 * also switches the status bar style and opens the keyboard on one page.
 */
package com.evratix.thinksnsplus.modules.register2

import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.utils.StatusBarUtils
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterViewModel
import pager.RegisterPagerAdapter

/**
 *
 *
 * describe :注册界面切换
 *
 */
class RegisterActivity : BaseToolBarActivity<RegisterViewModel>(R.layout.activity_register_name_pwd_new) {

    lateinit var mViewPager: ViewPager2

    override fun inflateId() {
        super.inflateId()
        mViewPager = findViewById(R.id.view_pager2)
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun setObserver() {
        super.setObserver()
        // exitEvent carries the page index to show, and the !! throws if it is null.
        mViewModel.exitEvent.observeInActivity(this) { integer ->
            mViewPager.currentItem = integer!!
        }
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeping mode equal to the shown page lets onBackPressed step back from it.
                mViewModel.mode = position
                if (position == 0) {
                    setStatusBarViewFalse() // 第一页时背景显示
                    StatusBarUtils.setDarkMode(this@RegisterActivity)
                } else {
                    StatusBarUtils.setLightMode(this@RegisterActivity)
                    setStatusBarViewRegister()
                }
                if (position == RegisterPagerAdapter.keyboardPagePosition) {
                    KeyboardUtils.showSoftInput(this@RegisterActivity)
                }
            }
        })
    }

    override fun onBackPressed() {
        if (mViewModel.mode >= 1) { // 切换到前一个页面
            // Pre-decrement: from page 2, mode becomes 1 and page 1 is shown, and onPageSelected
            // then sets mode to 1 again.
            mViewPager.setCurrentItem(--mViewModel.mode)
        } else {
            super.onBackPressed()
        }
    }

    override fun init() {
        mViewPager.adapter = RegisterPagerAdapter(this)
        mViewPager.offscreenPageLimit = 3
        // Disables swiping, so the flow cannot skip steps by gesture.
        mViewPager.isUserInputEnabled = false
    }

    override fun getScreenName(): String {
        return "注册页面"
    }


    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun setTitle(): String {
        return ""
    }
}
