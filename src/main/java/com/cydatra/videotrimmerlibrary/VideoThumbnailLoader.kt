/*
 * Pulls evenly spaced frames out of one video and delivers them in pages as JPEG-encoded
 * thumbnails. setVideoPath must come first: initialize opens a MediaMetadataRetriever on the file
 * and records duration and frame size in the shared VideoConfig. loadThumbnails then divides the
 * trimmed span into page indices, decodes each page on an IO thread, and passes each page's list
 * to the listener on the main thread before calling onFinish. The retriever is released once a
 * load completes, so each new load needs setVideoPath again. One process-wide instance is handed
 * out by obtain until release clears it.
 */
package com.cydatra.videotrimmerlibrary

import android.media.MediaMetadataRetriever
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import config.ImageConfig
import vv.ThumbnailListener
import com.evratix.thinksnsplus.utils.ImageUtils
import yv.Thumbnail
import yv.VideoConfig

/**
 * 封装一个视频提取帧的类
 * Extract video frames
 */
class VideoThumbnailLoader {

    private var retriever = MediaMetadataRetriever()
    var config: VideoConfig = VideoConfig()
    var disposable: Disposable? = null


    /**
     * 提取帧的间隔时间
     */
    private val frameInterval: Long
        get() {
            // Spreads frameCount frames over the whole video, e.g. 10000 ms with 10 frames gives
            // 10000 / 9 = 1111 ms apart.
            var mInterval = config.duration / (config.frameCount - 1)
            // A video longer than the trim window spaces frames across the window instead, e.g. a
            // 15000 ms window with 10 frames gives 1500 ms.
            if (config.duration > config.trimDuration) {
                mInterval = config.trimDuration / (config.frameCount)
            }
            return mInterval
        }


    /**
     * Returns the page numbers 0 until pageCount, adding one page for a partial last page; 10
     * frames at 4 per page gives pages 0, 1 and 2.
     */
    private fun buildFrameIndices(count: Long, hasRemainder: Boolean): ArrayList<Int> {
        var pageIndex = (count / config.framesPerPage).toInt()
        if (hasRemainder) {
            pageIndex += 1
        }
        val indices = ArrayList<Int>()
        indices.addAll(0 until pageIndex)
        return indices
    }

    fun loadThumbnails(listener: ThumbnailListener) {
        val mInterval = frameInterval
        // Number of intervals in the trim window, e.g. 15000 / 1500 = 10.
        val size = config.trimDuration / mInterval
        val hasRemainder = size % config.framesPerPage != 0L

        // extractFrames runs inside flatMap on the IO thread, and each Flowable.just emits at
        // once, so pages reach the listener in index order.
        disposable = Flowable
                .fromIterable(buildFrameIndices(size, hasRemainder))
                .subscribeOn(Schedulers.io())//work thread
                .flatMap { pageIndex -> Flowable.just(extractFrames(pageIndex, mInterval)) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Runs before the subscribe completion action below, so the listener finishes
                    // while the retriever is still open.
                    listener.onFinish()
                }
                .subscribe(ThumbnailsConsumer(listener), ErrorConsumer.ERROR_HANDLER) {
                    //release
                    retriever.release()
                }
    }

    /**
     * Frame times are built in microseconds, the unit getFrameAtTime takes, from millisecond
     * intervals. For page 2 with 4 per page and 1500 ms spacing, i runs 8, 9, 10 (10 * 1500 * 1000
     * equals the 15,000,000 limit and is kept) and breaks at 11. A frame that fails to decode is
     * skipped, so a page can hold fewer entries.
     */
    private fun extractFrames(pageIndex: Int, mInterval: Long): ArrayList<Thumbnail> {
        val thumbnails = ArrayList<Thumbnail>()
        val offset = pageIndex * config.framesPerPage
        for (j in 0 until config.framesPerPage) {
            val i = j + offset
            val frameTime = i * mInterval * 1000
            if (frameTime > config.trimDuration * 1000) {
                break
            }
            try {
                val bitmap = retriever.getFrameAtTime(frameTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                val bitmapByte = ImageUtils.toJpegBytes(bitmap!!)
                thumbnails.add(Thumbnail(bitmapByte, frameTime, mInterval))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return thumbnails
    }

    private class ThumbnailsConsumer(private val listener: ThumbnailListener) : Consumer<ArrayList<Thumbnail>> {
        override fun accept(thumbnails: ArrayList<Thumbnail>) {
            listener.onThumbnails(thumbnails)
        }
    }

    private class ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }

        companion object {
            val ERROR_HANDLER = ErrorConsumer()
        }
    }

    /**
     * Splits the given width across frameCount thumbnails, e.g. 1080 with 10 frames gives 108 px
     * each; the height is used as is.
     */
    fun applySize(wh: Array<Int>) {
        //如果已经设置过，就不计算了
        if (config.thumbWidth > 0 && config.thumbHeight > 0) return
        config.apply {
            thumbWidth = wh[0] / frameCount
            thumbHeight = wh[1]
        }
    }

    /**
     * Prefers the size of a decoded sample frame. Otherwise it orders the metadata dimensions
     * smaller first and swaps them back unless rotation is "90": 1920x1080 at rotation "0" gives
     * [1920, 1080], and at "90" gives [1080, 1920].
     */
    private fun readVideoSize(): Array<Int> {
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()

        //获取一帧图片的宽高
        val bitmap = retriever.getFrameAtTime(5001, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
            return arrayOf(bitmap.width,bitmap.height)
        }

        var wh = if (width < height) {
            arrayOf(width, height)
        } else {
            arrayOf(height, width)
        }
        if ("90" != retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) {
            wh = wh.reversedArray()
        }
        return wh
    }

    fun setVideoPath(videoPath: String): VideoThumbnailLoader {
        config.videoPath = videoPath
        initialize()
        return this
    }

    fun withConfig(icg: ImageConfig) : VideoThumbnailLoader{
        config.imageConfig = icg
        return this
    }

    private fun initialize() {
        // The running load is disposed before the retriever is released, so no IO work touches a
        // released retriever.
        disposable?.dispose()
        retriever.release()
        retriever = MediaMetadataRetriever()
        retriever.setDataSource(config.videoPath)
        val metaDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        config.duration = metaDuration
        val wh = readVideoSize()
        config.videoWidth = wh[0]
        config.videoHeight = wh[1]
    }

    fun release() {
        // Clearing the instance makes the next obtain build a fresh loader with a default
        // VideoConfig.
        sInstance = null
        retriever.release()
        disposable?.dispose()

    }

    companion object {
        /**
         * instance
         */
        private var sInstance: VideoThumbnailLoader? = null

        /**
         * Double-checked creation under the class lock means only one loader is made when several
         * threads call at once.
         */
        fun obtain(): VideoThumbnailLoader {
            if (sInstance == null) {
                synchronized(VideoThumbnailLoader::class) {
                    if (sInstance == null) {
                        sInstance = VideoThumbnailLoader()
                    }
                }
            }
            return sInstance!!
        }
    }
}
