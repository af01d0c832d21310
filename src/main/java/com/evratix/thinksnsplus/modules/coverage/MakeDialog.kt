/*
 * Shows a bottom sheet of ModelListBean entries with a search box that filters them as the user
 * types. A tapped entry goes to the ClickSureListener and the sheet closes. The text watcher calls
 * findMatch once per typed character for each entry, using the shared str and index fields as the
 * scan cursor and its result. An entry passes only if every typed character appears in its name in
 * order.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.content.Context
import android.text.Editable
import android.text.TextUtils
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
import com.evratix.thinksnsplus.data.beans.coverage.ModelListBean
import java.util.regex.Pattern

class MakeDialog(context: Context, var list: List<ModelListBean>, clickSureListener: ClickSureListener) : BottomPopupView(context) {
    private val adapterHolder = lazy { MakeAdapter() }
    private val makeAdapter: MakeAdapter
        get() = adapterHolder.value


    /**
     * Part of the uppercased name still left to search; reset to the whole name for each entry.
     */
    var str: String = ""
    /**
     * Comma-separated match positions for the entry being scanned, with a trailing comma, such as
     * "0,4,".
     */
    var index: String = ""
    private var clickSureListener: ClickSureListener? = clickSureListener

    /**
     * Finds the first occurrence of checkVale in value, appends its position and moves str past
     * that character, so the next typed character must come later. Example: name "ABC DEF" typed
     * as "AE": A at 0 gives "0," and str "BC DEF"; E is at 4 there, giving "0,4,". Each position
     * counts from the text left after the previous match.
     */
    fun findMatch(checkVale: String, value: String, nameEn: String): Boolean {
        // the typed character is matched literally, not as a regular expression
        val matcher = Pattern.compile(Pattern.quote(checkVale)).matcher(value);
        if (matcher.find()) {
            index += "${matcher.start()},"
            str = value.substring(matcher.start() + 1)
            Log.e("tester---nameEn", "$nameEn")
            Log.e("tester---index", "$index")
            return true
        }
        return false
    }

    override fun getImplLayoutId(): Int = R.layout.diaglog_make_layout

    override fun onCreate() {
        // Clears positions left from an earlier search so no entry starts out marked.
        list.forEach {
            it.inputIndex = ""
        }
        val filteredList = mutableListOf<ModelListBean>()
        // 获取视图元素
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        // 获取视图元素
        val searchText: AppCompatEditText = findViewById(R.id.et_search)
        val clearIcon: ImageView = findViewById(R.id.iv_clear)
        // 设置 RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = makeAdapter
        makeAdapter.setNewData(list.toMutableList())
        // Reads from the adapter's current data rather than list, so the position points at the
        // filtered entry shown.
        makeAdapter.setOnItemClickListener { adapter, view, position ->
            clickSureListener!!.click(makeAdapter.data[position])
            dismiss()
        }
        // 设置清除按钮的点击事件
        clearIcon.setOnClickListener {
            // Emptying the text also fires onTextChanged, which runs its empty-text branch.
            searchText.setText("")
            clearIcon.visibility = View.GONE
            makeAdapter.setList(list)
        }
        // 添加文本变化监听器
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {

                // Trimming drops spaces and control characters at both ends only; inner spaces
                // must match like any other character.
                val text = searchText.text.toString().trim { it <= ' ' }.uppercase()
                if (!TextUtils.isEmpty(text)) {
                    // filteredList is created once in onCreate and reused, so it is emptied before
                    // each rebuild.
                    filteredList.clear()
                    clearIcon.visibility = View.VISIBLE
                    list.forEach {
                        str = it.nameEn.uppercase()
                        index = ""
                        for (v in text.indices) {
                            if (!findMatch(text[v].toString(), str, it.nameEn)) {
                                // Moves on to the next entry as soon as one typed character is
                                // missing from the rest of the name.
                                return@forEach
                            }
                        }
                        it.inputIndex = "$index"
                        filteredList.add(it)
                    }
                    makeAdapter.setNewData(filteredList)
                    makeAdapter.notifyDataSetChanged()
                } else {
                    // With no search text, all positions are cleared and the full list returns.
                    list.forEach {
                        it.inputIndex = ""
                    }
                    makeAdapter.setList(list)
                    clearIcon.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })


        initCloseListener()

        NavigationUtils().applyNavigationBarInsets(popupImplView)
    }

    fun initCloseListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    interface ClickSureListener {
        fun click(bean: ModelListBean)
    }
}
