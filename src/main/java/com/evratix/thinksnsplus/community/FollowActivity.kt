/*
 * Shows two tabs for one user, built by init from the intent extras: a FollowFragment with
 * TYPE_FOLLOW first and a FollowFragment2 with TYPE_FANS second. Both tabs sit in a ViewPager that
 * the TabLayout mirrors. The toolbar text and the value returned by setTitle both come from the
 * NAME_KEY extra.
 */
package com.evratix.thinksnsplus.community

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import app.profile.tabs.FollowersPagerAdapter

class FollowActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_follow) {

    val fragments: ArrayList<Fragment> = ArrayList()
    var  titleText: String =""

    companion object{
        const val USER_ID_KEY = "USERID"
        const val IS_ME_KEY = "ISME"
        const val NAME_KEY = "NAME"
        const val TYPE_FANS = 1
        const val TYPE_FOLLOW = 2

    }

    override fun getScreenName(): String {
        return "关注页面"
    }

    override fun init() {
        // A missing user id becomes -1, and a missing isMe flag becomes false.
        val id = intent.getIntExtra( USER_ID_KEY ,-1)
        val isMe = intent.getBooleanExtra( IS_ME_KEY,false)
        // The NAME_KEY extra is required; if it is absent, the !! throws before any fragment is
        // added.
        titleText = intent.getStringExtra( NAME_KEY)!!
        tvTitle!!.text = titleText
        fragments.add(FollowFragment(TYPE_FOLLOW,id,isMe))
        fragments.add(FollowFragment2(id,TYPE_FANS,isMe))
        val tabLayout :TabLayout = findViewById<TabLayout>(R.id.tab_layout)!!
        val viewPager : ViewPager = findViewById<ViewPager>(R.id.vp)!!
        viewPager.adapter = FollowersPagerAdapter(supportFragmentManager, fragments,this)
        viewPager.offscreenPageLimit = 2
        viewPager.setOnPageChangeListener(PageChangeListener());

        //绑定
        tabLayout.setupWithViewPager(viewPager)

    }


    override fun setTitle(): String {
        return titleText
    }
}
