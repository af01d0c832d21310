/*
 * RecyclerView adapter that shows picked media as thumbnails in a grid, plus a trailing add tile
 * while fewer than selectMax items are picked. The caller owns and fills list; mode sets the
 * default cap and the count label. Taps on the add tile and delete icon go to onActionListener,
 * and taps on a thumbnail go to itemClickListener. Deleting removes the item from list directly
 * and then rebinds every row.
 */
package com.evratix.thinksnsplus.community.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.evratix.common.R
import java.util.ArrayList

class ReportImageAdapter(private val context: Context, var mode: Int) : RecyclerView.Adapter<ReportImageAdapter.ImageHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var showAddButton = false
    var list: MutableList<LocalMedia> = ArrayList()
    var selectMax = 3
    var onActionListener: OnActionListener? = null
    /**
     * True only for the one extra position that getItemCount appends after the last item.
     */
    private fun isShowAddItem(pos: Int): Boolean {
        val size = if (list.isEmpty()) 0 else list.size
        return pos == size
    }

    init {
        // Modes 0 and 2 raise the cap to 9, and any other mode keeps 3. A later configure call
        // overrides this.
        if (mode == 0 || mode == 2) {
            selectMax = 9
        }
    }

    fun configure(max: Int, showAdd: Boolean) {
        selectMax = max
        showAddButton = showAdd
    }

    override fun getItemCount(): Int {
        // For example, with selectMax 3 and 2 items this gives 3 rows, the last being the add
        // tile. With 3 items it gives 3 rows and no add tile.
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val pos = holder.absoluteAdapterPosition
        if (isShowAddItem(pos)) {
            holder.deleteView.visibility = View.GONE
            holder.imageView.visibility = View.GONE
            holder.addLayout.visibility = View.VISIBLE
            holder.titleView.text = context.getString(R.string.picture)
            // A mode other than 0, 1 or 2 leaves the visibility of the count and title as they
            // were.
            when (mode) {
                1 -> {
                    holder.countView.visibility = View.GONE
                    holder.titleView.visibility = View.GONE
                    // The count text is still set here, even though the view is hidden.
                    holder.countView.text = list.size.toString() + "/3"
                }
                0, 2 -> {
                    holder.countView.text = list.size.toString() + "/9"
                    holder.countView.visibility = View.VISIBLE
                    holder.titleView.visibility = View.VISIBLE
                }
            }
            holder.itemView.setOnClickListener {
                onActionListener?.onAddClick()
            }
        } else {
            holder.addLayout.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            val localMedia = list[pos]
            // An item with an empty path gets no image load and no listeners in this bind.
            if (localMedia != null && !TextUtils.isEmpty(localMedia.path)) {
                holder.deleteView.setOnClickListener {
                    // The position is read again at click time, because earlier deletions shift
                    // positions. It is NO_POSITION while the holder is detached.
                    val deletePosition = holder.absoluteAdapterPosition
                    if (deletePosition != RecyclerView.NO_POSITION) {
                        if (list.size > deletePosition) {
                            list.removeAt(deletePosition)
                            // A full notifyDataSetChanged rebinds all rows, so every position
                            // captured by the click listeners is refreshed.
                            if (deletePosition == 0) {
                                showAddButton = false
                            }
                            notifyDataSetChanged()
                        }
                    }
                    // The listener gets the remaining count, and it is called even when nothing
                    // was removed.
                    onActionListener?.onDeleteClick(list.size)
                }
                // Cropped file first, then the compressed one, else the original
                var path = if (localMedia.isCut && !localMedia.isCompressed) {
                    localMedia.cutPath
                } else if (localMedia.isCompressed || localMedia.isCut && localMedia.isCompressed) {
                    localMedia.compressPath
                } else {
                    localMedia.path
                }
                val loadData: Any? = if (path.startsWith("content://") && !localMedia.isCut && !localMedia.isCompressed) {
                    Uri.parse(path)
                } else {
                    path
                }
                Glide.with(context)
                    .load(loadData)
                    .centerCrop()
                    .placeholder(ColorDrawable(Color.parseColor("#f6f6f6")))
                    .into(holder.imageView)
                holder.deleteView.visibility = View.VISIBLE
                holder.itemView.setOnClickListener {
                    // This listener uses pos from bind time, and it stays current because
                    // deletions rebind all rows.
                    itemClickListener?.invoke(holder.itemView, pos)
                }
            }
        }
    }

    /**
     * Receives the tapped item view and its position in list.
     */
    var itemClickListener: ((View, Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ImageHolder {
        val view: View = inflater.inflate(com.us.evtavo.R.layout.item_report_image_grid, parent, false)
        return ImageHolder(view)
    }

    /**
     * Caches the subviews of item_report_image_grid so each bind avoids repeated lookups.
     */
    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(com.us.evtavo.R.id.fiv)
        var deleteView: ImageView = itemView.findViewById(com.us.evtavo.R.id.iv_del)
        var addLayout: LinearLayout = itemView.findViewById(com.us.evtavo.R.id.ll_add)
        var countView: TextView = itemView.findViewById(com.us.evtavo.R.id.tv_choose_count)
        var titleView: TextView = itemView.findViewById(com.us.evtavo.R.id.tv_title)
    }

    /**
     * onDeleteClick receives the number of items left after a delete.
     */
    interface OnActionListener {
        fun onDeleteClick(count: Int)
        fun onAddClick()
    }
}
