/*
 * Binds a feed row for a report post. The row shows a rounded preview image that opens the
 * report's web page. When the post forwards another post, the row also shows that post's author
 * and text, with the author highlighted. onViewHolderCreated reads ll_report's padding from the
 * freshly inflated view into reportPadding, so convert can zero it for rows without a forward and
 * restore it for rows with one.
 */
package community.adapter.provider

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.community.helper.ItemHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity

class ReportItemProvider(val callback: (PostsBean) -> Unit, val mViewModel: BaseCommentViewModel) :
    BaseItemProvider<PostsBean>() {

    /** ll_report's padding as the layout gives it, put back on a recycled row that shows a forward. */
    private val reportPadding = Rect()

    /**
     * Runs for each new holder and overwrites the same Rect. Every holder inflates the same
     * layout, and this runs before convert changes any padding, so the stored values are the
     * layout's own.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val report = viewHolder.getView<LinearLayout>(R.id.ll_report)
        reportPadding.set(report.paddingLeft, report.paddingTop, report.paddingRight, report.paddingBottom)
    }

    override fun convert(helper: BaseViewHolder, item: PostsBean) {
        ItemHelper().bind(context, item, helper, callback, mViewModel)
        val iv = helper.getView<ImageView>(R.id.iv_content)
        Glide.with(context)
            .load(item.preview_url)
            .placeholder(com.evratix.common.R.mipmap.ic_report_default)
            .error(com.evratix.common.R.mipmap.ic_report_default)
            .transform(RoundedCorners(16))
            .into(iv)
        // A tap on the preview opens report_url through CustomWEBActivity.openAdvertLink.
        iv.setOnClickListener {
            openReport(item,it)
        }


        if (item.forward != null) {
            // The colored prefix is exactly userName. For example, user "Ann" with content "hi"
            // gives "@Ann:hi", and the span covers indices 0 to 5, that is "@Ann:".
            val userName = "@"+item.forward.user.name + ":"
            val content =
                userName + item.forward.content
            //设置部分文字颜色
            val spannableString =
                SpannableStringBuilder(content)

            //atsomeone
            val atSomeoneForegroundColorSpan =
                ForegroundColorSpan(context.getResources().getColor(com.us.thinkdiag.plus.R.color.color_1E53D9))
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the prefix from
            // taking its color.
            spannableString.setSpan(
                atSomeoneForegroundColorSpan,
                0,
                userName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(
                R.id.tv_report_content,
                spannableString
            )
            // Padding is set in both branches because a recycled holder may still carry the zero
            // padding from a row without a forward.
            helper.getView<LinearLayout>(R.id.ll_report)
                .setPadding(reportPadding.left, reportPadding.top, reportPadding.right, reportPadding.bottom)
            helper.setGone(R.id.tv_report_content, false)
        } else {
            helper.getView<LinearLayout>(R.id.ll_report)
                .setPadding(
                    0,
                    0,
                    0,
                    0
                )
            // Without a forward, the text line is removed and the padding is zeroed, so ll_report
            // takes no extra space around the image.
            helper.setGone(R.id.tv_report_content, true)
        }





    }

    fun openReport(item: PostsBean, v: View) {
        CustomWEBActivity.openAdvertLink(context, item.report_url)
    }

    override val itemViewType: Int
        get() {
            return 4
        }

    override val layoutId: Int
        get() {
            return R.layout.adapter_report_provider
        }
}
