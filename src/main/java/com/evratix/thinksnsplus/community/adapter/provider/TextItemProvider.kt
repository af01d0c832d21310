package com.evratix.thinksnsplus.community.adapter.provider

import app.community.helper.CommunityDetailsHelper
import app.community.helper.ItemHelper
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean

/**
 * A video post (type 2, as CreatePostRequest makes it and PostsBean.getType reads it: its first
 * file is the video): the author, text, label and actions every post shows, and the video's cover,
 * which opens the player.
 */
class TextItemProvider(
    val callback: (PostsBean) -> Unit,
    val mViewModel: BaseCommentViewModel
) : BaseItemProvider<PostsBean>() {

    override fun convert(helper: BaseViewHolder, item: PostsBean) {
        ItemHelper().bind(context, item, helper, callback, mViewModel)
        CommunityDetailsHelper().bindVideo(context, item, helper.itemView)
    }

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.adapter_text_provider
}
