/*
 * Shows a voice message: its length as text, padded in proportion to duration, and an icon that
 * startVoiceAnimation and stopVoiceAnimation switch between an animation and a still image chosen
 * by isTypeKey.
 */
package com.evtavo.minozo.ui.chatrow

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.TextView
import com.evtavo.minozo.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 语音消息布局
 */
internal class ChatVoiceRow(context: Context, sender: Boolean) : BaseChatRow(context, sender) {

    private lateinit var voiceImageView:ImageView

    private lateinit var voiceLengthView:TextView

    /**
     * Kept from the last start so stop can halt it; null before any start.
     */
    private var voiceAnimation:AnimationDrawable? = null

    fun startVoiceAnimation() {
        if (message?.isTypeKey() == true) {
            voiceImageView.setImageResource(R.drawable.voice_to_icon)
        } else {
            voiceImageView.setImageResource(R.drawable.voice_from_icon)
        }
        // The drawable set above must be an AnimationDrawable, or this cast throws.
        voiceAnimation = voiceImageView.drawable as AnimationDrawable
        voiceAnimation?.start()
    }

    fun stopVoiceAnimation() {
        voiceAnimation?.stop()
        if (message?.isTypeKey() == true) {
            voiceImageView.setImageResource(R.drawable.im_chatto_voice_playing)
        } else {
            voiceImageView.setImageResource(R.drawable.im_chatfrom_voice_playing)
        }
    }

    override fun bindViews() {
        voiceImageView = findViewById(R.id.iv_voice)
        voiceLengthView = findViewById(R.id.tv_length)
    }

    override fun inflateLayout() {
        inflate?.inflate(if (sender == true) R.layout.item_chat_voice_sender_layout else R.layout.item_chat_voice_receiver_layout, this)
    }

    override fun updateContent() {
        message?.let { it->
            val duration = it.fileBody?.duration ?:0
            voiceLengthView.text = "$duration \""
            // 设置长度
            if (duration > 0) {
                val voiceWidth = calculateVoiceWidth(duration)
                // Sender rows pad the left edge, receiver rows the right.
                if (sender == true) {
                    voiceLengthView.setPadding(voiceWidth, 0, 0, 0)
                } else {
                    voiceLengthView.setPadding(0, 0, voiceWidth, 0)
                }
            }
        }
    }

    /**
     * Linear up to 20, capped above: with a 1080 px screen and 10 dp as 30 px, the maximum is 240,
     * so 10 gives 150 and 20 or more gives 270.
     */
    fun calculateVoiceWidth(duration: Int): Int {
        val maxVoiceWidth = (ScreenUtils.getScreenWidth() / 4) - SizeUtils.dp2px(10f)
        return if (duration <= 20) {
            ((duration / 20f) * maxVoiceWidth + SizeUtils.dp2px(10f)).toInt()
        } else {
            (maxVoiceWidth + SizeUtils.dp2px(10f))
        }
    }
}
