/*
 * Binds each community comment row: avatar, name, date, like count, like icon and the comment
 * text. The text is either the plain content or, when the comment answers a parent that has a
 * user, a colored reply prefix followed by the content. convert hands every row to bindComment,
 * which delegates to fillViews. Taps on the text and on the like area go to the Click callback, so
 * setClickCallback must run before any such tap. Avatar taps open CommunityPersonActivity for the
 * author, and long presses open a CommunityActionPopup menu that works through mViewModel.
 */
package com.evratix.thinksnsplus.community.adapter

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import app.community.helper.CommunityActionPopup
import app.community.helper.ItemHelper
import com.evratix.baseproject.widget.textview.SpanTextViewWithEllipsize
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.community.CommunityPersonActivity
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean

class CommentMoreAdapter(
    data: MutableList<CommunityCommentsBean>,
    val mViewModel: BaseCommentViewModel
) : BaseQuickAdapter<CommunityCommentsBean, BaseViewHolder>(R.layout.item_comment_more, data) {

    /**
     * Only the click listeners read this, so rows bind without it, but a tap before
     * setClickCallback throws UninitializedPropertyAccessException.
     */
    lateinit var callback: Click

    fun setClickCallback(callback: Click) {
        this.callback = callback
    }

    override fun convert(holder: BaseViewHolder, item: CommunityCommentsBean) {
        bindComment(item, holder)
    }

    fun fillViews(bean: CommunityCommentsBean, holder: BaseViewHolder) {

        Glide.with(context)
            .load(bean.user.avatar)
            .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.iv_comment_avatar))
        holder.setText(R.id.tv_comment_date, TimeUtils.getTimeFormat(bean.time))
        holder.setText(R.id.tv_thumbs_count, bean.thumb_count.toString())
        holder.getView<View>(R.id.iv_comment_avatar).setOnClickListener {
            val intent = Intent(context, CommunityPersonActivity::class.java)
            intent.putExtra(CommunityPersonActivity.userIdKey, bean.user.id)
            context.startActivity(intent)
        }
        val tvContent = holder.getView<SpanTextViewWithEllipsize>(R.id.tv_comment_content)
        holder.setText(R.id.tv_comment_username, bean.user.name)

        //是否是回复评论还是 评论神吐槽
        if (bean.parent == null || bean.parent!!.user == null) {
            val isGone = TextUtils.isEmpty(bean.content)
            // setGone is called for both outcomes, so a recycled row hidden for an earlier item's
            // empty content is shown again when this item has content.
            holder.setGone(R.id.tv_comment_content, isGone)
            if (!isGone) {
                ItemHelper().renderText(tvContent, context, bean.content, 100, true)
            }
        } else {
            //回复
            val reply = context.getString(com.evratix.common.R.string.comment_reply) + "@" + bean.parent!!.user.name + ":"
            val comment = reply + bean.content
            var span = SpannableStringBuilder(comment)
            val colorSpan = ForegroundColorSpan(context.resources.getColor(com.us.thinkdiag.plus.R.color.color_1E53D9))
            span.setSpan(colorSpan, 0, reply.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text = span
            // Set explicitly because the plain branch may have hidden this recycled view for an
            // earlier item.
            tvContent.visibility = View.VISIBLE
        }
        // Own comments get a different set of actions than other users' comments
        tvContent.setOnLongClickListener {
            if (bean.user.isMine) {
                CommunityActionPopup().showCommentOptions(context, tvContent.text.toString(), mViewModel, 2, bean.id)
            } else {
                CommunityActionPopup().showCommentCopyReportMenu(context, tvContent.text.toString(), bean.id, mViewModel)
            }
            // Returning true consumes the long press, so the click listener below, which starts a
            // reply, does not also fire.
            true
        }
        /** 点赞 */
        val ivLike = holder.getView<ImageView>(R.id.iv_like)
        // Both icons are set, so a recycled row never keeps the previous item's like state.
        if (bean.is_thumbed) {
            ivLike.setImageResource(com.evratix.common.R.mipmap.ic_community_liked)
        } else {
            ivLike.setImageResource(com.evratix.common.R.mipmap.ic_community_lick)
        }
        holder.getView<TextView>(R.id.tv_comment_content)
            .setOnClickListener {
                callback.replyClick(bean)
            }

        holder.getView<View>(R.id.ll_like).setOnClickListener {
            callback.likeClick(bean, 2)
        }

    }

    interface Click {
        fun replyClick(bean: CommunityCommentsBean)
        fun likeClick(bean: CommunityCommentsBean, flag: Int)
    }


    fun bindComment(bean: CommunityCommentsBean, holder: BaseViewHolder) {
        fillViews(bean, holder)
    }


}
