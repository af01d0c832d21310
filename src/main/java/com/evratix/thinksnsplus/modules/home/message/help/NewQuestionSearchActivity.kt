/*
 * Searches FAQ questions by title on the device. init binds the views, wires the clear and close
 * buttons, and requests the list through getCommonFaqList. setObserver stores each commonFaqs
 * result in questions and shows it. Every keystroke rebuilds a single results list from questions
 * by case-insensitive substring match, and an empty query restores the full list. Tapping a row
 * opens NotificationDetailActivityNew with that question's id.
 */
package com.evratix.thinksnsplus.modules.home.message.help

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.data.beans.question.QuestionBean
import com.evratix.thinksnsplus.modules.home.message.help.adapter.QuestionNormalAdapter
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationDetailActivityNew

/**
 * Local search over every question fetched once by getCommonFaqList. Filtering never goes back to the
 * view model.
 */
@Route(path = "/faq/QuestionSearch")
class NewQuestionSearchActivity :
    BaseToolBarActivity<ServiceAndHelpViewModel>(R.layout.activity_new_question_search) {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mEtSearch: EditText
    lateinit var mIvClear: ImageView
    lateinit var mIvFinish: FrameLayout
    private val searchAdapter by lazy { QuestionNormalAdapter() }
    /**
     * Holds the unfiltered source from the last commonFaqs emission; while it is still null, any
     * query yields no matches.
     */
    var questions: List<QuestionBean>? = null

    /**
     * Opens the FAQ detail for the tapped question's id; the cast assumes every adapter item is a
     * QuestionBean.
     */
    private fun onSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        with(adapter.getItem(pos) as QuestionBean) {
            NotificationDetailActivityNew.startFaqActivity(this@NewQuestionSearchActivity, id, NotificationDetailActivityNew.appType, true)
        }
    }

    override fun getScreenName(): String {
        return "faq问题搜索页面"
    }

    override fun setTitle(): String {
        return ""
    }

    override fun setStatusBarView(): Boolean {
        return true
    }

    /**
     * The base toolbar is hidden; the layout's own search field and close button take its place.
     */
    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun init() {
        mRecyclerView = findViewById(R.id.recyclerView)
        mEtSearch = findViewById(R.id.et_search)
        mIvClear = findViewById(R.id.iv_clear)
        mIvFinish = findViewById(R.id.fl_finish)
        mRecyclerView.layoutManager = LinearLayoutManager (this)
        mRecyclerView.adapter = searchAdapter
        mViewModel.getCommonFaqList()
        mIvClear.setOnClickListener {onClearClicked(it)}
        mIvFinish.setOnClickListener {onFinishClicked(it)}
        // One list is reused across keystrokes and cleared before each search, so the adapter
        // keeps pointing at the same instance.
        val results = arrayListOf<QuestionBean>()
        mEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s1: CharSequence, start: Int, before: Int, count: Int) {
                // The query is trimmed of anything at or below ' ' and upper-cased, and titles are
                // upper-cased too. So "oil " matches the title "Change Oil".
                val searchStr = mEtSearch.text.toString().trim { it <= ' ' }.uppercase()
                // A blank query goes to the else branch, which shows the full list again and hides
                // the clear button.
                if (!TextUtils.isEmpty(searchStr)) {
                    results.clear()
                    mIvClear.visibility = View.VISIBLE
                    // If questions has not arrived yet, nothing is added and the list shows empty.
                    questions?.forEach {
                        if (it.title.uppercase().contains(searchStr)) {
                            results.add(it)
                        }
                    }
                    searchAdapter.setNewData(results)
                    searchAdapter.notifyDataSetChanged()
                }else{
                    searchAdapter.setList(questions)
                    mIvClear.visibility = View.GONE
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })

    }

    override fun setObserver() {
        super.setObserver()
        searchAdapter.setOnItemClickListener { adapter, view, i ->
            onSearchItemClick(adapter, view, i)
        }
        mViewModel.commonFaqs.observe(this) {
            // The cast assumes the emitted list is a MutableList; questions keeps that same
            // instance as the filtering source.
            questions = it as MutableList<QuestionBean>
            searchAdapter.setNewData(it)
            // The empty view is attached only when this emission holds no questions.
            if (searchAdapter.data.size == 0) {
                val emptyView = LayoutInflater.from(this).inflate(com.us.thinkdiag.plus.R.layout.list_empty_view, null)
                searchAdapter.setEmptyView(emptyView)
            }
            searchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clears the query and restores the full list; setText also fires onTextChanged, whose empty
     * branch does the same work.
     */
    private fun onClearClicked(view: View?) {
        mEtSearch.setText("")
        mIvClear.visibility = View.GONE
        searchAdapter.setList(questions)
    }

    private fun onFinishClicked(view: View?) {
        this.finish()
    }
}
