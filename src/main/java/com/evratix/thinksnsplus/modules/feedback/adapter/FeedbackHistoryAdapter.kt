/*
 * Binds each feedback history record into a list row showing its time, type label, description,
 * contact and a nested five-column grid of attached images. Every bind creates a fresh image
 * adapter for that grid and sets a click listener that opens the image preview screen with the
 * tapped position and the record's images. toImageBeans turns those image URLs into the objects
 * the preview screen receives.
 */
package com.evratix.thinksnsplus.modules.feedback.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResourceColorHelper
import com.bumptech.glide.load.model.GlideUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.us.evtavo.R
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.utils.picturelib.FullyGridLayoutManager
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.data.beans.FeedbackHistoryBean
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity
import java.io.Serializable

class FeedbackHistoryAdapter() : BaseQuickAdapter<FeedbackHistoryBean, BaseViewHolder>(R.layout.item_feedback_history) {
    override fun convert(holder: BaseViewHolder, item: FeedbackHistoryBean) {
        // create_time is multiplied by 1000, so it is read as seconds and turned into milliseconds
        // before formatting; for example, 1600000000 becomes 1600000000000.
        holder.setText(R.id.tv_time, TimeUtils.millis2StringMDY(item.create_time * 1000))
        // Types 1, 2 and 3 map to the suggestion, function and other labels, and any other value,
        // including 0, falls back to the suggestion label.
        holder.setText(R.id.tv_feedback_type, when(item.feedback_type){
            1 -> ResourceColorHelper.getString(com.evratix.common.R.string.feed_back_type_suggest)
            2 -> ResourceColorHelper.getString(com.evratix.common.R.string.feed_back_type_func)
            3 -> ResourceColorHelper.getString(com.evratix.common.R.string.feed_back_type_other)
            else -> ResourceColorHelper.getString(com.evratix.common.R.string.feed_back_type_suggest)
        })
        holder.setText(R.id.tv_content, item.description)
        holder.setText(R.id.tv_contact, item.contact_way)

        val rv_photo = holder.getView<RecyclerView>(R.id.rv_photo)

        // The layout manager is replaced on every bind, while the decoration below is added only
        // once per view.
        rv_photo.layoutManager = FullyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)

        // Recycled holders already carry the decoration
        if (rv_photo.itemDecorationCount == 0) {
            rv_photo.addItemDecoration(GridSpacingItemDecoration(5, ScreenUtils.dip2px(context, 4f), true))
        }
        val adapter = FeedbackHistoryListImageAdapter()
        rv_photo.adapter = adapter
        adapter.setNewData(item.extra_files as MutableList<String>)
        adapter.setOnItemClickListener { adapter, view, position ->
            //跳转图片预览界面
            val intent = Intent(context, ImagePreviewActivity::class.java)
            // The URLs are converted when the image is tapped, not when the row is bound.
            val currentPhotos = toImageBeans(item.extra_files)
            val bundle = Bundle()
            bundle.putSerializable("IMAGE_INFO", currentPhotos as Serializable)
            // The position indexes the same extra_files order that fills the grid, so the preview
            // opens on the tapped image.
            bundle.putInt("CURRENT_ITEM", position)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Returns an empty list for null or empty input, and otherwise one ImageBean per URL in the
     * same order, with the cache key and imgUrl both set from that URL.
     */
    fun toImageBeans(list: List<String>?): List<ImageBean> {
        val images = ArrayList<ImageBean>()
        if (list != null && list.isNotEmpty()) {
            for (i in list.indices) {
                val imageBean = ImageBean()
                imageBean.setListCacheUrl(GlideUrl(list[i]))
                imageBean.imgUrl = list[i]
                images.add(imageBean)
            }
        }
        return images
    }
}
