/*
 * Binds a feed row for a post that shares another post. ItemHelper first fills the shared post
 * fields, then bindForwardContent fills the forwarded content into the same holder, using view
 * type 5 and adapter_share_provider.
 */
package community.adapter.provider

import app.community.helper.ItemHelper
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean

class ShareItemProvider(
    val callback: (PostsBean) -> Unit,
    val mViewModel: BaseCommentViewModel
) : BaseItemProvider<PostsBean>() {

    override fun convert(helper: BaseViewHolder, item: PostsBean) {
        ItemHelper().bind(context, item, helper, callback, mViewModel)
        ItemHelper().bindForwardContent(
            context,
            item,
            helper
        )
    }

    override val itemViewType: Int
        get() {
            return 5
        }

    override val layoutId: Int
        get() {
            return R.layout.adapter_share_provider
        }
}
