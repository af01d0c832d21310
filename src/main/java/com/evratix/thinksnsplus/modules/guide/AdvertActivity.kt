/*
 * Shows the cached launch image as a splash advert with a countdown that leads to HomeActivity.
 * init goes straight to HomeActivity when no local launch image exists. Otherwise it wires the
 * taps, asks AdAndProductHelper for the advert list and loads the image with Glide. The listener
 * takes the countdown length from the first advert on success, or keeps the 4000 ms default on
 * failure, then builds and starts the timer. The skip, the advert tap and the countdown end each
 * open HomeActivity and finish, and onDestroy cancels any timer still held.
 */
package com.evratix.thinksnsplus.modules.guide

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renvenix.data.beans.AdBean
import com.gyf.immersionbar.ImmersionBar
import com.evtavo.baselib.ui.activity.setDebouncedClick
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.thinksnsplus.utils.AdAndProductHelper
import com.evratix.thinksnsplus.utils.SchemeJumpUtils
import io.reactivex.rxjava3.disposables.Disposable
import prefs.PreferenceHelper

/**
 * 广告Activity
 */
class AdvertActivity :
    BaseActivity<BaseViewModel>(R.layout.fragment_advert) {
    private lateinit var ivAd: ImageView
    private lateinit var tvTime: TextView
    private lateinit var flTime: FrameLayout
    private var timer: CountDownTimer? = null
    /**
     * Countdown length in milliseconds. A loaded advert replaces it with its duration in seconds
     * times 1000, e.g. 5 gives 5000.
     */
    private var duration: Long = 4000

    override fun getScreenName(): String {
        return "开屏广告"
    }

    override fun init() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        ivAd = findViewById(R.id.iv_ad)
        tvTime = findViewById(R.id.tv_time)
        flTime = findViewById(R.id.fl_time)
        // The early return skips the tap wiring, the advert request and the timer, so none of them
        // exist when there is no cached image.
        val launchImageLocal = AdAndProductHelper.getLaunchImageLocal(this) ?: run {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            return
        }
        setClickListeners()
        val listener: AdAndProductHelper.AdvertisingListener =
            object : AdAndProductHelper.AdvertisingListener {
                override fun onSuccess(advertisingBeans: List<AdBean.Advertising>?) {
                    // Only the first advert counts, and a null or empty list keeps the 4000 ms
                    // default.
                    advertisingBeans?.takeIf { it.isNotEmpty() }?.get(0)?.let { advertising ->
                            duration = advertising.duration * 1000L
                    }
                    // createCountDownTimer does nothing if a timer already exists or the activity
                    // is destroyed, and timer?.start() then finds a null or existing timer, so a
                    // late callback builds nothing new.
                    createCountDownTimer()
                    timer?.start()
                }

                override fun onFail(message: String, errorCode: Int) {
                    createCountDownTimer()
                    timer?.start()
                }

                override fun onSubscribe(d: Disposable) {}
            }
        // The countdown is created only inside this listener's callbacks, so no timer exists
        // before one of them runs.
        AdAndProductHelper.getAdvertisingList(null, 2, false, listener)
        Glide.with(this).asBitmap().load(launchImageLocal).into(ivAd)
    }

    private fun setClickListeners() {
        tvTime.setOnClickListener {
            navigateToHome(this)
        }
        // The frame uses a debounced click while the label uses a plain one; both lead to the same
        // navigateToHome.
        setDebouncedClick(flTime) {
            navigateToHome(this)
        }
        // With no stored launch advert a tap does nothing. Otherwise it stops the countdown, opens
        // HomeActivity beneath the target, logs the click, then opens the advert's url with the
        // stored serialNo, or its route_type when the url is empty.
        ivAd.setOnClickListener {
            val launchAdverting = AdAndProductHelper.getLaunchAdverting()
            val sn: String = PreferenceHelper.getInstance(this).getString("serialNo")
            launchAdverting?.let {
                cancelTimer()
                startActivity(Intent(this, HomeActivity::class.java))
                StatisticsUtils.click("key_launch_ad")
                if (!TextUtils.isEmpty(it.url)) {
                    CustomWEBActivity.openDiagnosePage(this, it.url, sn, null)
                } else {
                    SchemeJumpUtils().startForType(it.route_type)
                }
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    /**
     * Clearing the field lets createCountDownTimer build a new timer and makes repeat calls
     * harmless.
     */
    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun navigateToHome(activity: AdvertActivity) {
        activity.cancelTimer()
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finish()
    }

    /**
     * Builds the timer at most once while the activity is alive; callers must start it themselves.
     */
    fun createCountDownTimer() {
        if (timer == null && !isDestroyed) {
            timer = object : CountDownTimer(duration, 1000) {
                override fun onTick(time: Long) {
                    // Ticks come every 1000 ms and the remaining milliseconds show as whole
                    // seconds, e.g. 2999 shows 2.
                    val second = (time / 1000).toInt()
                    tvTime.text = second.toString()
                    // Leaving is handled here, or in onFinish if no sub-second tick arrives.
                    if (time < 1000) {
                        startActivity(Intent(this@AdvertActivity, HomeActivity::class.java))
                        finish()
                    }
                }

                override fun onFinish() {
                    // The check keeps HomeActivity from opening a second time when a tick or a tap
                    // has already finished the activity.
                    if (!isFinishing) {
                        startActivity(Intent(this@AdvertActivity, HomeActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }


}
