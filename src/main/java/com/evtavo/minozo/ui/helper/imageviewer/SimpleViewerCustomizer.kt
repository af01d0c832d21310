/*
 * Adapts the image viewer library to this app through one object that attach registers as the
 * builder's item-view customizer, overlay customizer and viewer callback, and also as an observer
 * of the activity lifecycle. When a page holder is created, initialize gives it click and
 * long-click handlers that pass the holder's position to listener. Image pages then close the
 * viewer through the shared ActionViewModel, and video pages get play/pause, progress and back
 * controls. onPageSelected remembers the latest video holder, and lifecycle events resume, pause
 * or release that holder's video. onRelease unregisters the observer and drops the view
 * references, so each viewer session needs a fresh attach call.
 */
package com.evtavo.minozo.ui.helper.imageviewer

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.widgets.video.ExoVideoView
import com.google.android.exoplayer2.ui.R
import imageviewer.MyData
import ui.state.ActionViewModel
import app.image.Identifiable
import com.github.iielse.imageviewer.adapter.VideoViewHolder
import com.github.iielse.imageviewer.core.OverlayCustomizer
import com.github.iielse.imageviewer.core.VHCustomizer
import com.github.iielse.imageviewer.core.ViewerCallback

class SimpleViewerCustomizer(
    var listener: ItemListener? = null,
) : LifecycleEventObserver, VHCustomizer, OverlayCustomizer, ViewerCallback {

    interface ItemListener {
        fun onClick(position: Int)
        fun onItemLongClick(position: Int)
    }

    private var activity: FragmentActivity? = null
    private var currentHolder: RecyclerView.ViewHolder? = null

    private var viewModel: ActionViewModel? = null
    private var currentView: View? = null
    private var pageIndexView: TextView? = null
    private var infoView: TextView? = null
    private var hintView: TextView? = null
    /**
     * Stays -1 until onPageSelected reports a page.
     */
    private var position: Int = -1

    /**
     * ViewModelProvider(activity) returns the activity-scoped ActionViewModel, so dismiss() here
     * reaches whatever else in that activity observes the same instance; call this before the
     * builder shows the viewer so the callbacks are in place.
     */
    fun attach(activity: FragmentActivity, builder: ImageViewerBuilder) {
        this.activity = activity
        this.viewModel = ViewModelProvider(activity).get(ActionViewModel::class.java)
        activity.lifecycle.addObserver(this)
        builder.apply {
            setVHCustomizer(this@SimpleViewerCustomizer)
            setOverlayCustomizer(this@SimpleViewerCustomizer)
            setViewerCallback(this@SimpleViewerCustomizer)
        }
    }

    /**
     * Chooses the wiring by the type code the library passes: code 1 wires photoView, code 2 wires
     * subsamplingView and code 3 wires the video widgets; any other code leaves the holder
     * untouched.
     */
    override fun initialize(type: Int, holder: RecyclerView.ViewHolder) {
        when (type) {
            1 -> {
                val photoView = holder.itemView.findViewById<View>(com.github.iielse.imageviewer.R.id.photoView)
                photoView?.setOnClickListener {
                    // layoutPosition is read when the tap happens, not when the listener is set,
                    // so it reflects the holder's current place in the list.
                    listener?.onClick(holder.layoutPosition)
                    viewModel?.dismiss()
                }
                holder.itemView.findViewById<View>(com.github.iielse.imageviewer.R.id.photoView)?.setOnLongClickListener { v ->
                    listener?.onItemLongClick(holder.layoutPosition)
                    return@setOnLongClickListener true
                }
            }
            2 -> {
                holder.itemView.findViewById<View>(com.github.iielse.imageviewer.R.id.subsamplingView)?.setOnClickListener {
                    listener?.onClick(holder.layoutPosition)
                    viewModel?.dismiss()
                }
                holder.itemView.findViewById<View>(com.github.iielse.imageviewer.R.id.subsamplingView)?.setOnLongClickListener { v ->
                    listener?.onItemLongClick(holder.layoutPosition)
                    return@setOnLongClickListener true
                }
            }
            3 -> {
                val start = holder.itemView.findViewById<ImageView>(com.github.iielse.imageviewer.R.id.iv_play)
                val root = holder.itemView.findViewById<ImageView>(com.github.iielse.imageviewer.R.id.start)
                val seek = holder.itemView.findViewById<SeekBar>(com.github.iielse.imageviewer.R.id.progress)
                val cur = holder.itemView.findViewById<TextView>(com.github.iielse.imageviewer.R.id.tv_cur)
                val total = holder.itemView.findViewById<TextView>(com.github.iielse.imageviewer.R.id.tv_total)
                val bottom = holder.itemView.findViewById<LinearLayout>(com.github.iielse.imageviewer.R.id.ll_bottom)
                val videoView = holder.itemView.findViewById<ExoVideoView>(com.github.iielse.imageviewer.R.id.videoView)
                // Without a videoView in the layout, none of the video holder's handlers are set.
                if(videoView != null){
                    videoView.bindControls(bottom,seek,cur,total)
                    videoView.setOnClickListener {
                        listener?.onClick(holder.layoutPosition)
                    }
                    videoView.setOnLongClickListener {
                        listener?.onItemLongClick(holder.layoutPosition)
                        return@setOnLongClickListener true
                    }
                    // Tapping the root overlay only resumes playback; hiding the overlay is left
                    // to the state-3 branch of the video listener below.
                    root.setOnClickListener {
                        videoView.resume()
                    }
                    // Works as a toggle: while playing, it pauses, shows the root overlay and sets
                    // the play icon; otherwise it resumes, hides the overlay and sets the pause
                    // icon.
                    start.setOnClickListener {
                        if(videoView.isPlaying() == true){
                            videoView.pause()
                            root.visibility = View.VISIBLE
                            start.setImageResource(com.github.iielse.imageviewer.R.drawable.ic_play_white_24dp)
                        }else{
                            videoView.resume()
                            root.visibility = View.GONE
                            start.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_controls_pause)
                        }
                    }
                    // The video is released before the viewer is dismissed so the player does not
                    // outlive the page; unlike the other lookups this result is used without a
                    // null check, so the layout must contain back.
                    holder.itemView.findViewById<ImageView>(com.github.iielse.imageviewer.R.id.back).setOnClickListener {
                        videoView.release()
                        viewModel?.dismiss()
                    }
                    videoView.setVideoListener {
                        when (it) {
                            // State code 3 refreshes progress and then brings the overlay and icon
                            // back in line with the real play state, which also covers resumes
                            // started from root or from lifecycle events.
                            3 -> {
                                videoView.updateProgress()
                                if(videoView.isPlaying() == true){
                                    root?.visibility = View.GONE
                                    // R here is the imported ExoPlayer UI R, so this is the same
                                    // pause drawable as in the toggle above.
                                    start?.setImageResource(R.drawable.exo_controls_pause)
                                } else {
                                    root?.visibility = View.VISIBLE
                                    start?.setImageResource(com.github.iielse.imageviewer.R.drawable.ic_play_white_24dp)
                                }
                            }
                            // State code 4 shows the overlay again and resets the video, so the
                            // next tap on root or the toggle starts from the reset state.
                            4 -> {
                                root?.visibility = View.VISIBLE
                                videoView.reset()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun bind(index: Int, data: Identifiable, holder: RecyclerView.ViewHolder) {
        // Any data that is not a MyData throws ClassCastException here.
        data as MyData
    }

    /**
     * pageIndexView shows the zero-based index, so the first page reads "0".
     */
    override fun onPageSelected(index: Int, holder: RecyclerView.ViewHolder) {
        position = index
        pageIndexView?.text = "$index"
        setCurrentVideoHolder(holder)
    }

    override fun onRelease(holder: RecyclerView.ViewHolder, view: View) {
        clearViews()
    }

    fun setCurrentVideoHolder(holder: RecyclerView.ViewHolder) {
        // Only video holders replace currentHolder; any other holder leaves the previous one in
        // place.
        if (holder is VideoViewHolder){
            val videoView = holder.itemView.findViewById<ExoVideoView>(com.github.iielse.imageviewer.R.id.videoView)
            // Playback resumes only when ViewerConfig.hasVideo() is true and the view exists, but
            // the holder becomes current either way so lifecycle events can still reach it.
            if(ViewerConfig.hasVideo() && videoView != null){
                videoView.resume()
            }
            currentHolder = holder
        }
    }

    /**
     * The video is looked up on every event from whatever holder is current at that moment; before
     * any video page has been selected, or after clearViews, all three events do nothing.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val videoView =  currentHolder?.itemView?.findViewById<ExoVideoView>(com.github.iielse.imageviewer.R.id.videoView)
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                videoView?.resume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                videoView?.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                videoView?.release()
            }
            else -> {}

        }
    }

    /**
     * The observer is removed while activity is still set, so a second call finds activity null
     * and skips removal; listener and viewModel are kept.
     */
    private fun clearViews() {
        activity?.lifecycle?.removeObserver(this)
        activity = null
        currentHolder = null
        currentView = null
        pageIndexView = null
        infoView = null
        hintView = null
    }
}
