package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.source.newRemote.LaunchClient
import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.FileUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads a local file to the public upload service and answers with its url. The screens send
 * images with isImage 1 and videos or other files with 0; type is the service's file category.
 */
class UploadRepository : BaseRepository() {

    val launchClient: LaunchClient by lazy {
        HttpClientModule.getRetrofit().create(LaunchClient::class.java)
    }

    suspend fun uploadFile(file: File, type: Int = 3, isImage: Int = 1): BaseResult<FileUpload> {
        val mediaType = (if (isImage == 1) "image/*" else "application/octet-stream").toMediaTypeOrNull()
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mediaType))
        return launchClient.uploadFile(part, type)!!
    }
}
