/*
 * Runs email/password and third-party sign-in for a login screen and reports results through
 * EventLiveData fields that the UI observes. Both paths run in viewModelScope through requestFlow.
 * Each request block calls the cache repository and, on success, calls logout and then stores the
 * new auth bean. The collector then hides loading, calls performLogin and posts errorCode 1.
 * Construction builds a five-minute countdown without starting it and reads saved accounts from
 * the local database, and the validators return true when the input is rejected.
 */
package com.evratix.thinksnsplus.modules.login

import android.app.Application
import android.database.sqlite.SQLiteFullException
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.ActivityHandler
import com.evratix.common.utils.MLog
import com.evratix.common.utils.RegexUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.thinksnsplus.data.beans.AccountBean
import com.evratix.thinksnsplus.data.beans.AuthBean
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.request.MobThirdBean
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository
import com.evratix.thinksnsplus.data.source.newRepository.CacheRepository
import com.evratix.thinksnsplus.data.source.newRepository.UserInfoRepository
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment
import dao.AccountBeanGreenDao
import app.cache2.ConfigBeanGreenDao
import app.cache2.CacheRepository as UserInfoBeanGreenDao
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import logging.Logger
import prefs.PreferenceHelper

class LoginViewModel : BaseViewModel()
{
    val secondMillis : Int = 1000
    /**
     * 1000 * 60 * 5 = 300000 ms, which is five minutes.
     */
    val codeValidMillis : Int = 1000 * 60 * 5
    /**
     * The countdown spans the whole validity window, so at one tick per second it reports 300
     * times.
     */
    private val countDownMillis : Int = codeValidMillis
    private val defaultUserName : String = "用户"

    val cacheManager : AccountBeanGreenDao by lazy { AccountBeanGreenDao(BaseApplication.getContext() as Application) }

    val authRepository : AuthRepository by lazy { AuthRepository() }

    val userRepo : CacheRepository by lazy { CacheRepository() }

    val userInfoDb : UserInfoBeanGreenDao by lazy { UserInfoBeanGreenDao(BaseApplication.getContext() as Application) }


    val userInfoRepo : UserInfoRepository by lazy { UserInfoRepository() }


    val configDb : ConfigBeanGreenDao by lazy { ConfigBeanGreenDao(BaseApplication.getContext() as Application) }

    /**
     * Assigned in init but not started here; the caller starts it, and cancelTimer stops it.
     */
    var timer : CountDownTimer

    private var tempText : String = ""
    private var isLoginPending : Boolean = false
    var accounts : MutableList<AccountBean> = mutableListOf()
    /**
     * This instance is passed to cacheManager.saveAccount after a successful email login.
     */
    var account : AccountBean = AccountBean()

    /**
     * Receives the remaining seconds on each tick and a reset label when the countdown ends.
     */
    open val tickMessage : EventLiveData<String> = EventLiveData<String>()
    open val timerFinished : EventLiveData<Boolean> = EventLiveData<Boolean>()
    open val loadingState : EventLiveData<Any> = EventLiveData<Any>()
    /**
     * Holds 0 for a failure, 1 for a success, or 2 when the email login response code is 10001.
     */
    open val errorCode : EventLiveData<Int> = EventLiveData<Int>()
    open val showResult : EventLiveData<Boolean> = EventLiveData<Boolean>()
    open val thirdLoginBean : EventLiveData<MobThirdBean> = EventLiveData<MobThirdBean>()

    init
    {
        // With 123456 ms left, integer division gives 123456 / 1000 = 123, so the label reads
        // "123s".
        timer = object : CountDownTimer(countDownMillis.toLong(), secondMillis.toLong())
        {
            override fun onTick(millisUntilFinished : Long)
            {
                tickMessage.setValue("${millisUntilFinished / secondMillis}s")
            }

            override fun onFinish()
            {
                // Resets the label to the "get" string and posts timerFinished true so the UI can
                // react to the countdown ending.
                tickMessage.setValue(ApplicationConfig.context.getString(com.evratix.common.R.string.get).toString())
                timerFinished.setValue(true)
            }
        }
        // Runs after the timer is built; if storage is full, loadAccounts starts an app exit.
        initAccounts()
    }

    fun initAccounts()
    {
        accounts.addAll(loadAccounts())
    }

    fun login(email : String, password : String, verifiableCode : String)
    {

        // An empty field shows a tip and returns before loadingState is set, so no request is
        // sent. TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(email))
        {
            showErrorTips(ApplicationConfig.context.getString(com.us.thinkdiag.plus.R.string.email_address_is_empty))
            return
        }
        if (TextUtils.isEmpty(password))
        {
            showErrorTips(ApplicationConfig.context.getString(com.evratix.common.R.string.email_psw_is_empty))
            return
        }
        loadingState.setValue(1)
        viewModelScope.launch {
            requestFlow(block = {
                val authResponse = userRepo.login(email, password, 1)
                if (authResponse.code != 0)
                {
                    // Code 10001 posts 2 without a tip. Any other non-zero code posts 0 and shows
                    // the server message. In both cases the block returns null, so the collector
                    // skips performLogin.
                    if (authResponse.code == 10001)
                    {
                        errorCode.setValue(2)
                    }
                    else
                    {
                        errorCode.setValue(0)
                        showErrorTips(authResponse.msg)
                    }
                }
                else
                {
                    var loginBean = authResponse.data
                    // The previous session is cleared before the new auth bean is stored. The !!
                    // throws if a zero-code response carries no data.
                    authRepository.logout()
                    authRepository.saveAuthBean(loginBean!!)
                    // The bean is saved before fetching the current user and saved again once
                    // userInfo is attached, so the stored copy includes the user.
                    var userInfo : UserInfoBean = userInfoRepo.fetchCurrentUserInfo()
                    userInfoDb.insertOrReplace(userInfo)
                    loginBean.user = userInfo
                    MLog.e(TAG, "login------")

                    // Resets the stored ga_time counter to 0 for the new session.
                    PreferenceHelper.getInstance(ApplicationConfig.context)
                            .putInt("ga_time", 0)
                    authRepository.saveAuthBean(loginBean)
                    SharePreferenceUtils.saveString(ApplicationConfig.context, "user_name", userInfo.name)
                    SharePreferenceUtils.saveString(ApplicationConfig.context, "user_email", userInfo.email)
                    // Stores the avatar URL, or an empty string when the user has no avatar.
                    SharePreferenceUtils.saveString(ApplicationConfig.context, "messageHead", if (userInfo.avatar != null) userInfo.avatar.url else "")
                    MyFindPersonalPageFragment.syncImUser(userInfo)
                    cacheManager.saveAccount(account)
                    return@requestFlow loginBean
                }
                return@requestFlow null
            }, onError = { handleLoginError(it) }, showLoading = true).collect {
                hideLoading()
                // A null result means the login failed and errorCode was already posted, so
                // performLogin and errorCode 1 run only after a success.
                it?.run {
                    performLogin()
                    errorCode.setValue(1)
                }

            }
        }

    }

    /**
     * Acts as the onError handler for email login, posting 0 together with the AppException
     * message.
     */
    private fun handleLoginError(t : AppException)
    {
        errorCode.setValue(0)
        showErrorTips(t.errorMsg)
    }

    private fun handleThirdLoginError(bean : MobThirdBean, t : AppException)
    {
        errorCode.setValue(0)
        // State code 422 passes the original bean to thirdLoginBean without a tip, so the UI
        // receives it back; any other code shows errorMsg.
        if (t.stateCode == 422)
        {
            thirdLoginBean.setValue(bean)
        }
        else
        {
            showErrorTips(t.errorMsg)
        }
    }

    /**
     * Called only from the collectors, after a non-null auth bean.
     */
    fun performLogin()
    {

        // The login's logout() cleared the launch configuration: fetch it again.
        (ApplicationConfig.context as com.evratix.thinksnsplus.base.AppApplication).mSystemRepository.getBootstrappersInfoFromServer()
        try
        {
            // Exceptions from loginIm are logged and swallowed, so errorCode 1 is still
            // posted after this returns.
            authRepository.loginIm()

        } catch (e : Exception)
        {
            Logger.log("login " + e)
        }
    }

    /**
     * Unlike email login, this path fetches no user info, writes no preferences and saves no
     * account.
     */
    fun thirdLoginNew(mobThirdBean : MobThirdBean)
    {
        viewModelScope.launch {
            requestFlow(block = { requestThirdLogin(mobThirdBean) }
                    , onError = { handleThirdLoginError(mobThirdBean, it) }, showLoading = true).collect {
                this@LoginViewModel.thirdLoginCollect(mobThirdBean, it)
            }
        }
    }

    // Requests the third-party login and stores the returned auth data
    private suspend fun requestThirdLogin(mobThirdBean : MobThirdBean) : AuthBean?
    {
        val authResponse = userRepo.thirdLogin(mobThirdBean)
        // A non-zero code posts 0, shows the message and returns null, which thirdLoginCollect
        // then ignores.
        if (authResponse.code != 0)
        {
            errorCode.setValue(0)
            showErrorTips(authResponse.msg)
            return null
        }
        val loginBean = authResponse.data
        authRepository.logout()
        authRepository.saveAuthBean(loginBean!!)
        return loginBean
    }

    /**
     * Hides loading first and then repeats the email path's success steps only when a bean
     * arrived.
     */
    private fun thirdLoginCollect(mobThirdBean : MobThirdBean, authBean : AuthBean?)
    {
        hideLoading()
        if (authBean != null)
        {
            performLogin()
            errorCode.setValue(1)
        }
    }

    /**
     * Android's CountDownTimer.cancel does not call onFinish, so timerFinished is not posted.
     */
    fun cancelTimer()
    {
        timer.cancel()
    }

    fun loadAccounts() : List<AccountBean>
    {
        try
        {
            // Catches only SQLiteFullException; in that case it shows the phone_ram_app_exit
            // toast, starts a delayed app exit and returns an empty list.
            val acount : List<AccountBean> = cacheManager.getMultiDataFromCache()!!
            return acount
        } catch (e : SQLiteFullException)
        {
            ToastUtils.showToast(com.evratix.common.R.string.phone_ram_app_exit)
            ActivityHandler.getInstance().AppExitWithSleep()
        }
        return mutableListOf()
    }

    fun validatePassword(s : String) : Boolean
    {
        // The minimum length comes from the password_min_length integer resource. If it were 6,
        // "abc12" (length 5) would show the tip and return true.
        if (s.length < ApplicationConfig.context.getResources()
                .getInteger(com.evratix.common.R.integer.password_min_length))
        {
            showErrorTips(ApplicationConfig.context.getString(com.evratix.common.R.string.password_toast_hint))
            return true
        }
        return false
    }

    fun validatePhone(s : String) : Boolean
    {
        // RegexUtils.isMobileExact decides; a non-match shows the phone hint and returns true.
        if (!RegexUtils.isMobileExact(s))
        {
            showErrorTips(ApplicationConfig.context.getString(com.evratix.common.R.string.phone_number_toast_hint))
            return true
        }
        return false
    }
}
