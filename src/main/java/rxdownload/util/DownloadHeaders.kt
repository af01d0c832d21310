/*
 * Helpers that read download headers from a Retrofit Response to derive a file name, content
 * length, total length, and whether the transfer is chunked or resumable. Missing string headers
 * become empty strings, and a missing or unparsable Content-Length becomes -1.
 */
package rxdownload.util

import okhttp3.Headers
import retrofit2.Response
import java.util.Locale
import java.util.regex.Pattern

fun getAcceptRanges(response: Response<*>): String {
    return response.headers()["Accept-Ranges"] ?: ""
}

@Suppress("SameParameterValue", "SpellCheckingInspection")
fun getFileName(response: Response<*>): String {
    val CC = "Content-Disposition"
    val content = response.headers()[CC]
    val contentType = response.headers()["content-type"]
    // Without Content-Disposition, the text after the last slash of Content-Type is prefixed with
    // a dot: image/png gives .png.
    return if (!content.isNullOrEmpty()) {
        var name = ""
        val start = "filename="
        // The header is lowercased first, so names come back lowercase. The greedy pattern keeps
        // the text after the last filename=, so attachment; filename="A.txt" gives "a.txt". Its
        // quotes are then stripped to leave a.txt.
        val m = Pattern.compile(".*$start(.*)").matcher(content.lowercase(Locale.ROOT))
        if (m.find()) {
            name = m.group(1)!!
            if (name.startsWith("\"")) {
                name = name.substring(1)
            }
            if (name.endsWith("\"")) {
                name = name.substring(0, name.length - 1)
            }
        }
        name.replace("/", "_")
    } else if (!contentType.isNullOrEmpty()) {
         "." + getNameFromUrl(contentType)
    } else {
        ""
    }
}

fun getContentLength(headers: Headers): Long {
    return parseContentLength(headers["Content-Length"])
}

fun getContentLengthFromResponse(response: Response<*>): Long {
    return getContentLength(response.headers())
}

fun getContentRange(response: Response<*>): String {
    return response.headers()["Content-Range"] ?: ""
}

fun getTransferEncoding(response: Response<*>): String {
    return response.headers()["Transfer-Encoding"] ?: ""
}

@Suppress("SpellCheckingInspection")
fun buildSaveName(saveName: String, url: String, response: Response<*>): String {
    return if (saveName.isNotEmpty()) {
        saveName
    } else {
        // With no save name, the last URL segment is joined to the header-derived name: .../photo
        // with Content-Type image/png gives photo.png.
        getNameFromUrl(url) + getFileName(response)
    }
}
fun getTotalLength(response: Response<*>): Long {
    // The text after the last slash is used, so bytes 0-99/1000 gives 1000. An empty header or a *
    // total makes toLong throw NumberFormatException.
    return getContentRange(response).substringAfterLast('/').toLong()
}

fun isChunked(response: Response<*>): Boolean {
    return "chunked" == getTransferEncoding(response)
}

fun isResumable(resp: Response<*>): Boolean {
    // A 206 reply counts as resumable at once. Any other successful reply needs a non-empty
    // Content-Range or Accept-Ranges header.
    if (resp.code() == 206) {
        return true
    }
    if (!resp.isSuccessful) {
        return false
    }
    return getContentRange(resp).isNotEmpty() || getAcceptRanges(resp).isNotEmpty()
}

private fun parseContentLength(contentLength: String?): Long {
    if (contentLength == null) {
        return -1
    }
    return try {
        contentLength.toLong()
    }
    catch (e: NumberFormatException) {
        -1
    }
}

fun getNameFromUrl(url: String): String {
    // With no slash, lastIndexOf returns -1, so the whole string comes back.
    return url.substring(url.lastIndexOf('/') + 1)
}
