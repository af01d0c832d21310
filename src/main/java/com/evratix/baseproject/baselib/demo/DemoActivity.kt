/*
 * Demo screen that hands its layout and two view ids to a toolbar base activity, starts two
 * view-model requests from clicks, and logs results that arrive through an observed event and a
 * collected flow.
 */
package com.evratix.baseproject.baselib.demo

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.demo.elm.DemoViewModel
import com.evratix.baseproject.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import kotlinx.coroutines.flow.collectLatest

class DemoActivity: BaseToolBarActivity<DemoViewModel>(R.layout.activity_preview,intArrayOf(R.id.tv_pager,R.id.tv_tip)){
    override fun getScreenName(): String = "DEMO"

    override fun setTitle(): String = "DEMO"

    override fun init() {
       val info =  mViewModel.getInfoEvent()
        info.observeInActivity(this){
            Log.e(TAG, "init: 获取info成功")
        }
        // Collection runs only while the activity is at least STARTED, and collectLatest cancels
        // an unfinished handler when a newer value arrives.
        lifecycleScope.launchWhenStarted {
            mViewModel.getInfoByFlow().collectLatest{
                Log.e(TAG, "init: 获取info成功")
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_pager -> {
                mViewModel.getInfo()
            }
            R.id.tv_tip -> {

                mViewModel.getInfoFlow()
            }
        }
    }


}
