/*
 * Shows the about screen. On start it fills in the app version, shows a new-version dot when the
 * global config reports an update, and hides the rating row on two build variants. Clicks on the
 * legal rows open in-app web pages whose address is a stored base URL plus query parameters. The
 * version and rating rows open this app's store listing, falling back to a web page when the store
 * app cannot be started.
 */
package com.evratix.thinksnsplus.modules.settings.aboutus

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.config.ApiConfig
import com.evratix.common.utils.DeviceUtils
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.baseproject.widget.button.CombinationButton
import com.evratix.common.config.ApplicationConfig
import prefs.PreferenceHelper

/**
 * The ids given to the base constructor are the same ones onClick branches on, so a new clickable
 * row needs its id both here and in a branch below.
 */
class AboutUsActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_about_us, intArrayOf(
    R.id.bt_privacy_clause,
    R.id.bt_service_terms, R.id.bt_community_terms
    ,R.id.bt_user_agreement,R.id.rl_new_version,R.id.rl_to_rating)), View.OnClickListener {

    lateinit var mTvVersion: TextView
    lateinit var mViewVersion: View
    lateinit var mViewRating: View
    lateinit var mIvLogo: ImageView
    lateinit var bt_privacy_clause: CombinationButton
    lateinit var rlNewVersion: RelativeLayout
    lateinit var rlToRating: RelativeLayout

    override fun getScreenName(): String {
        return "关于我们"
    }

    override fun init() {
        bt_privacy_clause = findViewById(R.id.bt_privacy_clause)
        // The privacy row is the only button whose top line is made visible here.
        bt_privacy_clause.setTopLineVisible(View.VISIBLE)
        mTvVersion = findViewById(R.id.app_version_t)
        mViewVersion = findViewById(R.id.v_new_version_tip)
        mViewRating = findViewById(R.id.v_rating_tip)
        rlNewVersion = findViewById(R.id.rl_new_version)
        rlToRating = findViewById(R.id.rl_to_rating)
        mIvLogo = findViewById(R.id.iv_logo)
        val versionName = DeviceUtils.getVersionName(this)
        // The version name gets a V prefix, e.g. a version name of 3.2.1 is shown as V3.2.1.
        mTvVersion.text = "V$versionName"
        mViewVersion.visibility = if (ApplicationConfig.isHavaNewVersion) View.VISIBLE else View.GONE
        // The rating row is hidden for the two variants checked here and shown for every other
        // build.
        if(ApplicationConfig.isEdiag() || ApplicationConfig.isSmartDiagMini()){
            rlToRating.visibility = View.GONE
        } else {
            rlToRating.visibility = View.VISIBLE
        }
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // The title flag is cleared on every click, before any branch runs, so it is cleared for
        // the store rows too.
        ApplicationConfig.isShowH5Title = false
        // The stored base URL gets ?lang= appended, which is why each branch adds its further
        // parameters with an ampersand; e.g. language en with the privacy row gives
        // <base>?lang=en&type=privacy&appid=<id>.
        val url = PreferenceHelper.getInstance(this).getString(
            "DIAG_FAQ_URL",
            ""
        ) +
                "?lang=" +
                LanguageUtils.getLanguage()
        when (v.id) {
            R.id.bt_user_agreement   -> {
                // SmartDiagMini builds use a fixed agreement address in place of the stored one,
                // followed by the same suffix.
                CustomWEBActivity.openWebUrl(
                    this,
                    (if(ApplicationConfig.isSmartDiagMini()) ApiConfig.H5ApiConfig.SMART_USER_AGREEMENT else url) + "&type=user-protocol&appid=" + ApplicationConfig.appId,
                    getString(com.evratix.common.R.string.user_agreement))
            }
            R.id.bt_privacy_clause -> {
                CustomWEBActivity.openWebUrl(
                    this,
                    (if(ApplicationConfig.isSmartDiagMini()) ApiConfig.H5ApiConfig.SMART_PRIVACY_POLICY else url) + "&type=privacy&appid=" + ApplicationConfig.appId,
                    getString(com.evratix.common.R.string.privacy_clause)
                )
            }

            // Both rows open the store listing for this app's own package name.
            R.id.rl_new_version,
            R.id.rl_to_rating            -> {
                openAppStore(packageName)
            }

            R.id.bt_service_terms    -> {
                CustomWEBActivity.openWebUrl(
                    this,
                    (if(ApplicationConfig.isSmartDiagMini()) ApiConfig.H5ApiConfig.SMART_SERVICE_AGREEMENT else url)+ "&type=agreement&appid=" + ApplicationConfig.appId,
                    getString(com.evratix.common.R.string.service_agreement)
                )
            }

            R.id.bt_community_terms    -> {
                // Community terms always use the stored URL, on SmartDiagMini as well, and no
                // title string is passed.
                CustomWEBActivity.openWebUrl(
                    this,
                     url + "&type=community&appid=" + ApplicationConfig.appId
                )
            }
        }
    }

    /**
     * 跳转google市场
     * @param appPkg 应用包名
     */
    fun openAppStore(appPkg: String) {
        // The intent is aimed at the Play Store app. If starting it throws, for example because no
        // activity handles the intent, the catch opens a general store web page rather than this
        // app's listing.
        try {
            // An empty package name ends the method without opening anything.
            if (TextUtils.isEmpty(appPkg)) return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.android.vending")
            // NEW_TASK lets the store open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/games")
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.about_us)
    }

    override fun setWhiteToolbar(): Boolean {
        return true
    }


}
