/*
 * Keeps the signed-in session for the app: it restores, saves and clears the auth bean, refreshes
 * tokens, signs up by e-mail, starts the IM login and wipes local data on logout. getAuthBean
 * keeps one in-memory copy on AppApplication and refills it from the "authBean" preference when it
 * is empty. isLogin, isRefreshTokenExpired, refreshTokenIfNeeded and loginIm all read the bean
 * through getAuthBean. saveAuthBean writes that copy and the values ServerUrls reads, and logout
 * removes them. loginIm passes this repository to ImLoginCallback, which reads cacheRepository
 * once the IM login succeeds.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import android.app.Application
import com.bumptech.glide.Glide
import com.renvenix.data.beans.BaseResult
import com.evtavo.minozo.core.im.ThinkClient
import com.evratix.baseproject.utils.WindowUtils
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.MLog
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.AuthBean
import cache.DynamicBeanGreenDao
import cache.DynamicDetailBeanGreenDao
import cache.DynamicToolBeanGreenDao
import app.cache2.CacheRepository
import cache.ChatCache
import app.cache2.CirclePostCommentCache
import app.cache2.CirclePostListCache
import cache.GroupCache
import cache.InfoCache
import app.cache2.InfoDraftBeanGreenDao
import cache.InfoListDataStore
import cache.MessageCache
import cache.BackgroundRequestTaskBeanGreenDao
import cache.PostDraftCache
import cache.RealAdvertListBeanGreenDao
import app.cache2.RechargeSuccessCache
import cache.ScoreCache
import cache.FlushMessagesGreenDao
import cache.TagCategoryBeanGreenDao
import cache.UserTagBeanGreenDao
import cache.VinInputCache
import cache.WalletCache
import app.config4.ServerUrls
import app.repository.SystemRepository
import prefs.PreferenceHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

class AuthRepository : BaseRepository() {

    /**
     * Each cache below is built on first use from the application context, cast to Application.
     * logout clears every one of them, so logout also builds any cache that no screen has used
     * yet.
     */
    val dynamicBeanGreenDao: DynamicBeanGreenDao by lazy { DynamicBeanGreenDao(ApplicationConfig.context as Application) }

    val postDraftCache: PostDraftCache by lazy { PostDraftCache(ApplicationConfig.context as Application) }

    val scoreCache: ScoreCache by lazy { ScoreCache(ApplicationConfig.context as Application) }

    val messageCache: MessageCache by lazy { MessageCache(ApplicationConfig.context as Application) }

    val vinInputCache: VinInputCache by lazy { VinInputCache(ApplicationConfig.context as Application) }

    val chatCache: ChatCache by lazy { ChatCache(ApplicationConfig.context as Application) }

    val groupCache: GroupCache by lazy { GroupCache(ApplicationConfig.context as Application) }

    val flushMessagesGreenDao: FlushMessagesGreenDao by lazy { FlushMessagesGreenDao(ApplicationConfig.context as Application) }

    val walletCache: WalletCache by lazy { WalletCache(ApplicationConfig.context as Application) }

    val tagCategoryBeanGreenDao: TagCategoryBeanGreenDao by lazy { TagCategoryBeanGreenDao(ApplicationConfig.context as Application) }

    val rechargeSuccessCache: RechargeSuccessCache by lazy { RechargeSuccessCache(ApplicationConfig.context as Application) }

    val infoListDataStore: InfoListDataStore by lazy { InfoListDataStore(ApplicationConfig.context as Application) }

    val dynamicDetailBeanGreenDao: DynamicDetailBeanGreenDao by lazy { DynamicDetailBeanGreenDao(ApplicationConfig.context as Application) }

    val cacheRepository: CacheRepository by lazy { CacheRepository(ApplicationConfig.context as Application) }

    val backgroundRequestTaskBeanGreenDao: BackgroundRequestTaskBeanGreenDao by lazy { BackgroundRequestTaskBeanGreenDao(ApplicationConfig.context as Application) }

    val userTagBeanGreenDao: UserTagBeanGreenDao by lazy { UserTagBeanGreenDao(ApplicationConfig.context as Application) }

    val circlePostListCache: CirclePostListCache by lazy { CirclePostListCache(ApplicationConfig.context as Application) }

    val circlePostCommentCache: CirclePostCommentCache by lazy { CirclePostCommentCache(ApplicationConfig.context as Application) }

    val dynamicToolBeanGreenDao: DynamicToolBeanGreenDao by lazy { DynamicToolBeanGreenDao(ApplicationConfig.context as Application) }

    val infoCache: InfoCache by lazy { InfoCache(ApplicationConfig.context as Application) }

    val realAdvertListBeanGreenDao: RealAdvertListBeanGreenDao by lazy { RealAdvertListBeanGreenDao(ApplicationConfig.context as Application) }

    val infoDraftBeanGreenDao: InfoDraftBeanGreenDao by lazy { InfoDraftBeanGreenDao(ApplicationConfig.context as Application) }

    /**
     * Sends a request only when a bean is stored and its refresh_token_is_expired flag is true.
     * With no bean, or with the flag false, it returns null and does no network work.
     */
    suspend fun refreshTokenIfNeeded(): BaseResult<AuthBean>? {
       return if (isRefreshTokenExpired()){
           refreshToken()
       }else null
    }

    /**
     * The Glide clear is only scheduled, so logout can return before the disk cache is empty. The
     * result is true only if all four preference keys are removed. Because && stops at the first
     * false, a failed removal leaves the keys after it in place.
     */
    fun logout(): Boolean {

        // Glide's clearDiskCache must not run on the main thread, so it is wrapped and subscribed
        // on Schedulers.io(); failures only reach ErrorConsumer and do not stop logout.
        Observable.create<Any> { subscriber ->
            clearGlideCache(subscriber)
        }.subscribeOn(Schedulers.io())
            .subscribe(EmptyConsumer.instance, ErrorConsumer.instance)
        //清除其他相关
        WindowUtils.hidePopupWindow()
        // Each of the repository's lazy caches is cleared here, one call per cache, in no order
        // the others depend on.
        dynamicBeanGreenDao.clearTable()
        backgroundRequestTaskBeanGreenDao.clearTable()
        dynamicDetailBeanGreenDao.clearTable()
        chatCache.clearTable()
        tagCategoryBeanGreenDao.clearTable()
        infoListDataStore.clearTable()
        rechargeSuccessCache.clearTable()
        postDraftCache.clearTable()
        messageCache.clearTable()
        vinInputCache.clearTable()
        scoreCache.clearTable()
        groupCache.clearTable()
        circlePostListCache.clearTable()
        circlePostCommentCache.clearTable()
        dynamicToolBeanGreenDao.clearTable()
        flushMessagesGreenDao.clearTable()
        realAdvertListBeanGreenDao.clearTable()
        infoDraftBeanGreenDao.clearTable()
        walletCache.clearTable()
        infoCache.clearTable()
        userTagBeanGreenDao.clearTable()
        cacheRepository.clearTable()
        // Both this and removing the "authBean" key below are needed. If the key stayed, the next
        // getAuthBean would reload the bean and isLogin would be true again.
        AppApplication.setAuthBean(null)
        // ImLoginCallback reads "serialNo" when it updates the IM user, so a later IM login does
        // not send this account's value.
        PreferenceHelper.getInstance(ApplicationConfig.context).remove("serialNo")
        SystemRepository.clear(ApplicationConfig.context)

        //清除本地存储
        return SharePreferenceUtils.remove(ApplicationConfig.context, "authBean")
                && SharePreferenceUtils.remove(ApplicationConfig.context, "imConfig")
                && SharePreferenceUtils.remove(ApplicationConfig.context, "is_not_first_look_wallet")
                && SharePreferenceUtils.remove(ApplicationConfig.context, "last_flushmessage_time")
    }

    /** Sends the code that confirms a new account to the e-mail address. */
    suspend fun getVerifyCodeByEmail(email: String) = loginClient.getVerifyCode(email, VERIFY_CODE_REGISTER)

    /** Opens an account for the e-mail address with the code sent to it and an optional invitation code. */
    suspend fun register(email: String, verifyCode: String, invite: String) =
        loginClient.registerByEmail(email, verifyCode, invite)

    /**
     * 异步刷新token
     */
    suspend fun refreshToken(): BaseResult<AuthBean> {
        MLog.e("refresh","refreshTokenSyn")
        // The new bean is only returned. Nothing here stores it, so a caller that wants it kept
        // must pass it to saveAuthBean.
        return commonClient.refreshTokenSyn()
    }

    fun refreshTokenFromCall(): Call<BaseResult<AuthBean>> {
        MLog.e("refresh","refreshTokenSynFromCall")

        // Returns the Retrofit Call without running it, so the caller picks execute or enqueue. A
        // Retrofit Call runs only once, so a retry needs clone().
        return commonClient.refreshTokenSynFromCall()
    }

    fun getAuthBean(): AuthBean? {
        // The in-memory copy is used first. If the preference has no bean, the value stays null
        // and the preference is read again on every later call.
        if (AppApplication.getAuthBean() == null) {
            AppApplication.setAuthBean(SharePreferenceUtils.getObject(ApplicationConfig.context, "authBean") as AuthBean?)
        }
        return AppApplication.getAuthBean()
    }

    fun saveAuthBean(authBean: AuthBean): Boolean {
        // The save time is stamped on the bean before it is stored, so the saved copy carries it
        // too.
        authBean.token_request_time = System.currentTimeMillis()
        AppApplication.setAuthBean(authBean)
        // The value of cc goes to both "user_id" and "login_cc" and to ServerUrls.sessionToken.
        PreferenceHelper.getInstance(BaseApplication.getContext()).put("user_id", authBean.cc)

        PreferenceHelper.getInstance(BaseApplication.getContext()).put("login_cc", authBean.cc)
        ServerUrls.sessionToken = authBean.cc
        // When goloToken is null, SIGN_SECRET and the "token" and "login_token" entries keep their
        // earlier values and are not cleared.
        if (authBean.goloToken !=null){
            ServerUrls.SIGN_SECRET =authBean.goloToken
            PreferenceHelper.getInstance(BaseApplication.getContext()).put("token", authBean.goloToken)
            PreferenceHelper.getInstance(BaseApplication.getContext()).put("login_token", authBean.goloToken)
            MLog.e("auth","login token saved")
        }
        // The memory copy and the PreferenceHelper entries are updated even when this save returns
        // false.
        return SharePreferenceUtils.saveObject(ApplicationConfig.context, "authBean", authBean)
    }

    /**
     * 登录IM
     */
    fun loginIm() {
        val bean = getAuthBean()
        // Nothing happens if the IM client is already running or if no bean with a user is stored.
        // loginXingPan is started without waiting for it, so both logins run side by side.
        if (!ThinkClient.instance.isRunning && bean != null && bean.user != null) {
            val email = bean.user!!.email
            loginXingPan(email)
            ThinkClient.instance.loginWithCallback(bean.user!!.user_id.toString() + "", bean.user!!.name, bean.user!!.localAvatar, ImLoginCallback(bean, this))
        }
    }

    /**
     * Checks only that a bean is present in memory or in preferences, not whether its tokens are
     * still valid.
     */
    fun isLogin(): Boolean {
        return getAuthBean() != null
    }

    fun isRefreshTokenExpired(): Boolean {
        val auth = getAuthBean()
        return auth!=null && auth.refresh_token_is_expired
    }


    fun loginXingPan(email: String) {

        // Runs as a launched coroutine, so loginIm does not wait for it. The request runs on the
        // IO dispatcher, and its result is only logged, never stored.
        GlobalScope.launch {
            flow {
                emit(commonClient.loginXingPan(email))
            }
                .flowOn(Dispatchers.IO)
                //catch发生在下游开始之前,只处理上游异常，下游抛出的异常不能处理
                .catch {
                    MLog.e("XingPan", it.toString())
                }
                .collect {
                    //收集Flow消息
                    MLog.e("XingPan", it.toString())
                }
        }
    }

    companion object {
        /** Verification code kind of a new account. */
        const val VERIFY_CODE_REGISTER = 2

        fun clearGlideCache(subscriber: ObservableEmitter<Any>) {
            // Runs on the thread logout subscribed on. onComplete ends the stream without emitting
            // an item, so EmptyConsumer never receives a value.
            Glide.get(ApplicationConfig.context).clearDiskCache()
            subscriber.onComplete()
        }
    }
}
