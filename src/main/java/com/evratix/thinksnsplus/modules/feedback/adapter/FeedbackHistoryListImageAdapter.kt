/*
 * Binds each image URL or path string into a grid cell, loading it with Glide center-cropped into
 * the fiv view, with a solid-color placeholder while the load is pending.
 */
package com.evratix.thinksnsplus.modules.feedback.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R

class FeedbackHistoryListImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_grid_history) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item!!)
                .centerCrop()
                .placeholder(ColorDrawable(Color.parseColor("#f6f6f6")))
                .into(holder.getView<ImageView>(R.id.fiv))
    }
}
