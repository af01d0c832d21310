package com.evtavo.minozo.ui.widget

import android.content.Context
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.evtavo.minozo.R
import java.io.File

/**
 * The recording overlay of the chat: while the press-to-speak button is held it records the
 * microphone into a file; releasing sends it, sliding up above the button and releasing cancels.
 */
class ThinkVoiceRecorderView : RelativeLayout {

    private val hintView: TextView
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_widget_voice_recorder, this)
        hintView = findViewById(R.id.recording_hint)
        visibility = View.GONE
    }

    /**
     * Handles a touch of the press-to-speak button. onRecorded gets the file's path and the length
     * in seconds when a recording of at least one second ends inside the button.
     */
    fun handleTouch(v: View?, event: MotionEvent?, onRecorded: (String, Int) -> Unit): Boolean {
        event ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v?.isPressed = true
                startRecording()
            }
            MotionEvent.ACTION_MOVE -> {
                hintView.setText(if (event.y < 0) R.string.im_voice_release_cancel else R.string.im_voice_move_up_cancel)
            }
            MotionEvent.ACTION_UP -> {
                v?.isPressed = false
                val seconds = stopRecording()
                val recorded = file
                if (event.y < 0 || recorded == null) {
                    recorded?.delete()
                } else if (seconds < 1) {
                    recorded.delete()
                    ToastUtils.showShort(R.string.im_voice_too_short)
                } else {
                    onRecorded(recorded.absolutePath, seconds)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                v?.isPressed = false
                stopRecording()
                file?.delete()
            }
            else -> return false
        }
        return true
    }

    private fun startRecording() {
        val dir = File(context.cacheDir, "voice").apply { mkdirs() }
        val out = File(dir, "voice_${System.currentTimeMillis()}.amr")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mediaRecorder.setOutputFile(out.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            file = null
            ToastUtils.showShort(com.evratix.common.R.string.start_recording_failed)
            return
        }
        recorder = mediaRecorder
        file = out
        startTime = SystemClock.elapsedRealtime()
        hintView.setText(R.string.im_voice_move_up_cancel)
        visibility = View.VISIBLE
    }

    /** Stops the recorder and hides the overlay; the recording's length in whole seconds. */
    private fun stopRecording(): Int {
        visibility = View.GONE
        val mediaRecorder = recorder ?: return 0
        recorder = null
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // stop throws when nothing was recorded
        }
        mediaRecorder.release()
        return ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt()
    }
}
