/*
 * Shows post images as center-cropped thumbnails with rounded corners and opens
 * ImagePreviewActivity when one is tapped. A tap finds the item's index with getItemPosition and
 * passes it to previewImage. previewImage rebuilds the whole image list from the adapter's data,
 * so the preview receives every image along with the index to start from.
 */
package com.evratix.thinksnsplus.community.adapter

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.data.beans.community.PostFileBean
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity

class ImageAdapter(data: MutableList<PostFileBean>)  : BaseQuickAdapter<PostFileBean, BaseViewHolder>(R.layout.item_image,data){
    /**
     * 跳转图片预览界面
     *
     * @param position 索引位置
     */
    fun previewImage(position: Int) {
        // Each PostFileBean becomes an ImageBean that carries its url, with fileable_id stored as
        // storage_id, in the same order as data, so position indexes this list as well.
        val imageBeanList = ArrayList<ImageBean>()
        for (imageBeanSimple in data) {
            val imageBean = ImageBean()
            var imageViewLocation = IntArray(2)
            imageBean.imageViewX = imageViewLocation[0]
            imageBean.imageViewY = imageViewLocation[1] - DeviceUtils.getStatuBarHeight(context)
            imageBean.setImgUrl(imageBeanSimple.url)
            imageBean.storage_id = imageBeanSimple.fileable_id
            imageBeanList.add(imageBean)
        }
        val intent = Intent(context, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("IMAGE_INFO", imageBeanList)
        // CURRENT_ITEM holds the tapped index: with three images, tapping the last one gives 2,
        // which points at the third entry of IMAGE_INFO.
        bundle.putInt("CURRENT_ITEM", position)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
    override fun convert(holder:BaseViewHolder, item: PostFileBean) {
        val iv: ImageView = holder.getView(R.id.iv_image)
        Glide.with(context)
            .load(item.url)
            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
            .error(com.evratix.common.R.mipmap.ic_default_pic)
            .transform(CenterCrop(), RoundedCorners(10))
            .into(iv)
        iv.setOnClickListener {
            previewImage(getItemPosition(item))
        }
    }
}
