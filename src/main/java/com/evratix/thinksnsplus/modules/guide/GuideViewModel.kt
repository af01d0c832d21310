/*
 * Decides which activity the launch screen opens next, and starts background loading at launch.
 * loadLaunchAd fetches the ad list and compares the stored time of the last launch ad with the
 * first ad's timing. It then posts AdvertActivity or HomeActivity to mStartClassLiveData, and
 * every missing-data or failure path posts HomeActivity. initData clears the activity stack,
 * triggers repository fetches and calls loadConfig, which saves fetched config addresses on an io
 * thread. The injection in init must finish before initData reads the injected repositories.
 */
package com.evratix.thinksnsplus.modules.guide

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import api.register.ConfigUploader
import com.evratix.baseproject.config.ApiConfig
import com.renvenix.config.db.ConfigDbManager
import com.renvenix.framework.network.http.HttpException
import com.renvenix.data.beans.AdBean
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.utils.AdAndProductHelper
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import app.repository.SystemRepository
import app.repository.UserInfoRepository
import manager.ActivityStackManager

class GuideViewModel :BaseViewModel() {
    init {
        // Fills the @Inject fields below; initData depends on mSystemRepository being set here.
        AppApplication.AppModule.get().inject(this)
    }


    @Inject
    lateinit var mSystemRepository: SystemRepository
    @Inject
    lateinit var mUserInfoRepository: UserInfoRepository
    /**
     * Observers get the activity class to start; values are written with setValue, so these writes
     * must happen on the main thread.
     */
    val mStartClassLiveData = MutableLiveData<Class<out AppCompatActivity>>()
    /**
     * 获取闪屏数据
     */
    fun loadLaunchAd() {
        try {
            AdAndProductHelper.getAdvertisingList(
                null,
                2,
                false,
                object : AdAndProductHelper.AdvertisingListener {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(data: List<AdBean.Advertising>?) {
                        // 获取上一次的时间
                        val lastTimeSpan =
                            SharePreferenceUtils.getLong(
                                ApplicationConfig.context,
                                "launch_ad_time_span"
                            )
                        val currentTimeSpan = System.currentTimeMillis()
                        val bitmap = AdAndProductHelper.getLaunchImageLocal(ApplicationConfig.context)
                        if (data != null && data.isNotEmpty()) {
                            val splashData = data[0]
                            // Only the first ad is considered, and an ad is shown only when a
                            // locally cached launch image exists.
                            if (bitmap != null) {
                                // 首次进入闪屏页
                                if (lastTimeSpan == 0L) {
                                    // A stored stamp of 0 counts as the first launch, so the ad is
                                    // shown at once and the stamp is saved.
                                    mStartClassLiveData.value = AdvertActivity::class.java
                                    SharePreferenceUtils.saveLong(
                                        ApplicationConfig.context,
                                        "launch_ad_time_span",
                                        currentTimeSpan
                                    )
                                    // Returning here skips the interval check below.
                                    return
                                }
                                // 判断时间
                                if (currentTimeSpan - lastTimeSpan > splashData.timing.toInt()* 1000L) {
                                    // Example: timing "5" gives 5000 ms; if the last ad was 6000
                                    // ms ago, the ad shows and the stamp resets; at 3000 ms the
                                    // home screen opens and the stamp is kept, so the interval
                                    // still counts from the last display.
                                    mStartClassLiveData.value = AdvertActivity::class.java
                                    SharePreferenceUtils.saveLong(
                                        ApplicationConfig.context,
                                        "launch_ad_time_span",
                                        currentTimeSpan
                                    )
                                } else {
                                    mStartClassLiveData.value = HomeActivity::class.java
                                }
                            } else {
                                mStartClassLiveData.value = HomeActivity::class.java
                            }
                        } else {
                            mStartClassLiveData.value = HomeActivity::class.java
                        }
                    }

                    override fun onFail(err: String, code: Int) {
                        // Any error reported by the helper falls back to the home screen.
                        mStartClassLiveData.value = HomeActivity::class.java
                    }
                })

        } catch (e: Exception) {
            // Catches only exceptions thrown while the call is being made, not those raised in
            // callbacks that run later.
            mStartClassLiveData.value = HomeActivity::class.java
        }
    }
    val mAuthRepository: AuthRepository by lazy {
        // Created on first use, which is the getAuthBean call in initData.
        AuthRepository()
    }

    fun initData() {
        // Finishes tracked activities before launch work begins.
        ActivityStackManager.getInstance().clearAll()
        mSystemRepository.getBootstrappersInfoFromServer()
        mAuthRepository.getAuthBean()
        loadConfig()
    }

    /**
     * The config distribution: each address it hands out is kept by name in the config table. A
     * failed fetch leaves the table as it was.
     */
    private fun loadConfig() {
        // Runs on an io thread, so initData returns without waiting for the config.
        Schedulers.io().scheduleDirect {
            try {
                val context = ApplicationConfig.context
                // A null at any step of the result chain skips the loop, so the table is left as
                // it was.
                ConfigUploader(context).fetchConfig(ApiConfig.CONFIG_SERVICE_URL, "")?.data?.urls?.forEach {
                    ConfigDbManager.getInstance(context).setValue(it.name, it.value)
                }
            } catch (e: HttpException) {
                // Only HttpException is handled here; any other exception escapes this task.
                e.printStackTrace()
            }
        }
    }

}
