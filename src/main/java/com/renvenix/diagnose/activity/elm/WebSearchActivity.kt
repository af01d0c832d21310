/*
 * Shows DTC search results by hosting a SearchResultFragment built from the launching intent's
 * extras, such as the "searchkey" code that TroubleCodeAdapter sends. After the base initView, it
 * makes the status bar translucent over the status_bar view with dark mode. It then sets up the
 * toolbar titled search_dtc, whose right icon and click action come from setLeftRes and
 * setLeftClick, and gives the toolbar a white background.
 */
package com.renvenix.diagnose.activity.elm

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.us.thinkdiag.plus.R
import com.us.evtavo.R.id as ViewIds
import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.baselib.setToolbarTitleImpl
import com.evratix.common.mvp.BasePresenter
import com.evratix.common.utils.StatusBarUtils

import app.diagnose.ui.SearchResultFragment

class WebSearchActivity : TSActivity<BasePresenter<*>, SearchResultFragment>() {

    override fun componentInject() {

    }

    override fun getLayoutId(): Int = R.layout.activity_web_search

    open fun initStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, findViewById(ViewIds.status_bar))
        StatusBarUtils.setDarkMode(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initStatusBar()
        // The icon passed as rightDrawable comes from setLeftRes, and the listener passed as
        // selfOnClickListener is setLeftClick's, which calls onBackPressed.
        setToolbarTitleImpl(
            this,
            findViewById<ViewGroup>(com.evratix.baseproject.R.id.toolbar_view)!!,
            getString(com.evratix.common.R.string.search_dtc),
            true,
            pSecondtaryRightTitleSize = 15,
            pSecondtaryRightTitleColor = com.evratix.common.R.color.important_for_content,
            rightDrawable = setLeftRes(),
            rightTitleColor = com.evratix.common.R.color.white,
            selfOnClickListener = setLeftClick()
        )
        // This runs after setToolbarTitleImpl, so white is the last background set on the toolbar
        // view.
        findViewById<ViewGroup>(com.evratix.baseproject.R.id.toolbar_view)!!.setBackgroundResource(com.evratix.common.R.color.white)
    }

    override fun getFragment(): SearchResultFragment {
       return SearchResultFragment.newInstance(intent.extras)
    }
    open fun setLeftClick(): View.OnClickListener?  = View.OnClickListener {
        onBackPressed()
    }

    open fun setLeftRes(): Int = R.mipmap.topbar_white
}
