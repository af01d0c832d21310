/*
 * Downloads a file from a URL to a local path using the liulishuo FileDownloader library and
 * reports the outcome to an optional DownListener. If something already exists at the path, no
 * download starts and onComplete is called at once, on the caller's thread. Otherwise
 * FileDownloadCallback receives the library's events, forwards completion, errors and progress to
 * the listener, and only logs the other events.
 */
package com.evtavo.minozo.core.im.helper

import com.blankj.utilcode.util.FileUtils
import com.evtavo.minozo.core.im.listener.DownListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader as Downloader
import logging.Logger

object FileDownloader {

    fun downloadFile(url: String, path: String, listener: DownListener? = null) {
        val file = FileUtils.getFileByPath(path)
        // Only existence is checked, so a partial or outdated file at the path is reported as
        // complete, and no onProgress is sent in that case.
        if (!file.exists()) {
            Downloader.getImpl().create(url).setPath(path).setListener(FileDownloadCallback(listener)).start()
        } else {
            listener?.onComplete()
        }
    }

    /**
     * Wraps the listener, which may be null; with a null listener the events are only logged.
     */
    class FileDownloadCallback : FileDownloadListener {
        private var downListener: DownListener? = null
        constructor(downListener: DownListener?) : super () {
            this.downListener = downListener
        }

        /**
         * The listener is told before the completion is logged.
         */
        override fun completed(task: BaseDownloadTask?) {
            if (downListener != null) {
                downListener!!.onComplete()
            }
            Logger.log("down completed ")
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            // The error is logged before it is forwarded, and a null throwable is passed on as
            // null.
            Logger.log("down error ${e}")
            if (downListener != null) {
                downListener!!.onError(e)
            }
        }

        /**
         * Paused and pending are only logged; the listener gets no call for either state.
         */
        override fun paused(task: BaseDownloadTask?, current: Int, total: Int) {

            Logger.log("down paused ")
        }

        override fun pending(task: BaseDownloadTask?, current: Int, total: Int) {

            Logger.log("down pending ")
        }

        override fun progress(task: BaseDownloadTask?, current: Int, total: Int) {
            if (downListener != null) {
                // current and total are forwarded exactly as the library reports them, without
                // being logged.
                downListener!!.onProgress(current, total)
            }
        }

        /**
         * Warnings are ignored entirely, so the listener hears nothing for them.
         */
        override fun warn(task: BaseDownloadTask?) {

        }

    }
}
