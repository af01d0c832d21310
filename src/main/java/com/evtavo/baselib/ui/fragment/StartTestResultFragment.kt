/*
 * Lists only results stored with type 1, newest first, via DaoManager.queryTypeResult.
 */
package com.evtavo.baselib.ui.fragment

import com.evtavo.baselib.bean.DaoManager

class StartTestResultFragment : BaseReportFragment() {
    override fun initData() {
        mAdapter.setList(DaoManager.queryTypeResult(1))
    }

    companion object {
        fun newInstance(): StartTestResultFragment = StartTestResultFragment()
    }
}
