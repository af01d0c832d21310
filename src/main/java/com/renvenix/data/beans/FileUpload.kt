/*
 * Name, URL and size of an uploaded file; name and URL may be null.
 */
package com.renvenix.data.beans

data class FileUpload(
    val file_name: String?,
    val url: String?,
    val size: Long
)
