/*
 * Supplies the deletion-step fragments to the ViewPager2, keyed by the STEP indices 0, 1 and 2.
 * All three fragments are built once, when the adapter is created. The pager gets those same
 * instances back for each position instead of new ones.
 */
package com.evratix.thinksnsplus.modules.settings.account

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evratix.thinksnsplus.modules.settings.account.fragment.DeleteAccountStepOneFragment
import com.evratix.thinksnsplus.modules.settings.account.fragment.DeleteAccountStepThreeFragment
import com.evratix.thinksnsplus.modules.settings.account.fragment.DeleteAccountStepTwoFragment
import logging.Logger

class DeleteAccountPagerAdapter(val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * Maps each page index to its fragment; its size is the page count.
     */
    private val fragments = SparseArray<Fragment>()

    companion object {
        val STEP_ONE = 0
        val STEP_TWO = 1
        val STEP_THREE = 2
    }

    init {
        fragments.append(STEP_ONE, DeleteAccountStepOneFragment())
        fragments.append(STEP_TWO, DeleteAccountStepTwoFragment())
        fragments.append(STEP_THREE, DeleteAccountStepThreeFragment())
    }

    override fun getItemCount() = fragments.size()


    override fun createFragment(position: Int): Fragment {
        Logger.log("createFragment $position")
        // Expects a position from 0 to 2, the only keys stored; getItemCount keeps the pager
        // within that range.
        return fragments[position]
    }
}
