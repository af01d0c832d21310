/*
 * Lists chat messages that match a search, showing the sender's name and avatar, the message text
 * with the first match coloured, and a formatted time. Text is coloured from the adapter's stored
 * query, so updateSearchText has to run before rows are bound or redrawn.
 */
package com.evtavo.minozo.adapter.chat

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import app.common.util.ResourceColorHelper
import com.evtavo.minozo.ImInitializer
import java.util.TimeZone
import app.format.TimeFormatter
import dateformat.DateFormatHolder

class SearchMessageAdapter(val toId: String) :
        BaseQuickAdapter<ChatMessage, BaseViewHolder>(R.layout.item_search_message_layout) {

    /**
     * Starts empty and changes only through updateSearchText; convert reads it on every bind.
     */
    private var searchText = ""

    override fun convert(holder: BaseViewHolder, item: ChatMessage) {
        // isTypeKey picks the signed-in user, otherwise the user looked up for toId; when no user
        // is found the row shows the raw toId.
        var name = if (item.isTypeKey()) ThinkClient.instanceLazy.currentUser else ThinkUserManager.getThinkUser(toId)
        if (name != null) {
            holder.setText(R.id.tv_name, name.name.toString())
        } else {
            holder.setText(R.id.tv_name, toId)
        }
        try {
            val spannableString = SpannableString(item.content)
            val span = ForegroundColorSpan(ResourceColorHelper.getColor(R.color.main_color))
            // For content "hello world" and query "wor", start is 6 and the span covers 6 to 9; a
            // missing match gives -1, setSpan throws, and the catch shows plain text.
            val start = item.content.indexOf(searchText)
            spannableString.setSpan(span, start, start + searchText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_content, spannableString)
        } catch (e: Exception) {
            holder.setText(R.id.tv_content, item.content)
        }

        val tvTime = R.id.tv_time
        var text = ""
        val dateTime = item.dateTime
        if (dateTime.isNotEmpty()) {
            val context = ImInitializer.appContext
            // The time zone is set on the shared formatter before each parse, so parsing and the
            // fallback format both use the device's current zone.
            DateFormatHolder.dateFormat.timeZone = TimeZone.getDefault()
            val data = DateFormatHolder.dateFormat.parse(dateTime)
            // TimeFormatter may return null; the full formatted date is then shown instead.
            text = TimeFormatter.formatTime(context, data) ?: DateFormatHolder.dateFormat.format(data)
        }
        holder.setText(tvTime, text)

        // When no user was found the avatar source is empty, and the default picture is the
        // placeholder.
        Glide.with(context).load(name?.avatar ?: "")
                .placeholder(com.evratix.baseproject.R.mipmap.pic_default_secret)
                .into(holder.getView<ImageView>(R.id.iv_avatar))
    }

    /**
     * Only stores the query; rows bound earlier keep their old colouring until the adapter is
     * refreshed.
     */
    fun updateSearchText(searchText: String) {
        this.searchText = searchText
    }
}
