/*
 * Drives the settings screen: it binds the views, shows or hides optional rows from stored flags,
 * and reacts to each row's taps. `inflateId` fills the view fields, and `init` then dereferences
 * them with `!!`, so `inflateId` must run before `init`. Most taps open another screen. The cache,
 * logout and upload rows go through the view model, a confirmation popup or a background service.
 * Their results come back through the view-model LiveData watched in `setObserver`, or through an
 * EventBus message handled by `startPersonDetail`. The EventBus registration made in `init` is
 * released in `onDestroy`.
 */
package com.evratix.thinksnsplus.modules.settings

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.diag.CarSoftManager
import com.jakewharton.rxbinding4.view.clicks
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.ui.activity.ChatActivity
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.utils.DiagLogUtils
import com.evratix.baseproject.widget.button.CombinationButton
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.SkinUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.feedback.FeedBackActivityNew
import com.evratix.thinksnsplus.modules.home.changelanguage.ChangeLanguageActivity
import com.evratix.thinksnsplus.modules.login.LoginActivityNew
import com.evratix.thinksnsplus.modules.password.changepassword.ChangePasswordActivityNew
import com.evratix.thinksnsplus.modules.settings.aboutus.AboutUsActivity
import com.evratix.thinksnsplus.modules.settings.account.AccountManagerActivityNew
import com.evratix.thinksnsplus.service.log.LogIntentService
import com.evratix.thinksnsplus.utils.AutoDownloadManager
import com.evratix.thinksnsplus.utils.NotificationUtils
import prefs.PreferenceHelper
import java.util.concurrent.TimeUnit
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * This is the set up page activity,it can communication with a business module by IM function.
 */
class SettingActivityNew : BaseToolBarActivity<SettingsViewModel>(R.layout.fragment_settings) {
    /**
     * Each nullable view field stays null until `inflateId` assigns it. `findViewById` returns
     * null for an id missing from the layout, and the later `!!` uses would then throw.
     */
    var blackListButton: CombinationButton? = null

    var feedbackButton: CombinationButton? = null

    var logoutText: TextView? = null

    var verifyButton: CombinationButton? = null

    var changePasswordButton: CombinationButton? = null

    var changeLanguageButton: CombinationButton? = null

    var cleanCacheButton: CombinationButton? = null

    var aboutUsLayout: RelativeLayout? = null

    var accountManagerButton: CombinationButton? = null

    var customerServiceButton: CombinationButton? = null

    var checkVersionButton: CombinationButton? = null
    var uploadDiagnoseLogButton: CombinationButton? = null
    var radioOne: RadioButton? = null
    var radioTwo: RadioButton? = null
    var radioThree: RadioButton? = null
    var radioGroup: RadioGroup? = null
    var chooseTipText: TextView? = null
    var metricUnitText: TextView? = null
    var imperialUnitText: TextView? = null
    var uploadLogButton: CombinationButton? = null
    var noticeButton: CombinationButton? = null
    var codeDetailButton: CombinationButton? = null

    /**
     * Declared `lateinit`, so reading it before `inflateId` assigns it throws
     * `UninitializedPropertyAccessException` rather than returning null.
     */
    lateinit var mVAboutTip: View

    /**
     * The logout popup is built once and reused. The clean-cache popup is rebuilt on every tap, so
     * its message carries the current cache size.
     */
    private var logoutPopup: ActionPopupWindow? = null
    private var cleanCachePopup: ActionPopupWindow? = null

    private var isFirstLoad = true

    override fun getScreenName(): String = "设置页面"

    override fun inflateId() {
        blackListButton = findViewById(R.id.bt_blacklis)
        feedbackButton = findViewById(R.id.bt_feedback)
        logoutText = findViewById(R.id.bt_login_out)
        verifyButton = findViewById(R.id.bt_set_vertify)
        changePasswordButton = findViewById(R.id.bt_change_password)
        changeLanguageButton = findViewById(R.id.bt_change_language)
        cleanCacheButton = findViewById(R.id.bt_clean_cache)
        aboutUsLayout = findViewById(R.id.bt_about_us)
        accountManagerButton = findViewById(R.id.bt_account_manager)
        customerServiceButton = findViewById(R.id.bt_feedbak)
        checkVersionButton = findViewById(R.id.bt_check_version)
        radioOne = findViewById(R.id.rb_one)
        radioTwo = findViewById(R.id.rb_two)
        radioThree = findViewById(R.id.rb_three)
        radioGroup = findViewById(R.id.rb_days_group)
        chooseTipText = findViewById(R.id.tv_choose_tip)
        metricUnitText = findViewById(R.id.metric_unit)
        imperialUnitText = findViewById(R.id.imperial_unit)
        uploadLogButton = findViewById(R.id.bt_upload_log)
        uploadDiagnoseLogButton = findViewById(R.id.bt_upload_diagnose_log)
        noticeButton = findViewById(R.id.bt_notice)
        codeDetailButton = findViewById(R.id.bt_code_detail)
        mVAboutTip = findViewById(R.id.v_about_tip)
    }

    /**
     * `initData` starts the cache-size load before any click is possible. The EventBus
     * registration here is what lets `startPersonDetail` receive the diagnose-upload completion
     * event.
     */
    override fun init() {
        initData()
        bindClickEvents()
        EventBus.getDefault().register(this)
        // This flag only ever makes the upload-log row visible and never hides it, so when the
        // flag is false the row keeps whatever visibility the layout gives it.
        if (PreferenceHelper.getInstance(this).getBoolean("log_update", false)) {
            uploadLogButton!!.visibility = View.VISIBLE
        }
        // Unlike the row above, the diagnose-log row is set explicitly both ways, so it is hidden
        // whenever the flag is false or absent.
        if (PreferenceHelper.getInstance(this).getBoolean("log_diagnose_is_oepn", false)) {
            uploadDiagnoseLogButton!!.visibility = View.VISIBLE
        } else {
            uploadDiagnoseLogButton!!.visibility = View.GONE
        }
        // The day-choice radio group and its tip are hidden unconditionally, whatever is stored.
        radioGroup!!.visibility = View.GONE
        chooseTipText!!.visibility = View.GONE
        // The stored unit is read with a default of 1, so a user who has never chosen sees
        // imperial highlighted.
        updateUnitButtons(
            PreferenceHelper.getInstance(this).getInt("Measuresion", 1)
        )
        // The small tip view on the about row appears only while the app-wide new-version flag is
        // set.
        mVAboutTip.visibility = if (ApplicationConfig.isHavaNewVersion) View.VISIBLE else View.GONE
        if (ApplicationConfig.isSmartDiagMini()) {
            noticeButton!!.visibility = View.GONE
        } else {
            noticeButton!!.visibility = View.VISIBLE
        }
    }

    /**
     * The cache size is not returned here. It arrives later through `cacheSize`, which
     * `setObserver` writes into the clean-cache row.
     */
    private fun initData() {
        mViewModel.loadCacheSize()
        checkVersionButton!!.rightText = "V" + DeviceUtils.getVersionName(this)
    }

    private fun bindClickEvents() {
        // Every click stream keeps only the first tap in each one-second window, so a double tap
        // opens one screen or popup, not two. `bindToLifecycle` ends each subscription with the
        // activity.
        verifyButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                showSnackSuccessMessage("vertify")
            }
        blackListButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                startActivity(Intent(this, BlockedAccountActivity::class.java))
            }

        // With helpers [uid 42], a current user of 42 goes to feedback, while a current user of 7
        // opens a chat with "42". A null or empty list also goes to feedback.
        customerServiceButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                val help = mViewModel.getImHelpers()
                if(help!=null){
                    try {
                        if(help.isEmpty()){
                            startActivity(Intent(this, FeedBackActivityNew::class.java))
                            return@subscribe
                        }
                        // The first helper's uid is converted with `toLong()` so it can be
                        // compared with the current user id.
                        val self = help.get(0)?.uid
                        if (self != null && AppApplication.getCurrentUserId() == self.toLong()){
                            startActivity(Intent(this, FeedBackActivityNew::class.java))
                            return@subscribe
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                // Reached when the list is non-empty and its first helper is not the current user,
                // or after the checks above threw. A null uid here sends the user to feedback
                // instead.
                val uid = help.get(0)?.uid
                if (uid != null) ChatActivity.start(this, uid.toString()) else startActivity(Intent(this, FeedBackActivityNew::class.java))
                }else{
                      startActivity(Intent(this, FeedBackActivityNew::class.java))
                }

            }

        accountManagerButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                startActivity(Intent(this, AccountManagerActivityNew::class.java))
            }

        changePasswordButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                startActivity(Intent(this, ChangePasswordActivityNew::class.java))
            }

        changeLanguageButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                startActivity(Intent(this, ChangeLanguageActivity::class.java))
            }

        cleanCacheButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // The popup is rebuilt before each show so that its message embeds the size text
                // currently on the row.
                buildCleanCachePopup()
                cleanCachePopup!!.show()
            }

        aboutUsLayout!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                startActivity(Intent(this, AboutUsActivity::class.java))
            }

        logoutText!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // The selected serial index is cleared as soon as the row is tapped, before the
                // user confirms, so cancelling the popup does not restore it.
                ApplicationConfig.selectSN = 0
                buildLogoutPopup()
                logoutPopup!!.show()
            }
        feedbackButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                val intent = Intent(this, FeedBackActivityNew::class.java)
                startActivity(intent)
            }

        //公制和英制
        metricUnitText!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // The statistics event carries only the chosen unit name, with the other fields
                // blank. The same event key is used for both unit buttons.
                val bean = MessageBean();
                bean.name = "metric";
                bean.errorMsg = "";
                bean.vin = "";
                bean.status = "";
                StatisticsUtils.click("key_me_change", bean)
                // The choice is persisted before the buttons are repainted, so the value that
                // `init` reads on the next launch matches what the user saw.
                PreferenceHelper.getInstance(this)
                    .putInt("Measuresion", 0)
                updateUnitButtons(0)
            }
        imperialUnitText!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                val bean = MessageBean();
                bean.name = "imperial";
                bean.errorMsg = "";
                bean.vin = "";
                bean.status = "";
                StatisticsUtils.click("key_me_change", bean)
                PreferenceHelper.getInstance(this)
                    .putInt("Measuresion", 1)
                updateUnitButtons(1)
            }
        uploadLogButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // The loading dialog stays up until `logUploadResult` emits in `setObserver`,
                // which hides it.
                showCenterLoading("")
                mViewModel.uploadLog()
            }
        uploadDiagnoseLogButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // With no diagnose log files, only a toast is shown and no loading dialog or
                // service is started.
                val logFiles = DiagLogUtils.getInstance().getAllLogFiles()
                if (logFiles == null || logFiles.size == 0) {
                    showToast(getString(R.string.no_diagnose_log_file))
                    return@subscribe
                }
                // This loading dialog is closed by `startPersonDetail` when the service's
                // completion event arrives over EventBus.
                showCenterLoading(getString(com.us.thinkdiag.plus.R.string.tbox_uploading))
                val intent = Intent(this, LogIntentService::class.java)
                startService(intent)
            }

        noticeButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                val intent = Intent(this, NoticeSettingActivity::class.java)
                startActivity(intent)
            }
        codeDetailButton!!.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                val intent = Intent(this, BlockedAccountActivity::class.java)
                startActivity(intent)
            }
    }

    /**
     * The early return means the popup and its listeners are created only on the first logout tap.
     * Later taps reuse the same instance.
     */
    private fun buildLogoutPopup() {
        if (logoutPopup != null) return
        logoutPopup = ActionPopupWindow.builder()
            .item1Str(getString(R.string.is_sure_login_out))
            .item2Str(getString(R.string.login_out_sure))
            .item2Color(SkinUtils.getColor(R.color.important_for_note))
            .bottomStr(getString(R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)
            .with(this)
            .item2ClickListener {
                StatisticsUtils.click("key_regist")
                // The local cleanup and the move to the login screen happen only when
                // `clearAuthData` reports true. The popup is hidden either way, so a false result
                // leaves the user on this screen.
                if (mViewModel.clearAuthData()) {
                    AutoDownloadManager.getInstance(this).cancelAllRequest()
                    // The user id is read before any preference is removed, because it becomes
                    // part of the per-user first-login key. For example, uid "123" gives
                    // "user_first_login123".
                    val uid =
                        (PreferenceHelper.getInstance(BaseApplication.getContext()))!!.getString("user_id", "")
                    // The list is checked for null and emptiness first, so `clear()` runs only on
                    // a non-empty list.
                    if (CarSoftManager.getInstance().bindDevices != null && CarSoftManager.getInstance().bindDevices.size > 0) {
                        CarSoftManager.getInstance().bindDevices.clear()
                    }
                    PreferenceHelper.getInstance(this).remove("SyteVexSerialNo")
                    PreferenceHelper.getInstance(this).remove("device_name")
                    PreferenceHelper.getInstance(this).putInt("ga_time", 0)
                    PreferenceHelper.getInstance(this).remove("ga_bean_new2")
                    PreferenceHelper.getInstance(this).remove("is_sn_type")
                    PreferenceHelper.getInstance(this).remove("cookie")
                    SharePreferenceUtils.saveBoolean(this, "user_first_login" + uid, false)
                    SharePreferenceUtils.saveBoolean(this, "ALLOW_GPRS", false)
                    NotificationUtils(this).clearAllNotification()
                    ThinkClient.instanceLazy.reset()
                    val intent = Intent(this, LoginActivityNew::class.java)
                    startActivity(intent)
                }
                logoutPopup!!.hide()
            }.bottomClickListener {
                logoutPopup!!.hide()
            }.build()
    }

    /**
     * A new popup replaces the previous one on every call. Its prompt fills the format string with
     * the row's current right text, which is the last size delivered by `cacheSize`.
     */
    fun buildCleanCachePopup() {
        cleanCachePopup = ActionPopupWindow.builder()
            .item1Str(
                String.format(
                    getString(R.string.is_sure_clean_cache),
                    cleanCacheButton!!.rightText
                )
            )
            .item2Str(getString(R.string.determine))
            .item2Color(SkinUtils.getColor(R.color.important_for_note))
            .bottomStr(getString(R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)
            .with(this)
            .item2ClickListener {
                // Confirming sends a statistics click, asks the view model to clear the cache and
                // closes the popup. Cancelling only closes it.
                StatisticsUtils.click("key_me_clean_cash")
                mViewModel.clearCache()
                cleanCachePopup!!.hide()
            }.bottomClickListener {
                cleanCachePopup!!.hide()
            }.build()
    }

    override fun needCenterLoadingDialog(): Boolean = true

    /**
     * Unregistering here pairs with the registration in `init`, so the bus stops delivering events
     * to this activity once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A sign of 0 gives metric the selected background with white text and dims imperial. Any
     * other value, such as 1 or 2, does the reverse.
     */
    fun updateUnitButtons(sign: Int) {
        if (sign == 0) {
            imperialUnitText!!.setBackgroundResource(R.drawable.settings_button_bg)
            imperialUnitText!!.setTextColor(
                resources.getColor(R.color.normal_for_assist_text)
            )
            metricUnitText!!.setBackgroundResource(R.drawable.settings__button_select)
            metricUnitText!!.setTextColor(
                resources.getColor(R.color.white)
            )
        } else {
            imperialUnitText!!.setBackgroundResource(R.drawable.settings__button_select)
            imperialUnitText!!.setTextColor(
                resources.getColor(R.color.white)
            )
            metricUnitText!!.setBackgroundResource(R.drawable.settings_button_bg)
            metricUnitText!!.setTextColor(
                resources.getColor(R.color.normal_for_assist_text)
            )
        }
    }

    /**
     * 设置 LiveData 数据监听
     */
    override fun setObserver() {

        // The size string shown on the clean-cache row is also the text that
        // `buildCleanCachePopup` later puts into its prompt.
        mViewModel.cacheSize.observe(this, Observer<String> {
            cleanCacheButton!!.setRightText(it)
        })
        // The emitted value is ignored, so every emission shows the same success toast and closes
        // the loading dialog opened by the upload-log tap.
        mViewModel.logUploadResult.observe(this, Observer {
            showToast("Upload Log Success")
            hideCenterLoading()
        })
    }

    override fun setTitle(): String = getString(R.string.new_setting)

    override fun setWhiteToolbar(): Boolean = true

    override fun setLeftRes(): Int = R.mipmap.topbar_black

    /**
     * Delivery is matched by the tag, not by the method name. The string payload is unused, and
     * the handler only closes the loading dialog shown by the diagnose-log tap and reports
     * completion.
     */
    @Subscriber(tag = "event_upload_diagnose_log_complete")
    fun startPersonDetail(message: String) {
        hideCenterLoading()
        showToast(getString(R.string.upload_diagnose_log_file_complete))
    }
}
