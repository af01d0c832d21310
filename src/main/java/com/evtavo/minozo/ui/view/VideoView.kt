/*
 * Plays a single video file with a MediaPlayer on a SurfaceView, wrapped in a FrameLayout that
 * shows an action icon, a seek bar and current and total time labels. setMedia loads the file, and
 * onPrepared then sizes the surface, starts playback and begins polling progress. Taps go through
 * togglePlayback, which either pauses and saves the position or seeks back to it and restarts from
 * onSeekComplete. The surface callbacks attach the display and pause when the surface goes away,
 * sharing lastPosition with togglePlayback. Coroutines launch in this view's own scope, which
 * defaults to the main dispatcher.
 */
package com.evtavo.minozo.ui.view

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.evtavo.minozo.R
import media.VideoInfo2
import dateformat.DateFormatHolder
import logging.Logger
import com.blankj.utilcode.util.ScreenUtils
import java.io.IOException
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener,
    SurfaceHolder.Callback,
    CoroutineScope {

    // Job对象，用于管理协程的生命周期
    private val job: Job = SupervisorJob()

    // 实现coroutineContext属性，返回当前协程上下文
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private lateinit var surfaceView: SurfaceView
    private lateinit var ivCover: ImageView
    private lateinit var ivAction: ImageView
    private lateinit var tvCur: TextView
    private lateinit var tvTotal: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var videoPath: String
    /**
     * This is the resume point in milliseconds. It starts at 0, so the first resume seeks to the
     * start, and it is written on pause and on surface destruction.
     */
    private var lastPosition: Int = 0

    init {
        // Passing this view as root attaches the layout's children here, and they must exist
        // before initView looks them up.
        LayoutInflater.from(context).inflate(R.layout.view_video_layout, this)
        initView()
    }

    private fun initView() {
        surfaceView = findViewById(R.id.surfaceView)
        ivCover = findViewById(R.id.iv_cover)
        ivAction = findViewById(R.id.iv_action)
        tvCur = findViewById(R.id.tv_cur)
        tvTotal = findViewById(R.id.tv_total)
        seekBar = findViewById(R.id.seek_bar)
        // Looping is off, so playback ends in onCompletion, which shows the action icon again;
        // every listener routes back to this view.
        mediaPlayer = MediaPlayer().apply {
            isLooping = false
            setOnPreparedListener(this@VideoView)
            setOnBufferingUpdateListener(this@VideoView)
            setOnCompletionListener(this@VideoView)
            setOnErrorListener(this@VideoView)
        }
        // 设置 SurfaceView 的回调
        surfaceView.holder.addCallback(this)
        // A tap on the whole view and a tap on the icon do the same thing.
        setOnClickListener {
            onPlayClick(this@VideoView, it)
        }
        ivAction.setOnClickListener {
            onActionClick(this@VideoView, it)
        }
    }

    fun release() {
    }

    private fun onPlayClick(view: VideoView, v: View) {
        view.togglePlayback()
    }

    private fun onActionClick(view: VideoView, v: View) {
        view.togglePlayback()
    }

    private fun onSeekComplete(view: VideoView, mp: MediaPlayer) {
        val curPosition = mp.currentPosition
        Logger.log("seek Complete $mp curPosition:$curPosition - ${view.lastPosition}")
        // Starting only after the seek finishes makes playback resume at lastPosition rather than
        // at the paused frame.
        mp.start()
        view.updateProgress()
    }

    fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying
    }

    fun togglePlayback() {
        if (mediaPlayer.isPlaying) {
            lastPosition = mediaPlayer.currentPosition
            mediaPlayer.pause()
            ivAction.visibility = View.VISIBLE
        } else {
            Logger.log("isPlaying ${mediaPlayer.isPlaying} $lastPosition")
            // seekTo takes milliseconds, so this seeks to the saved position. Playback starts again only
            // once the seek completes, in onSeekComplete.
            mediaPlayer.seekTo(lastPosition)
            // Each resume installs a fresh listener, which restarts the player and the progress
            // loop once the seek lands.
            mediaPlayer.setOnSeekCompleteListener { mp -> onSeekComplete(this, mp) }
            ivAction.visibility = View.GONE
        }
    }

    /**
     * The long side fills the screen. For example, 1920x1080 on a screen 1080 wide gives 1080 by
     * 1080*1080/1920 = 607 after integer division. A null player leaves the layout as it is.
     */
    fun adjustVideoSize(mediaPlayer: MediaPlayer?, videoWidth: Int, videoHeight: Int) {
        if (mediaPlayer != null) {
            val params = surfaceView.layoutParams
            if (videoWidth > videoHeight) {
                params.width = ScreenUtils.getScreenWidth()
                params.height = ScreenUtils.getScreenWidth() * videoHeight / videoWidth
            } else {
                params.width = ScreenUtils.getScreenHeight() * videoWidth / videoHeight
                params.height = ScreenUtils.getScreenHeight()
            }
            surfaceView.layoutParams = params
        }
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        Logger.log("video onBufferingUpdate $percent - ${mp?.currentPosition}")
    }

    override fun onCompletion(mp: MediaPlayer?) {
        ivAction.visibility = View.VISIBLE
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.log("video error $what - $extra")
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // size[0] is taken as width and size[1] as height, and videoPath must already have been
        // set by setMedia.
        val size = VideoInfo2.getVideoSize(videoPath)
        adjustVideoSize(mp, size[0], size[1])
        seekBar.visibility = View.VISIBLE
        ivAction.visibility = View.GONE
        // The max is in milliseconds, the same unit as currentPosition, so progress maps directly.
        seekBar.max = mediaPlayer.duration
        mediaPlayer.start()
        val date = Date()
        // The duration in milliseconds becomes the Date's time value so the shared video formatter
        // can render it.
        date.time = mediaPlayer.duration.toLong()
        tvTotal.text = DateFormatHolder.videoTimeFormat().format(date)
        updateProgress()
        Logger.log("onPrepared")
    }

    fun updateProgress() {
        // If the player is not playing, the loop exits at once. Otherwise, every 100 ms it copies
        // the position to the seek bar and posts the label text to Main, and it stops after the
        // first pass that finds playback stopped.
        launch(Dispatchers.Default) {
            if (!mediaPlayer.isPlaying) return@launch
            delay(100L)
            while (true) {
                val p = mediaPlayer.currentPosition
                seekBar.progress = p
                Logger.log("seekbar $p - ${mediaPlayer.duration}")
                launch(Dispatchers.Main) {
                    val date = Date()
                    date.time = p.toLong()
                    tvCur.text = DateFormatHolder.videoTimeFormat().format(date)
                }
                if (mediaPlayer.isPlaying) delay(100L) else break
            }
        }
    }

    @Throws(IOException::class)
    fun setMedia(filePath: String) {
        videoPath = filePath
        // IOException from loading or preparing reaches the caller, and onPrepared depends on
        // videoPath being assigned first.
        mediaPlayer.setDataSource(filePath)
        mediaPlayer.prepare()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.log("video onBufferingUpdate $format - ${mediaPlayer.currentPosition}")
        // The display is reattached on every surface change so that frames go to the current
        // holder.
        mediaPlayer.setDisplay(holder)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // SurfaceView 已创建，可以安全地操作 MediaPlayer
        mediaPlayer.start()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // SurfaceView 已销毁，记录当前播放位置
        Logger.log("video surfaceDestroyed ")
        // The position is saved even when paused, and togglePlayback saves it again before pausing
        // if the video is playing.
        lastPosition = mediaPlayer.currentPosition
        if (mediaPlayer.isPlaying) togglePlayback()
    }
}
