/*
 * Lists topic labels, each with a "# " prefix. An item whose id is -1 shows the tip and add views
 * in place of the view count. Any other item hides the tip and add views and shows its view count
 * through the community_view string.
 */
package com.evratix.thinksnsplus.community.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import app.function.ActionCallback

class CommentTopicsAdapter(data: MutableList<TopLabelBean>, val callback:ActionCallback<Unit>):BaseQuickAdapter<TopLabelBean,BaseViewHolder>(R.layout.item_topics,data) {
    override fun convert(holder:BaseViewHolder, item: TopLabelBean) {

        holder.setText(R.id.tv_name,"# "+item.name)
        if(item.id==-1){
            holder.setGone(R.id.tv_tip,false)
            holder.setGone(R.id.tv_add,false)
            holder.setGone(R.id.tv_time,true)
        }else{
            holder.setGone(R.id.tv_tip,true)
            holder.setGone(R.id.tv_add,true)
            holder.setGone(R.id.tv_time,false)
            holder.setText(R.id.tv_time,context.getString(com.evratix.common.R.string.community_view,item.view_count.toString()))
        }

        // The listener is attached on every row, but tv_add is visible only on the id -1 row, so
        // the callback can only be triggered from there.
        holder.getView<View>(R.id.tv_add).setOnClickListener {
            callback.invoke()
        }
    }

}
