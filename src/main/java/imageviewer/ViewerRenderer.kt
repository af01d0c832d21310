/*
 * Binds viewer pages to media for MyData items: it picks the local file when one exists, else the
 * payload, and loads it with Glide into an ImageView. For video it also prepares the ExoVideoView2
 * with the same source. The page's ImageView stays visible as a placeholder until the video
 * reports its first rendered frame, and is then hidden. Listeners are attached to each video view
 * only on its first bind, which is tracked through a weak-keyed set so collected views drop out.
 * Subsampling pages get no extra work.
 */
package imageviewer

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.Identifiable
import app.image.ItemRenderer
import logging.Logger
import app.settings.AppSettings
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.iielse.imageviewer.R
import com.github.iielse.imageviewer.widgets.video.ExoVideoView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.evtavo.minozo.ui.helper.imageviewer.ViewerGestureHelper
import com.evratix.common.utils.FileUtils
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import java.io.IOException
import java.util.Collections
import java.util.WeakHashMap

class ViewerRenderer : ItemRenderer {
    private val boundVideoViews: MutableSet<ExoVideoView2> = Collections.newSetFromMap(WeakHashMap())

    override fun renderVideo(
            exoVideoView: ExoVideoView2,
            data: Identifiable,
            viewHolder: RecyclerView.ViewHolder
    ) {
        // Items of any other type, including MyData1, are ignored and leave the views untouched.
        val messageData = data as? MyData ?: return
        messageData.message?.fileBody?.run {
            // An empty local path, or one whose file no longer exists, falls back to the payload,
            // so a deleted download is loaded from the payload instead.
            var url: String = if (getLocalPath().isEmpty() || !FileUtils.isFileExists(getLocalPath())) {
                getPayload()
            } else {
                getLocalPath()
            }
            val imageView = viewHolder.itemView.findViewById<ImageView>(R.id.imageView)
            // add returns false when the view is already in the set, so a rebound view skips the
            // listener setup below and does not fire duplicate callbacks.
            val firstBind = boundVideoViews.add(exoVideoView)
            imageView.visibility = View.VISIBLE
            Logger.log("load video $url")
            imageView.run {
                var rd = Runnable { }
                postDelayed(rd, AppSettings.duration + 1500)
                Glide.with(exoVideoView)
                        .load(url)
                        .placeholder(imageView.drawable)
                        .into(this)

                if (firstBind) exoVideoView.addAnalyticsListener(object : AnalyticsListener {
                    override fun onLoadError(
                            eventTime: AnalyticsListener.EventTime,
                            loadEventInfo: LoadEventInfo,
                            mediaLoadData: MediaLoadData,
                            error: IOException,
                            wasCanceled: Boolean
                    ) {
                        Logger.log("load error ")
                    }
                })

                // Set on every bind, unlike the listeners above, so the hide step targets the
                // ImageView of the current bind.
                exoVideoView.setVideoRenderedCallback(object : ExoVideoView.VideoRenderedListener {
                    override fun onRendered(view: ExoVideoView) {
                        imageView.visibility = View.GONE
                        removeCallbacks(rd)
                        Logger.log("load onRendered ")
                    }
                })
            }
            if (firstBind) exoVideoView.addListener(object : ExoVideoView2.Listener {
                override fun onDrag(view: ExoVideoView2, offset: Float) {
                    ViewerGestureHelper.onVideoGesture()
                    Logger.log("load video onDrag")
                }

                override fun onRelease(view: ExoVideoView2) {
                    Logger.log("load video onRelease")
                }

                override fun onRestore(view: ExoVideoView2, offset: Float) {
                    ViewerGestureHelper.onVideoGesture()
                    view.restore()

                    Logger.log("load video onRestore")
                }
            })

            // Preparing comes last, after the listeners are attached, so render and load-error
            // events for this source reach them.
            exoVideoView.prepare(url)
        }
    }

    override fun renderSubsampling(
            subsamplingView: SubsamplingScaleImageView,
            data: Identifiable,
            viewHolder: RecyclerView.ViewHolder
    ) {
        // 子采样视图无需额外处理
    }

    override fun renderImage(view: ImageView, data: Identifiable, viewHolder: RecyclerView.ViewHolder) {

        val messageData = data as? MyData ?: return
        messageData.message?.fileBody?.run {
            // Uses the same local-first choice as renderVideo.
            var url: String? = if (getLocalPath().isEmpty() || !FileUtils.isFileExists(getLocalPath())) {
                getPayload()
            } else {
                getLocalPath()
            }
            view.run {
                Glide.with(this)
                        .load(url)
                        .placeholder(drawable)
                        .into(this)
            }
        }
    }

}
