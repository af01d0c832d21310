/*
 * Fills the header view of a post detail screen from a PostsBean. bindPost is the entry point: it
 * first hides every media container, then fills author, content, topic, label, time and counters,
 * and last picks one binder by the post's type. Only the matching block is then made visible:
 * image grid, video cover, file row, report preview or forwarded-post card. The share-card binders
 * choose their media by the first file's file_type, and they, like the single-image path, send
 * taps to openImagePreview. The class keeps no state, and every method looks its views up under
 * the View it is given.
 */
package com.evratix.thinksnsplus.community.adapter.hepler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkMetadata
import com.zenmeno.core.R as CoreR
import com.us.evtavo.R
import com.us.thinkdiag.plus.R as PlusR
import com.fenrerix.video.R as VideoR
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.widget.textview.SpanTextViewWithEllipsize
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.community.adapter.ImageAdapter
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.PostFileBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity

import java.util.ArrayList
import java.util.regex.Pattern

import app.community.helper.ItemHelper

/**
 * Has no fields, so one instance can bind any number of headers, and calls do not affect each
 * other.
 */
class CommunityDetailsHelper {

    /**
     * Order matters: hideMediaViews must run before the type branch, because each type binder only
     * reveals its own container. Without it, a reused header view could keep a block from an
     * earlier post.
     */
    fun bindPost(
        context: Context,
        dataBean: PostsBean,
        headView: View,
        commentViewModel: BaseCommentViewModel,
    ) {
        hideMediaViews(headView)
        bindUserInfo(context, dataBean, headView, commentViewModel)
        bindTopicsLabelsTime(context, dataBean, headView)
        // The comment count is written as a plain number, e.g. 12 becomes "12", with no string
        // resource.
        headView.findViewById<TextView>(R.id.tv_comment_count).text = dataBean.comment_count.toString()
        // Any type other than 1 to 5 falls through with no branch, so the header shows text and
        // counters but every media container stays hidden.
        when (dataBean.type) {
            1 -> {
                bindImageGrid(context, dataBean, headView)
            }

            2 -> {
                bindVideoContent(context, dataBean, headView)
            }

            3 -> {
                bindFileContent(context, dataBean, headView)
            }

            4 -> {
                bindReportImage(context, dataBean, headView)
            }

            5 -> {
                bindForwardPost(context, dataBean, headView)
            }
        }
    }

    /**
     * Hides all six top-level media containers, including ll_share from the core resources. This
     * is the reset step that bindPost relies on.
     */
    fun hideMediaViews(holder: View) {
        setViewGone(holder,R.id.iv_report,true)
        setViewGone(holder,R.id.rl_iv_all,true)
        setViewGone(holder,R.id.iv_content,true)
        setViewGone(holder,R.id.rl_video_content,true)
        setViewGone(holder,R.id.ll_file,true)
        setViewGone(holder,CoreR.id.ll_share,true)
    }

    /**
     * Reset for the inner parts of a share card. The share binders call it right after revealing
     * ll_share, then show only the parts that the first file's type needs.
     */
    fun hideShareViews(holder: View) {
        setViewGone(holder,R.id.tv_share_content,true)
        setViewGone(holder,R.id.rl_share_content,true)
        setViewGone(holder,R.id.iv_share_content,true)
        setViewGone(holder,R.id.iv_share_start,true)
        setViewGone(holder,R.id.iv_share_report,true)
        setViewGone(holder,R.id.ll_share_file,true)
    }

    /**
     * Maps true to GONE and false to VISIBLE; INVISIBLE is never used, so hidden views give up
     * their space. The id must exist under holder, or the visibility assignment fails on a null
     * view.
     */
    fun setViewGone(holder: View, id: Int, isGone: Boolean) {
        val visibility = if (isGone) View.GONE else View.VISIBLE
        holder.findViewById<View>(id).visibility = visibility
    }

    /**
     * Same lookup rule as setViewGone: the id must resolve to a TextView under holder.
     */
    fun setViewText(holder: View, id: Int, text: String) {
        holder.findViewById<TextView>(id).text = text
    }

    /**
     * The return type allows null, but the method always returns a list holding at least the
     * mention link.
     */
    fun buildLinks(context: Context, content: String, linkData: String): List<Link>? {
        val links = ArrayList<Link>()
        // Matched as a literal substring of content, so the case must be exact.
        val viewTag = "View Links"
        // The "View Links" link is added only when that literal text occurs and opens the first
        // address of linkData; the mention link is always added, so the list never comes back empty.
        if (content.contains(viewTag)) {
            // The click handler keeps only the first line of the trimmed linkData. For example, "
            // a.com\nb.com " gives "a.com", which is passed to LinkParseUtils.parseInternetLink.
            val commentName = Link(viewTag)
                .setTextColor(ContextCompat.getColor(context, VideoR.color.themeColor))
                .setLinkMetadata(
                    LinkMetadata.builder()
                        .putSerializableObj(
                            "cydatra.common.metadata.type",
                            LinkMetadata.SpanType.NET_SITE
                        )
                        .build()
                )
                .setTextColorOfHighlightedLink(ContextCompat.getColor(context, VideoR.color.general_for_hint))
                .setHighlightAlpha(.8f)
                .setOnClickListener { clickedText ->
                    LinkParseUtils.parseInternetLink(
                        context,
                        linkData.trim().split("\n")[0]
                    )
                }
                .setOnLongClickListener { }
                .setUnderlined(false)
            links.add(commentName)
        }

        // @mentions are enclosed in soft hyphens (U+00AD)
        val mentionPattern =
            Pattern.compile("(?<=${0xad.toChar()})(@[^\\.\\/\\s${0xad.toChar()}]+)(?=${0xad.toChar()})")
        val mention =
            Link(mentionPattern)
                .setTextColor(ContextCompat.getColor(context, VideoR.color.important_for_theme))
                .setUnderlined(false)
                .setOnClickListener { }
                .setTextColorOfHighlightedLink(ContextCompat.getColor(context, VideoR.color.important_for_content))
        // Added after the "View Links" link, so when both are present the list order is that link
        // first, then mentions.
        links.add(mention)
        return links
    }

    /**
     * Everything here runs only when dataBean.user is non-null. Without a user, the avatar, name,
     * VIP badge and content text view are left untouched.
     */
    fun bindUserInfo(
        context: Context,
        dataBean: PostsBean,
        headView: View,
        commentViewModel: BaseCommentViewModel,
    ) {
        dataBean.user?.let {
            // Uses the same default image as placeholder and error fallback, cropped to a circle,
            // so a missing avatar still shows a round image.
            Glide.with(context).load(it.avatar).placeholder(com.zenmeno.core.R.mipmap.pic_default_secret)
                .error(com.zenmeno.core.R.mipmap.pic_default_secret).transform(CircleCrop()).into(headView.findViewById(R.id.iv_posts_avatar))
            headView.findViewById<TextView>(R.id.tv_post_username).text = it.name
            // The VIP badge is shown only when is_vip is true.
            setViewGone(headView,R.id.iv_vip, !it.is_vip)
            // The content view is hidden for null or empty content and shown otherwise. renderText
            // is skipped when there is no text, so the view keeps no stale rendering it did not
            // receive here.
            val isTextEmpty = TextUtils.isEmpty(dataBean.content)
            setViewGone(headView,com.zenmeno.core.R.id.tv_content, isTextEmpty)
            val tvContent = headView.findViewById<TextView>(com.zenmeno.core.R.id.tv_content)
            if (!isTextEmpty) {
                ItemHelper().renderText(
                    tvContent,
                    context,
                    dataBean.content,
                    100
                )
            }
        }
    }

    /**
     * Shows at most one topic and one label, always the first of each list; a null or empty list
     * hides that row.
     */
    fun bindTopicsLabelsTime(
        context: Context,
        dataBean: PostsBean,
        headView: View,
    ) {
        val topics = dataBean.topics
        topics?.let {
            if (it.isNotEmpty()) {
                val topicsBean = it[0]
                setViewText(headView,R.id.tv_topic,topicsBean.topic_name)
                setViewGone(headView,PlusR.id.ll_topic,false)
            } else {
                setViewGone(headView,PlusR.id.ll_topic,true)
            }
        } ?: run {
            setViewGone(headView,PlusR.id.ll_topic,true)
        }

        val labels = dataBean.labels
        labels?.let {
            if (it.isNotEmpty()) {
                val labelsBean = it[0]
                setViewText(headView,R.id.tv_label,labelsBean.name)
                setViewGone(headView,R.id.tv_label,false)
            } else {
                setViewGone(headView,R.id.tv_label,true)
            }
        } ?: run {
            setViewGone(headView,R.id.tv_label,true)
        }
        // The time is formatted by TimeUtils.getTimeFormat from the raw dataBean.time value.
        setViewText(headView,R.id.tv_time,TimeUtils.getTimeFormat(dataBean.time))
        // The view and forward counts are passed as strings into format resources, e.g. view_count
        // 42 goes in as "42".
        setViewText(headView,R.id.tv_views, context.getString(VideoR.string.community_view,dataBean.view_count.toString()))
        setViewText(headView,R.id.tv_forward,context.getString(VideoR.string.community_forward,dataBean.forward_count.toString()))
        // The listener is set even when the topic row was hidden. The tap reads topics[0] at click
        // time, so it opens the first topic's details.
        headView.findViewById<View>(PlusR.id.ll_topic).setOnClickListener {
            TopicDetailsActivity.startTopicDetailsActivity(context, dataBean.topics[0].topic_id)
        }
    }

    /**
     * Exactly one file goes to the single ImageView, and any other count goes to a three-column
     * grid. If post_file is null, nothing here runs, and both views keep the hidden state that
     * bindPost gave them.
     */
    fun bindImageGrid(
        context: Context,
        dataBean: PostsBean,
        headView: View,
    ) {
        val ivContent = headView.findViewById<ImageView>(R.id.iv_content)
        val rvContent = headView.findViewById<RecyclerView>(R.id.rl_iv_all)
        dataBean.post_file?.let {
            // With one file the tap opens the preview at index 0, the same list openImagePreview
            // builds from post_file.
            if (it.size == 1) {
                Glide.with(context).load(
                    it[0].url
                ).placeholder(
                    VideoR.mipmap.ic_default_pic
                ).error( VideoR.mipmap.ic_default_pic)
                    .transform(
                        RoundedCorners(10)
                    ).into(ivContent)
                ivContent.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        openImagePreview(dataBean, 0, context)
                    }
                })
                setViewGone(headView,R.id.iv_content, false)
                setViewGone(headView,R.id.rl_iv_all, true)
            } else {
                // This branch also handles an empty list: the grid is shown and gets an
                // ImageAdapter with no items.
                setViewGone(headView,R.id.iv_content, true)
                setViewGone(headView,R.id.rl_iv_all, false)
                // Three columns, so e.g. five images lay out as rows of 3 and 2.
                rvContent.layoutManager = GridLayoutManager(context, 3)
                rvContent.setHasFixedSize(true)
                rvContent.setItemViewCacheSize(10)
                rvContent.isDrawingCacheEnabled = true
                rvContent.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                rvContent.itemAnimator = DefaultItemAnimator()
                // The adapter receives the bean's own list, so changes to post_file reach the
                // adapter only through a new bind or a notify call.
                rvContent.adapter = ImageAdapter(dataBean.post_file)
            }
        }
    }

    /**
     * The video container is revealed first, whatever files exist, so the tap target is there even
     * when no thumbnail gets loaded.
     */
    fun bindVideoContent(
        context: Context,
        dataBean: PostsBean,
        headView: View,
    ) {
        setViewGone(headView,R.id.rl_video_content, false)
        val ivVideo = headView.findViewById<ImageView>(R.id.iv_video_content)
        val postFiles = dataBean.post_file
        if (postFiles != null && postFiles.size > 0) {
            // Thumbnail choice: a non-empty cover wins. Otherwise the second file's url is used,
            // and only when there are at least two files. With a single file and no cover, nothing
            // is loaded into ivVideo.
            if (dataBean.cover?.isNotEmpty() == true) {
                Glide.with(context).load(dataBean.cover)
                    .placeholder(com.zenmeno.core.R.drawable.shape_default_image)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .error(com.zenmeno.core.R.drawable.shape_default_image).into(ivVideo)
            } else {
                if (postFiles.size > 1) {
                    Glide.with(context).load(postFiles[1].url)
                        .placeholder(com.zenmeno.core.R.drawable.shape_default_image).error(
                            com.zenmeno.core.R.drawable.shape_default_image
                        ).transform(CenterCrop(), RoundedCorners(10)).into(ivVideo)
                }
            }
        }
        // The click builds a one-item play request. The post's id becomes the video id, and
        // STYLE_SINGLE_LIST is passed to VideoPlayUtils.
        ivVideo.setOnClickListener {
            val postsBean = ShareVideoBean()
            postsBean.video_id = dataBean.id.toLong()
            val config = VideoPlayConfig()
            config.item = postsBean
            config.style = VideoPlayConfig.STYLE_SINGLE_LIST
            // context must be an Activity here; any other Context makes the cast throw when
            // tapped.
            VideoPlayUtils.startVideoList(context as Activity, config)
        }
    }

    /**
     * Shows the post title as the file name; the file itself is read from post_file only when the
     * row is tapped.
     */
    fun bindFileContent(
        context: Context,
        dataBean: PostsBean,
        headView: View,
    ) {
        setViewGone(headView,R.id.ll_file, false)
        setViewText(headView,R.id.tv_file_name,dataBean.title)
        headView.findViewById<View>(R.id.ll_file).setOnClickListener {
            // The download screen is not started directly. It opens from the callback given to
            // UploadGenerationActivity.startCommunityDetailsActivity, so it starts only if that
            // call invokes the callback.
            UploadGenerationActivity.startCommunityDetailsActivity(
                context
            ) { lifecycleOwner ->
                val intent = Intent(context, DownloadFileActivity::class.java)
                // FileItemBean is built from the first post file passed twice; the callback needs
                // post_file to have at least one entry.
                val bundle = Bundle()
                bundle.putSerializable(
                    "file_item",
                    FileItemBean(
                        dataBean.post_file[0],
                        dataBean.post_file[0]
                    )
                )
                // The bean is nested: the extra "file_item_bean" holds a Bundle, and inside it the
                // key "file_item" holds the bean. The receiving screen has to read both levels.
                intent.putExtra("file_item_bean", bundle)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The preview image loads from preview_url with 16-pixel rounded corners and the report
     * default image as fallback.
     */
    fun bindReportImage(
        context: Context,
        dataBean: PostsBean,
        headView: View,
    ) {
        setViewGone(headView,R.id.iv_report, false)
        val ivReport = headView.findViewById<ImageView>(R.id.iv_report)
        Glide.with(context).load(
            dataBean.preview_url
        ).placeholder(
            VideoR.mipmap.ic_report_default
        ).error(VideoR.mipmap.ic_report_default)
            .transform(
                RoundedCorners(16)
            ).into(ivReport)
        // The tap does nothing when report_url is null. Otherwise it passes both the preview url
        // and the report url to ReportDetailsActivity.
        ivReport.setOnClickListener {
            dataBean.report_url?.let { it1 ->
                ReportDetailsActivity.startForUrl(
                    context,
                    dataBean.preview_url,
                    it1
                )
            }
        }
    }

    /**
     * Draws the forwarded post (dataBean.forward) inside the share card. forward is dereferenced
     * without a null check, so bindPost should only route here for posts that carry one.
     */
    fun bindForwardPost(
        context: Context,
        dataBean: PostsBean,
        headView: View,
    ) {
        // ll_share is shown first, then hideShareViews clears its inner parts, so the card starts
        // with only the parts revealed below.
        setViewGone(headView,CoreR.id.ll_share, false)
        hideShareViews(headView)
        val mShareContent = headView.findViewById<SpanTextViewWithEllipsize>(R.id.tv_share_content)
        // The card text reads "@name: content" using the forwarded post's author and content.
        val shareContent ="@${dataBean.forward.user?.name}: ${dataBean.forward.content}"
        ItemHelper().renderText(
            mShareContent,
            context,
            shareContent,
            3,
            true
        )
        // The two taps open different posts: the card opens the forwarded post, while the text
        // opens the outer post dataBean.
        headView.findViewById<View>(CoreR.id.ll_share).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable(PostsDetailFragment.BUNDLE_POSTS_BEAN, dataBean.forward)
            PostsDetailActivity.startToPostDetailsActivity(context, bundle)
        }

        headView.findViewById<View>(R.id.tv_share_content).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable(PostsDetailFragment.BUNDLE_POSTS_BEAN, dataBean)
            PostsDetailActivity.startToPostDetailsActivity(context, bundle)
        }

        // The media block is chosen by the first file's file_type only: 2 is a video thumbnail, 3
        // a file name, 1 the image strip. Any other value, or no files, leaves the inner media
        // hidden.
        if (dataBean.forward.post_file?.isNotEmpty() == true) {
            when (dataBean.forward.post_file[0].file_type) {
                2 -> {
                    setViewGone(headView,R.id.iv_share_content, false)
                    setViewGone(headView,R.id.rl_share_content, false)
                    setViewGone(headView,R.id.iv_share_start, false)

                    // Same thumbnail rule as bindVideoContent: cover first, else the second file's
                    // url if at least two files exist. Here only RoundedCorners(10) is applied,
                    // with no CenterCrop.
                    if (dataBean.forward.cover?.isNotEmpty() == true) {
                        Glide.with(context).load(
                            dataBean.forward.cover
                        ).placeholder(
                            VideoR.mipmap.ic_default_pic
                        ).error(
                            VideoR.mipmap.ic_default_pic
                        ).transform(
                            RoundedCorners(10)
                        ).into(headView.findViewById(R.id.iv_share_content))
                    } else {
                        if (dataBean.forward.post_file.size > 1) {
                            Glide.with(context).load(dataBean.forward.post_file[1].url)
                                .placeholder(
                                    VideoR.mipmap.ic_default_pic
                                ).error(
                                    VideoR.mipmap.ic_default_pic
                                ).transform(
                                    RoundedCorners(10)
                                ).into(headView.findViewById(R.id.iv_share_content))
                        }
                    }
                }

                3 -> {
                    setViewGone(headView,R.id.ll_share_file, false)
                    setViewText(headView,R.id.tv_share_file_name,dataBean.forward.title)
                }

                // rl_share_content is already hidden by hideShareViews; bindMultiImages then
                // reveals ll_more_pic and fills the strip from the forwarded post's files.
                1 -> {
                    setViewGone(headView,R.id.rl_share_content, true)
                    bindMultiImages(headView, dataBean.forward.post_file, context, dataBean.forward)
                }
            }
        }

        // The report preview appears only when the forwarded post has a non-empty report_url, yet
        // the image itself loads from preview_url.
        if (!TextUtils.isEmpty(dataBean.forward.report_url)) {
            setViewGone(headView,R.id.iv_share_report, false)
            Glide.with(context).load(
                dataBean.forward.preview_url
            ).placeholder(
                VideoR.mipmap.ic_report_default
            ).error(VideoR.mipmap.ic_report_default)
                .transform(
                    RoundedCorners(16)
                ).into(headView.findViewById(R.id.iv_share_report))
            headView.findViewById<View>(R.id.iv_share_report).setOnClickListener { }
        }
    }

    /**
     * Same card layout as bindForwardPost, but fed from dataBean itself rather than its forward.
     * Both taps on the card open dataBean.
     */
    fun bindShareContent(
        context: Context,
        dataBean: PostsBean,
        headView: View,
    ) {
        setViewGone(headView,CoreR.id.ll_share, false)
        hideShareViews(headView)
        val mShareContent = headView.findViewById<SpanTextViewWithEllipsize>(R.id.tv_share_content)
        // The card text reads "@name: content" using the post's own author and content.
        val shareContent ="@${dataBean.user?.name}: ${dataBean.content}"
        ItemHelper().renderText(
            mShareContent,
            context,
            shareContent,
            3,
            true
        )
        headView.findViewById<View>(CoreR.id.ll_share).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable(PostsDetailFragment.BUNDLE_POSTS_BEAN, dataBean)
            PostsDetailActivity.startToPostDetailsActivity(context, bundle)
        }
        // The media block is picked by the first file's file_type, as in bindForwardPost. Video
        // thumbnails here use CenterCrop before rounding the corners.
        if (dataBean.post_file?.isNotEmpty() == true) {
            when (dataBean.post_file[0].file_type) {
                2 -> {
                    setViewGone(headView,R.id.iv_share_content, false)
                    setViewGone(headView,R.id.rl_share_content, false)
                    setViewGone(headView,R.id.iv_share_start, false)

                    if (dataBean.cover?.isNotEmpty() == true) {
                        Glide.with(context).load(
                            dataBean.cover
                        ).placeholder(
                            VideoR.mipmap.ic_default_pic
                        ).error( VideoR.mipmap.ic_default_pic)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(10)
                            ).into(headView.findViewById(R.id.iv_share_content))
                    } else {
                        // With no cover, the thumbnail is taken from the second file, which exists
                        // only when there are two or more files; otherwise the image view stays
                        // empty.
                        if (dataBean.post_file.size > 1) {
                            Glide.with(context).load(dataBean.post_file[1].url)
                                .placeholder(
                                    VideoR.mipmap.ic_default_pic
                                ).error( VideoR.mipmap.ic_default_pic)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(10)
                                ).into(headView.findViewById(R.id.iv_share_content))
                        }
                    }
                }

                3 -> {
                    setViewGone(headView,R.id.ll_share_file, false)
                    setViewText(headView,R.id.tv_share_file_name,dataBean.title)
                }

                1 -> {
                    bindMultiImages(
                        headView,
                        dataBean.post_file,
                        context,
                        dataBean
                    )
                }
            }
        }
        // The report image is shown only when report_url is non-empty, loading preview_url with
        // 16-pixel corners.
        if (!TextUtils.isEmpty(dataBean.report_url)) {
            setViewGone(headView,R.id.iv_share_report, false)
            Glide.with(context).load(
                dataBean.preview_url
            ).placeholder(
                VideoR.mipmap.ic_report_default
            ).error( VideoR.mipmap.ic_report_default)
                .transform(
                    RoundedCorners(16)
                ).into(headView.findViewById(R.id.iv_share_report))
            headView.findViewById<View>(R.id.iv_share_report).setOnClickListener { }
        }
    }

    /**
     * Fills a strip of up to three thumbnails plus a "+N" counter. item supplies the list that
     * openImagePreview opens, so postFiles should be item's own files for tap positions to line
     * up.
     */
    fun bindMultiImages(
        holder: View,
        postFiles: List<PostFileBean>,
        context: Context,
        item: PostsBean,
    ) {
        val iv1 = holder.findViewById<ImageView>(R.id.iv_1)
        val iv2 = holder.findViewById<ImageView>(R.id.iv_2)
        val iv3 = holder.findViewById<ImageView>(R.id.iv_3)
        val ivMore = holder.findViewById<TextView>(R.id.tv_more_img)
        // The container is revealed before any branch, so even an empty list leaves ll_more_pic
        // visible with nothing loaded.
        setViewGone(holder,R.id.ll_more_pic, false)
        // A single file fills only iv1; iv2, iv3 and the "+N" label are hidden.
        if (postFiles.size == 1) {
            Glide.with(context).load(
                postFiles[0].url
            ).placeholder(
                VideoR.mipmap.ic_default_pic
            ).error( VideoR.mipmap.ic_default_pic)
                .transform(CenterCrop(), RoundedCorners(10))
                .into(iv1)
            setViewGone(holder,R.id.iv_2, true)
            setViewGone(holder,R.id.iv_3, true)
            setViewGone(holder,R.id.tv_more_img, true)
        } else if (postFiles.isNotEmpty()){
            // Two or more files: iv1 and iv2 always load, and iv3 starts hidden until the size
            // check below.
            Glide.with(context).load(
                postFiles[0].url
            ).placeholder(
                VideoR.mipmap.ic_default_pic
            ).error( VideoR.mipmap.ic_default_pic)
                .transform(CenterCrop(), RoundedCorners(10))
                .into(iv1)
            Glide.with(context).load(
                postFiles[1].url
            ).placeholder(
                VideoR.mipmap.ic_default_pic
            ).error( VideoR.mipmap.ic_default_pic)
                .transform(CenterCrop(), RoundedCorners(10))
                .into(iv2)
            setViewGone(holder,R.id.iv_2, false)
            setViewGone(holder,R.id.iv_3, true)
            // Example: 3 files fill iv1 to iv3 with no label. 5 files fill iv1 to iv3 and show
            // "+2", since 5 - 3 = 2. 2 files hide both iv3 and the label.
            if (postFiles.size == 3) {
                Glide.with(context).load(
                    postFiles[2].url
                ).placeholder(
                    VideoR.mipmap.ic_default_pic
                ).error( VideoR.mipmap.ic_default_pic)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .into(iv3)
                setViewGone(holder,R.id.iv_3, false)
                setViewGone(holder,R.id.tv_more_img, true)
            } else if (postFiles.size > 3) {
                Glide.with(context).load(
                    postFiles[2].url
                ).placeholder(
                    VideoR.mipmap.ic_default_pic
                ).error( VideoR.mipmap.ic_default_pic)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .into(iv3)
                setViewGone(holder,R.id.iv_3, false)
                setViewGone(holder,R.id.tv_more_img, false)
                // The label counts only the files not drawn, i.e. size minus the three thumbnails.
                ivMore.text = "+" + (postFiles.size - 3)
            } else {
                setViewGone(holder,R.id.tv_more_img, true)
            }
            setViewGone(holder,R.id.ll_more_pic, false)
        }
        // opens the image preview at the tapped position
        val sharePicHandler = { position: Int -> openImagePreview(item, position, context) }
        // Listeners are set even on hidden views. Each passes its slot index, so a tap on the "+N"
        // label opens the preview at index 3, the first image not shown in the strip.
        iv1.setOnClickListener { sharePicHandler(0) }
        iv2.setOnClickListener { sharePicHandler(1) }
        iv3.setOnClickListener { sharePicHandler(2) }
        ivMore.setOnClickListener { sharePicHandler(3) }
    }

    /**
     * Builds one ImageBean per entry of data.post_file in list order and starts
     * ImagePreviewActivity, so position must index into that same list.
     */
    fun openImagePreview(data: PostsBean, position: Int, context: Context) {
        var localItem: ImageBean
        val localPicInfoList = ArrayList<ImageBean>()
        // Each bean gets the file's url and uses fileable_id as its storage_id, plus the screen
        // offsets that the preview reads.
        for (item in data.post_file) {
            localItem = ImageBean()
            val location = IntArray(2)
            localItem.imageViewX = location[0]
            localItem.imageViewY = location[1] - DeviceUtils.getStatuBarHeight(context)
            localItem.imgUrl = item.url
            localItem.storage_id = item.fileable_id
            localPicInfoList.add(localItem)
        }
        val intent = Intent(context, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        // The receiver reads the list under "IMAGE_INFO" and the start index under "CURRENT_ITEM".
        // These keys must match the ones ImagePreviewActivity looks up.
        bundle.putSerializable("IMAGE_INFO", localPicInfoList)
        bundle.putInt("CURRENT_ITEM", position)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
