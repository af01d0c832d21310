/*
 * Holds the name, URL and size of an uploaded file.
 */
package com.evtavo.minozo.core.im.net.bean

data class FileUpload(
    val file_name: String,
    val url: String,
    val size: Long
)
