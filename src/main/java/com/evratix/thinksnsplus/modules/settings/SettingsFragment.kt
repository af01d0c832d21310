/*
 * Runs the settings screen. It binds every row, list tile and unit toggle to a click stream, and
 * each stream either opens another activity, opens a confirmation popup or asks the presenter to
 * do the work. The presenter reports back through the View callbacks: the cache size, and the
 * success or failure of a log upload. The fields that hold views are only filled in initView, and
 * the click streams are bound right after, so no handler can run before its view is looked up. The
 * two popups are fields shared between the method that builds them and their confirm and cancel
 * handlers.
 */
package com.evratix.thinksnsplus.modules.settings

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.jakewharton.rxbinding4.view.clicks

import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.ui.activity.ChatActivity
import com.evratix.baseproject.base.SystemConfigBean
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.widget.button.CombinationButton
import com.evratix.baseproject.widget.button.LoadingButton
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.R
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.SkinUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.feedback.FeedBackActivityNew
import com.evratix.thinksnsplus.modules.home.changelanguage.ChangeLanguageActivity
import com.evratix.thinksnsplus.modules.login.LoginActivityNew
import com.evratix.thinksnsplus.modules.password.changepassword.ChangePasswordActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.AboutUsActivity
import com.evratix.thinksnsplus.utils.AutoDownloadManager
import com.evratix.thinksnsplus.utils.NotificationUtils

import prefs.PreferenceHelper

import java.util.concurrent.TimeUnit

/**
 * Every view field is nullable and is used with !!, so any method that touches a view relies on
 * initView having run first.
 */
class SettingsFragment : TSFragment<SettingsContract.Presenter>(), SettingsContract.View {

    /**************************  start VIEW VALUE  */
    var blackListButton: CombinationButton? = null
    var feedbackButton: CombinationButton? = null
    var loginOutButton: LoadingButton? = null
    var vertifyButton: CombinationButton? = null
    var changePasswordButton: CombinationButton? = null
    var changeLanguageButton: CombinationButton? = null
    var cleanCacheButton: CombinationButton? = null
    var aboutUsButton: View? = null
    var accountManagerButton: CombinationButton? = null
    var imHelpButton: CombinationButton? = null
    var checkVersionButton: CombinationButton? = null
    var enabled:Boolean=true;

    override fun getBodyLayoutId() = com.us.evtavo.R.layout.fragment_settings
    var radioOne: RadioButton? = null
    var radioTwo: RadioButton? = null
    var radioThree: RadioButton? = null
    var daysRadioGroup: RadioGroup? = null

    var chooseTipText: TextView? = null
    var metricUnitText: TextView? = null
    var imperialUnitText: TextView? = null
    var uploadLogButton:CombinationButton?=null
    /**************************  end VIEW VALUE  */

    /**************************  start POPUP VALUE  */
    private var loginOutPopup: ActionPopupWindow? = null
    private var cleanCachePopup: ActionPopupWindow? = null

    /**************************  end POPUP VALUE  */

    override fun setCacheDirSize(size: String) {
        // The presenter calls this with the cache size already formatted as text. The clean-cache
        // popup later reads this same rightText into its question, so the popup shows whatever
        // size was set here last.
        cleanCacheButton!!.rightText = size
    }

    override fun setCenterTitle() = getString(R.string.new_setting)

    override fun setLeftImg() = com.us.thinkdiag.plus.R.mipmap.topbar_white

    override fun initData() {
        // Asks for the cache size without waiting for it; the answer comes back later through
        // setCacheDirSize.
        mPresenter.getDirCacheSize()
        // Shows the app's version name with a "V" in front, for example "1.2.3" becomes "V1.2.3".
        checkVersionButton!!.rightText = "V" + DeviceUtils.getVersionName(context)
    }

    override fun initView(rootView: View) {
        blackListButton = rootView.findViewById(com.us.evtavo.R.id.bt_blacklis)//黑名单

        feedbackButton = rootView.findViewById(com.us.evtavo.R.id.bt_feedback)//反馈
        loginOutButton = rootView.findViewById(com.us.evtavo.R.id.bt_login_out)//退出
        vertifyButton = rootView.findViewById(com.us.evtavo.R.id.bt_set_vertify)//设置验证
        changePasswordButton = rootView.findViewById(com.us.evtavo.R.id.bt_change_password)//修改密码
        changeLanguageButton = rootView.findViewById(com.us.evtavo.R.id.bt_change_language)//修改语言
        cleanCacheButton = rootView.findViewById(com.us.evtavo.R.id.bt_clean_cache)//清除缓存
        aboutUsButton = rootView.findViewById(com.us.evtavo.R.id.bt_about_us)//关于我们
        accountManagerButton = rootView.findViewById(com.us.evtavo.R.id.bt_account_manager)//账户管理
        imHelpButton = rootView.findViewById(com.us.evtavo.R.id.bt_feedbak)//在线帮助
        checkVersionButton = rootView.findViewById(com.us.evtavo.R.id.bt_check_version)//版本
        radioOne = rootView.findViewById(com.us.evtavo.R.id.rb_one)
        radioTwo = rootView.findViewById(com.us.evtavo.R.id.rb_two)
        radioThree = rootView.findViewById(com.us.evtavo.R.id.rb_three)
        daysRadioGroup = rootView.findViewById(com.us.evtavo.R.id.rb_days_group)

        chooseTipText = rootView.findViewById(com.us.evtavo.R.id.tv_choose_tip)
        metricUnitText = rootView.findViewById(com.us.evtavo.R.id.metric_unit)
        imperialUnitText = rootView.findViewById(com.us.evtavo.R.id.imperial_unit)
        uploadLogButton = rootView.findViewById(com.us.evtavo.R.id.bt_upload_log)
        // Bound only after every findViewById above, because each stream dereferences its view
        // with !! while it is being built.
        bindClickListeners()
        // The default is false, so this row becomes visible only when the flag has been stored as
        // true; otherwise its visibility in the layout is left as it is.
        if (PreferenceHelper.getInstance(activity).getBoolean("log_update", false)){  //只有设置了true，才会显示上传地方
            uploadLogButton!!.visibility = View.VISIBLE
        }
        // These two are hidden every time the view is built, whatever the layout says.
        daysRadioGroup!!.visibility = View.GONE
        chooseTipText!!.visibility = View.GONE

        setCenterTextColor(com.renvenix.baselib.R.color.title_color)
        // Nothing stored yet means 1, so a fresh install shows the imperial toggle as the selected
        // one.
        updateUnitSelection(PreferenceHelper.getInstance(activity).getInt("Measuresion", 1))

    }

    private fun bindClickListeners() {
        // Every stream in this method follows the same pattern. throttleFirst lets the first click
        // in each one-second window through and drops the rest, so a double tap cannot open two
        // screens. bindToLifecycle ends the subscription along with the fragment's lifecycle.
        vertifyButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe { showSnackSuccessMessage("vertify") }


        blackListButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                startActivity(Intent(activity, BlockedAccountActivity::class.java))
            }
        imHelpButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                // A null list, an empty list, or a first helper with no uid or whose uid equals the
                // current user all open the feedback page; only the first entry of the list is ever
                // used as the chat target.
                val users: List<SystemConfigBean.ImHelperBean>? = mPresenter.getImHelper()
                if (users != null) {
                    // 帮助账号无效或就是当前用户时打开反馈页
                    val openFeedback = try {
                        // Any exception during this check, for example a uid that cannot be read
                        // as a Long, yields false. That sends the code down the chat path with the
                        // first helper's uid.
                        users.isEmpty() || users[0].uid == null || AppApplication.getCurrentUserId() == users[0].uid.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    if (!openFeedback) {
                        ChatActivity.start(mActivity, users[0].uid.toString())
                        // Leaves the lambda early so the feedback activity below is not also
                        // started.
                        return@subscribe
                    }
                }
                startActivity(Intent(mActivity, FeedBackActivityNew::class.java))
            }
        accountManagerButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
            }
        changePasswordButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                startActivity(Intent(activity, ChangePasswordActivity::class.java))
            }
        changeLanguageButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                startActivity(Intent(activity, ChangeLanguageActivity::class.java))
            }

        cleanCacheButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                // The popup is built again on every click, so its message picks up the current
                // size text before show is called.
                showCleanCachePopup()
                cleanCachePopup!!.show()
            }

        aboutUsButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe { startActivity(Intent(activity, AboutUsActivity::class.java)) }

        loginOutButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                // Reset to 0 as soon as the row is tapped, before the user confirms, so it stays
                // reset even if the logout is cancelled.
                ApplicationConfig.selectSN=0
                // Builds the popup only on the first tap; later taps reuse the same instance.
                showLoginOutPopup()
                loginOutPopup!!.show()
            }

        feedbackButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                startActivity(Intent(mActivity, FeedBackActivityNew::class.java))
            }
        metricUnitText!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                // Sends a "key_me_change" click event named "metric", with the other fields set to
                // empty strings, before saving the choice.
                var attrs=MessageBean()
                attrs.setName("metric")
                attrs.errorMsg=""
                attrs.vin=""
                attrs.status=""
                StatisticsUtils.click("key_me_change",attrs)

                // Saves 0 first and then repaints, so the stored value and the highlighted toggle
                // match.
                PreferenceHelper.getInstance(activity).putInt("Measuresion", 0)
                updateUnitSelection(0)
            }
        imperialUnitText!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                var attrs=MessageBean()
                attrs.setName("imperial")
                attrs.errorMsg=""
                attrs.vin=""
                attrs.status=""
                StatisticsUtils.click("key_me_change",attrs)

                // Same flow as the metric handler, but it stores 1 and logs the name "imperial".
                PreferenceHelper.getInstance(activity).putInt("Measuresion", 1)
                updateUnitSelection(1)
            }

        uploadLogButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this@SettingsFragment.bindToLifecycle())
            .subscribe {
                // The loading indicator stays up until the presenter calls uploadLogSuc or
                // uploadLogFail, and both of those hide it.
                showCenterLoading("")
                mPresenter.uploadFile()
            }
    }

    override fun setStatusBarColor(): Int = com.us.thinkdiag.plus.R.color.tool_bar_bg

    override fun setUseStatusView(): Boolean = true

    override fun setUseSatusbar(): Boolean = true

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }
     override fun showToolBarDivider(): Boolean = false//不展示分割线


    /**
     * 取消登录
     */
    private fun showLoginOutPopup() {
        // Builds the popup only once; the existing instance, with its listeners, is kept for the
        // fragment's lifetime.
        if (loginOutPopup != null) return
        loginOutPopup = ActionPopupWindow.builder()
                .item1Str(getString(R.string.is_sure_login_out))
                .item2Str(getString(R.string.login_out_sure))
                .item2Color(SkinUtils.getColor(com.us.thinkdiag.plus.R.color.important_for_note))
                .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(0.8f)
                .with(activity)
                .item2ClickListener { onLoginOutConfirmed() }
                .bottomClickListener { onLoginOutCancelled() }
                .build()
    }

    /**
     * Runs the local clean-up and opens the login screen only when the presenter's loginOut
     * returns true. The popup is hidden in both cases.
     */
    private fun onLoginOutConfirmed() {
        StatisticsUtils.click("key_regist")
        val isLoginSuccess: Boolean = mPresenter.loginOut()
        if (isLoginSuccess) {
            AutoDownloadManager.getInstance(context).cancelAllRequest()
            // Reads the stored user id so the per-user first-login key can be formed, for example
            // id 42 gives "user_first_login42", which is then set to false.
            val userId = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("user_id", "")
            SharePreferenceUtils.saveBoolean(activity, "user_first_login$userId", false)
            SharePreferenceUtils.saveBoolean(mActivity, "ALLOW_GPRS", false)
            // Skipped quietly when the fragment has no context at the moment of the click.
            context?.let { NotificationUtils(it).clearAllNotification() }
            // Resets the chat client before the login screen is opened.
            ThinkClient.instanceLazy.reset()
            val intent = Intent(activity, LoginActivityNew::class.java)
            startActivity(intent)
        }
        // Uses !!, which is safe here because this handler can only fire from the popup that was
        // assigned to loginOutPopup.
        loginOutPopup!!.hide()
    }

    private fun onLoginOutCancelled() {
        loginOutPopup!!.hide()
    }

    /**************************  start 清除缓存 */

    private fun showCleanCachePopup() {
        // Unlike the logout popup, this one is replaced on every call. Its first line formats the
        // current rightText into the string resource, so a size of "12.5MB" shows up inside the
        // question.
        cleanCachePopup = ActionPopupWindow.builder()
                .item1Str(String.format(getString(R.string.is_sure_clean_cache), cleanCacheButton!!.rightText))
                .item2Str(getString(R.string.determine))
                .item2Color(SkinUtils.getColor(com.us.thinkdiag.plus.R.color.important_for_note))
                .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(0.8f)
                .with(activity)
                .item2ClickListener { onCleanCacheConfirmed() }
                .bottomClickListener { onCleanCacheCancelled() }
                .build()
    }

    private fun onCleanCacheConfirmed() {
        StatisticsUtils.click("key_me_clean_cash")
        // Only asks the presenter to clean; the button's size text is not changed here.
        mPresenter.cleanCache()
        cleanCachePopup!!.hide()
    }

    private fun onCleanCacheCancelled() {
        cleanCachePopup!!.hide()
    }

    /**
     * Only 0 selects metric. Every other value, including 1 and anything unexpected such as 2,
     * falls into the else branch and highlights imperial. Each branch swaps both the background
     * and the text color on both toggles, so exactly one of them looks selected.
     */
    private fun updateUnitSelection(SelectionValue:Int){  /// 0 公制  1  英制
        if (SelectionValue == 0){
            imperialUnitText!!.setBackgroundResource(com.us.evtavo.R.drawable.settings_button_bg)
            imperialUnitText!!.setTextColor(getColor(com.us.thinkdiag.plus.R.color.normal_for_assist_text))
            metricUnitText!!.setBackgroundResource(com.us.evtavo.R.drawable.settings__button_select)
            metricUnitText!!.setTextColor(getColor(com.evtavo.minozo.R.color.white))
        }else{
            imperialUnitText!!.setBackgroundResource(com.us.evtavo.R.drawable.settings__button_select)
            imperialUnitText!!.setTextColor(getColor(com.evtavo.minozo.R.color.white))
            metricUnitText!!.setBackgroundResource(com.us.evtavo.R.drawable.settings_button_bg)
            metricUnitText!!.setTextColor(getColor(com.us.thinkdiag.plus.R.color.normal_for_assist_text))
        }
    }

    /**
     * A success shows a fixed English toast, then removes the loading indicator that the upload
     * click put up.
     */
    override fun uploadLogSuc() {
        showToast("Upload Log Success")
        hideCenterLoading()
    }

    /**
     * A failure hides the loading indicator first, then shows the message passed in by the
     * presenter.
     */
    override fun uploadLogFail(msg: String?) {
        hideCenterLoading()
        showToast(msg)
    }

    /**************************  end 清除缓存 */

    companion object {
        /**
         * Creates the fragment without arguments; all of its state comes from preferences and the
         * presenter once the view is built.
         */
        fun newInstance(): SettingsFragment = SettingsFragment()
    }

}
