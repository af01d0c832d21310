/*
 * Shows every stored battery result, newest first, sorting in memory because queryAllResult
 * applies no order.
 */
package com.evtavo.baselib.ui.fragment

import com.evtavo.baselib.bean.DaoManager

class AllResultFragment : BaseReportFragment() {
    override fun initData() {
        val queryAllResult = DaoManager.queryAllResult()
        // Returning -1 when p1 is newer puts larger testTime first; a null list skips sorting.
        queryAllResult?.sortWith { p1, p2 ->
            if (p1.testTime > p2.testTime) {
                -1
            } else if (p1.testTime < p2.testTime) {
                1
            } else {
                0
            }
        }
        mAdapter.setList(queryAllResult)
    }

    companion object {
        fun newInstance(): AllResultFragment = AllResultFragment()
    }
}
