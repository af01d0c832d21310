/*
 * Binds a feed row for a post that carries an attached file. ItemHelper fills the shared post
 * fields first. When post_file has entries, the row shows the post title as the file name, and a
 * tap on ll_file opens PdfActivity with the first file's URL under the "path" extra.
 */
package community.adapter.provider

import android.content.Intent
import android.view.View
import app.community.helper.ItemHelper
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.community.PdfActivity
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean

class FileItemProvider(val callback: (PostsBean) -> Unit, val mViewModel: BaseCommentViewModel) :
    BaseItemProvider<PostsBean>() {

    /**
     * Reads index 0 of post_file, so callers must check the list is non-empty first, as the click
     * listener in convert does. Only the first attachment is ever opened.
     */
    fun openPdf(item : PostsBean ,v: View){
        context.startActivity(
            Intent(
                context,
                PdfActivity::class.java
            ).putExtra(
                "path",
                item.post_file[0].url
            )
        )
    }

    override fun convert(helper: BaseViewHolder, item: PostsBean) {
        ItemHelper().bind(context, item, helper, callback, mViewModel);
        if (!item.post_file.isNullOrEmpty())
            helper.setText(
                R.id.tv_file_name,
                item.title
            )
        // The listener checks post_file again at tap time, so a row without files ignores taps
        // instead of indexing an empty list.
        helper.getView<View>(R.id.ll_file).setOnClickListener {
            if (!item.post_file.isNullOrEmpty()) openPdf(
                item,
                it
            )
        }
    }

    override val itemViewType: Int
        get() {
            return 3
        }

    override val layoutId: Int
        get() {
            return R.layout.adapter_file_provider
        }
}
