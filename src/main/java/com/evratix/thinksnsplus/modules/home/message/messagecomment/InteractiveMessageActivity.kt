/*
 * Screen routed at /message/comment that shows two InteractListFragment lists, one per type
 * constant, as swipeable pages with matching tabs. init builds the fragment list, reusing a
 * fragment of each type that the fragment manager already holds, then hands the list to
 * InteractPagerAdapter and links the TabLayout to the ViewPager.
 */
package com.evratix.thinksnsplus.modules.home.message.messagecomment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import app.interact.InteractListFragment
import app.interact.InteractPagerAdapter

/**
 * 消息中心
 */
@Route(path = "/message/comment")
class InteractiveMessageActivity :
    BaseToolBarActivity<BaseViewModel>(R.layout.activity_interactive_message) {
    /**
     * Type codes given to each InteractListFragment and matched against its type in init to find
     * an existing fragment.
     */
    companion object {
        const val TYPE_FIRST: Int = 1
        const val TYPE_SECOND: Int = 2
    }

    /**
     * Filled in init; the pager adapter is given this same list.
     */
    val fragments = ArrayList<Fragment>()

    override fun init() {
        // A re-created screen's pager shows the lists the fragment manager restored, so this list takes those.
        fragments.add(
            supportFragmentManager.fragments.find { (it as? InteractListFragment)?.type == TYPE_FIRST } ?: InteractListFragment(
                TYPE_FIRST
            )
        )
        fragments.add(
            supportFragmentManager.fragments.find { (it as? InteractListFragment)?.type == TYPE_SECOND } ?: InteractListFragment(
                TYPE_SECOND
            )
        )

        val tab_layout = findViewById<TabLayout>(R.id.tab_layout)!!
        val vp = findViewById<ViewPager>(R.id.vp)!!
        vp.setAdapter(
            InteractPagerAdapter(
                supportFragmentManager,
                fragments,
                this
            )
        )
        // With two pages and a limit of 2, both pages are kept alive, so switching tabs does not
        // rebuild either list.
        vp.offscreenPageLimit = 2
        // All callbacks of this listener are empty, so page changes trigger no extra work here.
        vp.setOnPageChangeListener(
            PageChangeListener()
        )
        // Called after setAdapter so the tabs are created from the pages the adapter already
        // provides.
        tab_layout.setupWithViewPager(vp)
    }

    override fun getScreenName(): String {
        return "社区评论页面"
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.interractve_message)
    }

    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }
    }
}
