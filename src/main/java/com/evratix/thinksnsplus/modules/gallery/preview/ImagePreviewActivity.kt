package com.evratix.thinksnsplus.modules.gallery.preview

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.evratix.baseproject.impl.photoselector.ImageBean

/**
 * Full-screen preview of a list of images. Callers put the list under "IMAGE_INFO" (an
 * ArrayList of ImageBean whose imgUrl is a web address or a local path) and the index to open
 * under "CURRENT_ITEM". Swiping moves between the images; a tap closes the preview.
 */
class ImagePreviewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_IMAGE_INFO = "IMAGE_INFO"
        const val EXTRA_CURRENT_ITEM = "CURRENT_ITEM"
    }

    private var images: List<ImageBean> = emptyList()
    lateinit var pager: ViewPager2
    lateinit var indicator: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        images = (intent.getSerializableExtra(EXTRA_IMAGE_INFO) as? List<ImageBean>) ?: emptyList()
        val current = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0)

        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        pager = ViewPager2(this)
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        indicator = TextView(this)
        indicator.setTextColor(Color.WHITE)
        root.addView(indicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        setContentView(root)

        pager.adapter = PreviewAdapter()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showIndicator(position)
            }
        })
        if (current in images.indices) {
            pager.setCurrentItem(current, false)
        }
        showIndicator(pager.currentItem)
    }

    private fun showIndicator(position: Int) {
        indicator.text = if (images.size > 1) "${position + 1}/${images.size}" else ""
    }

    private inner class PreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setOnClickListener { finish() }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(holder.itemView).load(images[position].imgUrl).into(holder.itemView as ImageView)
        }

        override fun getItemCount(): Int = images.size
    }
}
