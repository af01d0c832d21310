/*
 * Runs the community search screen: a search field over a panel of saved history tags and
 * server-provided label tags, with a tabbed pager of post results and user results. History is
 * kept in shared preferences as a list of strings, newest first, and is rebuilt into tags each
 * time it changes. Labels are shown from the preference cache first and replaced by the view
 * model's result only when the cache was empty. Every search path goes through search, which fills
 * the field, swaps the tag panel for the tabs and sends the keyword to both pager fragments.
 */
package com.evratix.thinksnsplus.community

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import adapter.LabelTagsAdapter
import app.profile.tabs.GeneralAndUserPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.util.KeyboardUtils
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.StatusBarUtils
import com.evratix.thinksnsplus.community.list.CommunitySearchFragment
import com.evratix.thinksnsplus.community.list.SearchUserFragment
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The id array lists exactly the three views whose clicks onClick handles.
 */
class CommunitySearchActivity : BaseToolBarActivity<CreatePostViewModel>(
    R.layout.activity_community_search,
    intArrayOf(R.id.tv_cancel, R.id.iv_clear, R.id.tv_clean_history), false, false) {

    /**
     * Backing list for the history tags, reloaded from preferences in setupHistoryTags and
     * prepended to in saveSearchHistory.
     */
    private var searchHistory: List<String>? = null

    /**
     * Set to a non-null list by loadLabels; the observer in setObserver dereferences it with !!.
     */
    private var labelList: List<TopLabelBean>? = null

    private lateinit var etSearch: AppCompatEditText
    private lateinit var clearIcon: ImageView
    private lateinit var searchLayout: View
    private lateinit var tabLayoutContainer: View
    private lateinit var historyFlowLayout: TagFlowLayout
    private lateinit var labelFlowLayout: TagFlowLayout

    var pageIndex = 0

    var historyAdapter: LabelTagsAdapter? = null
    /**
     * Holds the history strings wrapped as TopLabelBean so LabelTagsAdapter can show them like
     * label tags.
     */
    private var historyBeans: MutableList<TopLabelBean> = ArrayList()
    var keyword = ""
    val fragments: ArrayList<Fragment> = ArrayList()

    override fun setTitle(): String = ""

    /**
     * History tags are built before labels and tabs; setupTabs must run before any search because
     * search reads fragments by index.
     */
    override fun init() {
        etSearch = findViewById(R.id.et_search)
        clearIcon = findViewById(R.id.iv_clear)
        searchLayout = findViewById(R.id.ll_search)
        tabLayoutContainer = findViewById(R.id.ll_TabLayout)
        historyFlowLayout = findViewById(R.id.fl_history)
        labelFlowLayout = findViewById(R.id.fl_label)

        setupHistoryTags()

        loadLabels()
        setupTabs()

        var statusBarView = findViewById<View>(R.id.v_status_bar)
        var statusBarViewLayoutParam = statusBarView.layoutParams as LinearLayout.LayoutParams
        statusBarView.setBackgroundColor(resources.getColor(com.evratix.common.R.color.color_9B0008))
        // Sizes the placeholder view to the real status bar height.
        statusBarViewLayoutParam.height = StatusBarUtils.getStatusBarHeight(this)
        // Only the keyboard search action saves the text to history; tag taps search without
        // saving.
        etSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                saveSearchHistory()
                search(etSearch.text.toString(), false)
                return@setOnEditorActionListener true
            }
            false
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Clearing the field, by typing or through iv_clear, brings back the tag panel;
            // INVISIBLE keeps the tab row's space so the layout does not shift.
            override fun afterTextChanged(editable: Editable) {
                val length = editable.length
                if (length == 0) {
                    clearIcon.visibility = View.GONE

                    searchLayout.visibility = View.VISIBLE
                    tabLayoutContainer.visibility = View.INVISIBLE
                } else {
                    clearIcon.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun setObserver() {
        super.setObserver()
        // A fresh label list is always cached, but it is shown only when nothing was cached at
        // start, so an updated list appears on the next visit.
        mViewModel.labelDialogEvent.observeInActivity(this, Observer {
            if (labelList!!.isEmpty()) {
                labelList = it
                setupLabelTags()
            }
            SharePreferenceUtils .saveObject(this, "sharepreference_community_label", it)
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_clear -> {
                etSearch.setText("")
            }

            R.id.tv_cancel -> {
                finish()
            }

            // Removes the stored history, then rebuilds the tags from storage so the panel matches
            // what is saved.
            R.id.tv_clean_history -> {
                SharePreferenceUtils.remove(this, "sharepreference_community_search_history")
                setupHistoryTags()
            }
        }
    }

    /**
     * Reads the stored list again instead of trusting searchHistory, and replaces the adapter each
     * time rather than updating it.
     */
    private fun setupHistoryTags() {
        historyBeans.clear()
        searchHistory = SharePreferenceUtils .getObject(this, "sharepreference_community_search_history") as MutableList<String>?
        if (searchHistory == null) {
            searchHistory = ArrayList()
        }
        searchHistory!!.forEach {
            val bean = TopLabelBean()
            bean.name = it
            historyBeans.add(bean)
        }
        historyAdapter = LabelTagsAdapter(historyBeans, this)
        historyFlowLayout.adapter = historyAdapter
        historyFlowLayout.setOnTagClickListener { view: View?, _: Int, _: FlowLayout? ->
            search((view as TextView).text.toString(), false)
            // Returning false from the tag click listener reports the tap as not consumed.
            false
        }
    }

    /**
     * Cached labels are drawn at once, and labels are requested from the view model whether or not
     * a cache was found.
     */
    private fun loadLabels() {
        labelList = SharePreferenceUtils .getObject(this, "sharepreference_community_label") as MutableList<TopLabelBean>?
        if (labelList == null) {
            labelList = ArrayList()
        } else {
            setupLabelTags()
        }
        mViewModel.requestLabels(2)
    }

    private fun setupTabs() {
        fragments.add(CommunitySearchFragment())
        fragments.add(SearchUserFragment())

        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        val viewPager = findViewById<ViewPager>(R.id.vp)
        viewPager.adapter = GeneralAndUserPagerAdapter(supportFragmentManager, fragments, this)
        // With a limit of 2, both pages stay attached, so search can reach both fragments while
        // only one is shown.
        viewPager.offscreenPageLimit = 2
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        })
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun saveSearchHistory() {
        val keyword = etSearch.text.toString()
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        // A keyword already in the list is neither added again nor moved to the front.
        if (searchHistory != null && !searchHistory!!.contains(keyword)) {
            (searchHistory as MutableList<String>).add(0, keyword)
            // keep only the 10 most recent searches
            if ((searchHistory as MutableList<String>).size > 10) {
                // Trims to the newest ten entries: with ten stored, adding an eleventh at index 0
                // gives size 11, and subList(0, 10) drops the oldest. The copy makes the trimmed
                // list stand apart from the longer one.
                searchHistory = ArrayList((searchHistory as MutableList<String>).subList(0, 10))
            }
            SharePreferenceUtils .saveObject(this, "sharepreference_community_search_history", searchHistory)
        }
        // Runs even when nothing was saved, so the tags are rebuilt from storage on every keyboard
        // search.
        setupHistoryTags()
    }

    private fun setupLabelTags() {
        // Label tags use the same adapter as history tags, and tapping either kind starts a search
        // with the tag's text.
        var labelAdapter = LabelTagsAdapter(labelList!!, this)
        labelFlowLayout.adapter = labelAdapter
        labelFlowLayout.setOnTagClickListener { view: View?, _: Int, _: FlowLayout? ->
            search((view as TextView).text.toString(), false)
            false
        }
    }

    /**
     * Blank text is ignored. Setting the field fires afterTextChanged, which shows the clear icon
     * for non-empty text but leaves the panels alone, so the visibility swap here stands.
     */
    fun search(text: String, relateSearch: Boolean) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        this.keyword = text
        etSearch.setText(text)
        searchLayout.visibility = View.GONE
        tabLayoutContainer.visibility = View.VISIBLE
        KeyboardUtils.hideSoftInput(etSearch)
        // The index order matches the order in which setupTabs added the fragments: index 0 holds
        // the posts fragment and index 1 the users fragment.
        val communitySearchFragment = fragments[0] as CommunitySearchFragment
        communitySearchFragment.search(this.keyword)

        val searchUserFragment = fragments[1] as SearchUserFragment
        searchUserFragment.searchKeyword(this.keyword)
    }

    override fun getScreenName(): String {
        return "社区搜索页面"
    }

    /**
     * This screen draws its own search bar and status bar view in place of the toolbar.
     */
    override fun setShowToolbar(): Boolean {
        return false
    }
}
