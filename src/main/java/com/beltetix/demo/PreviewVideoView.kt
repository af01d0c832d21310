/*
 * Plays a video from a URI string in a looping MediaPlayer and draws it into a TextureView whose
 * height follows the video's aspect ratio. setVideoUri drives setup: it stores the URI, creates
 * the player and texture view once each, then either attaches the view, so playback starts in
 * onSurfaceTextureAvailable, or restarts playback on the existing surface texture if the view is
 * already attached. startPlayback wraps the SurfaceTexture in playerSurface and prepares
 * asynchronously, and the prepared listener resizes the view and starts playing. playerSurface is
 * shared with onSurfaceTextureDestroyed, which releases it, and either release method nulls the
 * player so the next setVideoUri builds a new one.
 */
package com.beltetix.demo

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout

class PreviewVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    /**
     * Created only by createTextureView, which registers this view as its surface listener, and
     * cleared by releaseAll.
     */
    private var textureView: TextureView? = null
    /**
     * Null until initMediaPlayer; startPlayback returns early while it is null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Wraps the current SurfaceTexture; the previous one is released before being replaced and
     * again when the texture is destroyed.
     */
    private var playerSurface: Surface? = null
    /**
     * Parsed into a Uri on every startPlayback, so a new value only takes effect on the next
     * start.
     */
    private var videoUri = ""

    /**
     * Runs once prepareAsync finishes, resizing the view before start so the first frame shows at
     * its final height.
     */
    private val preparedListener = MediaPlayer.OnPreparedListener { mp ->
        setRenderPrams(mp)
        mp.start()
    }

    /**
     * Height is measuredWidth divided by width over height. For example, a 1920x1080 video in a
     * 1080 px wide view gives a ratio of about 1.778 and a height of 607.5, truncated to 607;
     * measuredWidth is zero before the first measure pass.
     */
    private fun setRenderPrams(mp: MediaPlayer) {
        val videoWidth = mp.videoWidth
        val videoHeight = mp.videoHeight
        // 视频的宽高比
        val videoRatio = videoWidth.toFloat() / videoHeight
        // PreviewVideoView的高度
        val previewVideoHeight = measuredWidth / videoRatio

        textureView?.apply {
            val layoutParams = this.layoutParams
            // 更新TextureView高度，宽度默认match_parent
            layoutParams.height = previewVideoHeight.toInt()
            // Assigning layoutParams back requests a new layout, which mutating the existing
            // object alone does not.
            this.layoutParams = layoutParams
        }
    }

    private val videoSizeChangedListener =
        MediaPlayer.OnVideoSizeChangedListener { mp, width, height -> }

    private val completionListener =
        MediaPlayer.OnCompletionListener { mediaPlayer -> }

    /**
     * Returning false makes MediaPlayer call the completion listener after an error.
     */
    private val errorListener =
        MediaPlayer.OnErrorListener { mp, what, extra -> false }

    /**
     * Returning true marks every info event as handled.
     */
    private val infoListener =
        MediaPlayer.OnInfoListener { mp, what, extra -> true }

    /**
     * 添加显示画面的界面
     */
    fun addTextureView() {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        addView(textureView, layoutParams)
    }

    /**
     * 初始化MediaPlayer
     */
    fun initMediaPlayer() {
        // The guard lets repeated setVideoUri calls reuse one player and its listeners.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setScreenOnWhilePlaying(true)
                setOnPreparedListener(preparedListener)
                setOnVideoSizeChangedListener(videoSizeChangedListener)
                setOnInfoListener(infoListener)
                setOnCompletionListener(completionListener)
                setOnErrorListener(errorListener)
            }
        }
    }

    /**
     * 获取当前播放视频的时间点
     */
    fun getCurrentPosition(): Int {
        return mediaPlayer?.currentPosition ?: 0
    }

    /**
     * 创建显示视频画面的界面 一个PreviewVideoView只创建一次
     */
    fun createTextureView() {
        if (textureView == null) {
            textureView = TextureView(context).apply {
                surfaceTextureListener = this@PreviewVideoView
            }
        }
    }

    /**
     * 是否正在播放
     */
    fun isPlaying() = mediaPlayer?.isPlaying ?: false

    fun startPlayback(surface: SurfaceTexture?) {
        try {
            if (surface == null || mediaPlayer == null) {
                return
            }
            mediaPlayer?.run {
                // reset returns the player to the idle state, so setDataSource is accepted
                // whatever state earlier playback left it in.
                reset()
                isLooping = true
                setDataSource(context, Uri.parse(videoUri))
                playerSurface?.release()
                playerSurface = Surface(surface)
                setSurface(playerSurface)
                prepareAsync()
            }
        } catch (e: Exception) {
            // Any failure, such as a bad URI or an illegal state, is only printed, and playback
            // does not start.
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        startPlayback(surface)
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    /**
     * Detaches the player before releasing the surface; returning true lets the TextureView
     * release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer?.setSurface(null)
        playerSurface?.release()
        playerSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    /**
     * 暂停播放
     */
    fun pause() {
        mediaPlayer?.run {
            // 防止不是播放状态的暂停
            if (isPlaying) {
                pause()
            }
        }
    }

    /**
     * 释放控件资源
     */
    fun releaseAll() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        // Inside run the receiver is the TextureView, but removeView resolves to this
        // FrameLayout's method, detaching the view as a child.
        textureView?.run {
            removeView(this)
            textureView = null
        }
    }

    /**
     * 播放视频
     */
    fun play() {
        mediaPlayer?.start()
    }

    /**
     * 视频快进快退使用，仅在API Level 26及以上有效
     */
    fun seekTo(pos: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The Long position is narrowed to Int milliseconds.
            mediaPlayer?.seekTo(pos.toInt())
        }
    }

    /**
     * 设置播放视频的地址并初始化相关参数
     */
    fun setVideoUri(videoUri: String) {
        this.videoUri = videoUri
        initMediaPlayer()
        // The texture view must exist before it is added. Playback begins when its surface
        // becomes available, or at once if the view is already attached with a surface.
        createTextureView()
        if (textureView?.parent == null) {
            addTextureView()
        } else {
            startPlayback(textureView?.surfaceTexture)
        }
    }

    /**
     * 释放MediaPlayer
     */
    fun releaseMediaPlayer() {
        // Unlike releaseAll, this keeps the attached TextureView, so the next setVideoUri restarts
        // playback directly on its surface.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
