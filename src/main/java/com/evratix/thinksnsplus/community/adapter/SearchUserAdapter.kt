/*
 * Binds each found user row with a circular avatar, name, registration time and follow buttons.
 * One of tv_follow and tv_un_follow is made visible depending on is_followed. Both buttons are
 * hidden when the row's id matches AppApplication.getAuthBean().user_id, the signed-in user.
 */
package com.evratix.thinksnsplus.community.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.FollowBean

class SearchUserAdapter :BaseQuickAdapter<FollowBean.ListDTO,BaseViewHolder>(R.layout.adapter_follow){
    override fun convert(holder:BaseViewHolder, item: FollowBean.ListDTO) {
        Glide.with(context)
            .load(item.avatar)
            .transform(CircleCrop())
            .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .into(holder.getView<ImageView>(R.id.iv_posts_avatar))
        holder.setText(R.id.tv_name,item.name)
        if (item.is_followed){
            holder.setVisible(R.id.tv_un_follow,true)
            holder.setVisible(R.id.tv_follow,false)
        }else{
            holder.setVisible(R.id.tv_un_follow,false)
            holder.setVisible(R.id.tv_follow,true)
        }
        // This check runs after the follow check, so it overrides that result for the current
        // user's own row.
        if (item.id.toLong()==AppApplication.getAuthBean().user_id){
            holder.setVisible(R.id.tv_follow,false)
            holder.setVisible(R.id.tv_un_follow,false)
        }
        if (item.register_time!=null){
            // register_time is multiplied by 1000 before formatting, turning seconds into
            // milliseconds; for example, 1600000000 becomes 1600000000000.
            holder.setText(R.id.tv_user_time, TimeUtils.handleUserRegistTime(item.register_time.toLong()*1000))
        }else{
            // The text is cleared so a recycled row does not keep the previous user's time.
            holder.setText(R.id.tv_user_time, "")
        }
    }
}
