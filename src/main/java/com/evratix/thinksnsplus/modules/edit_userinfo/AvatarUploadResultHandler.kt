/*
 * Takes the url returned by an avatar upload. Loading is hidden first, and only a non-null,
 * non-empty url goes on to update the cached user, image signature, chat profile, upload state and
 * saved head url.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import com.evratix.common.base.BaseApplication
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.Avatar
import com.evratix.thinksnsplus.utils.ImageUtils
import org.simple.eventbus.EventBus
import java.io.File

internal class AvatarUploadResultHandler(private val model: UserInfoViewModel, private val file: File) :
    suspend (String?) -> Unit {
    override suspend operator fun invoke(url: String?) {
        model.hideLoading()
        // A null or empty url stops here, so the cache, events and preferences stay unchanged.
        if (url.isNullOrEmpty()) return

        EventBus.getDefault().post(true, "event_userinfo_update")
        val userInfoBean = model.userInfoCache
            .getSingleDataFromCache(AppApplication.getInstance().user_id)
        userInfoBean.avatar = Avatar(url)
        // Stores the uploaded file's local path alongside the remote url before the record is
        // written back.
        userInfoBean.localAvatar = file.absolutePath
        model.userInfoCache.insertOrReplace(userInfoBean)

        ImageUtils.updateCurrentLoginUserHeadPicSignature(BaseApplication.getContext())
        model.updateImUserInfo()
        model.uploadEvent.value = UserInfoViewModel.State(1, "")
        SharePreferenceUtils.saveString(BaseApplication.getContext(), "messageHead", url)
    }
}
