/*
 * Shows each vehicle's name with certain characters colored red, their positions encoded in the
 * comma-separated inputIndex. The first number is an absolute character offset, and each later
 * number is a gap counted from the previously highlighted character. The running offset is a field
 * but is reset on every bind, so rows do not affect each other.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.coverage.VehicleCoverageBean

class VehicleAdapter : BaseQuickAdapter<VehicleCoverageBean, BaseViewHolder>(R.layout.adapter_string,null) {
    private var lastValue: Int = 0
    private var spanOffset: Int = 0
    override fun convert(holder: BaseViewHolder, item: VehicleCoverageBean) {
        holder.setText(R.id.tv_name, item.name)
        if (!TextUtils.isEmpty(item.inputIndex)) {
            val spannableString = SpannableString(item.name)
            // Reset so the offset left by the previously bound row does not carry over.
            spanOffset = 0
            var i = 0
            item.inputIndex.split(",")
                .forEach { str ->
                    if (!TextUtils.isEmpty(str)){
                    val value = str.toInt()
                        lastValue = value
                        if (i>0){
                            // A later value v moves past the previous highlight and skips v more
                            // characters, e.g. "3,0,2" highlights offsets 3, 4 and 7.
                            spanOffset += (value + 1)
                        }else{
                            spanOffset = value
                        }
                        // Each span covers exactly one character.
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.RED),
                            spanOffset,
                            spanOffset + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Empty pieces still advance the counter, so ",2" treats 2 as a gap from
                    // offset 0 and highlights offset 3.
                    i++
                }
            holder.setText(R.id.tv_name, spannableString)
        }else{
            // Without indices the plain name is shown, replacing any span text left from a
            // recycled row.
            holder.setText(R.id.tv_name, item.name)

        }
    }
}
