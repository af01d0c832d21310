/*
 * Launch screen that either sends an intent carrying a type extra straight to HomeActivity or asks
 * GuideViewModel for the launch advert. It then opens whatever activity class the view model posts
 * to mStartClassLiveData and finishes. init runs initData before the intent check.
 */
package com.evratix.thinksnsplus.modules.guide

import android.content.Intent
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.modules.home.HomeActivity

class GuideActivityNew :
    BaseToolBarActivity<GuideViewModel>(
        R.layout.fragment_guide_v2,
        intArrayOf(R.id.guide_banner, R.id.guide_text)
    ) {

    /**
     * Limits loadLaunchAd to one call per instance.
     */
    var firstLaunch: Boolean = true

    override fun getScreenName(): String = "启动页面"

    override fun setTitle() = ""

    override fun init() {
        mViewModel.initData()
        handleLaunchIntent()
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.mStartClassLiveData.observe(this) {
            navigateAndFinish(it)
        }
    }

    private fun handleLaunchIntent() {
        // A type extra skips the advert, and the whole extras bundle is passed on under the
        // firebase key.
        if (intent?.getStringExtra("type") != null) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("firebase", getIntent().extras)
            startActivity(intent)
            finish()
        } else if (firstLaunch) {
            mViewModel.loadLaunchAd()
            firstLaunch = false
        }
    }


    private fun navigateAndFinish(cls: Class<*>) {
        startActivity(Intent(this, cls))
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The flag is cleared before the check below, so a new intent never calls
        // loadLaunchAd.
        firstLaunch = false
        // Unlike the first launch, this path opens HomeActivity without finishing this screen.
        if (intent?.getStringExtra("type") != null) {
            val homeIntent = Intent(this, HomeActivity::class.java)
            homeIntent.putExtra("firebase", intent.extras)
            startActivity(homeIntent)
        } else if (firstLaunch) {
            mViewModel.loadLaunchAd()
            firstLaunch = false
        }
    }
}
