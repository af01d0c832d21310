/*
 * Pages through the given fragments in order, labeling them with two fixed titles read once from
 * string resources when the adapter is built.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.annotation.SuppressLint
import com.evratix.common.R

/**
 * The behavior value 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
 * the visible page is resumed; the lint suppression covers passing it as a literal.
 */
@SuppressLint("WrongConstant")
class TabPagerAdapter(
    fm: FragmentManager, private var fragments: List<Fragment>, activity: Activity
) : FragmentPagerAdapter(fm, 1) {
    private var pageTitles: Array<String>? = null
    var titles: Array<String>

    init {
        titles = arrayOf(
            activity.getString(R.string.auto_search),
            activity.getString(R.string.model_selection)
        )
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles.isEmpty()) {
            super.getPageTitle(position)
        } else {
            // Titles follow fragment order: position 0 is auto search and position 1 is model
            // selection.
            titles[position]
        }
    }
}
