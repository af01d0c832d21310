/*
 * Shows a list of posts of several kinds: every item provider gets the same click callback and
 * view model, and each row is sent to a provider by its post type.
 */
package com.evratix.thinksnsplus.community.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import community.adapter.provider.FileItemProvider
import community.adapter.provider.ImageItemProvider
import community.adapter.provider.ReportItemProvider
import community.adapter.provider.ShareItemProvider
import com.evratix.thinksnsplus.community.adapter.provider.TextItemProvider
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean

class CommunityAdapter(
    callback: (PostsBean) -> Unit,
    val mViewModel: BaseCommentViewModel,
) : BaseProviderMultiAdapter<PostsBean>(null) {

    init {
        // 注册不同类型的提供者
        addItemProvider(ImageItemProvider(callback, mViewModel))
        addItemProvider(FileItemProvider(callback, mViewModel))
        addItemProvider(ReportItemProvider(callback, mViewModel))
        addItemProvider(TextItemProvider(callback, mViewModel))
        addItemProvider(ShareItemProvider(callback, mViewModel))
    }

    /**
     * The value returned here must equal the itemType of one of the five providers registered in
     * init, or the row has no provider to render it.
     */
    override fun getItemType(data: List<PostsBean>, position: Int): Int {
        // 返回每项的类型
        return data[position].type
    }
}
