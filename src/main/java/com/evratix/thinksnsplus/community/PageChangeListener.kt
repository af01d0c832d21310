/*
 * Implements ViewPager.OnPageChangeListener with empty callbacks, so registering it on a pager
 * does nothing on scrolling or page selection.
 */
package com.evratix.thinksnsplus.community

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

    }


}
