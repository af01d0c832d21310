/*
 * Binds a feed row for a post with images and opens a full-screen preview when one is tapped.
 * convert applies ItemHelper's shared binding, then picks a layout by image count. One image fills
 * iv_content. Two or more fill a strip of up to three thumbnails in ll_more_pic, with a "+N" label
 * for the rest. Each click handler passes a start index to openImagePreview, which turns the whole
 * post_file list into ImageBean entries and starts ImagePreviewActivity. Holders are recycled, so
 * each branch sets the visibility of every view it relies on.
 */
package community.adapter.provider

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.community.helper.ItemHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity

class ImageItemProvider(
    val callback: (PostsBean) -> Unit,
    val mViewModel: BaseCommentViewModel
) : BaseItemProvider<PostsBean>() {

    override fun convert(helper: BaseViewHolder, item: PostsBean) {
        ItemHelper().bind(context, item, helper, callback, mViewModel)
        val iv = helper.getView<ImageView>(R.id.iv_content)
        val iv1= helper.getView<ImageView>(R.id.iv_1)
        val iv2= helper.getView<ImageView>(R.id.iv_2)
        val iv3= helper.getView<ImageView>(R.id.iv_3)
        val tvMoreImg= helper.getView<TextView>(R.id.tv_more_img)
        // A null post_file skips this block. The check after it hides both image areas when the
        // list is null or empty.
        item.post_file?.let { list ->
            if (list.size == 1) {
                Glide.with(context)
                    .load(list[0].url)
                    .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                    .error(com.evratix.common.R.mipmap.ic_default_pic)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(10)
                    )
                    .into(iv)
                helper.setGone(R.id.iv_content, false)
                helper.setGone(R.id.ll_more_pic, true)
            } else if (list.isNotEmpty()) {
                    Glide.with(context)
                        .load(list[0].url)
                        .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                        .error(com.evratix.common.R.mipmap.ic_default_pic)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                        .into(iv1)
                Glide.with(context)
                    .load(list[1].url)
                    .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                    .error(com.evratix.common.R.mipmap.ic_default_pic)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(10)
                    )
                    .into(iv2)
                // iv_3 is reset to hidden first because a recycled holder may still show a third
                // thumbnail from an earlier post. The cases below turn it back on.
                helper.setVisible(R.id.iv_3,false)
                when {
                    list.size == 3 -> {
                        Glide.with(context)
                            .load(list[2].url)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(10)
                            )
                            .into(iv3)
                        helper.setVisible(R.id.iv_3,true)
                        helper.setGone(R.id.tv_more_img,true)
                    }
                    // More than three images: the third thumbnail shows and the label counts the
                    // rest. With 5 images the label reads "+2".
                    list.size > 3 -> {
                        Glide.with(context)
                            .load(list[2].url)
                            .placeholder(com.evratix.common.R.mipmap.ic_default_pic)
                            .error(com.evratix.common.R.mipmap.ic_default_pic)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(10)
                            )
                            .into(iv3)
                        helper.setVisible(R.id.iv_3,true)
                        helper.setGone(R.id.tv_more_img,false)
                        tvMoreImg.text=("+${list.size - 3}")
                    }
                    else -> {
                        helper.setGone(R.id.tv_more_img,true)
                    }
                }
                helper.setGone(R.id.iv_content, true)
                helper.setGone(R.id.ll_more_pic, false)
            }
            // Listeners are set on all five views whatever the count, and each captures this item,
            // so a recycled row opens the post it now shows. Start indexes by view: iv and iv1
            // open image 0, iv2 opens 1, and iv3 and the "+N" label open 2.
            iv.setOnClickListener {
                onFirstImageClick(
                    item,
                    it
                )
            }
            iv1.setOnClickListener {
                onSecondImageClick(
                    item,
                    it
                )
            }
            iv2.setOnClickListener {
                onThirdImageClick(
                    item,
                    it
                )
            }
            iv3.setOnClickListener {
                onFourthImageClick(
                    item,
                    it
                )
            }
            tvMoreImg.setOnClickListener {
                onMoreImagesClick(
                    item,
                    it
                )
            }
        }

        // takeIf yields null for an empty list, so apply runs for both null and empty post_file.
        // An empty list passes the let block above without changing visibility, so only this step
        // hides the image areas in that case.
        item.post_file?.takeIf { it.isNotEmpty() } ?: apply {
            helper.setGone(R.id.iv_content, true)
            helper.setGone(R.id.ll_more_pic, true)
        }
    }

    fun onFirstImageClick(item: PostsBean, v: View) {
        openImagePreview(item, 0, v)
    }

    fun onSecondImageClick(item: PostsBean, v: View) {
        openImagePreview(item, 0, v)
    }

    fun onThirdImageClick(item: PostsBean, v: View) {
        openImagePreview(item, 1, v)
    }

    fun onFourthImageClick(item: PostsBean, v: View) {
        openImagePreview(item, 2, v)
    }

    fun onMoreImagesClick(item: PostsBean, v: View) {
        openImagePreview(item, 2, v)
    }

    /** Each image starts from the tapped view's place on screen, when one is given. */
    fun openImagePreview(item: PostsBean, currentPosition: Int, v: View? = null) {
        val mImageBeanList: ArrayList<ImageBean> = arrayListOf()
        // Stays {0, 0} when no view is passed. Every entry then starts at x 0 and at a y equal to
        // minus the status bar height.
        val image_location = IntArray(2)
        v?.getLocationOnScreen(image_location)
        // Every ImageBean gets the same start coordinates, those of the tapped view, whichever
        // image it holds.
        mImageBeanList.addAll(item.post_file.map {
            val imageBean = ImageBean()
            imageBean?.imageViewX = image_location[0]
            // getLocationOnScreen measures from the top of the screen, and subtracting the status
            // bar height measures from below the bar instead. For example, a view at screen y 300
            // with a 60 px status bar gives 240.
            imageBean?.imageViewY =
                image_location[1] - DeviceUtils.getStatuBarHeight(context)
            imageBean.setImgUrl(it.url)
            // The file's fileable_id is stored as the image's storage id.
            imageBean.setStorage_id(it.fileable_id)
            imageBean
        })
        val intent = Intent(context, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        // CURRENT_ITEM is a position in this full list, which holds every entry of post_file in
        // order.
        bundle.putSerializable("IMAGE_INFO", mImageBeanList)
        bundle.putInt(
            "CURRENT_ITEM",
            currentPosition
        )
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * 1 is this provider's view type. The other providers use 2, 3, 4 and 5, and the values must stay
     * distinct.
     */
    override val itemViewType: Int
        get() {
            return 1
        }

    override val layoutId: Int
        get() {
            return R.layout.adapter_img_provider
        }


}
