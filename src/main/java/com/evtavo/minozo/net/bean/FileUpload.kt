/*
 * Holds an uploaded file's name together with its URL.
 */
package com.evtavo.minozo.net.bean

data class FileUpload(
    val file_name: String,
    val url: String
)
