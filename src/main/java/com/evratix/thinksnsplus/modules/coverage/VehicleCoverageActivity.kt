/*
 * Hosts a two-tab pager holding the search and selection fragments. It jumps to the selection tab
 * when NoResultActivity posts its event.
 */
package com.evratix.thinksnsplus.modules.coverage

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.widget.TabSelectView
import org.simple.eventbus.Subscriber

class VehicleCoverageActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_vehicle_coverage) {
    /**
     * Insertion order sets the tab index: 0 is ModelSearchFragment and 1 is
     * ModelSelectionFragment, which handlerNoResult relies on.
     */
    val fragments: ArrayList<Fragment> = arrayListOf()
    lateinit var mTsvToolbar: TabSelectView
    lateinit var vp: ViewPager

    override fun setTitle(): String = getString(com.evratix.common.R.string.vehicle_coverage_inquirt)

    override fun setWhiteToolbar(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean = true

    /**
     * Runs on the event posted by NoResultActivity; the string payload is ignored and the pager
     * moves to tab 1.
     */
    @Subscriber(tag = "event_no_result")
    fun handlerNoResult(str: String?) {
        vp.setCurrentItem(1)
    }

    override fun init() {
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        vp = findViewById(R.id.vp)
        fragments.add(ModelSearchFragment())
        fragments.add(ModelSelectionFragment())
        vp.adapter = TabPagerAdapter(supportFragmentManager, fragments, this)
        // With only two pages, a limit of 2 keeps the page not being shown loaded as well.
        vp.offscreenPageLimit = 2
        // This listener's callbacks are empty, so page changes trigger nothing extra.
        vp.setOnPageChangeListener(PageChangeListener())
        tabLayout.setupWithViewPager(vp)
    }

    override fun getScreenName(): String {
        return "车型覆盖页面"
    }

}
