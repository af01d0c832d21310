/*
 * Feeds a view pager a caller-supplied list of fragments, one page per entry, and labels the tabs
 * with two strings read from the activity's resources once, at construction.
 */
package app.profile.tabs

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.annotation.SuppressLint
import com.evratix.common.R

@SuppressLint("WrongConstant")
class FollowersPagerAdapter(
    fm: FragmentManager,
    private var fragments: List<Fragment>,
    activity: Activity
) : FragmentPagerAdapter(fm, 1) {
    var tabTitles: Array<String>
    private var titleCache: Array<String>? = null

    init {
        tabTitles = arrayOf(
            activity.getString(R.string.followers),
            activity.getString(R.string.following)
        )
    }

    override
    fun getItem(position: Int) = fragments[position]

    override
    fun getCount() = fragments.size

    override
    /**
     * Uses the superclass title only if tabTitles was emptied; otherwise position indexes the
     * array directly, so position 1 yields the following string.
     */
    fun getPageTitle(position: Int): CharSequence? {
        return if (tabTitles.isEmpty()) super.getPageTitle(position) else tabTitles[position]
    }
}
