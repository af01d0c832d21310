/*
 * Fills one community post's list item view from a PostsBean and wires its taps to screens that
 * show the post, its topic, media, file or report. bindPost is the entry point: it hides every
 * content block, fills the author, text, topic, label, counts and time, then picks one block by
 * the post type and makes only that block visible. bindForwardShare reads the forwarded post in
 * bean.forward and bindShare reads the bean itself; both pick a layout from the first file's
 * file_type and reuse bindImageGrid for images. The click handlers build Intents that carry the
 * bean or its file URLs as extras, and buildLinks returns clickable Link rules for rendered text.
 * The class has no fields, so each call reads only its arguments.
 */
package app.community.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.klinker.android.link_builder.Link
import com.us.evtavo.R
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.widget.textview.SpanTextViewWithEllipsize
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.community.CommunityTopicActivity
import com.evratix.thinksnsplus.community.CommunityVideoActivity
import com.evratix.thinksnsplus.community.CreatePostActivity
import com.evratix.thinksnsplus.community.PdfActivity
import com.evratix.thinksnsplus.community.adapter.ImageAdapter
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity
import com.evratix.thinksnsplus.data.beans.community.PostFileBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity

import java.io.Serializable
import java.util.regex.Pattern

import androidx.core.content.ContextCompat as DrawableUtils

/**
 * Has no fields, so one instance can bind any number of item views in turn, and calls do not
 * affect each other.
 */
class CommunityDetailsHelper {

    /**
     * Order matters: hideContentViews runs first because each type branch below only unhides its
     * own block. Without it, a view reused from an earlier post could still show that post's
     * images, video, file, share or report block. A type outside 1 to 5 leaves all six blocks
     * hidden and shows only the user, meta and comment count.
     */
    fun bindPost(context: Context, bean: PostsBean, convertView: View, mViewModel: BaseCommentViewModel) {
        hideContentViews(convertView)

        bindUser(context, bean, convertView, mViewModel)

        bindMeta(context, bean, convertView)

        convertView.findViewById<TextView>(R.id.tv_comment_count).text = bean.comment_count.toString()

        // Switch on post type
        val type = bean.type
        
        // Type 1 maps to images, 2 to video, 3 to file, 4 to report and 5 to forwarded share.
        // bindShare is not one of these branches.
        when (type) {
            1 -> bindContentImages(context, bean, convertView)
            2 -> bindVideo(context, bean, convertView)
            3 -> bindFile(context, bean, convertView)
            5 -> bindForwardShare(context, bean, convertView)
            4 -> bindReport(context, bean, convertView)
        }
    }

    /**
     * Hides exactly the six mutually exclusive content blocks. The visibility of user, meta and
     * comment views is left for the bind methods to set.
     */
    fun hideContentViews(convertView: View) {
        convertView.setViewHidden(R.id.iv_report, true)
        convertView.setViewHidden(R.id.rl_iv_all, true)
        convertView.setViewHidden(R.id.iv_content, true)
        convertView.setViewHidden(R.id.rl_video_content, true)
        convertView.setViewHidden(R.id.ll_file, true)
        convertView.setViewHidden(R.id.ll_share, true)
    }

    /**
     * Resets every optional part inside the share block so that the file_type branch and the
     * report check in the share binders turn on only what the current post needs.
     */
    fun hideShareViews(convertView: View) {
        convertView.setViewHidden(R.id.tv_share_content, true)
        convertView.setViewHidden(R.id.rl_share_content, true)
        convertView.setViewHidden(R.id.iv_share_content, true)
        convertView.setViewHidden(R.id.iv_share_start, true)
        convertView.setViewHidden(R.id.iv_share_report, true)
        convertView.setViewHidden(R.id.ll_share_file, true)
        convertView.setViewHidden(R.id.ll_more_pic, true)
    }

    /**
     * When bean.user is null the method returns at once, so the avatar, name, VIP mark and content
     * text are not touched for that bind.
     */
    fun bindUser(context: Context, bean: PostsBean, convertView: View, mViewModel: BaseCommentViewModel) {
        val user = bean.user ?: return

        // The same default image is used while loading and on failure, and CircleCrop makes the
        // avatar round.
        Glide.with(context)
            .load(user.avatar)
            .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .transform(CircleCrop())
            .into(convertView.findViewById<ImageView>(R.id.iv_posts_avatar))

        convertView.findViewById<TextView>(R.id.tv_post_username).text = user.name
        // The VIP mark is shown only when user.is_vip is true.
        convertView.setViewHidden(R.id.iv_vip, !user.is_vip)

        val noContent = TextUtils.isEmpty(bean.content)
        convertView.setViewHidden(R.id.tv_content, noContent)
        val tvContent = convertView.findViewById<TextView>(R.id.tv_content)
        // The content is handed to ItemHelper.renderText with 100 as its last argument. The else
        // branch sets GONE, which the setViewHidden call above has already done.
        if (!noContent) {
            ItemHelper().renderText(tvContent, context, bean.content, 100)
        } else {
            tvContent.visibility = View.GONE
        }
    }

    /**
     * Shows only the first topic and the first label. A null or empty list hides that part, so a
     * reused view never keeps an old topic or label. Topics hide their ll_topic container, while
     * labels hide the tv_label text itself.
     */
    fun bindMeta(context: Context, bean: PostsBean, convertView: View) {
        bean.topics?.let {
            if (it.isNotEmpty()) {
                convertView.setTextById(R.id.tv_topic, it[0].topic_name)
                convertView.setViewHidden(R.id.ll_topic, false)
            } else convertView.setViewHidden(R.id.ll_topic, true)
        } ?: convertView.setViewHidden(R.id.ll_topic, true)

        bean.labels?.let {
            if (it.isNotEmpty()) {
                convertView.setTextById(R.id.tv_label, it[0].name)
                convertView.setViewHidden(R.id.tv_label, false)
            } else convertView.setViewHidden(R.id.tv_label, true)
        } ?: convertView.setViewHidden(R.id.tv_label, true)

        // TimeUtils.getTimeFormat turns bean.time into the shown string. The views and forwards
        // counts are inserted into formatted string resources.
        convertView.setTextById(R.id.tv_time, TimeUtils.getTimeFormat(bean.time))
        convertView.setTextById(R.id.tv_views, context.getString(com.evratix.common.R.string.community_view, bean.view_count.toString()))
        convertView.setTextById(R.id.tv_forward, context.getString(com.evratix.common.R.string.community_forward, bean.forward_count.toString()))

        // openTopic reads topics[0]. ll_topic is made visible only when that list is non-empty,
        // and a GONE view gets no taps, so the index is reached only when an element exists.
        convertView.findViewById<View>(R.id.ll_topic).setOnClickListener { openTopic(context, bean, it) }
    }

    /**
     * A null post_file returns early. Both image views are still hidden by hideContentViews at
     * that point, so nothing shows.
     */
    fun bindContentImages(context: Context, bean: PostsBean, convertView: View) {
        val ivSingle = convertView.findViewById<ImageView>(R.id.iv_content)
        val rlAll = convertView.findViewById<RecyclerView>(R.id.rl_iv_all)
        val postFiles = bean.post_file ?: return

        // Exactly one file goes into the single ImageView with corners rounded by 10 pixels. Any
        // other count, zero included, uses the three-column grid.
        if (postFiles.size == 1) {
            Glide.with(context).load(postFiles[0].url)
                .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                .error(com.evratix.common.R.mipmap.ic_default_pic)
                .transform(RoundedCorners(10))
                .into(ivSingle)

            convertView.setViewHidden(R.id.iv_content, false)
            convertView.setViewHidden(R.id.rl_iv_all, true)
            ivSingle.setOnClickListener { openSingleImagePreview(bean, context, it) }
        } else {
            convertView.setViewHidden(R.id.iv_content, true)
            convertView.setViewHidden(R.id.rl_iv_all, false)

            // The grid gets a new layout manager and adapter on every bind. For example, 5 files
            // lay out as 3 in the first row and 2 in the second, and ImageAdapter receives the
            // whole list.
            rlAll.layoutManager = GridLayoutManager(context, 3)
            rlAll.setHasFixedSize(true)
            rlAll.setItemViewCacheSize(10)
            rlAll.isDrawingCacheEnabled = true
            rlAll.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            rlAll.itemAnimator = DefaultItemAnimator()
            rlAll.adapter = ImageAdapter(postFiles)
        }
    }

    /**
     * The video block is shown even when post_file is null or empty. In that case no image request
     * is made for ivVideo.
     */
    fun bindVideo(context: Context, bean: PostsBean, convertView: View) {
        convertView.setViewHidden(R.id.rl_video_content, false)
        val ivVideo = convertView.findViewById<ImageView>(R.id.iv_video_content)
        val postFiles = bean.post_file

        if (!postFiles.isNullOrEmpty()) {
            // Thumbnail priority: bean.cover if it is non-empty, else the second file's URL when
            // there are at least two files. For example, a list of [video, frame] with no cover
            // loads frame.
            if (!TextUtils.isEmpty(bean.cover)) {
                Glide.with(context).load(bean.cover)
                    .placeholder(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .error(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                    .into(ivVideo)
            } else if (postFiles.size > 1) {
                Glide.with(context).load(postFiles[1].url)
                    .placeholder(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                    .error(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .into(ivVideo)
            } else {
                // With one file and no cover, any pending or shown image on the ImageView is
                // cleared so that a reused view does not keep a previous post's thumbnail.
                Glide.with(context).clear(ivVideo)
            }
        }
        ivVideo.setOnClickListener { openVideo(context, bean, it) }
    }

    /**
     * Renders the bean itself, not bean.forward, as a quoted share: the text is "@" + user name +
     * ": " + content, given to renderText with 3 and true. A tap on the whole block opens this
     * bean's details.
     */
    fun bindShare(context: Context, bean: PostsBean, convertView: View) {
        convertView.setViewHidden(R.id.ll_share, false)
        hideShareViews(convertView)

        val text = "@" + bean.user?.name + ": " + bean.content
        ItemHelper().renderText(convertView.findViewById<SpanTextViewWithEllipsize>(R.id.tv_share_content), context, text, 3, true)

        convertView.findViewById<View>(R.id.ll_share).setOnClickListener { openDetails(context, bean, it) }

        // An empty file list leaves only the text. Otherwise the first file's file_type picks one
        // layout: 1 for the image strip, 2 for the video preview, 3 for the file name. Other
        // values add nothing.
        bean.post_file?.let { postFiles ->
            if (postFiles.isEmpty()) return@let
            val fileType = postFiles[0].file_type
            when (fileType) {
                1 -> bindImageGrid(convertView, postFiles, context, bean)
                2 -> {
                    convertView.setViewHidden(R.id.iv_share_content, false)
                    convertView.setViewHidden(R.id.rl_share_content, false)
                    convertView.setViewHidden(R.id.iv_share_start, false)
                    // Same thumbnail priority as bindVideo: cover first, then the second file.
                    // With neither, the ImageView is shown without a new load.
                    if (!TextUtils.isEmpty(bean.cover)) {
                        Glide.with(context).load(bean.cover)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .into(convertView.findViewById(R.id.iv_share_content))
                    } else if (postFiles.size > 1) {
                        Glide.with(context).load(postFiles[1].url)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .into(convertView.findViewById(R.id.iv_share_content))
                    }
                }
                3 -> {
                    convertView.setViewHidden(R.id.ll_share_file, false)
                    convertView.setTextById(R.id.tv_share_file_name, bean.title)
                }
            }
        }

        // The report preview is added only when report_url is non-empty, but the image comes from
        // preview_url. Its corners are rounded by 16 pixels, unlike the 10 used for media.
        if (!TextUtils.isEmpty(bean.report_url)) {
            convertView.setViewHidden(R.id.iv_share_report, false)
            Glide.with(context).load(bean.preview_url)
                .placeholder(com.evratix.common.R.mipmap.ic_report_default)
                .error(com.evratix.common.R.mipmap.ic_report_default)
                .transform(RoundedCorners(16))
                .into(convertView.findViewById(R.id.iv_share_report))
            convertView.findViewById<View>(R.id.iv_share_report).setOnClickListener { ignoreReportClick(it) }
        }
    }

    /**
     * Reads everything from bean.forward, so bean.forward must not be null here. The whole block
     * and the text both open the forwarded post through openForwardDetails.
     */
    fun bindForwardShare(context: Context, bean: PostsBean, convertView: View) {
        convertView.setViewHidden(R.id.ll_share, false)
        hideShareViews(convertView)

        val text = "@" + bean.forward.user?.name + ": " + bean.forward.content
        ItemHelper().renderText(convertView.findViewById<SpanTextViewWithEllipsize>(R.id.tv_share_content), context, text, 3, true)

        convertView.findViewById<View>(R.id.ll_share).setOnClickListener { openForwardShare(context, bean, it) }
        convertView.findViewById<View>(R.id.tv_share_content).setOnClickListener { onForwardContentClick(context, bean, it) }

        // firstOrNull makes an empty list fall through with no branch taken. A null post_file
        // skips the block. Either way only the text, and possibly the report image, are shown.
        bean.forward.post_file?.let { postFiles ->
            when (postFiles.firstOrNull()?.file_type) {
                1 -> {
                    // Hides rl_share_content, which only the video branch shows, so the image
                    // strip stands alone.
                    convertView.setViewHidden(R.id.rl_share_content, true)
                    bindImageGrid(convertView, postFiles, context, bean)
                }
                2 -> {
                    convertView.setViewHidden(R.id.iv_share_content, false)
                    convertView.setViewHidden(R.id.rl_share_content, false)
                    convertView.setViewHidden(R.id.iv_share_start, false)
                    // Unlike bindShare, this video branch uses only RoundedCorners(10), without
                    // CenterCrop, so the thumbnail keeps the ImageView's own scale type.
                    if (!TextUtils.isEmpty(bean.forward.cover)) {
                        Glide.with(context).load(bean.forward.cover)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(RoundedCorners(10))
                            .into(convertView.findViewById(R.id.iv_share_content))
                    } else if (postFiles.size > 1) {
                        Glide.with(context).load(postFiles[1].url)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(RoundedCorners(10))
                            .into(convertView.findViewById(R.id.iv_share_content))
                    }
                }
                3 -> {
                    convertView.setViewHidden(R.id.ll_share_file, false)
                    convertView.setTextById(R.id.tv_share_file_name, bean.forward.title)
                }
            }
        }

        // Same report rule as bindShare, but it reads report_url and preview_url from the
        // forwarded post.
        if (!TextUtils.isEmpty(bean.forward.report_url)) {
            convertView.setViewHidden(R.id.iv_share_report, false)
            Glide.with(context).load(bean.forward.preview_url)
                .placeholder(com.evratix.common.R.mipmap.ic_report_default)
                .error(com.evratix.common.R.mipmap.ic_report_default)
                .transform(RoundedCorners(16))
                .into(convertView.findViewById(R.id.iv_share_report))
            convertView.findViewById<View>(R.id.iv_share_report).setOnClickListener { ignoreForwardReportClick(it) }
        }
    }

    /**
     * Shows up to three thumbnails and a "+N" counter for the rest. Each slot and the counter open
     * the forwarded post of bean, whichever binder called this method.
     */
    fun bindImageGrid(convertView: View, postFiles: List<PostFileBean>, context: Context, bean: PostsBean) {
        convertView.setViewHidden(R.id.ll_more_pic, false)

        val iv1 = convertView.findViewById<ImageView>(R.id.iv_1)
        val iv2 = convertView.findViewById<ImageView>(R.id.iv_2)
        val iv3 = convertView.findViewById<ImageView>(R.id.iv_3)
        val tvMore = convertView.findViewById<TextView>(R.id.tv_more_img)

        // Case by case: 1 file fills iv_1 and hides the rest. 2 files fill iv_1 and iv_2. 3 files
        // fill all three slots. More than three also shows the counter. An empty list loads
        // nothing and leaves the slots as they were.
        if (postFiles.size == 1) {
            Glide.with(context).load(postFiles[0].url)
                .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                .error(com.evratix.common.R.mipmap.ic_default_pic)
                .transform(CenterCrop(), RoundedCorners(10))
                .into(iv1)
            convertView.setViewHidden(R.id.iv_2, true)
            convertView.setViewHidden(R.id.iv_3, true)
            convertView.setViewHidden(R.id.tv_more_img, true)
        } else if (postFiles.isNotEmpty()) {
            Glide.with(context).load(postFiles[0].url)
                .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                .error(com.evratix.common.R.mipmap.ic_default_pic)
                .transform(CenterCrop(), RoundedCorners(10))
                .into(iv1)
            Glide.with(context).load(postFiles[1].url)
                .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                .error(com.evratix.common.R.mipmap.ic_default_pic)
                .transform(CenterCrop(), RoundedCorners(10))
                .into(iv2)
            convertView.setViewHidden(R.id.iv_2, false)

            // iv_3 is hidden first and shown again only in the 3-file and more-than-3 branches, so
            // a 2-file post never keeps a third image from a reused view.
            convertView.setViewHidden(R.id.iv_3, true)
            if (postFiles.size == 3) {
                Glide.with(context).load(postFiles[2].url)
                    .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                    .error(com.evratix.common.R.mipmap.ic_default_pic)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .into(iv3)
                convertView.setViewHidden(R.id.iv_3, false)
                convertView.setViewHidden(R.id.tv_more_img, true)
            } else if (postFiles.size > 3) {
                Glide.with(context).load(postFiles[2].url)
                    .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                    .error(com.evratix.common.R.mipmap.ic_default_pic)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .into(iv3)
                convertView.setViewHidden(R.id.iv_3, false)
                convertView.setViewHidden(R.id.tv_more_img, false)
                // The counter is the number of files not shown. For example, 7 files fill three
                // slots and show "+4".
                tvMore.text = "+${postFiles.size - 3}"
            } else {
                convertView.setViewHidden(R.id.tv_more_img, true)
            }
            convertView.setViewHidden(R.id.ll_more_pic, false)
        }

        // Listeners are set even on hidden slots. GONE views receive no taps, so only visible
        // slots respond.
        iv1.setOnClickListener { onFirstImageClick(context, bean, it) }
        iv2.setOnClickListener { onSecondImageClick(context, bean, it) }
        iv3.setOnClickListener { onThirdImageClick(context, bean, it) }
        tvMore.setOnClickListener { onMoreImageClick(context, bean, it) }
    }

    fun bindReport(context: Context, bean: PostsBean, convertView: View) {
        convertView.setViewHidden(R.id.iv_report, false)
        val ivReport = convertView.findViewById<ImageView>(R.id.iv_report)
        Glide.with(context).load(bean.preview_url)
            .placeholder(com.evratix.common.R.mipmap.ic_report_default)
            .error(com.evratix.common.R.mipmap.ic_report_default)
            .transform(RoundedCorners(16))
            .into(ivReport)
        ivReport.setOnClickListener { openReport(context, bean, it) }
    }

    fun bindFile(context: Context, bean: PostsBean, convertView: View) {
        convertView.setViewHidden(R.id.ll_file, false)
        convertView.setTextById(R.id.tv_file_name, bean.title)
        convertView.findViewById<View>(R.id.ll_file).setOnClickListener { openFile(context, bean, it) }
    }

    /**
     * Assumes the id resolves to a TextView inside this view; the result of findViewById is used
     * without a null check.
     */
    fun View.setTextById(id: Int, text: String) {
        findViewById<TextView>(id).text = text
    }

    /**
     * GONE removes the view from layout, not just from sight, so hidden blocks take no space in
     * the item.
     */
    fun View.setViewHidden(id: Int, hidden: Boolean) {
        findViewById<View>(id).visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * The returned list is never null. The "View Links" link is added only when the literal text
     * appears, and opens the first address of linkData (ItemHelper.extractLinks' list), while the
     * mention link is always added.
     */
    fun buildLinks(context: Context, content: String, linkData: String): List<Link>? {
        val links = mutableListOf<Link>()
        if (content.contains("View Links")) {
            links.add(Link("View Links")
                .setTextColor(DrawableUtils.getColor(context, com.us.thinkdiag.plus.R.color.themeColor))
                .setTextColorOfHighlightedLink(DrawableUtils.getColor(context, com.us.thinkdiag.plus.R.color.general_for_hint))
                .setHighlightAlpha(0.8f)
                .setOnClickListener { clickedText -> openLink(context, linkData.trim().split("\n")[0]) }
                .setOnLongClickListener { clickedText -> onLinkLongClick(clickedText) }
                .setUnderlined(false))
        }
        // Mentions are wrapped in soft hyphens
        links.add(Link(Pattern.compile("(?<=${'\u00ad'})(@[^\\.\\/\\s${'\u00ad'}]+)(?=${'\u00ad'})"))
            .setTextColor(DrawableUtils.getColor(context, com.us.thinkdiag.plus.R.color.theme_color))
            .setUnderlined(false)
            .setOnClickListener { clickedText -> onAtLinkClick(clickedText) }
            .setTextColorOfHighlightedLink(DrawableUtils.getColor(context, com.zenmeno.core.R.color.important_for_content)))
        // When "View Links" is present, the list holds that link first and the mention rule
        // second. Otherwise it holds only the mention rule.
        return links
    }

    // Click handlers
    fun ignoreReportClick(view: View) {}
    /**
     * Both report-preview handlers have empty bodies, so a tap on the share report image starts
     * nothing.
     */
    fun ignoreForwardReportClick(view: View) {}
    /**
     * The four image-slot handlers, the forwarded-text handler and openForwardShare all delegate
     * to openForwardDetails. The tapped view is not used.
     */
    fun onMoreImageClick(context: Context, bean: PostsBean, view: View) { openForwardDetails(context, bean) }
    fun onFirstImageClick(context: Context, bean: PostsBean, view: View) { openForwardDetails(context, bean) }
    fun onSecondImageClick(context: Context, bean: PostsBean, view: View) { openForwardDetails(context, bean) }
    fun onThirdImageClick(context: Context, bean: PostsBean, view: View) { openForwardDetails(context, bean) }
    fun onForwardContentClick(context: Context, bean: PostsBean, view: View) { openForwardDetails(context, bean) }
    /**
     * Sends bean.forward, not bean, under COMMUNITY_BEAN_KEY, so the details screen opens the post
     * that was forwarded. The cast to Serializable throws if that object is not Serializable.
     */
    fun openForwardDetails(context: Context, bean: PostsBean) {
        Intent(context, CommunityDetailsActivity::class.java).apply { putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, bean.forward as Serializable) }.also { context.startActivity(it) }
    }
    fun openForwardShare(context: Context, bean: PostsBean, view: View) { openForwardDetails(context, bean) }
    /**
     * Passes the id of the first topic only, which matches the single topic shown by bindMeta.
     */
    fun openTopic(context: Context, bean: PostsBean, view: View) { Intent(context, CommunityTopicActivity::class.java).apply { putExtra(CommunityTopicActivity.topicIdKey, bean.topics[0].id) }.also { context.startActivity(it) } }
    /**
     * The long-click and mention-click handlers have empty bodies, so those gestures on rendered
     * links do nothing.
     */
    fun onLinkLongClick(clickedText: String) {}
    fun onAtLinkClick(clickedText: String) {}
    /**
     * Receives the first line of linkData from buildLinks and passes it on unchanged.
     */
    fun openLink(context: Context, clickedText: String) { CustomWEBActivity.openAdvertLink(context, clickedText) }
    /**
     * Sends the whole bean to CommunityVideoActivity under the key constant declared on
     * CreatePostActivity.
     */
    fun openVideo(context: Context, bean: PostsBean, view: View) { Intent(context, CommunityVideoActivity::class.java).apply { putExtra(CreatePostActivity.EXTRA_DATA, bean) }.also { context.startActivity(it) } }
    /**
     * Opens bean.report_url, while bindReport shows bean.preview_url as the image.
     */
    fun openReport(context: Context, bean: PostsBean, view: View) { CustomWEBActivity.openAdvertLink(context, bean.report_url) }
    fun openSingleImagePreview(bean: PostsBean, context: Context, view: View) {
        // Each image starts from the tapped view's place on screen.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // imageViewY is the on-screen Y position minus the status bar height. For example, a view
        // at y = 300 with a 60-pixel status bar gives 240. Every ImageBean gets the same X and Y
        // because all images come from one tapped view.
        val statusBarHeight = DeviceUtils.getStatuBarHeight(context)
        val images = bean.post_file.map { pos ->
            ImageBean().apply {
                imageViewX = location[0]
                imageViewY = location[1] - statusBarHeight
                imgUrl = pos.url
                storage_id = pos.fileable_id
            }
        }
        Intent(context, ImagePreviewActivity::class.java).apply {
            // The preview screen reads the list under "IMAGE_INFO" and the start index under
            // "CURRENT_ITEM". It starts at 0 because the single-image view shows file 0.
            putExtras(Bundle().apply { putSerializable("IMAGE_INFO", images as Serializable); putInt("CURRENT_ITEM", 0) })
        }.also { context.startActivity(it) }
    }
    /**
     * Opens PdfActivity with the first file's URL under "path". This reads post_file[0] without a
     * size check.
     */
    fun openFile(context: Context, bean: PostsBean, view: View) { context.startActivity(Intent(context, PdfActivity::class.java).putExtra("path", bean.post_file[0].url)) }
    /**
     * Builds one ImageBean per post file, in order, and starts the preview at index i. The extras
     * use the same two keys as openSingleImagePreview.
     */
    fun openImagePreview(item: PostsBean, i: Int, context: Context) {
        val images = item.post_file.map { pos ->
            ImageBean().apply {
                // location is a new array that is never filled by getLocationOnScreen, so X stays
                // 0 and Y is 0 minus the status bar height.
                val location = IntArray(2)
                imageViewX = location[0]
                imageViewY = location[1] - DeviceUtils.getStatuBarHeight(context)
                imgUrl = pos.url
                storage_id = pos.fileable_id
            }
        }
        Intent(context, ImagePreviewActivity::class.java).apply {
            putExtras(Bundle().apply { putSerializable("IMAGE_INFO", images as Serializable); putInt("CURRENT_ITEM", i) })
        }.also { context.startActivity(it) }
    }
    /**
     * Unlike openForwardDetails, this sends the bean itself, so the details screen shows the post
     * that was rendered by bindShare.
     */
    fun openDetails(context: Context, bean: PostsBean, view: View) { Intent(context, CommunityDetailsActivity::class.java).apply { putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, bean as Serializable) }.also { context.startActivity(it) } }
}
