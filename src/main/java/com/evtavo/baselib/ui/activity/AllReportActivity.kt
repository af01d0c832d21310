/*
 * Shows the test record list by placing a new AllResultFragment inside the activity_ts layout,
 * under a title taken from title_test_record and with a translucent status bar. initData and
 * onRetry do nothing, so the fragment supplies all of the content.
 */
package com.evtavo.baselib.ui.activity

import com.evtavo.baselib.base.BaseActivity
import com.evtavo.baselib.ui.fragment.AllResultFragment
import com.evratix.common.R
import com.evratix.common.utils.ActivityUtils

class AllReportActivity : BaseActivity() {
    override fun initData() {

    }

    override fun onRetry() {

    }

    override fun getContentLayoutId(): Int {
        return com.evratix.baseproject.R.layout.activity_ts
    }

    override fun getScreenName(): String {
        return "电瓶夹报告列表"
    }

    override fun initListeners() {
        supportFragmentManager.apply {
            // The apply receiver is supportFragmentManager, so the fragment is attached to
            // fl_fragment_container when listeners are set up.
            ActivityUtils.addFragmentToActivity(
                this,
                AllResultFragment.newInstance(),
                com.evratix.baseproject.R.id.fl_fragment_container
            )
        }
    }

    override fun getCenterTitle(): String {
        return getString(R.string.title_test_record)
    }
    override fun isTranslucentStatusBar(): Boolean {
        return true
    }
}
