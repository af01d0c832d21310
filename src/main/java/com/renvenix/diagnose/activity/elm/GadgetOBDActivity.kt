/*
 * Declares an activity bound to DtcViewModel that passes a layout and one view ID to its base
 * class; its screen name and title are empty, and its refresh and load-more callbacks do nothing.
 */
package com.renvenix.diagnose.activity.elm

import app.obd.report.DtcViewModel
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import refresh.api.RefreshLayout
import smartrefresh.listener.RefreshLoadListener

class GadgetOBDActivity : BaseToolBarActivity<DtcViewModel>(R.layout.activity_gadget_obd,
    intArrayOf(R.id.rl_transfer)), RefreshLoadListener {
    override fun getScreenName(): String {
        return ""
    }

    override fun init() {

    }

    override fun setTitle(): String {
        return ""
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

}
