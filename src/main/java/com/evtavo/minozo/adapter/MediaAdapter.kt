/*
 * Shows chat media in a grid made of title rows, which show a time string, and square content
 * cells, which show an image or video thumbnail from a chat message. Each row's Media.type picks
 * its layout through MediaTypeDelegate. TYPE_TITLE is passed to GridSpanHelper when the adapter is
 * attached to the RecyclerView and again for each holder attached to the window. Content cells
 * take their size from spanCount and itemSpace, load the picture with Glide and, for videos, show
 * a formatted duration.
 */
package com.evtavo.minozo.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.chat.ImageMessageKind
import com.evtavo.minozo.core.im.chat.VideoMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import app.common.util.GridSpanHelper
import app.common.util.ResourceColorHelper
import com.blankj.utilcode.util.ScreenUtils
import java.util.Date
import dateformat.DateFormatHolder
import logging.Logger
import media.VideoInfo2

class MediaAdapter
    : BaseDelegateMultiAdapter<MediaAdapter.Media, BaseViewHolder>(arrayListOf()) {

    // A quarter of the screen width in pixels, used as a cell's edge length rather than as a
    // column count; for example, a 1080 px wide screen gives 270.
    val spanCount = ScreenUtils.getScreenWidth() / 4
    val itemSpace =
        ResourceColorHelper.getDimension(R.dimen.dp_2).toInt()

    init {
        setMultiTypeDelegate(MediaTypeDelegate())
        getMultiTypeDelegate()!!.addItemType(TYPE_CONTENT, R.layout.item_media_content_layout)
            .addItemType(TYPE_TITLE, R.layout.item_media_title_layout)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        GridSpanHelper
            .applySpanSizeLookup(recyclerView, this, TYPE_TITLE)
    }

    override fun convert(holder: BaseViewHolder, item: Media) {
        when (holder.itemViewType) {
            TYPE_TITLE -> {
                holder.setText(R.id.tv_time, item.time)
            }
            TYPE_CONTENT -> {
                // Rows with no message, or whose message is neither video nor image, return here
                // without binding.
                if (item.message == null) return
                if (item.message.messageKind != VideoMessageKind
                    && item.message.messageKind != ImageMessageKind
                ) return
                val params = holder.itemView.layoutParams
                // Each side is reduced by two itemSpace gaps; with spanCount 270 and itemSpace 6
                // the cell becomes 258 by 258.
                params.width = spanCount - itemSpace * 2
                params.height = spanCount - itemSpace * 2
                holder.itemView.layoutParams = params
                Logger.log("spanSize $spanCount $itemSpace")
                // Prefer the local file, fall back to the remote one
                val path = item.message.fileBody?.let { it.getLocalPath() }
                    ?: (item.message.fileBody?.let {
                        it.getPayload()
                    } ?: "")
                // Glide shows a thumbnail at 0.2 of full size first, and override(spanCount) makes
                // it decode at the cell's edge length.
                Glide.with(context).load(path).thumbnail(0.2f).override(spanCount)
                    .into(holder.getView<ImageView>(R.id.iv_media))
                when (item.message.messageKind) {
                    VideoMessageKind -> {
                        holder.setVisible(R.id.ll_time, true)
                        holder.setText(
                            R.id.tv_time,
                            DateFormatHolder.videoTimeFormat().format(Date().also {
                                // The duration is put into a Date as milliseconds so
                                // the video time format can format it.
                                it.time = VideoInfo2.getVideoDuration(path)
                            })
                        )
                    }
                    ImageMessageKind -> {
                        // Images hide the duration bar, which a recycled video cell may have left
                        // visible.
                        holder.setGone(R.id.ll_time, true)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        GridSpanHelper.applyFullSpan(holder, this, TYPE_TITLE)
    }


    // Titles use time, and content rows use message; type must be TYPE_CONTENT or TYPE_TITLE, or
    // convert binds nothing.
    data class Media(val type: Int, val time: String, val message: ChatMessage?)

    class MediaTypeDelegate : BaseMultiTypeDelegate<Media>() {

        override fun getItemType(data: List<Media>, position: Int): Int {
            return data[position].type
        }
    }

    companion object {
        val TYPE_CONTENT = 1
        val TYPE_TITLE = 2
    }
}
