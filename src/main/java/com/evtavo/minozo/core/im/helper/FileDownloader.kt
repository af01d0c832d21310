package com.evtavo.minozo.core.im.helper

import com.blankj.utilcode.util.FileUtils
import com.evtavo.minozo.core.im.listener.DownListener
import fn.a_2
import fn.l_2
import fn.v_2
import logging.Logger

object FileDownloader {

    fun downloadFile(url: String, path: String, listener: DownListener? = null) {
        val file = FileUtils.getFileByPath(path)
        if (!file.exists()) {
            v_2.i().f(url).setPath(path).Q(FileDownloadCallback(listener)).start()
        }
    }

    class FileDownloadCallback : l_2{
        private var downListener: DownListener? = null
        constructor(downListener: DownListener?) : super () {
            this.downListener = downListener
        }

        override fun b(task: a_2?) {
            if (downListener != null) {
                downListener!!.onComplete()
            }
            Logger.log("down completed ")
        }

        override fun d(task: a_2?, e: Throwable?) {
            Logger.log("down error ${e}")
            if (downListener != null) {
                downListener!!.onError(e)
            }
        }

        override fun f(task: a_2?, current: Int, total: Int) {

            Logger.log("down paused ")
        }

        override fun g(task: a_2?, current: Int, total: Int) {

            Logger.log("down pending ")
        }

        override fun h(task: a_2?, current: Int, total: Int) {
            if (downListener != null) {
                downListener!!.onProgress(current, total)
            }
        }

        override fun k(task: a_2?) {

        }

    }
}
