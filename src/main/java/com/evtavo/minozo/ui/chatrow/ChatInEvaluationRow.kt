/*
 * Chat row showing a satisfaction rating card. The rating value stored in the message content
 * decides whether the card shows a finished rating or an open form, and the submit button is
 * enabled only while a positive rating is chosen.
 */
package com.evtavo.minozo.ui.chatrow

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.willy.ratingbar.BaseRatingBar
import com.evratix.common.R
import com.evratix.common.utils.MLog
import globals.GLOBALS

class ChatInEvaluationRow :BaseChatRow{

    lateinit var tvCancel:TextView
    lateinit var tvSubmit:TextView
    lateinit var bar:BaseRatingBar
    lateinit var llSuccess:LinearLayout
    lateinit var etMessage:EditText
    constructor(context: Context, sender: Boolean) : super(context, sender)


    /**
     * One layout is used whether or not the row is the sender.
     */
    override fun inflateLayout() {
        inflate?.inflate(com.evtavo.minozo.R.layout.item_chat_invitation_evaluation_layout, this)
    }

    override fun bindViews() {
        tvCancel = findViewById(com.evtavo.minozo.R.id.tv_cancel)
        tvSubmit = findViewById(com.evtavo.minozo.R.id.tv_sure)
        llSuccess = findViewById(com.evtavo.minozo.R.id.ll_success)
        bar = findViewById(com.evtavo.minozo.R.id.simpleRatingBar)
        etMessage = findViewById(com.evtavo.minozo.R.id.et_message)
        // Submit is enabled, with the matching background, only while the rating is above zero;
        // dropping back to zero disables it again.
        bar?.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            if (rating > 0) {
                tvSubmit!!.isEnabled = true
                tvSubmit!!.setBackgroundResource(R.mipmap.ic_comment_service)
            } else {
                tvSubmit!!.isEnabled = false
                tvSubmit!!.setBackgroundResource(R.mipmap.ic_comment_service_dis)
            }
        }
        // Submitting stores the rating truncated to an Int in GLOBALS.pendingCount, so 3.5 becomes
        // 3, and copies the typed text into the message content.
        tvSubmit!!.setOnClickListener {
            GLOBALS.pendingCount = bar!!.rating.toInt()
            message?.content = etMessage?.text.toString()
        }
    }

    override fun updateContent() {
        // The rating is the text between the first "[" and the first "]" of data["content"], so
        // "[4.0],..." gives 4.0. A missing key becomes the text "null". Text with no "]" makes
        // substring throw, and a non-numeric value makes toFloat throw. A positive rating locks
        // the bar and shows the success block; otherwise the bar resets to 0 and the submit button
        // returns. The message field stays hidden in both cases.
        message?.let { msg ->
            val string = msg.data.get("content").toString()
            //[1.0],满意度评价
            val above = string.substring(string.indexOf("[") + 1, string.indexOf("]"))
            val chatMessageDetailRatingRet = above.toFloat()
            MLog.e("qidd", "onCmdReceived --星星--$chatMessageDetailRatingRet")
            if(chatMessageDetailRatingRet > 0){
                bar!!.rating = chatMessageDetailRatingRet
                bar!!.isClickable = false
                llSuccess!!.visibility = View.VISIBLE
                tvSubmit!!.visibility = View.GONE
                etMessage!!.visibility = View.GONE
            }else{
                bar!!.rating = 0f
                bar!!.isClickable = true
                llSuccess!!.visibility = View.GONE
                tvSubmit!!.visibility = View.VISIBLE
                etMessage!!.visibility = View.GONE
            }
        }
    }

}
