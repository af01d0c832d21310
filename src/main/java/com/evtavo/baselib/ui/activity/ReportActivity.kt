/*
 * Shows battery test reports in three swipeable tabs, each backed by a result fragment.
 * initListeners builds the fragment list and pager adapter, then initIndicator attaches a
 * MagicIndicator navigator whose titles come from tabTitles. Tab index i selects both the i-th
 * title and the i-th fragment, so the two lists must stay in the same order. ViewPagerHelper keeps
 * the indicator in step with swipes, and a click on a title moves the pager.
 */
package com.evtavo.baselib.ui.activity

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evtavo.baselib.base.BaseActivity
import com.evtavo.baselib.ui.fragment.HealthTestResultFragment
import com.evtavo.baselib.ui.fragment.StartTestResultFragment
import com.evtavo.baselib.ui.fragment.ChargeTestResultFragment
import com.evtavo.baselib.view.ColorFlipPagerTitleView
import com.evratix.baseproject.base.TSViewPagerAdapter
import com.evratix.common.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ReportActivity : BaseActivity() {
    lateinit var magic_indicator: MagicIndicator
    private var fragments = ArrayList<Fragment>()
    /**
     * Title resources in tab order; getCount uses this array's size, so it must match the number
     * of fragments.
     */
    private val tabTitles = arrayOf(
        R.string.healthy,
        R.string.start_test,
        R.string.charge
    )
    /**
     * Looked up on first access, which must come after the layout is set; the !! throws if the
     * layout lacks this view.
     */
    private val viewPager: ViewPager by lazy {
        findViewById<ViewPager>(com.renvenix.baselib.R.id.view_pager)!!
    }

    override fun getContentLayoutId(): Int {
        return com.renvenix.baselib.R.layout.activity_report
    }

    override fun initData() {

    }

    override fun initListeners() {
        magic_indicator = findViewById(com.renvenix.baselib.R.id.magic_indicator)
        fragments.add(HealthTestResultFragment.newInstance())
        fragments.add(StartTestResultFragment.newInstance())
        fragments.add(ChargeTestResultFragment.newInstance())
        val adapter = TSViewPagerAdapter(supportFragmentManager)
        adapter.bindData(fragments)
        viewPager.adapter = adapter
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        viewPager.offscreenPageLimit = 3
        initIndicator()
        viewPager.currentItem = 0
    }

    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun onRetry() {

    }

    override fun getCenterTitle(): String {
        return getString(R.string.report_title)
    }

    override fun getScreenName(): String {
        return "电瓶夹报告详情"
    }

    private fun initIndicator() {
        magic_indicator.setBackgroundColor(Color.parseColor("#fafafa"))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the full width, and skim-over lets each title
        // change colour as pages are swiped past it.
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.setAdjustMode(true)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorFlipPagerTitleView = ColorFlipPagerTitleView(context)
                colorFlipPagerTitleView.text = getString(tabTitles[index])
                colorFlipPagerTitleView.textSize = 18f
                colorFlipPagerTitleView.normalColor = Color.parseColor("#9e9e9e")
                colorFlipPagerTitleView.selectedColor = Color.parseColor("#00c853")
                colorFlipPagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return colorFlipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed 40dp lineWidth rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#00c853"))
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        // Passes the pager's scroll and selection events to the indicator, so the underline and
        // title colours follow swipes.
        ViewPagerHelper.bind(magic_indicator, viewPager)
    }
}
