/*
 * Lists only results stored with type 0, newest first, through DaoManager.queryTypeResult.
 */
package com.evtavo.baselib.ui.fragment

import com.evtavo.baselib.bean.DaoManager

class HealthTestResultFragment : BaseReportFragment() {
    override fun initData() {
        mAdapter.setList(DaoManager.queryTypeResult(0))
    }

    companion object {
        fun newInstance(): HealthTestResultFragment {
            return HealthTestResultFragment()
        }
    }
}
