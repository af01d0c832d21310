package com.evratix.thinksnsplus.modules.edit_userinfo

import java.io.File

internal class UploadAvatarAction(private val model: UserInfoViewModel, private val file: File) :
    suspend () -> String {
    override suspend operator fun invoke(): String {
        val result = model.uploadRepository.uploadFile(file, 3, 1)
        // Only reading the upload result falls back to an empty url; upload failures propagate
        return try {
            val url = result.data.url ?: ""
            // changeUserInfo is inside the try too, so its failure also returns an empty url
            // instead of propagating.
            model.changeUserInfo(avatar = url)
            url
        } catch (e: Exception) {
            ""
        }
    }
}
