package com.evtavo.baselib.ui.fragment

import com.evtavo.baselib.bean.DaoManager

class Type2ResultFragment : BaseReportFragment() {
    override fun initData() {
        // Only type 2 rows, already newest first from queryTypeResult.
        mAdapter.setList(DaoManager.queryTypeResult(2))
    }

    companion object {
        fun newInstance(): Type2ResultFragment = Type2ResultFragment()
    }
}
