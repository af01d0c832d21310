/*
 * Shows a single button that posts an empty-string event tagged "event_no_result" and then closes
 * this screen.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.view.View
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import org.simple.eventbus.EventBus

class NoResultActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_no_result, intArrayOf(R.id.tv_model_selection)) {
    override fun setTitle(): String = getString(com.evratix.common.R.string.functional_support)

    override fun init() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_model_selection -> {
                // VehicleCoverageActivity subscribes to this tag and switches its pager to the
                // model selection tab.
                EventBus.getDefault().post("", "event_no_result")
                finish()
            }
        }
    }

    override fun useEventBus(): Boolean = true

    override fun getScreenName(): String {
        return "读vin无结果页面"
    }

}
