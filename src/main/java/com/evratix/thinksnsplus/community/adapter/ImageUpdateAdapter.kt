/*
 * Manages a grid of picked images, followed by an add tile while fewer than selectMax are picked.
 * The add tile calls actionListener, while image tiles call itemClickListener and can delete
 * themselves in place. The first image is also loaded into coverBitmap, and deleting it clears
 * coverValid. Since list is a public mutable field, changes made outside the delete button need
 * their own notify call for the grid to update.
 */
package com.evratix.thinksnsplus.community.adapter

import android.content.Context
import android.graphics.Bitmap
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
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.entity.LocalMedia
import com.us.evtavo.R

/**
 * selectMode 0 and 2 allow 9 images and show the count and title on the add tile; mode 1 keeps the
 * limit of 3 and hides them.
 */
class ImageUpdateAdapter(private val context: Context, var selectMode: Int) :
    RecyclerView.Adapter<ImageUpdateAdapter.ImageViewHolder>() {

    interface OnActionListener {
        fun onAddClick()
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var actionListener: OnActionListener? = null
    var itemClickListener: ((View, Int) -> Unit)? = null
    var coverValid = false
    var coverImageView: ImageView? = null
    /**
     * Replaced whenever position 0 binds an image; deleting that image does not reset it.
     */
    var coverBitmap: Bitmap? = null
    var selectMax = 3
    var list: MutableList<LocalMedia> = ArrayList()

    init {
        if (selectMode == 0 || selectMode == 2) {
            selectMax = 9
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = inflater.inflate(com.us.thinkdiag.plus.R.layout.item_image_updata, parent, false)
        return ImageViewHolder(view)
    }

    /**
     * Overrides the limit chosen in init; getItemCount reads selectMax on every layout, so a
     * change needs a notify call before it shows on screen.
     */
    fun setSelectConfig(maxCount: Int, coverValid: Boolean) {
        selectMax = maxCount
        this.coverValid = coverValid
    }

    /**
     * With selectMax 9, four images give five rows, the last being the add tile; nine images give
     * nine rows and no add tile.
     */
    override fun getItemCount(): Int {
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    /**
     * The add tile sits at index list.size, just past the last image, and only exists while
     * getItemCount adds that extra row.
     */
    fun isShowAddItem(position: Int): Boolean {
        val size = if (list.isEmpty()) 0 else list.size
        return position == size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        if (isShowAddItem(absoluteAdapterPosition)) {
            holder.deleteIcon.visibility = View.GONE
            holder.mainImage.visibility = View.GONE
            holder.addLayout.visibility = View.VISIBLE
            when(selectMode){
                1 ->{
                    holder.chooseCountView.visibility = View.GONE
                    holder.titleView.visibility = View.GONE
                    holder.chooseCountView.text = "${list.size}/3"
                }
                0, 2 ->{
                    holder.chooseCountView.text = "${list.size}/9"
                    holder.chooseCountView.visibility = View.VISIBLE
                    holder.titleView.visibility = View.VISIBLE
                }
            }

            holder.itemView.setOnClickListener { actionListener?.onAddClick() }
        } else {
            holder.addLayout.visibility = View.GONE
            holder.mainImage.visibility = View.VISIBLE
            val media = list[absoluteAdapterPosition]
            val path: String
            if (media != null && !TextUtils.isEmpty(media.path)) {
                holder.deleteIcon.setOnClickListener {
                    // Looks up the position at click time because earlier deletions shift rows; -1
                    // means the holder no longer has one.
                    val position = holder.absoluteAdapterPosition
                    if(position == -1){
                        return@setOnClickListener
                    }
                    if(list.size > position){
                        list.removeAt(position)
                        // The next image becomes the first, so the cover flag is reset;
                        // notifyDataSetChanged then rebinds every tile, including the counter and
                        // the add tile.
                        if(position == 0){
                            coverValid = false
                        }
                        notifyDataSetChanged()
                    }

                }
                // Compression wins over cropping: cut only gives cutPath, cut and compressed gives
                // compressPath, and an untouched image gives the original path.
                path = if (media.isCut && !media.isCompressed) {
                    // 裁剪过
                    media.cutPath
                } else if (media.isCompressed || (media.isCut && media.isCompressed)) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    media.compressPath
                } else {
                    // 原图
                    media.path
                }
                // 未裁剪、未压缩的 content:// 路径使用 Uri 加载
                val imageUrl: Any = if(path.startsWith("content://") && !media.isCut && !media.isCompressed) Uri.parse(path) else path
                Glide.with(context)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(ColorDrawable(Color.parseColor("#f6f6f6")))
                    .into(holder.mainImage)
                // Only the first image feeds coverBitmap, loaded as a separate fit-center bitmap
                // rather than the center-cropped thumbnail.
                if (absoluteAdapterPosition == 0) {
                    Glide.with(context).asBitmap().load(imageUrl)
                        .apply(RequestOptions.fitCenterTransform()).into(object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                coverBitmap = resource
                            }
                        })
                }

                holder.deleteIcon.visibility = View.VISIBLE
                // 仅在路径有效时设置点击事件
                holder.itemView.setOnClickListener {
                    itemClickListener?.invoke(
                        holder.itemView,
                        absoluteAdapterPosition
                    )
                }
            }
        }
    }


    /**
     * Looks up the tile's views once per inflated item so later binds reuse them.
     */
    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mainImage: ImageView = view.findViewById(R.id.fiv)
        var deleteIcon: ImageView = view.findViewById(R.id.iv_del)
        var addLayout: LinearLayout = view.findViewById(R.id.ll_add)
        var chooseCountView: TextView = view.findViewById(R.id.tv_choose_count)
        var titleView: TextView = view.findViewById(R.id.tv_title)
    }
}
