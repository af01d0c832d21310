/*
 * A bottom popup lists the strings in list and has a search field that filters them without regard
 * to case. When an item is tapped, it reports that item's index in list to the listener and
 * closes. onCreate connects the recycler view, the clear icon and a text watcher. While a keyword
 * is entered, the adapter shows listSearch, refilled on each change; an empty keyword or the clear
 * icon brings back the whole list.
 */
package com.evratix.thinksnsplus

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenmeno.core.R
import com.lxj.xpopup.core.BottomPopupView

class MakeDialog(context: Context, var list: MutableList<String>, clickSureListener: ClickSureListener) :
    BottomPopupView(context) {
    /**
     * Set from the constructor and never reassigned, so the non-null assertion in the click
     * handler holds.
     */
    private var mClickSureListener: ClickSureListener? = clickSureListener
    private val stringAdapter by lazy {
        StringAdapter()
    }
    @SuppressLint("CutPasteId")
    override fun onCreate() {
        var listSearch = arrayListOf<String>()
        var recyclerView = findViewById<RecyclerView>(com.fenrerix.video.R.id.recyclerView)
        var et_search = findViewById<AppCompatEditText>(com.renvenix.baselib.R.id.et_search)
        var iv_clear = findViewById<ImageView>(com.renvenix.baselib.R.id.iv_clear)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = stringAdapter
        stringAdapter.setNewInstance(list)
        stringAdapter.setOnItemClickListener(object : OnItemClickListener {
            // indexOf finds the first equal string, so for list [A, B, A] a tap on either A
            // reports 0.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // The position indexes whatever the adapter shows at the moment, so it is
                // mapped back to the matching entry of list before it is reported.
                mClickSureListener!!.click(list.indexOf(stringAdapter.data[i]))
                dismiss()
            }
        })
        // Emptying the text also fires onTextChanged, which takes the empty branch and restores
        // list as well.
        iv_clear.setOnClickListener {
            et_search.setText("")
            iv_clear.visibility = View.GONE
            stringAdapter.setList(list)
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming drops spaces and control characters, then the keyword is uppercased; "
                // ab " becomes "AB", which matches "cab" through "CAB".
                val keywords = et_search.text.toString().trim { it <= ' ' }.uppercase()
                if (!TextUtils.isEmpty(keywords)) {
                    // Cleared first so matches from an earlier keyword do not stay in the results.
                    listSearch.clear()
                    iv_clear.visibility = View.VISIBLE
                    for (name in list) {
                        if (name.uppercase().contains(keywords)) {
                            listSearch.add(name)
                        }
                    }
                    stringAdapter.setNewInstance(listSearch)
                    stringAdapter.notifyDataSetChanged()
                } else {
                    stringAdapter.setList(list)
                    iv_clear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        bindCloseButton()
    }

    private fun bindCloseButton() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = com.us.evtavo.R.layout.diaglog_make_layout
    /**
     * pos is an index into list, not into the filtered rows.
     */
    interface ClickSureListener {
        /**
         * 确定
         */
        fun click(pos: Int)
    }
}
