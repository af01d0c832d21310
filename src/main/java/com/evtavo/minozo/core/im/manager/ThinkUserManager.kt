/*
 * Reads and updates stored user profiles. Updates aimed at the signed-in user change ThinkClient's
 * currentUser in place and persist it through ServiceManager. Other users are written as new
 * MinoZoUser objects.
 */
package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.MinoZoUser
import com.evtavo.minozo.core.im.helper.ChatStore
import app.format.ServiceManager

internal object ThinkUserManager {

    /**
     * 获取用户信息
     * @param userId 用户ID
     * @return 用户信息
     * */
    fun getThinkUser(userId:String): MinoZoUser? {
        //目前id为 tc_xxx 需要修改成真实id
        val realUid = userId.replace("tc_", "")
        return ChatStore.findUser(realUid)
    }

    fun updateAvatar(avatarUrl: String?) {
        val user = ThinkClient.instance.currentUser
        user?.apply {
            avatar = avatarUrl
            ServiceManager.saveUser(user)
        }
    }

    /**
     * For the current user, a null or empty avatar keeps the existing one. For another user, the
     * avatar is stored as given. Unlike saveUser, other users are saved through ServiceManager
     * rather than ChatStore.
     */
    fun updateUser(userId:String,userName:String, avatar: String? = "") {
        val user = ThinkClient.instance.currentUser
        if (user != null && userId == user.uid){
            if (!avatar.isNullOrEmpty()) {
                user.avatar = avatar
            }
            user.name = userName
            ServiceManager.saveUser(user)
            return
        }
        val thinkUser = MinoZoUser(userId,userName,avatar)
        ServiceManager.saveUser(thinkUser)
    }

    fun saveUser(userId: String, name: String, thumbnail:String?) {
        ThinkClient.instance.let { thinkClient ->
            val currentUser = thinkClient.currentUser
            if (currentUser != null && userId == currentUser.uid){
                if (!thumbnail.isNullOrEmpty()) {
                    currentUser.avatar = thumbnail
                }
                currentUser.name = name
                ServiceManager.saveUser(currentUser)
            }else {
                val thinkUser = MinoZoUser(userId, name, thumbnail)
                ChatStore.upsertUser(thinkUser)
            }
        }
    }


    /**
     * Does nothing when ChatStore has no such user. Otherwise it sets the flag and writes the user
     * back.
     */
    fun updateVip(userId: String, isVip: Boolean) {
        val user = ChatStore.findUser(userId) ?: return
        user.apply {
            this.isVip = isVip
        }
        ChatStore.updateUser(user)
    }
}
