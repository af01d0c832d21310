/*
 * Mutable holder for the settings of one request: address, tag, title, content, cookie,
 * parameters, timeout, retry count, save path and a Context, plus extra fields used by file
 * downloads. Every field is public, so callers may use the getters and setters or touch the fields
 * directly with the same effect. The download fields have setters but no getters and are read
 * straight from the fields.
 */
package net.evralor;

import android.content.Context;

import com.renvenix.framework.network.http.RequestParams;

public class RequestConfig {

    public String title;
    public String url;
    /**
     * Starts false; setCancelled only stores the flag and stops nothing itself, so whatever runs
     * the request has to read isCancelled to act on it.
     */
    public boolean cancelled = false;
    public String tag;
    public String content;
    public String savePath;
    /**
     * retryCount and timeoutMillis stay at Java's default of 0 when never set.
     */
    public int retryCount;
    public String cookie;
    public RequestParams requestParams;
    public long timeoutMillis;
    /**
     * Holds the Context passed in, so keeping this object alive keeps that Context reachable as
     * well.
     */
    public Context context;

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getTag() {
        return tag;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public String getCookie() {
        return cookie;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getContent() {
        return content;
    }

    public void setContext(Context ctx) {
        context = ctx;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeoutMillis(long millis) {
        timeoutMillis = millis;
    }

    /**
     * setRequestParams and setParams write the same requestParams field, so whichever call runs
     * last wins.
     */
    public void setRequestParams(RequestParams req) {
        requestParams = req;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // ---- a file download ----
    public Long fileSize;
    public String fileName;
    public String versionNo;
    public boolean breakpointResume;

    /** The request's parameters under the name the download callers use (see setRequestParams). */
    public void setParams(RequestParams params) {
        requestParams = params;
    }

    /**
     * fileSize is a boxed Long, so it stays null rather than 0 when never set.
     */
    public void setFileSize(Long size) {
        fileSize = size;
    }

    public void setFileName(String name) {
        fileName = name;
    }

    public void setVersionNo(String version) {
        versionNo = version;
    }

    /** Whether a download goes on from the part already on disk instead of starting over. */
    public void setBreakpointResume(boolean resume) {
        breakpointResume = resume;
    }
}
