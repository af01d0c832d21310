/*
 * Binds follow-list rows: a circle-cropped avatar with a default picture while loading or on
 * failure, the name, and one of two follow labels. The label rules run in order, so later ones
 * override earlier ones.
 */
package com.evratix.thinksnsplus.community.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.FollowBean

class FollowAdapter(
    var followType : Int,
    var showFollowButtons : Boolean
) : BaseQuickAdapter<FollowBean.ListDTO, BaseViewHolder>(R.layout.adapter_follow) {
    override fun convert(holder: BaseViewHolder, item: FollowBean.ListDTO) {
        Glide.with(context).load(item.avatar)
            .transform(CircleCrop())
            .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .into(holder.getView<ImageView>(R.id.iv_posts_avatar))
        holder.setText(R.id.tv_name, item.name)
        // Type 1 shows only the unfollow label and type 2 only the follow label; other values
        // leave the recycled row's previous visibility.
        when(followType){
            1 ->{
                holder.setVisible(R.id.tv_follow, false)
                holder.setVisible(R.id.tv_un_follow, true)
            }
            2 ->{
                holder.setVisible(R.id.tv_follow, true)
                holder.setVisible(R.id.tv_un_follow, false)
            }
        }
        // For example, followType 2 with is_followed true ends with unfollow shown and follow
        // hidden.
        if(item.is_followed){
            holder.setVisible(R.id.tv_un_follow, true)
            holder.setVisible(R.id.tv_follow, false)
        }
        if(!showFollowButtons){
            holder.setVisible(R.id.tv_follow,false)
            holder.setVisible(R.id.tv_un_follow,false)
        }
    }
}
