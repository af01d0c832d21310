/*
 * Binds blocked-account rows: the user's name, a circular avatar or a default picture, and a
 * status button. The button text follows status, 1 showing un_blocked and anything else
 * blocked_in. A tap reports the current state to ClickCallback, then flips status on the item
 * itself and rewrites the text in place, so the row reflects the toggle without rebinding.
 * getLastId supplies the paging cursor for the screen's load-more.
 */
package com.evratix.thinksnsplus.modules.settings

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.baseproject.impl.imageloader.glide.GlideImageConfig
import com.evratix.baseproject.impl.imageloader.glide.transformation.GlideCircleTransform
import com.evratix.baseproject.utils.FastClickUtil
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.BlockBean

class BlockedAccountAdapter(list: MutableList<BlockBean>,
 var activity:Activity, var clickCallback:ClickCallback) : BaseQuickAdapter<BlockBean, BlockedAccountAdapter.ChangLanguageViewHolder>(R.layout.item_blocked_account,list) {


    var list = list

    /**
     * Reads the list handed to the constructor; returns -1 when it is empty, otherwise the id of
     * its last element.
     */
    fun getLastId():Int{
        return  if(list.isEmpty()){
             -1
       } else{
            list.get(list.size-1).id
      }
    }




    override fun convert(holder: ChangLanguageViewHolder, item: BlockBean) {
        if (item.user != null) {
            holder.titleView.text=item.user.name
            AppApplication.AppComponentHolder.getAppComponent().imageLoader().loadImage(context, GlideImageConfig.builder()
                    .imagerView(holder.avatarView.ivAvatar)
                    .url(item.user.avatar)
                    .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
                    .errorPic(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
                    .transformation(GlideCircleTransform(context))
                    .build())
        } else {
            holder.titleView.text = ""
            // Clearing cancels any pending load into this recycled view so an earlier row's avatar
            // cannot land after the placeholder is set.
            Glide.with(context).clear(holder.avatarView.ivAvatar)
            holder.avatarView.ivAvatar.setImageResource(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
        }
        if (item?.status==1){
            holder.statusView.setText(com.evratix.common.R.string.un_blocked)
        }else{
            holder.statusView.setText(com.evratix.common.R.string.blocked_in)
        }
        holder.statusView.setOnClickListener {
            if (FastClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            // The callback sees the state before the flip: status 1 sends true, then status
            // becomes 0 and the text becomes blocked_in.
            clickCallback.onClick(item,item.status==1)
            item.status =if(item.status==1){
                0
           } else{
                1
            }

            if(item.status==1){
                holder.statusView.setText(com.evratix.common.R.string.un_blocked)
            }else{
                holder.statusView.setText(com.evratix.common.R.string.blocked_in)
            }

        }

        holder.avatarView.setOnClickListener {

        }
    }


    /**
     * Looks up the three views once per holder so convert only assigns to them.
     */
    class ChangLanguageViewHolder(var item: View) : BaseViewHolder(item) {
        var titleView: TextView =getView(R.id.tv_list_title)
        val statusView=getView<TextView>(R.id.tv_blocked)
        val avatarView:UserAvatarView=getView(R.id.iv_head_icon)


    }

    interface ClickCallback{
        fun onClick(itemData: BlockBean, isBlocked:Boolean)
    }
}
