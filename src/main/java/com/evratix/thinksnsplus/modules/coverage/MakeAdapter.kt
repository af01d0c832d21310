/*
 * Binds each ModelListBean to an adapter_string row and puts its nameEn in tv_name. When
 * inputIndex is non-empty, the name is wrapped in a SpannableString and each entry colours one
 * character red. Otherwise the plain name is set.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.coverage.ModelListBean

class MakeAdapter : BaseQuickAdapter<ModelListBean, BaseViewHolder>(R.layout.adapter_string) {
    private var spanStart = 0
    private var lastIndex = 0
    private var selectedPos: String = ""
    protected override fun convert(holder: BaseViewHolder, item: ModelListBean) {
        if (!TextUtils.isEmpty(item.inputIndex)) {
            val spannableString = SpannableString(item.nameEn)
            var start: Int
            var i = 0
            // spanStart is a field, so it is reset for every row before the offsets are added up.
            spanStart = 0
            // inputIndex holds comma-separated offsets; after the first, each one counts from the previous highlighted char
            for (s in item.inputIndex.split(",")) {
                if (!TextUtils.isEmpty(s)) {
                    // For inputIndex "2,0,1" the red characters fall at 2, then 2+0+1=3, then
                    // 3+1+1=5.
                    start = s.toInt()
                    lastIndex = start
                    if (i > 0) {
                        spanStart += (start + 1)
                    } else {
                        spanStart = start
                    }
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.RED),
                        spanStart,
                        spanStart + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // i also counts empty entries, so an empty entry only skips its span and never
                // makes the next entry count as the first.
                i++
            }
            holder.setText(R.id.tv_name, spannableString)
        } else {
            holder.setText(R.id.tv_name, item.nameEn)
        }
    }

    fun setSelectedPos(selPos: String) {
        selectedPos = selPos
    }
}
