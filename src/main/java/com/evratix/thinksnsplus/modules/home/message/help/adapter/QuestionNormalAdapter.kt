/*
 * Binds each QuestionBean to item_question and shows its title with the first match of the current
 * search keyword tinted in the main color. setSearchText only stores the keyword, so rows pick it
 * up the next time they are bound.
 */
package com.evratix.thinksnsplus.modules.home.message.help.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.question.QuestionBean
import app.common.util.ResourceColorHelper

class QuestionNormalAdapter : BaseQuickAdapter<QuestionBean, QuestionNormalAdapter.QuestionHolder>(R.layout.item_question) {

    /**
     * Stays as last set and is applied to every row bound afterwards.
     */
    private var searchKeyword: String =""
    fun setSearchText(searchText: String) {
        searchKeyword = searchText
    }

    override fun convert(holder: QuestionHolder, item: QuestionBean) {
        try {
            val message = SpannableString(item.title)
            val colorSpan = ForegroundColorSpan(
                ResourceColorHelper.getColor(com.us.thinkdiag.plus.R.color.main_color)
            )
            // For title "reset password" and keyword "pass", start is 6 and the span covers 6 to
            // 10; when the keyword is absent indexOf gives -1, setSpan throws and the catch shows
            // the plain title.
            val start = item.title.indexOf(searchKeyword)

            message.setSpan(colorSpan, start, start + searchKeyword.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数：开始位置，第三个参数：结束位置，会显示为内含尾不含，第一个char0到1
            holder?.setText(R.id.tv_value, message)
        } catch (e: Exception) {
            holder?.setText(R.id.tv_value, item.title)
        }
    }

    class QuestionHolder(itemView: View) : BaseViewHolder(itemView)
}
