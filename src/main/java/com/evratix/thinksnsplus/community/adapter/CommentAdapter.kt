/*
 * Binds community comments into a RecyclerView, each row showing one comment and, below it, at
 * most its first reply. convert hands every item to bindCommentWithReplies, which fills the
 * comment part through bindCommentBody. It fills the reply part through bindReply, or hides the
 * reply part when there are no replies. Taps go to the Click callback set by the caller, avatar
 * taps open CommunityPersonActivity, and long presses open a CommunityActionPopup backed by the
 * shared BaseCommentViewModel. removeFirstReply drops a row's first reply so that the next one, if
 * any, takes its place on the next bind.
 */
package com.evratix.thinksnsplus.community.adapter

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.baseproject.widget.textview.SpanTextViewWithEllipsize
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.community.CommunityPersonActivity
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean
import app.community.helper.CommunityActionPopup
import app.community.helper.ItemHelper

class CommentAdapter(data: MutableList<CommunityCommentsBean>, val mViewModel: BaseCommentViewModel) :
    BaseQuickAdapter<CommunityCommentsBean, BaseViewHolder>(R.layout.item_comment, data) {
    /**
     * setClickCallback must be called before any row is tapped, because reading this lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var callback:Click
    fun setClickCallback(click: Click) {
        this.callback = click
    }

    interface Click {
        fun moreClick(bean:CommunityCommentsBean)
        fun replyClick(bean:CommunityCommentsBean)
        fun likeClick(bean:CommunityCommentsBean,type:Int)
    }

    override fun convert(holder: BaseViewHolder, item: CommunityCommentsBean) {
        bindCommentWithReplies(item, holder)
    }

    fun bindCommentWithReplies(bean: CommunityCommentsBean, holder: BaseViewHolder) {
        bindCommentBody(bean, holder)
        // setGone(id, false) makes a view visible. Only replies[0] is bound; the other replies are
        // reached through the more-comments link.
        if(bean.replies!=null&&!bean.replies.isEmpty()){
            holder.setGone(R.id.ll_comment_next,false)
            holder.setGone(R.id.tv_more_comment,false)
            bindReply(bean.replies[0], holder)
        }else{
            holder.setGone(R.id.tv_more_comment,true)
            holder.setGone(R.id.ll_comment_next,true)
        }
    }
    fun bindCommentBody(bean: CommunityCommentsBean, holder: BaseViewHolder) {
        Glide.with(context)
            .load(bean.user?.avatar)
            .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .transform(
                CircleCrop()
            )
            .into(holder.getView(R.id.iv_comment_avatar))
        holder.setText(R.id.tv_comment_date, TimeUtils.getTimeFormat(bean.time))
        holder.setText(R.id.tv_thumbs_count, bean.thumb_count.toString())

        // Null or empty content hides the text view instead of leaving a blank line.
        var isContentEmpty = TextUtils.isEmpty(bean.content)
        holder.setGone(R.id.tv_comment_content, !isContentEmpty)
        val tvContent = holder.getView<SpanTextViewWithEllipsize>(R.id.tv_comment_content)
        holder.setText(R.id.tv_comment_username, bean.user?.name)

        if (!isContentEmpty) {
            ItemHelper().renderText(tvContent, context, bean.content, 100)
        } else {
            tvContent.visibility = View.GONE
        }

        val likeImageView = holder.getView<ImageView>(R.id.iv_like)
        // Both branches set the icon, because a recycled holder still shows the previous row's
        // image.
        if (bean.is_thumbed()) {
            likeImageView.setImageResource(com.evratix.common.R.mipmap.ic_community_liked)
        } else {
            likeImageView.setImageResource(com.evratix.common.R.mipmap.ic_community_lick)
        }
        // The more link and the reply row both pass the top-level comment, not the reply, to
        // moreClick.
        holder.getView<TextView>(R.id.tv_more_comment).setOnClickListener {
            callback.moreClick(bean)
        }
        val llComment=holder.getView<LinearLayout>(R.id.ll_comment_next)
        llComment.setOnClickListener {
            callback.moreClick(bean)
        }
        val avatarImageView = holder.getView<ImageView>(R.id.iv_comment_avatar)
        // Opens the comment author's profile, passing the user id under
        // CommunityPersonActivity.userIdKey.
        avatarImageView.setOnClickListener {
            val intent = Intent(context, CommunityPersonActivity::class.java)
            intent.putExtra(CommunityPersonActivity.userIdKey, bean.user.id)
            context.startActivity(intent)
        }
        tvContent.setOnClickListener {
            callback.replyClick(bean)
        }
        // Own comments (user.isMine) get the options popup, and other users' comments get copy and
        // report. Returning true consumes the long press, so the tap listener's replyClick does
        // not also fire.
        tvContent.setOnLongClickListener {
            if (bean.user.isMine) {
                CommunityActionPopup().showCommentOptions(context, tvContent.text.toString(), mViewModel,2,bean.id)
            } else {
                CommunityActionPopup().showCommentCopyReportMenu(context, tvContent.text.toString(), bean.id, mViewModel)
            }
            true
        }
        // The whole like area, not only the icon, reports the tap.
        holder.getView<View>(R.id.ll_like).setOnClickListener {
            callback.likeClick(bean,2)
        }
    }


    /**
     * Fills the reply part with the same avatar, date, like-count and author fields as
     * bindCommentBody, using the *_next views. Apart from the avatar, it sets no click listener on
     * the reply's views.
     */
    fun bindReply(bean: CommunityCommentsBean, holder: BaseViewHolder) {
        Glide.with(context)
            .load(bean.user.avatar)
            .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .transform(
                CircleCrop()
            )
            .into(holder.getView(R.id.iv_comment_avatar_next))
        holder.setText(R.id.tv_comment_date_next, TimeUtils.getTimeFormat(bean.time))
        holder.setText(R.id.tv_thumbs_count_next, bean.thumb_count.toString())
        holder.setText(R.id.tv_comment_username_next, bean.user.name)

        val avatarImageView = holder.getView<ImageView>(R.id.iv_comment_avatar_next)
        avatarImageView.setOnClickListener {
            val intent = Intent(context, CommunityPersonActivity::class.java)
            intent.putExtra(CommunityPersonActivity.userIdKey, bean.user.id)
            context.startActivity(intent)
        }
        val likeImageView = holder.getView<ImageView>(R.id.iv_like_next)
        if (bean.is_thumbed()) {
            likeImageView.setImageResource(com.evratix.common.R.mipmap.ic_community_liked)
        } else {
            likeImageView.setImageResource(com.evratix.common.R.mipmap.ic_community_lick)
        }
        var isContentEmpty = TextUtils.isEmpty(bean.content)
        holder.setGone(R.id.tv_comment_content_next, !isContentEmpty)
        val tvContent = holder.getView<SpanTextViewWithEllipsize>(R.id.tv_comment_content_next)
        if (!isContentEmpty) {
            // Without a parent author, the reply is rendered like a top-level comment.
            if(bean.parent == null|| bean.parent.user == null){
                ItemHelper().renderText(tvContent, context, bean.content, 100)
            }else{
                tvContent.visibility = View.VISIBLE
                // The prefix is built from the comment_reply string, "@", the parent author's name
                // and a colon. With a string of "Reply" and a name of "Ann", it is "Reply@Ann:",
                // 10 characters long, so the colour span covers indexes 0 to 9 and the content
                // keeps the default colour. This branch sets the text directly instead of going
                // through ItemHelper.renderText.
                val replyPrefix = context.getString(com.evratix.common.R.string.comment_reply) + "@" + bean.parent.user.name + ":"
                val fullText = replyPrefix + bean.content

                val spannableString = SpannableStringBuilder(fullText)
                val colorSpan = ForegroundColorSpan(
                    context.resources.getColor(com.us.thinkdiag.plus.R.color.color_1E53D9))
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                // either end of the prefix.
                spannableString.setSpan(
                    colorSpan,
                    0,
                    replyPrefix.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvContent.text = spannableString
            }
        } else {
            tvContent.visibility = View.GONE
        }
    }

    /**
     * Removes the first reply of the item at index i and redraws every row. bindCommentWithReplies
     * then shows the next reply, or hides the reply part when none remain. Nothing happens when
     * the reply list is already empty.
     */
    fun removeFirstReply(i:Int){
        var reply=data[i].replies
        if(reply.size>0){
            reply.removeAt(0)
            notifyDataSetChanged()
        }
    }

}
