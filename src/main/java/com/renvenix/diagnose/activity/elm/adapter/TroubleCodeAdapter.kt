/*
 * Lists trouble codes with their fault descriptions. Tapping a row's question-mark icon opens
 * WebSearchActivity with the code under "searchkey", and that activity passes it on to its
 * SearchResultFragment.
 */
package com.renvenix.diagnose.activity.elm.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.data.beans.CodeInfo
import com.renvenix.diagnose.activity.elm.WebSearchActivity
import com.us.evtavo.R

/**
 * The adapter works on a mutable copy of list, so reassigning the list property later, or changing
 * the original list, does not change the rows shown.
 */
class TroubleCodeAdapter(var list: List<CodeInfo>) : BaseQuickAdapter<CodeInfo, TroubleCodeAdapter.TroubleCodeViewHolder>(R.layout.item_trouble_code, list.toMutableList()) {
    override fun convert(holder: TroubleCodeViewHolder, item: CodeInfo) {
        holder.codeText.text = item.code
        holder.contentText.text = item.fault_description
        holder.helpIcon.setOnClickListener{
            val code = item.code
            val intent = Intent(context, WebSearchActivity::class.java)
            intent.putExtra("searchkey", code)
            context.startActivity(intent)
        }
    }
    /**
     * Looks up the three row views once when the holder is created, so binding only sets text and
     * the click listener.
     */
    class TroubleCodeViewHolder(var item: View) : BaseViewHolder(item) {
        var codeText : TextView = getView(R.id.tv_code_number)
        var contentText: TextView = getView(R.id.tv_content)
        var helpIcon: ImageView = getView(R.id.iv_question_mark)
    }
}
