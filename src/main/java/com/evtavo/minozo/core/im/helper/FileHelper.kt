/*
 * FileHelper uploads a local file as multipart form data and reports the result through callbacks.
 * The request runs on the IO dispatcher inside a one-value flow launched from chatManager. Request
 * failures and unsuccessful responses call errorCallback, and a successful upload passes the
 * server's url and file name to successCallback.
 */
package com.evtavo.minozo.core.im.helper

import okhttp3.MediaType.Companion.toMediaType
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.net.bean.BaseResponse
import com.evtavo.minozo.core.im.net.bean.FileUpload
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.Logger
import app.network.ApiClient
import okhttp3.MultipartBody
import okhttp3.RequestBody

object FileHelper {
    fun uploadFile(
        file: File,
        successCallback: (String, String) -> Unit,
        errorCallback: () -> Unit
    ) {
        // The file is sent as raw bytes in a form part named "files" and keeps its local file
        // name.
        val requestBody: RequestBody =
            RequestBody.create("application/octet-stream".toMediaType(), file)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("files", file.name, requestBody)

        ThinkClient.instanceLazy.chatManager.launch {
            flow<BaseResponse<FileUpload>> {
                val api = ApiClient.getApi()
                // If the API returns null, the forced unwrap throws, and the catch below turns
                // that into an error callback.
                val response = api.uploadFile(body, 3)!!
                emit(response)
            }.flowOn(Dispatchers.IO)
                .catch {
                    Logger.log("uploadFile error $it")
                    errorCallback()
                }
                .collect {
                    val data = it.data
                    // Success needs both a zero code and a non-null data payload; a zero code
                    // without data still counts as an error.
                    if (it.code == 0 && data != null) {
                        successCallback(data.url, data.file_name)
                    } else {
                        errorCallback()
                    }
                }
        }
    }
}
