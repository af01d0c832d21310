/*
 * Shows diagnosis reports on two swipeable pages, the network-backed list first and the local list
 * second, under a TabSelectView tab strip. init builds the fragments, binds them to the adapter
 * and pager, then sets up the tab strip and hands it the pager along with its titles. Titles and
 * fragments are built in the same order, so title i labels page i.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.us.evtavo.R
import com.evratix.baseproject.base.TSViewPagerAdapter
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.widget.TabSelectView

class DiagnoseReportActivity : BaseToolBarActivity<BaseViewModel>(
    R.layout.activity_diagnose_report
) {
    lateinit var mVpFragment: ViewPager
    lateinit var tsViewPagerAdapter: TSViewPagerAdapter
    lateinit var mTsvToolbar: TabSelectView
    lateinit var mFragmentList: MutableList<Fragment>

    override fun getScreenName(): String = "报告列表"

    /**
     * The adapter is attached before initTabView receives the pager, so the pager already holds
     * both pages when the tabs are built from it.
     */
    override fun init() {
        mVpFragment = findViewById<ViewPager>(R.id.vp_fragment)!!
        mTsvToolbar = findViewById<TabSelectView>(R.id.tsv_toolbar)!!
        tsViewPagerAdapter = TSViewPagerAdapter(getSupportFragmentManager())

        tsViewPagerAdapter!!.bindData(createFragments())
        mVpFragment.setAdapter(tsViewPagerAdapter)

        // 设置TSV 属性
        mTsvToolbar.adjustMode = false
        mTsvToolbar.tabSpacing = getTabSpacing()
        mTsvToolbar.indicatorMode = 2
        mTsvToolbar.needChooseItemToBig = true
        mTsvToolbar.needChooseItemToBold = true
        mTsvToolbar.showDivider(false)
        mTsvToolbar.initTabView(mVpFragment, getTabTitles())

        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs, so
        // neither list is torn down and reloaded.
        mVpFragment.setOffscreenPageLimit(2)
        mTsvToolbar.setLeftImg(0) //去掉左边图片

        mVpFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * getDimensionPixelOffset truncates the dimension to whole pixels.
     */
    fun getTabSpacing(): Int {
        return resources.getDimensionPixelOffset(com.evratix.common.R.dimen.spacing_bigger_large_48)
    }

    /**
     * The order must match createFragments: the online title labels page 0 and the local title
     * labels page 1.
     */
    fun getTabTitles(): MutableList<String> {
        return mutableListOf(
            getString(com.evratix.common.R.string.Online),
            getString(com.evratix.common.R.string.Local)
        )
    }

    /**
     * Each call replaces mFragmentList with a new list: the network report fragment at index 0 and
     * the local report fragment at index 1.
     */
    fun createFragments(): MutableList<Fragment> {
        mFragmentList = java.util.ArrayList<Fragment>()
        var mLatest = Fragment.instantiate(this, DiagnoseReportForNetFragment::class.java.getName())
        mFragmentList.add(mLatest)
        var mAll = Fragment.instantiate(this, LocalDiagnoseReportFragment::class.java.getName())
        mFragmentList.add(mAll)
        return mFragmentList
    }

    override fun setTitle(): String {
        return getString(R.string.reports)
    }
}
