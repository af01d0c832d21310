/*
 * Backs a grid of picked LocalMedia images with a trailing add tile. While fewer than selectMax
 * images are chosen, one extra cell sits at index list.size, and clicking it reports onAddClick.
 * Each image cell loads a cropped, compressed or original path through Glide. Its delete button
 * removes the item, notifies the RecyclerView and reports the new count through onDeleteClick.
 * Tapping an image cell calls itemClickListener with its position.
 */
package com.evratix.thinksnsplus.modules.feedback.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.us.thinkdiag.plus.R

class ImageAdapter(private val context: Context) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    private val inflater: LayoutInflater
    /**
     * Maximum number of images; once list.size reaches it, the add tile is no longer counted.
     */
    var selectMax = 5
    /**
     * Replacing or changing this list from outside requires notifying the adapter there, since
     * handleDeleteClick is the only place here that notifies.
     */
    var list: MutableList<LocalMedia> = ArrayList()

    private fun handleDeleteClick(holder: ImageViewHolder, v: View) {
        val position = holder.absoluteAdapterPosition
        // Skips removal for a detached holder or an index past the end; the listener is still told
        // the current count even when nothing was removed.
        if (position != RecyclerView.NO_POSITION && list.size > position) {
            list.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows after the removed one, so their click lambdas capture the shifted
            // positions.
            notifyItemRangeChanged(position, list.size)
        }
        if (actionListener != null) {
            actionListener!!.onDeleteClick(list.size);
        }
    }

    private fun handleAddClick(v: View) {
        if (actionListener != null) {
            actionListener!!.onAddClick()
        }
    }

    var itemClickListener: ((View, Int) -> Unit)? = null

    private fun handleItemClick(holder: ImageViewHolder, position: Int, v: View) {
        if (itemClickListener != null) {
            itemClickListener?.invoke(holder.itemView, position)
        }
    }

    var actionListener: OnActionListener? = null

    interface OnActionListener {
        fun onAddClick();

        fun onDeleteClick(count: Int);
    }

    override fun getItemCount(): Int {
        // Example: with selectMax 5, three images give four cells, while five images give exactly
        // five cells and no add tile.
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, p: Int) {
        val position = holder.absoluteAdapterPosition
        if (isShowAddItem(position)) {
            holder.imageView.setImageResource(R.drawable.ic_add_image)
            holder.deleteView.visibility = View.GONE
            holder.itemView.setOnClickListener { handleAddClick(it) }
        } else {
            val media: LocalMedia? = list[position]
            media?.run {
                if (TextUtils.isEmpty(path)) {
                    return
                }
                holder.deleteView.setOnClickListener { handleDeleteClick(holder, it) }
                val path: String?
                if (media.isCut && !media.isCompressed) {
                    path = media.cutPath
                } else if (media.isCompressed || (media.isCut && media.isCompressed)) {
                    path = media.compressPath
                } else {
                    path = media.path
                }
                val imagePath: Any = if (path!!.startsWith("content://") && !media.isCut && !media.isCompressed) {
                    Uri.parse(path)
                } else {
                    path
                }
                Glide.with(context).load(imagePath).centerCrop().placeholder(ColorDrawable(Color.parseColor("#f6f6f6"))).into(holder.imageView)
                holder.deleteView.visibility = View.VISIBLE
                holder.itemView.setOnClickListener { handleItemClick(holder, position, it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = inflater.inflate(R.layout.item_image_grid, parent, false)
        return ImageViewHolder(view)
    }

    private fun isShowAddItem(position: Int): Boolean {
        // The add tile sits right after the last image, at index list.size.
        val size = if (list.isEmpty()) 0 else list.size
        return position == size
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(com.us.evtavo.R.id.fiv)
        var deleteView: ImageView = view.findViewById(com.us.evtavo.R.id.iv_del)

    }

    init {
        this.inflater = LayoutInflater.from(context)
    }

}
