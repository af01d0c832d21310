/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment. Page titles come from
 * two string resources that are read once at construction.
 */
package app.interact

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.annotation.SuppressLint
import com.evratix.common.R

/**
 * The behavior is passed to FragmentPagerAdapter as a raw int rather than a named constant, so the
 * lint check is silenced.
 */
@SuppressLint("WrongConstant")
class InteractPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    activity: Activity
) : FragmentPagerAdapter(fm, 1) {

    var titles: Array<String> = arrayOf(
        activity.getString(R.string.unreply),
        activity.getString(R.string.replied)
    )

    private var cachedTitles: Array<String>? = null

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        // An empty titles array falls back to the default title.
        if (titles.isEmpty()) {
            return super.getPageTitle(position)
        }
        return titles[position]
    }
}
