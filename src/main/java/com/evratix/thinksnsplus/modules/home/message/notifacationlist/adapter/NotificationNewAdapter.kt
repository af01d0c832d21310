/*
 * Binds one notification Data item to a row: a friendly time from created_at, then title, HTML
 * content and link remark, each hidden when empty. A final when on item.type then reworks the
 * title, content and iv_image slot, loading item.cover through Glide for types 2 and 3. Because
 * the type branch runs last, its settings win over the text checks above it.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist.adapter

import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ObjectUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.common.utils.TimeUtils
import com.evratix.common.bean.Data

class NotificationNewAdapter : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_message_notification) {


    override fun convert(holder: BaseViewHolder, item: Data) {
        // created_at is parsed to milliseconds by TimeUtils, and that value is formatted as a
        // friendly time string.
        holder.setText(R.id.tv_time, TimeUtils.getTimeFriendlyNormal(TimeUtils.string2MillisDefaultLocal(item.created_at)))
        if (item!!.msg_title.isNullOrEmpty()) {
            holder.setGone(R.id.tv_title, true)
        } else {
            holder.setVisible(R.id.tv_title, true)
            holder.setText(R.id.tv_title, item!!.msg_title)
        }
        if (item!!.content.isNullOrEmpty()) {
            holder.setGone(R.id.tv_content, true)
        } else {
            holder.setGone(R.id.tv_content, false)
            holder.setText(R.id.tv_content, Html.fromHtml(item.content))
        }

        if (item!!.link_remark.isNullOrEmpty()) {
            holder.setGone(R.id.tv_link_remark, true)
        }else{
            // The remark is shown only when ObjectUtils.isNotEmpty accepts item.link. If it does not, the remark
            // stays hidden even when it has text.
            if(ObjectUtils.isNotEmpty(item!!.link)){
                holder.setGone(R.id.tv_link_remark, false)
                var textView = holder.getView<TextView>(R.id.tv_link_remark)
                // Linkify.ALL with LinkMovementMethod makes web, email, phone and map text in the
                // remark tappable.
                textView.autoLinkMask = Linkify.ALL
                textView.movementMethod = LinkMovementMethod.getInstance()
                holder.setText(R.id.tv_link_remark, item!!.link_remark)
            }else{
                holder.setGone(R.id.tv_link_remark, true)
            }
        }
        when(item.type){
            // Types 1 and 4 hide the image and show title and content even when empty, replacing
            // the HTML-rendered content with the raw string.
            1, 4 ->{
                holder.setGone(R.id.iv_image, true)
                holder.setGone(R.id.tv_title, false)
                holder.setGone(R.id.tv_content, false)
                holder.setText(R.id.tv_title, item.msg_title)
                holder.setText(R.id.tv_content, item.content)
            }
            2->{
                // Type 2 keeps only the cover image; the title keeps whatever state the checks
                // above gave it.
                holder.setGone(R.id.tv_content, true)
                holder.setVisible(R.id.iv_image, true)
                Glide.with(context).load(item.cover).placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder).into(holder.getView<ImageView>(R.id.iv_image))
            }
            3->{
                holder.setVisible(R.id.tv_content, true)
                holder.setVisible(R.id.iv_image, true)
                // This overrides the setVisible just above, so empty content ends up gone and
                // other content is rendered as HTML.
                holder.setGone(R.id.tv_content, TextUtils.isEmpty(item.content))
                if (!TextUtils.isEmpty(item.content)) {
                    holder.setText(R.id.tv_content, Html.fromHtml(item.content))
                }
                Glide.with(context).load(item.cover).placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder).into(holder.getView<ImageView>(R.id.iv_image))
            }
        }
    }
}
