/*
 * Page change listener whose three callbacks are all empty, so registering it has no effect.
 */
package com.evratix.thinksnsplus.modules.coverage

import androidx.viewpager.widget.ViewPager

class PageChangeListener: ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }


}
