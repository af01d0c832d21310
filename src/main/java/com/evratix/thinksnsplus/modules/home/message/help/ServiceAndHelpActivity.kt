/*
 * Shows the help and service screen: a list of common FAQs from ServiceAndHelpViewModel, plus
 * entry points to feedback, a CustomWEBActivity page, the full FAQ list, question search and
 * online service. inflateId binds the views, and init then configures the RecyclerView and
 * requests the FAQ list. setObserver wires item clicks and pushes each commonFaqs emission into
 * the adapter.
 */
package com.evratix.thinksnsplus.modules.home.message.help

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.data.beans.question.QuestionBean
import com.evratix.thinksnsplus.modules.feedback.FeedBackActivityNew
import com.evratix.thinksnsplus.modules.home.message.help.adapter.QuestionNormalAdapter
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationDetailActivityNew
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import org.simple.eventbus.EventBus

@Route(path = "/message/help")
class ServiceAndHelpActivity : BaseToolBarActivity<ServiceAndHelpViewModel>(R.layout.activity_service_and_help_activity, intArrayOf(R.id.tv_search, R.id.ll_feedback, R.id.ll_contact_service, R.id.tv_more, R.id.rl_find_sn, R.id.iv_back)) {
    private val adapter by lazy { QuestionNormalAdapter() }

    private lateinit var mRvQuestion: RecyclerView
    private lateinit var mTvContactService: TextView

    /**
     * init reads both lateinit views, so they must be assigned here first; reading one before
     * assignment throws.
     */
    override fun inflateId() {
        super.inflateId()
        mRvQuestion = findViewById(R.id.rv_question)
        mTvContactService = findViewById(R.id.tv_contact_service)
    }
    override fun init() {
        // Posting defers the focus request until the view has been laid out.
        mTvContactService.post {
            mTvContactService.requestFocus()
        }
        mRvQuestion.layoutManager = LinearLayoutManager(this)
        mRvQuestion.adapter = adapter
        // The result arrives through commonFaqs, which setObserver observes.
        mViewModel.getCommonFaqList()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ll_feedback -> {
                startActivity(Intent(this, FeedBackActivityNew::class.java))
            }
            R.id.rl_find_sn -> {
                CustomWEBActivity.openActivateSnPage(this)
            }
            R.id.tv_more -> {
                startActivity(Intent(this, FAQListActivity::class.java))
            }
            R.id.tv_search -> {
                startActivity(Intent(this, NewQuestionSearchActivity::class.java))
            }
            R.id.ll_contact_service -> {
                // Posts false under the "ONLINE_SERVICE" tag to the default EventBus; whichever
                // subscriber handles that tag decides what happens.
                EventBus.getDefault().post(false, "ONLINE_SERVICE")
            }
            R.id.iv_back -> {
                finish()
            }
        }
    }

    /**
     * The base toolbar is hidden; the layout's iv_back closes the screen instead.
     */
    override fun setShowToolbar(): Boolean {
        return false
    }

    /**
     * Builds eight placeholder items with ids 0 through 7.
     */
    fun createSampleQuestions(): List<QuestionBean> {
        val questions = mutableListOf<QuestionBean>()
        repeat(8) {
            questions.add(QuestionBean(it, it, "First Node $it", "", ""))
        }
        return questions
    }

    override fun setObserver() {
        super.setObserver()
        adapter.setOnItemClickListener { adapter, view, position ->
            val question = adapter.getItem(position) as QuestionBean
            // The clicked item's id opens its FAQ detail.
            NotificationDetailActivityNew.startFaqActivity(this, question.id, NotificationDetailActivityNew.appType, true)
        }
        mViewModel.commonFaqs.observe(this) {
            // Each emission replaces the whole list.
            adapter.setNewData(it as MutableList<QuestionBean>)
            // The empty view is only attached when the new list has no items.
            if (adapter.data.size == 0) {
                val noListDataView = LayoutInflater.from(this).inflate(com.us.thinkdiag.plus.R.layout.list_empty_view, null)
                adapter.setEmptyView(noListDataView)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun setTitle(): String {
        return getString(com.us.thinkdiag.plus.R.string.func_help)
    }

    /**
     * Returns a fixed screen name.
     */
    override fun getScreenName(): String {
        return "\u5e2e\u52a9\u670d\u52a1"
    }
}
