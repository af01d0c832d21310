/*
 * Keeps the signed-in user's profile in step across the server, a local cache keyed by the auth
 * bean's user_id and the IM profile, and hands results to screens through LiveData and one-shot
 * events. Network calls run in viewModelScope through requestFlow and end in userTagsLiveData,
 * uploadEvent or errorEvent. Edits go to the server first: uploadAvatar uploads a file and then
 * calls changeUserInfo, which on success patches the cached bean, calls updateImUserInfo and posts
 * State(1, ""). updateImUserInfo reads the cache each time it runs, so every cache write has to
 * come before it.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtavo.minozo.ImInitializer
import com.evtavo.minozo.core.im.bean.UpdateUserBean
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.R
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.MLog
import com.evratix.common.utils.RegexUtils
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.UserInfoBeanNew
import com.evratix.thinksnsplus.data.beans.UserTagBean
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository
import com.evratix.thinksnsplus.data.source.newRepository.UploadRepository
import com.evratix.thinksnsplus.data.source.newRepository.UserInfoRepository
import app.cache2.CacheRepository
import cache.UserTagBeanGreenDao
import prefs.PreferenceHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import java.io.File
import java.util.ArrayList

/**
 * 用户信息修改ViewModel
 * 提供获取和修改用户信息、检查用户名、
 * 获取用户标签、上传头像等功能
 */

open class UserInfoViewModel : BaseViewModel() {
    //上传文件
    val uploadRepository: UploadRepository by lazy {
        // Built on first access, so a screen that never uploads never creates this repository.
        UploadRepository()
    }

    // 用户标签
    val userTagRepository: UserInfoRepository by lazy {
        UserInfoRepository()
    }

    // 登录认证信息
    val authRepository: AuthRepository by lazy {
        AuthRepository()
    }

    //用户数据
    var userInfo: UserInfoBean? = null

    //用户数据缓存
    var userInfoCache: CacheRepository = CacheRepository(BaseApplication.getContext() as Application)

    //用户数据存储
    var userInfoStore: UserTagBeanGreenDao = UserTagBeanGreenDao(BaseApplication.getContext() as Application)

    //上传头像失败
    var uploadEvent: EventLiveData<State> = EventLiveData()

    //请求错误
    var errorEvent: EventLiveData<State> = EventLiveData()

    //用户数据监听
    var userInfoLiveData = MutableLiveData<UserInfoBean>()

    //用户标签监听
    var userTagsLiveData = EventLiveData<List<UserTagBean>>()

    //用户信息
    val userInfoNewLiveData = MutableLiveData<UserInfoBeanNew>()

    /**
     * The user name check's answer: false when the name is taken, true when it is being saved.
     */
    val resultEvent: EventLiveData<Boolean> = EventLiveData()

    fun getUserInfoNew() {
        viewModelScope.launch {
            requestFlow(
                { userTagRepository.fetchNewUserInfo() },
                onError = {

                }
            )
                .collectLatest {
                }
        }
    }

    fun loadCachedUserInfo() {
        // The elvis covers both a missing auth bean and a cache miss, since it applies to the
        // whole let result; in either case screens get an empty UserInfoBean rather than null.
        userInfo = authRepository.getAuthBean()?.let {
            userInfoCache.getSingleDataFromCache(it.user_id)
        } ?: kotlin.run {
            UserInfoBean()
        }
        // setValue is synchronous and has to be called on the main thread.
        userInfoLiveData.value = userInfo
    }

    /**
     * Patches only the cached copy, with no server call, and does nothing when no one is signed
     * in. Only non-empty strings overwrite: with name "" and bio "hi", only intro changes, while
     * sex is copied whenever it is non-null.
     */
    fun applyUserInfoUpdate(userTaskBean: UpdateUserInfoTaskParams) {
        authRepository.getAuthBean()?.let {
            val userInfoBean = userInfoCache.getSingleDataFromCache(it.user_id)
            if (!TextUtils.isEmpty(userTaskBean.name)) {
                userInfoBean.name = userTaskBean.name
            }
            userTaskBean.sex?.let {
                userInfoBean.sex = it.toInt()
            }
            if (!TextUtils.isEmpty(userTaskBean.location)) {
                userInfoBean.location = userTaskBean.location
            }
            if (!TextUtils.isEmpty(userTaskBean.bio)) {
                userInfoBean.intro = userTaskBean.bio
            }

            // Subscribers to the "event_userinfo_update" tag receive a one-element list rather
            // than the bean itself.
            val list: MutableList<UserInfoBean> = ArrayList()
            list.add(userInfoBean)
            // The cache write has to come first, because updateImUserInfo loads the bean back from
            // the cache and would otherwise push the old values to IM.
            userInfoCache.insertOrReplace(userInfoBean)
            //同步更新IM个人信息
            updateImUserInfo()
            EventBus.getDefault().post(list, "event_userinfo_update")
        }

    }

    /**
     * Sends the user's IM info again with the serial number now stored, as the home screen does
     * before it reloads the user's devices.
     */
    fun refreshUserSn() {
        updateImUserInfo()
    }

    /**
     * 更新IM个人信息
     */
    fun updateImUserInfo() {
        // Does nothing when there is no auth bean or no cached bean for that user_id.
        authRepository.getAuthBean()?.let {
            val userInfoBean = userInfoCache.getSingleDataFromCache(it.user_id)
            if (userInfoBean != null) {
                // The user id goes in as a string, and the avatar sent is the local file path kept
                // in localAvatar, not the value returned by the server.
                ThinkUserManager.saveUser(
                    "${it.user_id}",
                    userInfoBean.name,
                    userInfoBean.localAvatar
                )
                // The serial number is read from preferences at call time, so whatever was stored
                // under "serialNo" just before the call is what IM receives.
                val serialNo = PreferenceHelper.getInstance(BaseApplication.getContext())
                    .getString("serialNo")
                val updateUserBean = UpdateUserBean(
                    userInfoBean.name,
                    userInfoBean.phone,
                    userInfoBean.email, null, serialNo
                )
                ImInitializer.updateUser(updateUserBean)
            }
        }
    }

    /**
     * 获取当前用户标签数据
     */
    fun loadCurrentUserTags() {
        // Failures are swallowed by the empty onError, so userTagsLiveData keeps its last value
        // and no error is shown.
        getCurrentUserTagsFromNet()
    }

    private fun getCurrentUserTagsFromNet() {
        viewModelScope.launch {
            requestFlow(
                { userTagRepository.fetchCurrentUserTags() },
                onError = {

                }
            )
                .collectLatest {
                    // 获取当前用户标签数据完成
                    userTagsLiveData.value = it
                }
        }
    }

    /**
     * 验证用户名
     */
    fun isValidUpdateParams(taskBean: UpdateUserInfoTaskParams?): Boolean {
        //用户名不为空
        if (!TextUtils.isEmpty(taskBean?.name)) {
            // A null task, or a null or empty name, passes: only a non-empty name is
            // length-checked. For example, params with just a bio return true, and a name over the
            // byte limit returns false after isUsernameLengthValid posts State(-1, hint) to
            // errorEvent.
            taskBean?.name?.let {
                // 名称长度是否满足
                if (!isUsernameLengthValid(it)) {
                    return false
                }
            }

        }
        return true
    }

    /**
     * 校验用户名长度及是否以数字开头
     */
    fun isValidUsername(name: String): Boolean {
        // The length check runs first, so a name that is too short and starts with a digit gets
        // only the length tip. Both failures go through showErrorTips rather than errorEvent.
        if (!RegexUtils.isUsernameLength(
                name, ApplicationConfig.context.resources.getInteger(R.integer.username_min_byte_length),
                ApplicationConfig.context.resources.getInteger(R.integer.username_max_byte_length)
            )
        ) {
            // toast 提示不符合规则
            showErrorTips(ApplicationConfig.context.getString(R.string.username_toast_hint))
            return false
        }

        if (!RegexUtils.isUsernameNoNumberStart(name)) {
            // toast 提示数字开头
            showErrorTips(ApplicationConfig.context.getString(R.string.username_toast_not_number_start_hint))
            return false
        }
        return true
    }

    /**
     * 检查用户名是否可用
     */
    fun checkUserName(userName: String) {
        // On failure the loading view is hidden before the tip, because showLoading = true opened
        // it.
        viewModelScope.launch {
            requestFlow(
                { checkUserNameRequest(userName) },
                onError = {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                showLoading = true
            )
                .collectLatest {
                    // A taken name (code 10001) is reported through resultEvent; any other answer
                    // saves the name.
                    onCheckUserNameResult(it, userName)
                }
        }
    }

    /**
     * 上传头像
     * @param file 上传文件
     */
    fun uploadAvatar(file: File) {
        // The click is recorded before the upload starts, so it is counted even when the upload
        // fails.
        val bean = com.evratix.baseproject.statistics.MessageBean().apply {
            name = "changeUserHeadIcon" // 点击事件名称
            status = ""
            vin = "" // 设备vin码
            errorMsg = "" // 错误信息
        }
        StatisticsUtils.click("key_update_user", bean)
        viewModelScope.launch {
            // An upload failure only posts State(-1, message) to uploadEvent; changeUserInfo is
            // not called, and neither the cache nor the profile changes.
            requestFlow(
                { uploadRepository.uploadFile(file) },
                onError = {
                    MLog.e("upload", "${it.errorMsg}${it.errorLog}")
                    hideLoading()
                    uploadEvent.value = State(-1, it.errorMsg)
                },
                showLoading = true
            )
                .collectLatest {
                    // The local path is set before changeUserInfo, because that call writes this
                    // bean (or the cached one) to the cache and updateImUserInfo then reads
                    // localAvatar back from the cache for the IM profile.
                    userInfo?.localAvatar = file.absolutePath
                    // When userInfo is loaded, the path is set only in memory here and reaches the
                    // cache later through insertOrReplace in changeUserInfo.
                    if (userInfo == null) authRepository.getAuthBean()?.let { userInfoCache.getSingleDataFromCache(it.user_id) }?.let { cached ->
                        cached.localAvatar = file.absolutePath
                        userInfoCache.insertOrReplace(cached)
                    }
                    // The string form of the upload result becomes the avatar field sent to the
                    // server, and the edit then follows the same success and error path as a name
                    // or intro change.
                    changeUserInfo(avatar = it.toString())
                }
        }

    }

    /**
     * @param state 返回码
     * @param message 返回信息
     */
    data class State(
        val state: Int,
        val message: String
    )


    /**
     * 根据用户ID获取用户信息
     */
    fun fetchUserInfoById(userId: Int) {
        /**
         * Errors only show a tip, and nothing is published.
         */
        viewModelScope.launch {
            requestFlow(
                { fetchUserInfoByIdRequest(userId) },
                onError = {
                    showErrorTips(it.errorMsg)
                }
            )
                .collectLatest {
                    // The name, avatar and VIP mark are kept for the chat screens, then published.
                    onUserInfoByIdResult(it, userId)
                }
        }
    }


    /**
     * 修改用户信息
     * @param name
     * @param intro
     * @param avatar
     * @param birthday
     * @param sex
     * @param isChangeName
     */
    fun changeUserInfo(
        name: String? = null,
        intro: String? = null,
        avatar: String? = null,
        birthday: String? = null,
        sex: Int? = null,
        isChangeName: Boolean = true,
    ) {
        // Any parameter left null is handed to queryUsers as null, so a single call can change any
        // subset of the fields.
        viewModelScope.launch {
            requestFlow(
                {
                    userTagRepository.queryUsers(name, sex, intro, avatar, birthday = birthday)
                },
                onError = {
                    hideLoading()
                    errorEvent.value = State(-1, it.errorMsg)
                },
                showLoading = true
            )
                .collectLatest {
                    // Loading is hidden before the cache and IM work, so the screen is released
                    // even though State(1) comes later.
                    hideLoading()
                    // The edit screens have not loaded the user: the cached one is updated.
                    (userInfo ?: authRepository.getAuthBean()?.let { userInfoCache.getSingleDataFromCache(it.user_id) })?.let { bean ->
                        if (!name.isNullOrEmpty()) bean.name = name
                        // Only name and intro are copied into the cached bean; after
                        // changeUserInfo(sex = 1), the bean is saved again unchanged and the IM
                        // profile is still re-sent.
                        if (!intro.isNullOrEmpty()) bean.intro = intro
                        // The write lands in the cache even when the bean is the in-memory
                        // userInfo, so the updateImUserInfo call that follows reads the new name.
                        userInfoCache.insertOrReplace(bean)
                    }
                    updateImUserInfo()
                    // Fires only after the server update succeeded and the cache and IM profile
                    // were refreshed; the edit screens close on state 1.
                    errorEvent.value = State(1, "")
                }
        }

    }

    /**
     * 校验用户名长度，返回true验证通过
     */
    private fun isUsernameLengthValid(username: String): Boolean {
        // Uses the same byte limits as isValidUsername, but reports through errorEvent with
        // State(-1) instead of a tip, and does not check for a leading digit.
        if (!RegexUtils.isUsernameLength(
                username,
                BaseApplication.getContext().resources.getInteger(R.integer.username_min_byte_length),
                BaseApplication.getContext().resources.getInteger(R.integer.username_max_byte_length)
            )
        ) {
            errorEvent.value = State(
                -1,
                BaseApplication.getContext().resources.getString(R.string.username_toast_hint)
            )
            return false
        }
        return true
    }
}
