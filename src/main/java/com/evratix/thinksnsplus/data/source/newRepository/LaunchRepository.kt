/*
 * Forwards launch-time and diagnostics calls to a LaunchClient: the ad list, checkOdb900, file
 * uploads, app statistics and log uploads. Each method is a one-line suspend wrapper, and the
 * client is built lazily from HttpClientModule's Retrofit.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.source.newRemote.LaunchClient

import okhttp3.MultipartBody

class LaunchRepository : BaseRepository() {

    companion object {
        private fun createLaunchClient(): LaunchClient {
            return HttpClientModule.getRetrofit().create(LaunchClient::class.java)
        }
    }

    val launchClient: LaunchClient by lazy { createLaunchClient() }


    suspend fun getAdList2() = launchClient.getAdList()

    suspend fun checkOdb900() = launchClient.checkODB900()

    /**
     * Sends one multipart part plus a numeric file type.
     */
    suspend fun uploadFile2(file: MultipartBody.Part, fileType: Int) = launchClient.uploadFile(file, fileType)

    /**
     * Unlike uploadFile2, this sends a complete MultipartBody through the client's upLoadFile.
     */
    suspend fun uploadMultipart(file: MultipartBody) = launchClient.upLoadFile(file)

    suspend fun reportAppStatistics(body: Map<String, String>) =
        launchClient.setNewAppStatistical(body)


    /**
     * Every argument may be null and is passed on unchanged in the same order.
     */
    suspend fun uploadLogFile2(userId: String?, appName: String?, deviceCode: String?, mail: String?, content: String?, diagnose: String?) =
        launchClient.uploadLogFile(userId, appName, deviceCode, mail, content, diagnose)


}
