/*
 * Shows video thumbnails held as JPEG bytes in a horizontal strip of image items.
 * onCreateViewHolder sizes each ImageView from the shared VideoThumbnailLoader config, so that
 * loader's thumbWidth and thumbHeight should be set before any item is created. addThumbnails
 * appends each page of frames the loader delivers and signals only the newly inserted range, and
 * onBindViewHolder hands each item's bytes to Glide for decoding and center-cropping.
 */
package com.cydatra.videotrimmerlibrary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import yv.Thumbnail

/**
 * 帧适配器
 */
class ThumbnailAdapter : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {

    var thumbnails = ArrayList<Thumbnail>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.thumb_item, parent, false)
        // Width and height come from the singleton loader, so every item in the strip gets the
        // same size.
        view.findViewById<ImageView>(R.id.mImageView).layoutParams.width = VideoThumbnailLoader.obtain().config.thumbWidth
        view.findViewById<ImageView>(R.id.mImageView).layoutParams.height = VideoThumbnailLoader.obtain().config.thumbHeight
        return ThumbnailViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        val bitmapData = thumbnails[position].bytes
        holder.bindBitmap(bitmapData)
    }

    override fun getItemCount(): Int {
        return thumbnails.size
    }

    fun addThumbnails(datas: ArrayList<Thumbnail>) {
        // The old size is read before addAll so it is the first inserted index; with 8 items and 3
        // added, the call is notifyItemRangeInserted(8, 3).
        val size = thumbnails.size
        thumbnails.addAll(datas)
        notifyItemRangeInserted(size, datas.size)
    }

    inner class ThumbnailViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        fun bindBitmap(bitmapByte: ByteArray) {
            Glide.with(itemView.context).load(bitmapByte).centerCrop()
                    .into(itemView.findViewById<View>(R.id.mImageView) as ImageView)
        }
    }
}
