/*
 * Binds rows of interaction messages in one of two fixed modes chosen by interactType. Mode 1
 * lists comments with an active reply button and a label for the parent. Mode 2 lists replies with
 * the reply button greyed out and disabled. Both modes load the avatar through Glide with a circle
 * crop and a default image, and both set the same group of views. Item times are in seconds and
 * are multiplied by 1000 before being formatted.
 */
package com.evratix.thinksnsplus.modules.home.message.messagecomment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.data.beans.CommentTypeInfo

/**
 * Description: 互动信息列表
 */
class InteractAdapter(var interactType: Int) : BaseQuickAdapter<CommentTypeInfo.ListDTO, BaseViewHolder>(R.layout.adapter_interact) {
    /**
     * The mode is fixed for the whole adapter, because interactType is a constructor property that
     * is read on every bind.
     */
    override fun convert(holder: BaseViewHolder, item: CommentTypeInfo.ListDTO) {

        // Values other than 1 and 2 bind nothing, so a recycled row keeps whatever the previous
        // item set.
        when (interactType) {
            1 -> {
                // 互动信息列表   关于你的评论
                item.user?.let {
                    // When user is null, the avatar and name are reset to the defaults.
                    Glide.with(context).load(it.avatar).transform(CircleCrop()).placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
                            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret).into(holder.getView<ImageView>(R.id.iv_posts_avatar))
                    holder.setText(R.id.tv_name, it.name)
                } ?: kotlin.run {
                    // Any pending Glide request for this recycled view is cleared first, so an
                    // earlier load cannot finish later and replace the default image.
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_posts_avatar))
                    holder.setImageResource(R.id.iv_posts_avatar, com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
                    holder.setText(R.id.tv_name, "")
                }
                holder.setText(R.id.tv_comment_content, item.content)
                // The reply button is enabled and restyled on every bind, because the
                // deleted-parent branch below may have disabled it for a previous item in this
                // holder.
                holder.setTextColor(R.id.tv_reply, context.resources.getColor(com.evtavo.minozo.R.color.white))
                holder.setBackgroundResource(R.id.tv_reply, com.evratix.common.R.drawable.shape_unreplied_25dp_bg)
                holder.setEnabled(R.id.tv_reply, true)

                // A positive comment_id selects the "replied" wording, and zero or a negative
                // value selects the "commented" wording. For example, a time of 90 becomes 90000
                // ms before it is formatted.
                if (item.comment_id > 0) {
                    holder.setText(R.id.tv_comment_type, context.getString(com.evratix.common.R.string.replied_your_post,
                            TimeUtils.getTimeFriendlyNormal(item.time * 1000L)))
                } else {
                    holder.setText(R.id.tv_comment_type, context.getString(com.evratix.common.R.string.comment_your_post, TimeUtils.getTimeFriendlyNormal(item.time * 1000L)))
                }

                // A parent with comment_type 2 is labelled as case content and any other type as
                // post content. A missing parent shows the deleted notice and disables replying.
                item.parent?.let {
                    if (it.comment_type == 2) {
                        holder.setText(R.id.tv_parent_content, context.getString(com.evratix.common.R.string.case_content))
                    } else {
                        holder.setText(R.id.tv_parent_content, context.getString(com.evratix.common.R.string.post_content))
                    }
                } ?: kotlin.run {
                    holder.setText(R.id.tv_parent_content, context.getString(com.evratix.common.R.string.post_delete))
                    holder.setEnabled(R.id.tv_reply, false)
                }
            }
            2 -> {

                //评论互动列表 关于你的回复
                Glide.with(context).load(item.reply_user.avatar).transform(CircleCrop()).placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
                        .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret).into(holder.getView<ImageView>(R.id.iv_posts_avatar))
                holder.setText(R.id.tv_name, item.reply_user.name)

                // When reply_comments is null, tv_comment_content is cleared.
                item.reply_comments?.let {
                    holder.setText(R.id.tv_comment_content, it.content)
                } ?: kotlin.run {
                    holder.setText(R.id.tv_comment_content, "")
                }
                // In this mode the item's own content goes in the parent slot and the reply text
                // goes in the comment slot.
                holder.setText(R.id.tv_parent_content, item.content)
                // Replies are shown as already answered, with grey text, the replied background
                // and a disabled button.
                holder.setTextColor(R.id.tv_reply, context.resources.getColor(com.evtavo.minozo.R.color.color_66))
                holder.setBackgroundResource(R.id.tv_reply, com.evratix.common.R.drawable.shape_replied_25dp_bg)
                holder.setEnabled(R.id.tv_reply, false)
                // In this mode the type line holds only the friendly time, without the wording
                // used in mode 1.
                holder.setText(R.id.tv_comment_type, TimeUtils.getTimeFriendlyNormal(item.time * 1000L))

            }
        }
    }
}
