/*
 * Lists only results stored with type 2, newest first, through DaoManager.queryTypeResult.
 */
package com.evtavo.baselib.ui.fragment

import com.evtavo.baselib.bean.DaoManager

class ChargeTestResultFragment : BaseReportFragment() {
    override fun initData() {
        mAdapter.setList(DaoManager.queryTypeResult(2))
    }

    companion object {
        fun newInstance(): ChargeTestResultFragment = ChargeTestResultFragment()
    }
}
