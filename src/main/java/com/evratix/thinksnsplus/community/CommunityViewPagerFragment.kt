/*
 * Hosts five community list tabs in a ViewPager headed by a TabSelectView, plus a posting popup,
 * search and the current user's avatar. init builds the list fragments, binds them to the adapter
 * and tab view, and logs a statistic on each page change while telling every list the new
 * position. EventBus subscribers refresh the avatar, switch tabs or reload a list after a publish.
 * Those handlers read lateinit fields set in init, so they rely on init having run first.
 */
package com.evratix.thinksnsplus.community

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.us.evtavo.R
import com.us.thinkdiag.plus.R as PlusR
import com.evratix.common.R as CommonR
import com.evratix.baseproject.base.TSViewPagerAdapter
import com.evratix.baseproject.baselib.base.BaseToolBarFragment
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.widget.TabSelectView
import com.evratix.common.base.BaseApplication
import com.evratix.common.mysnackbar.Prompt
import com.bigkoo.pickerview.utils.NavigationUtils
import com.evratix.common.utils.StatusBarUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.community.list.CommunityListFragment
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import app.cache2.CacheRepository
import com.lxj.xpopup.XPopup

/**
 * The listed view ids are handed to the base class, which routes their clicks to onClick.
 */
open class CommunityViewPagerFragment : BaseToolBarFragment<BaseViewModel>(
    R.layout.fragment_community_viewpager, intArrayOf(
        R.id.btn_send_post,
        R.id.tv_search,
        R.id.iv_posts_avatar
    ), light = true
) {
    /**
     * Set by initFragments in tab order; handlers rely on index 0 being the explore list and index
     * 2 the report list.
     */
    lateinit var mFragmentList: MutableList<CommunityListFragment>
    lateinit var mTsvToolbar: TabSelectView
    lateinit var mIvPostAvatar: ImageView

    lateinit var mVpFragment: ViewPager
    lateinit var tsViewPagerAdapter: TSViewPagerAdapter

    @JvmField
    var userInfoRepository: CacheRepository = CacheRepository(BaseApplication.getContext() as Application)

    @Subscriber(tag = "event_userinfo_update")
    fun updateUserHeadPic(isLogind: Boolean) {
        refreshUserAvatar()
    }

    /**
     * Loads only when the user is cached, auth exists and an avatar is set; otherwise the
     * previously shown image stays.
     */
    fun refreshUserAvatar() {
        val user = userInfoRepository.getSingleDataFromCache(AppApplication.getCurrentUserId())
        if (user != null && AppApplication.currentAuth != null && user.getAvatar() != null) {
            Glide.with(activity)
                .load(user.avatar.url)
                .transform(CircleCrop())
                .placeholder(PlusR.mipmap.pic_default_secret)
                .error(PlusR.mipmap.pic_default_secret)
                .into(mIvPostAvatar)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun init(view: View) {
        mTsvToolbar = view.findViewById(R.id.tsv_toolbar)
        mIvPostAvatar = view.findViewById(R.id.iv_posts_avatar)
        mVpFragment = view.findViewById(R.id.vp_fragment)
        // The child fragment manager nests the pages under this fragment's lifecycle.
        tsViewPagerAdapter = TSViewPagerAdapter(childFragmentManager)
        tsViewPagerAdapter.bindData(initFragments())
        mVpFragment.adapter = tsViewPagerAdapter

        mTsvToolbar.setAdjustMode(false)
        mTsvToolbar.tabSpacing = tabSpacing()
        mTsvToolbar.setIndicatorMode(2)
        mTsvToolbar.setNeedChooseItemToBig(true)
        mTsvToolbar.setNeedChooseItemToBold(true)
        mTsvToolbar.initTabView(mVpFragment, initTitles())

        // A limit of 5 with five pages keeps every page alive, so switching tabs never recreates a
        // list.
        mVpFragment.offscreenPageLimit = 5
        mTsvToolbar.setLeftImg(0)
        mVpFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Positions follow the order built in initFragments and initTitles.
                when (position) {
                    0 -> StatisticsUtils.click("key_community_explore_click")
                    1 -> StatisticsUtils.click("key_community_tutorials_click")
                    2 -> StatisticsUtils.click("key_community_report_click")
                    3 -> StatisticsUtils.click("key_community_hotspot_click")
                    4 -> StatisticsUtils.click("key_community_follow_click")
                }
                // Every list, not only the selected one, is told the new position.
                mFragmentList.forEach {
                    it.refreshForType(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Overrides must assign mFragmentList, because page changes and event handlers read it and an
     * unset lateinit throws.
     */
    open fun initFragments(): List<Fragment> {
        mFragmentList = ArrayList()
        // An empty type string marks the explore list, which has no named type constant.
        mFragmentList.add(CommunityListFragment.newInstance(""))
        mFragmentList.add(CommunityListFragment.newInstance(CommunityListFragment.caseType))
        mFragmentList.add(CommunityListFragment.newInstance(CommunityListFragment.reportType))
        mFragmentList.add(CommunityListFragment.newInstance(CommunityListFragment.hotType))
        mFragmentList.add(CommunityListFragment.newInstance(CommunityListFragment.followType))
        return mFragmentList
    }

    /**
     * Must return as many titles as initFragments returns pages, in the same order.
     */
    open fun initTitles(): List<String> {
        return listOf(
            getString(CommonR.string.recomment),
            getString(CommonR.string.caset),
            getString(PlusR.string.report),
            getString(CommonR.string.hot),
            getString(CommonR.string.following)
        )
    }

    open fun tabSpacing(): Int {
        return resources.getDimensionPixelOffset(CommonR.dimen.spacing_mid_offset)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_send_post -> {

                // The popup is attached to the send button and lists customer service first and
                // write post second.
                val popupView = XPopup.Builder(context)
                    .isViewMode(false)
                    .hasShadowBg(false)
                    .atView(v).asAttachList(arrayOf(getString(PlusR.string.customer_service),
                    getString(CommonR.string.write_post)),
                    intArrayOf(CommonR.mipmap.ic_community_customer_service,
                        CommonR.mipmap.ic_community_write_post),
                    { index, text ->
                        if (index == 0) {
                            // Only index 0 goes to customer service, by posting false under the
                            // ONLINE_SERVICE tag; any other index opens post creation.
                            EventBus.getDefault().post(false, "ONLINE_SERVICE")
                            StatisticsUtils.click("key_community_IM_click")
                        } else {
                            startActivity(Intent(activity, CreatePostActivity::class.java))
                            StatisticsUtils.click("key_community_post_click")
                        }
                    }, 0, R.layout.fragment_community_popup)
                // Insets are applied before show so the popup is laid out clear of the navigation
                // bar.
                NavigationUtils().applyNavigationBarInsets(popupView)
                popupView.show()
            }
            R.id.tv_search -> startActivity(
                Intent(
                    activity,
                    CommunitySearchActivity::class.java
                )
            )
            R.id.iv_posts_avatar -> {
                // Without a current auth the avatar click does nothing.
                val auth = AppApplication.currentAuth ?: return
                val intent = Intent(context, CommunityPersonActivity::class.java)
                // The user id is converted to Int because that is what the profile screen reads
                // under userIdKey.
                intent.putExtra(CommunityPersonActivity.userIdKey, auth.user_id.toInt())
                startActivity(intent)
            }
        }
    }

    /**
     * Nothing is loaded here; each list fragment loads its own data.
     */
    override fun lazyLoadData() {}

    override fun onResume() {
        super.onResume()
        // The screen event is logged only while this fragment is the visible page.
        if (userVisibleHint) {
            StatisticsUtils.screenEvent("\u793e\u533a\u9996\u9875", TAG)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible refreshes the avatar and re-applies the status bar font colour for this
        // screen.
        if (isVisibleToUser) {
            refreshUserAvatar()
            StatusBarUtils.fontColor(activity.window, true)
        }
    }

    @Subscriber(tag = "event_cummunity_create_post")
    open fun handlerCommunityCreatePost(t: String?){
        // topView must be non-null here or the !! throws before the tab switch.
        showSnackMessage(getString(CommonR.string.published_success),Prompt.DONE,topView!!)
        mVpFragment.setCurrentItem(0)
        // Switching to the explore tab and then resetting it makes the new post show from the top.
        mFragmentList[0].resetAndReload()
    }

    @Subscriber(tag = "event_cummunity_case")
    open fun handlerCommunityCase(t: String?){
        // Index 1 is the case list built by initFragments.
        mVpFragment.setCurrentItem(1)
    }

    @Subscriber(tag = "event_cummunity")
    open fun handlerCommunityFind(t: String?){
        mVpFragment.setCurrentItem(0)
    }

    @Subscriber(tag = "event_cummunity_report")
    open fun handlerCommunityReport(t: String?){
        mVpFragment.setCurrentItem(2)
        showSnackMessage(getString(CommonR.string.published_success),Prompt.DONE,topView!!)
        // Unlike a new post, the report event shows the snackbar after switching tabs and then
        // reloads the report list at index 2.
        mFragmentList[2].resetAndReload()
    }

    /**
     * The base toolbar is turned off for this fragment.
     */
    override fun setShowToolbar(): Boolean = false
}
