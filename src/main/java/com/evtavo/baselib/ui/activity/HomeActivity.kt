/*
 * Hosts BatteryTestFragment in the layout's fragment container as the home screen content. Right
 * after adding it, shows a snackbar tip with a left icon over the root view.
 */
package com.evtavo.baselib.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import com.evtavo.baselib.base.BaseActivity
import com.evratix.common.R
import com.evratix.common.mysnackbar.TSnackbar
import com.evratix.common.utils.ActivityUtils
import battery.test.ui.BatteryTestFragment

class HomeActivity : BaseActivity() {
    override fun getContentLayoutId(): Int {
        return com.evratix.baseproject.R.layout.activity_ts
    }

    override fun getCenterTitle(): String {
        return getString(R.string.title_think_easy)
    }

    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun onRetry() {

    }

    override fun getScreenName(): String {
        return "电瓶夹首页"
    }

    override fun initData() {
    }

    override fun initListeners() {
        // A fresh fragment is created with an empty Bundle each time initListeners runs.
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            BatteryTestFragment.newInstance(Bundle()),
            com.evratix.baseproject.R.id.fl_fragment_container
        )

        // Anchors to the root view of the content frame; the third argument, 0, is passed as the
        // snackbar duration.
        TSnackbar.make(
            findViewById<ViewGroup>(android.R.id.content)!!.getRootView(),
            getString(R.string.battery_folder_tip), 0
        )
            .setIconLeft(com.evratix.baseproject.R.mipmap.pc_battery_clip, 50f).setIconPadding(50).show()
    }
}
