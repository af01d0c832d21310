/*
 * Shows a bottom popup listing the given names, filters it as the user types, and hands the tapped
 * name to the listener before dismissing. onCreate wraps each string in a VehicleCoverageBean. A
 * text watcher then runs findIndexes over each bean's uppercased name, using the shared str and
 * index fields as cursor and result buffer. Matching beans get their offsets stored in inputIndex
 * and replace the adapter data, and clearing the text restores the full list.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.us.evtavo.R
import com.bigkoo.pickerview.utils.NavigationUtils
import com.evratix.thinksnsplus.data.beans.coverage.VehicleCoverageBean
import java.util.Locale
import java.util.regex.Pattern

/**
 * 车系弹框
 **/
class VehicleCoverageDialog (context: Context,
                             var list:MutableList<String>,
                             clickSureListener: VehicleCoverageDialog.ClickSureListener): BottomPopupView(context) {

    private val vehicleAdapter by lazy { VehicleAdapter() }
    /**
     * Unmatched remainder of the name being tested; each successful findIndexes call shortens it.
     */
    var str = ""
    /**
     * Comma-terminated match offsets for the name currently being tested.
     */
    var index = ""
    val vehicleCoverageList = mutableListOf<VehicleCoverageBean>()
    private var clickSureListener: VehicleCoverageDialog.ClickSureListener? = clickSureListener
    public override fun getImplLayoutId(): Int {
        return R.layout.diaglog_make_layout
    }

    /**
     * Finds the first occurrence of [checkVale] in [value], appends its position to [index]
     * and keeps the remainder after it in [str].
     */
fun findIndexes(checkVale: String, value: String,nameEn:String): Boolean {
    // Pattern.quote makes characters such as "." or "(" match literally.
    val regex = Pattern.compile(Pattern.quote(checkVale))
    val matcher = regex.matcher(value)
    if (matcher.find()) {
        val startIndex = matcher.start()
        // The offset is relative to the current remainder, not the whole name: for "BMW X5" and
        // input "BX", "B" gives 0, then "X" is found at 3 in "MW X5", so index becomes "0,3,".
        index +=("$startIndex,")
        // Dropping everything up to and including the match means later characters must appear
        // after it, so the input has to be an in-order subsequence of the name.
        str = value.substring(startIndex + 1)
        Log.e("rowan---"+"nameEn", ""+nameEn)
        Log.e("rowan---"+"index", index+"")
        return true
    }
    return false
}
    public override fun onCreate() {
        for(car in list){
            var vehicleCoverageBean = VehicleCoverageBean()
            vehicleCoverageBean.name = car
            vehicleCoverageList.add(vehicleCoverageBean)
        }
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        val et_search: AppCompatEditText = findViewById(R.id.et_search)
        val iv_clear: ImageView = findViewById(R.id.iv_clear)
        // Holds the filtered beans; shadows the constructor list and is reused by the watcher
        // across keystrokes.
        val list = mutableListOf<VehicleCoverageBean>()

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = vehicleAdapter
        vehicleAdapter.setNewData(vehicleCoverageList)
        // Reads from the adapter's current data, so a position in the filtered list maps to the
        // right name.
        vehicleAdapter.setOnItemClickListener { _, _, position ->
            clickSureListener!!.click(vehicleAdapter.data[position].name)
            dismiss()
        }
        iv_clear.setOnClickListener {
            et_search.setText("")
            iv_clear.visibility = View.GONE
            vehicleAdapter .setList(vehicleCoverageList)
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = et_search.text.toString()
                // Only leading and trailing whitespace is dropped; inner spaces must match a space
                // in the name.
                val input = text.trim { it <= ' ' }.uppercase(Locale.ROOT)

                if (input.isEmpty()) {
                    for(car in vehicleCoverageList){
                        // Clears offsets left by earlier searches before the full list is shown
                        // again.
                        car.inputIndex = ""
                    }
                    vehicleAdapter .setList(vehicleCoverageList)
                    iv_clear.visibility = View.GONE
                } else {
                    list.clear()
                    iv_clear.visibility = View.VISIBLE
                    for(car in vehicleCoverageList){
                        var flag = true
                        str = car.name.uppercase(Locale.ROOT)
                        // Reset per name because index accumulates across findIndexes calls.
                        index = ""
                        for (i in input){
                            // Stops at the first character missing from the remainder, leaving
                            // this name out.
                            if (!findIndexes(i.toString(), str,car.name)){
                                flag = false
                                break
                            }
                        }
                        if (flag) {
                            car.inputIndex = index
                            list.add(car)
                        }
                    }
                    vehicleAdapter.setNewData(list)
                    vehicleAdapter.notifyDataSetChanged()
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        NavigationUtils().applyNavigationBarInsets(popupImplView)
    }
    interface ClickSureListener {
        fun click(name :String)
    }
}
