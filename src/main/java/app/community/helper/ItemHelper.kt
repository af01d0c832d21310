/*
 * Fills one community post row of a list adapter from a PostsBean and wires up its clicks. bind
 * runs the author, topic and label, first-comment and action-button binders in turn, and sends
 * taps on ll_like to the caller's callback. bindForwardContent and bindPostImages fill the block
 * for a forwarded post. Every text body goes through renderText, which has extractLinks swap URLs
 * for a "View Links" placeholder, shows the text through TextViewUtils, and then attaches the
 * clickable links that buildTextLinks builds. The class has no fields, so one instance can bind
 * any number of rows, and click handlers open activities with Intents carrying the post, the
 * forwarded post, or a user or topic id.
 */
package app.community.helper

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klinker.android.link_builder.Link
import com.us.evtavo.R.id as ViewIds
import com.evratix.baseproject.widget.textview.SpanTextViewWithEllipsize
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.SkinUtils
import com.evratix.common.utils.TextViewUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.community.CommunityPersonActivity
import com.evratix.thinksnsplus.community.CommunityTopicActivity
import com.evratix.thinksnsplus.community.CreatePostActivity
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean
import com.evratix.thinksnsplus.data.beans.community.LinkData
import com.evratix.thinksnsplus.data.beans.community.PostFileBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import androidx.core.content.ContextCompat as DrawableUtils
import java.util.regex.Pattern

class ItemHelper {

    /**
     * Binds everything except forwarded content. setOnClickListener replaces whatever listener a
     * recycled holder already had on each view it touches, so the targets follow the post bound
     * last.
     */
    fun bind(
        context: Context,
        bean: PostsBean,
        holder: BaseViewHolder,
        callback: (PostsBean) -> Unit,
        mViewModel: BaseCommentViewModel
    ) {

        bindUserInfo(context, bean, holder, mViewModel)

        bindTopicAndLabel(context, bean, holder)

        bindComments(context, bean, holder)

        bindActionButtons(context, bean, holder, mViewModel)
        // The like tap changes nothing here: the bean goes to callback, and bindActionButtons only
        // shows is_thumbed and thumb_count as they were at bind time, so new values appear when
        // the row is bound again.
        holder.getView<View>(ViewIds.ll_like).setOnClickListener { v ->
            callback.invoke(bean)
        }
    }

    /**
     * Fills the avatar, name, registration-time text, VIP badge and the post body, which is capped
     * at 5 lines. The avatar leads to the author's profile and the body to the detail screen.
     */
    fun bindUserInfo(
        context: Context,
        bean: PostsBean,
        holder: BaseViewHolder,
        mViewModel: BaseCommentViewModel
    ) {
        // A post without a user shows the default avatar, no name or time, and no profile link.
        val user = bean.user
        // Glide shows pic_default_secret while loading and on failure, which also covers a null
        // avatar when user is null, and crops the result to a circle.
        Glide.with(context)
            .load(user?.avatar)
            .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(ViewIds.iv_posts_avatar))

        // register_time is multiplied by 1000 before TimeUtils formats it. With no user, the field
        // is set to an empty string so a recycled row doesn't keep the previous author's value.
        val userTime = if (user != null) TimeUtils.handleUserRegistTime(user.register_time * 1000) else ""
        holder.setText(ViewIds.tv_use_time, userTime)
        holder.setText(ViewIds.tv_post_username, user?.name)

        // The badge is gone unless is_vip is exactly true, so a null user or a null flag hides it.
        holder.setGone(ViewIds.iv_vip, user?.is_vip != true)

        val hasText = !TextUtils.isEmpty(bean.content)
        holder.setGone(ViewIds.tv_content, hasText)
        val contentView = holder.getView<TextView>(ViewIds.tv_content)
        // With text, renderText ends by setting the view VISIBLE, so it shows despite the setGone
        // call above. Without text, it stays gone.
        if (hasText) {
            renderText(contentView, context, bean!!.content, 5)
        } else {
            contentView!!.setVisibility(View.GONE)
        }

        // The listener is set even without a user, but then does nothing, since openPersonProfile
        // reads bean.user.id.
        holder.getView<View>(ViewIds.iv_posts_avatar).setOnClickListener { v ->
            if (bean.user != null) openPersonProfile(
                context,
                bean,
                v
            )
        }
        holder.getView<View>(ViewIds.tv_content).setOnClickListener { v ->
            openPostDetails(
                context,
                bean,
                v
            )
        }
    }

    /**
     * Shows only the first topic and the first label, and a null or empty list hides ll_topic or
     * tv_label. Time, views and forwards are always written, with each count passed as a string
     * argument, e.g. view_count 42 formats community_view with "42".
     */
    fun bindTopicAndLabel(
        context: Context,
        bean: PostsBean,
        holder: BaseViewHolder
    ) {
        if (bean.topics != null && !bean.topics.isEmpty()) {
            holder.setText(ViewIds.tv_topic, bean.topics[0]!!.topic_name)
            holder.setGone(ViewIds.ll_topic, false)
        } else {
            holder.setGone(ViewIds.ll_topic, true)
        }

        if (bean.labels != null && !bean.labels.isEmpty()) {
            holder.setText(ViewIds.tv_label, bean.labels[0]!!.name)
            holder.setGone(ViewIds.tv_label, false)
        } else {
            holder.setGone(ViewIds.tv_label, true)
        }

        holder.setText(ViewIds.tv_time, TimeUtils.getTimeFormat(bean!!.time))
        holder.setText(
            ViewIds.tv_views,
            context.getString(com.evratix.common.R.string.community_view, bean.view_count.toString())
        )
        holder.setText(
            ViewIds.tv_forward,
            context.getString(com.evratix.common.R.string.community_forward, bean.forward_count.toString())
        )
        // ll_topic is gone when there are no topics, and gone views take no touches, so
        // openTopic's read of topics[0] is only reached when a topic was shown.
        holder.getView<View>(ViewIds.ll_topic).setOnClickListener { v ->
            openTopic(
                context,
                bean,
                v
            )
        }
    }

    /**
     * Previews only the first comment: its avatar, date, author name and up to 3 lines of text. A
     * null or empty list hides ll_comment and returns before any other view or listener of the
     * block is touched.
     */
    fun bindComments(context: Context, bean: PostsBean, holder: BaseViewHolder) {
        if (bean.comments == null || bean.comments.isEmpty()) {
            holder.setGone(ViewIds.ll_comment, true)
            return
        }

        holder.setGone(ViewIds.ll_comment, false)

        // Each element is cast to CommunityCommentsBean, and an element of another type throws
        // ClassCastException here.
        Glide.with(context)
            .load((bean.comments[0] as CommunityCommentsBean).user?.avatar)
            .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(ViewIds.iv_comment_avatar))

        holder.setText(
            ViewIds.tv_comment_date, TimeUtils.getTimeFormat(
                (bean.comments[0] as CommunityCommentsBean).time
            )
        )

        holder.setText(
            ViewIds.tv_comment_username, (bean.comments[0] as CommunityCommentsBean).user?.name
        )


        val hasCommentText =
            !TextUtils.isEmpty((bean.comments[0] as CommunityCommentsBean).content)
        holder.setGone(ViewIds.tv_comment_content, hasCommentText)

        val commentView = holder.getView<SpanTextViewWithEllipsize>(ViewIds.tv_comment_content)
        // As with the post body, renderText makes the view visible again when there is text.
        if (hasCommentText) {
            renderText(commentView, context, bean!!.comments[0]!!.content, 3)
        } else {
            commentView!!.setVisibility(View.GONE)
        }

        // The name opens the comment author's profile, while a tap elsewhere in ll_comment opens
        // the post's detail screen.
        holder.getView<View>(ViewIds.tv_comment_username).setOnClickListener { v ->
            openCommentAuthor(
                context,
                bean,
                v
            )
        }

        holder.getView<View>(ViewIds.ll_comment).setOnClickListener { v ->
            openCommentDetails(
                context,
                bean,
                v
            )
        }
    }


    /**
     * Fills the block for a forwarded post, and forward must be non-null or the !! throws. It
     * shows the text first, then the media part chosen by the first file's file_type, and last a
     * report preview.
     */
    fun bindForwardContent(
        context: Context,
        bean: PostsBean,
        holder: BaseViewHolder
    ) {

        // This must run before the branches below, since each of them turns on only its own views;
        // running it after them would hide what they just showed.
        hideForwardViews(holder)

        val forwardAuthor = bean!!.forward!!.user
        // The text reads "@", the author name, ": ", then the forwarded content, e.g. name "abc"
        // and content "hi" give "@abc: hi".
        val forwardText = "@" + forwardAuthor?.name + ": " + bean!!.forward!!.content

        val shareContentView =
            holder.getView<SpanTextViewWithEllipsize>(ViewIds.tv_share_content)
        // Capped at 3 lines with ellipsize on. renderText makes tv_share_content visible again
        // after the reset.
        renderText(shareContentView, context, forwardText, 3, true)

        // Both the whole share block and its text open CommunityDetailsActivity with the forwarded
        // post, not the outer one.
        holder.getView<View>(ViewIds.ll_share).setOnClickListener { v ->
            openSharedPost(
                context,
                bean,
                v
            )
        }
        holder.getView<View>(ViewIds.tv_share_content).setOnClickListener { v ->
            openSharedPostText(
                context,
                bean,
                v
            )
        }

        val files = bean.forward!!.post_file

        // Only files[0].file_type picks the layout. No files, or a type other than 1, 2 or 3,
        // leaves every media view gone from the reset.
        if (files != null && !files.isEmpty()) {
            val fileType = files[0].file_type
            when (fileType) {
                // Type 1 makes the image grid in ll_more_pic visible and hands the whole list to
                // bindPostImages, which relies on this for a single file.
                1 -> {
                    holder.setGone(ViewIds.rl_share_content, true)
                    holder.setGone(ViewIds.ll_more_pic, false)
                    bindPostImages(holder, files, context, bean)
                }

                // Type 2 shows one picture in iv_share_content along with iv_share_start. It loads
                // forward.cover when that is non-empty, otherwise files[1].url if a second file
                // exists; with neither, no load is started.
                2 -> {
                    holder.setGone(ViewIds.iv_share_content, false)
                    holder.setGone(ViewIds.rl_share_content, false)
                    holder.setGone(ViewIds.iv_share_start, false)
                    holder.setGone(ViewIds.ll_more_pic, true)
                    if (!TextUtils.isEmpty(bean.forward!!.cover)) {
                        Glide.with(context)
                            .load(bean.forward!!.cover)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .into(holder.getView<ImageView>(ViewIds.iv_share_content))
                    } else if (files.size > 1) {
                        Glide.with(context)
                            .load(files[1].url)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .into(holder.getView<ImageView>(ViewIds.iv_share_content))
                    }
                }

                // Type 3 shows ll_share_file, with the forwarded post's title as the file name.
                3 -> {
                    // 文件类型
                    holder.setGone(ViewIds.ll_more_pic, true)
                    holder.setGone(ViewIds.ll_share_file, false)
                    holder.setText(ViewIds.tv_share_file_name, bean.forward!!.title)
                }
            }
        }

        // The check and the image both come from the outer post, not the forward: a non-empty
        // report_url shows iv_share_report, which loads preview_url with ic_report_default while
        // loading and on failure.
        if (!bean!!.report_url.isNullOrEmpty()) {
            holder.setGone(ViewIds.iv_share_report, false)
            Glide.with(context)
                .load(bean.preview_url)
                .placeholder(com.evratix.common.R.mipmap.ic_report_default)
                .error(com.evratix.common.R.mipmap.ic_report_default)
                .transform(RoundedCorners(16))
                .into(holder.getView<ImageView>(ViewIds.iv_share_report))
        }
    }

    /**
     * Every picture is center-cropped with corners rounded by 10 pixels. The single-file branch
     * leaves ll_more_pic as the caller set it, while the multi-file branch makes it visible
     * itself.
     */
    fun bindPostImages(
        holder: BaseViewHolder,
        files: List<PostFileBean>,
        context: Context,
        bean: PostsBean
    ) {
        val image1 = holder.getView<ImageView>(ViewIds.iv_1)
        val image2 = holder.getView<ImageView>(ViewIds.iv_2)
        val image3 = holder.getView<ImageView>(ViewIds.iv_3)
        val moreNum = holder.getView<TextView>(ViewIds.tv_more_img)
        // Layout by count: one file fills only iv_1 and hides the others. Two files fill iv_1 and
        // iv_2, and iv_3 is hidden. Three or more also fill iv_3. An empty list changes nothing.
        when (files.size) {
            1 -> {
                Glide.with(context)
                    .load(files[0].url)
                    .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                    .error(com.evratix.common.R.mipmap.ic_default_pic)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .into(image1)
                holder.setGone(ViewIds.iv_2, true)
                holder.setGone(ViewIds.iv_3, true)
                holder.setGone(ViewIds.tv_more_img, true)
            }

            else -> {
                if (files.size > 0) {
                    holder.setGone(ViewIds.iv_2, false)
                    Glide.with(context)
                        .load(files[0].url)
                        .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                        .error(com.evratix.common.R.mipmap.ic_default_pic)
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(image1)

                    Glide.with(context)
                        .load(files[1].url)
                        .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                        .error(com.evratix.common.R.mipmap.ic_default_pic)
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(image2)

                    // iv_3 is hidden here and shown again below only when there are three or more
                    // files.
                    holder.setGone(ViewIds.iv_3, true)
                    // Exactly three files fill all three slots and hide the counter.
                    if (files.size == 3) {
                        Glide.with(context)
                            .load(files[2].url)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .into(image3)
                        holder.setGone(ViewIds.iv_3, false)
                        holder.setGone(ViewIds.tv_more_img, true)
                    } else if (files.size > 3) {
                        // More than three files put the third in iv_3 and count the rest in
                        // tv_more_img, e.g. 7 files give "+4".
                        Glide.with(context)
                            .load(files[2].url)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .into(image3)

                        holder.setGone(ViewIds.iv_3, false)
                        holder.setGone(ViewIds.tv_more_img, false)
                        moreNum.text = "+" + (files.size - 3)
                    } else {
                        // Exactly two files: no counter, and iv_3 stays gone from the setGone
                        // above.
                        holder.setGone(ViewIds.tv_more_img, true)
                    }

                    holder.setGone(ViewIds.ll_more_pic, false)
                }
            }
        }
    }


    /**
     * Writes the thumb, comment and share counts and the like icon. tv_share_count shows
     * forward_count, the same number as tv_forward. The share area opens CreatePostActivity with
     * this post, and iv_more opens the menu chosen in showMoreMenu.
     */
    fun bindActionButtons(
        context: Context,
        bean: PostsBean,
        holder: BaseViewHolder,
        mViewModel: BaseCommentViewModel
    ) {
        holder.setText(ViewIds.tv_thumbs_count, bean.thumb_count.toString())
        holder.setText(ViewIds.tv_comment_count, bean.comment_count.toString())
        holder.setText(ViewIds.tv_share_count, bean.forward_count.toString())

        // The icon only mirrors is_thumbed, and nothing here flips it on tap.
        if (bean.is_thumbed) {
            holder.setImageResource(ViewIds.iv_like, com.evratix.common.R.mipmap.ic_community_liked)
        } else {
            holder.setImageResource(ViewIds.iv_like, com.evratix.common.R.mipmap.ic_community_lick)
        }

        holder.getView<View>(ViewIds.ll_bottom_share).setOnClickListener { v ->
            openRepost(context, bean, v)
        }

        holder.getView<View>(ViewIds.iv_more).setOnClickListener { v ->
            showMoreMenu(bean, context, mViewModel, v)
        }
    }


    /**
     * extractLinks swaps each URL for the placeholder, TextViewUtils shows that text with the
     * assist-color span, capped at maxLines, and applyLinks then makes the placeholder and any
     * mentions clickable.
     */
    fun renderText(
        contentView: TextView,
        context: Context,
        text: String,
        maxLines: Int,
        ellipsize: Boolean = false
    ) {
        val linkData = extractLinks(text)
        val helper = this
        TextViewUtils.newInstance(contentView, linkData.text, ellipsize)
            .spanTextColor(SkinUtils.getColor(com.us.thinkdiag.plus.R.color.normal_for_assist_text))
            .position(0, text.length)
            .maxLines(maxLines)
            .onTextSpanComplete {
                // Links are attached from the completion callback, after TextViewUtils reports
                // that its span work is done, rather than straight after build().
                applyLinks(contentView, helper, context, linkData)
            }
            .disPlayText(true)
            .build()
        // The view always ends visible here, which overrides an earlier setGone on the same view.
        contentView!!.setVisibility(View.VISIBLE)
    }

    /**
     * Finds URLs, replaces each with the literal "View Links", and collects them in link, each
     * followed by a newline. The regex wants an http, https or ftp scheme, then a dotted host name
     * or four dotted number groups, an optional port and path, and allows angle brackets around
     * the whole.
     */
    fun extractLinks(text: String): LinkData {
        val result = LinkData()
        val regex = "<{0,1}((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[#a-zA-Z0-9\\&%_\\./-~-]*)?>{0,1}"
        val matcher = Pattern.compile(regex).matcher(text)
        var replacedText = text
        while (matcher.find()) {
            val matchStr = matcher.start()
            if (matchStr < 0) continue
            val usStr = text.substring(matchStr)
            val url = usStr.split(" ").toTypedArray()[0].split("\n")
                .toTypedArray()
            if (url[0].trim { it <= ' ' }.length > 0) {
                // replace swaps every occurrence at once, but matching runs over the original
                // text, so a URL written twice is appended to link twice.
                replacedText = replacedText.replace(url[0], "View Links")
                result.link = result.link + url[0] + "\n"
            }
        }
        result.text = replacedText
        return result
    }


    private fun applyLinks(
        contentView: TextView,
        helper: ItemHelper,
        context: Context,
        linkData: LinkData
    ) {
        // Builds the Link list from the placeholder text and the newline-joined URLs, then has
        // ConvertUtils apply it to contentView.
        val links = helper.buildTextLinks(context, linkData.text, linkData.link)
        ConvertUtils.stringLinkConvert(contentView, links, false)
    }


    /**
     * Always returns a non-null list: the mention link, preceded by the web link when content
     * holds the placeholder.
     */
    fun buildTextLinks(context: Context, content: String, linkData: String): List<Link>? {
        val mLinks: MutableList<Link> = ArrayList()
        // The web link exists only when extractLinks left a placeholder.
        if (content.contains("View Links")) {
            // One Link covers the placeholder text. Its click ignores which placeholder was tapped
            // and opens the first URL in linkData, e.g. "u1\nu2\n" opens u1.
            val link = Link("View Links")
                .setTextColor(DrawableUtils.getColor(context, com.us.thinkdiag.plus.R.color.themeColor))
                .setTextColorOfHighlightedLink(
                    DrawableUtils.getColor(
                        context,
                        com.us.thinkdiag.plus.R.color.general_for_hint
                    )
                )
                .setHighlightAlpha(.8f)
                .setOnClickListener { clickedText ->
                    openWebLink(
                        context,
                        linkData.trim().split("\n")[0]
                    )
                }
                .setOnLongClickListener { clickedText ->
                    onLinkLongClick(
                        clickedText
                    )
                }
                .setUnderlined(false)
            mLinks.add(link)
        }

        // A mention is an @ followed by characters other than dot, slash, whitespace and U+00AD,
        // with a U+00AD directly before and after it. The lookarounds keep those U+00AD characters
        // out of the highlighted text.
        val extractMentionsLink = Link(Pattern.compile("(?<=\u00AD)(@[^\\.\\/\\s\u00AD]+)(?=\u00AD)"))
            .setTextColor(DrawableUtils.getColor(context, com.us.thinkdiag.plus.R.color.theme_color))
            .setUnderlined(false)
            .setOnClickListener { clickedText ->
                onMentionClick(
                    clickedText
                )
            }
            .setTextColorOfHighlightedLink(DrawableUtils.getColor(context, com.zenmeno.core.R.color.important_for_content))
        mLinks.add(extractMentionsLink)

        return mLinks
    }


    private fun openWebLink(context: Context, clickedText: String?) {
        CustomWEBActivity.openAdvertLink(context, clickedText)
    }

    private fun onMentionClick(clickedText: String?) {
    }

    private fun onLinkLongClick(clickedText: String?) {
    }


    /**
     * Resets every optional forward view to gone; each file type then shows its own.
     */
    fun hideForwardViews(holder: BaseViewHolder) {
        holder.setGone(ViewIds.tv_share_content, true)
        holder.setGone(ViewIds.rl_share_content, true)
        holder.setGone(ViewIds.iv_share_content, true)
        holder.setGone(ViewIds.iv_share_start, true)
        holder.setGone(ViewIds.iv_share_report, true)
        holder.setGone(ViewIds.ll_share_file, true)
        holder.setGone(ViewIds.ll_more_pic, true)
    }


    private fun openSharedPost(context: Context, bean: PostsBean, v: View?) {
        val intent = Intent(context, CommunityDetailsActivity::class.java)
        intent.putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, bean!!.forward)
        context.startActivity(intent)
    }

    private fun openSharedPostText(context: Context, bean: PostsBean, v: View?) {
        val intent = Intent(context, CommunityDetailsActivity::class.java)
        intent.putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, bean!!.forward)
        context.startActivity(intent)
    }

    /**
     * Reads bean.user.id, and the avatar listener calls this only when user is non-null.
     */
    private fun openPersonProfile(context: Context, bean: PostsBean, v: View?) {
        val intent = Intent(context, CommunityPersonActivity::class.java)
        intent.putExtra(CommunityPersonActivity.userIdKey, bean!!.user.id)
        context.startActivity(intent)
    }

    private fun openPostDetails(context: Context, bean: PostsBean, v: View?) {
        val intent = Intent(context, CommunityDetailsActivity::class.java)
        intent.putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, bean)
        context.startActivity(intent)
    }

    /**
     * Sends the id of the first topic, the same one tv_topic shows.
     */
    private fun openTopic(context: Context, bean: PostsBean, v: View?) {
        val intent = Intent(context, CommunityTopicActivity::class.java)
        intent.putExtra(CommunityTopicActivity.topicIdKey, bean!!.topics[0].id)
        context.startActivity(intent)
    }

    /**
     * Starts CreatePostActivity with the whole outer post under EXTRA_DATA.
     */
    private fun openRepost(context: Context, bean: PostsBean, v: View?) {
        val intent = Intent(context, CreatePostActivity::class.java)
        intent.putExtra(CreatePostActivity.EXTRA_DATA, bean)
        context.startActivity(intent)
    }


    /**
     * Uses the first comment's user id, the author whose name tv_comment_username shows.
     */
    private fun openCommentAuthor(context: Context, bean: PostsBean, v: View?) {
        val intent = Intent(context, CommunityPersonActivity::class.java)
        intent.putExtra(
            CommunityPersonActivity.userIdKey,
            bean!!.comments[0]!!.user.id
        )
        context.startActivity(intent)
    }

    /**
     * Opens the same detail screen as a tap on the body, with the whole post.
     */
    private fun openCommentDetails(context: Context, bean: PostsBean, v: View?) {
        val intent = Intent(context, CommunityDetailsActivity::class.java)
        intent.putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, bean)
        context.startActivity(intent)
    }

    /**
     * Picks one of three menus, each on a new CommunityActionPopup per tap. The user's own post
     * (user.isMine) gets showPostOptions with its id. Other posts with redirect_type 2 get
     * showCopyPostMenu with the content only. All other posts get showPostActionMenu, which also
     * receives the author name, id and user_id.
     */
    private fun showMoreMenu(
        bean: PostsBean,
        context: Context,
        mViewModel: BaseCommentViewModel,
        v: View
    ) {
        if (bean.user.isMine) {
            CommunityActionPopup().showPostOptions(
                context,
                bean!!.content,
                mViewModel,
                1,
                bean!!.id
            )
        } else {
            if (bean!!.redirect_type == 2) {
                CommunityActionPopup().showCopyPostMenu(
                    context,
                    bean!!.content,
                    mViewModel
                )
            } else {
                CommunityActionPopup().showPostActionMenu(
                    context,
                    bean!!.content,
                    bean!!.user.name,
                    mViewModel,
                    bean!!.id,
                    bean!!.user_id
                )
            }
        }
    }

}
