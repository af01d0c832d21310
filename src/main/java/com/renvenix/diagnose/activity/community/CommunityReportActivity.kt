/*
 * Runs a three-step report flow: the start button hides step1 and shows step2, the next button
 * sends the chosen reasons, and the view model's reportSent signal switches to step3. init binds
 * the views, builds three single-choice reason lists and wires their clicks, and each list click
 * stores its row index in firstSelection, secondSelection or thirdSelection. submitReport passes
 * those indexes, the typed description and the intent's type and other_id to
 * MemberViewModel.sendReport. Because positions are sent rather than texts, reordering a list
 * changes what the view model receives.
 */
package com.renvenix.diagnose.activity.community

import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvenix.diagnose.activity.member.MemberViewModel
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.widget.button.LoadingButton

class CommunityReportActivity :
    BaseToolBarActivity<MemberViewModel>(
        R.layout.activity_community_report
    ) {


    override fun getScreenName(): String {
        return "社区举报页面"
    }
    lateinit var startReportButton: LoadingButton
    lateinit var nextButton: LoadingButton
    lateinit var step1: View
    lateinit var step2: View
    lateinit var step3: View
    lateinit var editText: EditText
    lateinit var recyclerView1: RecyclerView
    lateinit var recyclerView2: RecyclerView
    lateinit var recyclerView3: RecyclerView
    /**
     * Each selection holds the chosen row index of its list. It starts at 0, which matches the row
     * created checked, so an untouched list still submits 0.
     */
    var firstSelection = 0
    var secondSelection = 0
    var thirdSelection = 0
    /**
     * Filled from editText only when submitReport runs, so later typing is not reflected here.
     */
    var description: String = ""

    /**
     * Toggles only step1 and step2, so step3 keeps the visibility the layout gave it.
     */
    private fun showStep2(view: View) {
        step1.visibility = View.GONE
        step2.visibility = View.VISIBLE
    }

    /**
     * Hides both earlier steps itself, so it gives the same result whether the flow is on step1 or
     * step2 when the report is confirmed.
     */
    private fun showStep3(view: Any?) {
        step1.visibility = View.GONE
        step2.visibility = View.GONE
        step3.visibility = View.VISIBLE
    }

    override fun init() {
        step1 = findViewById(R.id.step1)
        step2 = findViewById(R.id.step2)
        step3 = findViewById(R.id.step3)
        startReportButton = findViewById(R.id.bt_start_report)
        nextButton = findViewById(R.id.btn_next)
        editText = findViewById(R.id.et)
        recyclerView1 = findViewById(R.id.rv1)
        recyclerView2 = findViewById(R.id.rv2)
        recyclerView3 = findViewById(R.id.rv3)

        // The observer is registered before the lists are built, and any value reportSent emits
        // switches to step3, whatever that value contains.
        mViewModel.reportSent.observeInActivity(this) {
            showStep3(it)
        }

        // In each list only the first entry starts checked, which keeps the screen consistent with
        // the selection fields' default of 0.
        val list1 = mutableListOf(
            CommunityBean(true, getString(com.evratix.common.R.string.myself)),
            CommunityBean(false, getString(com.evratix.common.R.string.we_need_you_to_answer)),
            CommunityBean(false, getString(com.evratix.common.R.string.everyone_on_thinkdiag))
        )

        val list2 = mutableListOf(
            CommunityBean(true, getString(com.evratix.common.R.string.attacked_because_of_my_identity_slurs)),
            CommunityBean(false, "Harassed or intimidated with violence"),
            CommunityBean(false, "Spammed"),
            CommunityBean(false, "Shown content related to or encouraged to self-harm"),
            CommunityBean(
                false,
                "Offered tips or currency —or encouraged to send them —in a way that's deceptive or promotes or causes harm"
            )
        )

        // Some entries carry HTML tags, and the adapter renders them through Html.fromHtml, so the
        // example lines show as small grey text and not as raw markup.
        val list3 = mutableListOf(
            CommunityBean(true, "Using slurs or harmful tropes"),
            CommunityBean(false, "Wishing harm on me because of my identity"),
            CommunityBean(
                false,
                "Dehumanizing or degrading me <br/><font color=\"#737373\"><small>For example,comparing a group of people to animals or viruses</small></font>"
            ),
            CommunityBean(false, "Misgendering or deadnaming me"),
            CommunityBean(false, "Spreading fear about me because of my identity"),
            CommunityBean(false, "Encouraging others to harass me because of my identity"),
            CommunityBean(
                false,
                "Referencing a violent event that targeted people because of their identity For example,genocide or lynchings"
            ),
            CommunityBean(false, "Encouraging others to deny support to my business or service because of my identity")
        )

        startReportButton.setOnClickListener { showStep2(it) }
        nextButton.setOnClickListener { submitReport(it) }

        // Each RecyclerView needs its own LayoutManager, because one instance can be attached to
        // only one RecyclerView.
        val layoutManager1 = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        val layoutManager2 = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        val layoutManager3 = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }

        recyclerView1.layoutManager = layoutManager1
        recyclerView2.layoutManager = layoutManager2
        recyclerView3.layoutManager = layoutManager3
        recyclerView1.isNestedScrollingEnabled = true
        recyclerView2.isNestedScrollingEnabled = true
        recyclerView3.isNestedScrollingEnabled = true


        // Separate adapters keep each list's data and check state independent of the others.
        val adapter1 = CommunityReportAdapter(R.layout.item_community_report)
        val adapter2 = CommunityReportAdapter(R.layout.item_community_report)
        val adapter3 = CommunityReportAdapter(R.layout.item_community_report)

        recyclerView1.adapter = adapter1
        recyclerView2.adapter = adapter2
        recyclerView3.adapter = adapter3

        // Each handler gets both the typed adapter and the library's generic one: it reads data
        // through the generic adapter and refreshes through the typed one.
        adapter1.setOnItemClickListener { baseAdapter, view, position -> onFirstListClick(adapter1, baseAdapter, view, position) }
        adapter2.setOnItemClickListener { baseAdapter, view, position -> onSecondListClick(adapter2, baseAdapter, view, position) }
        adapter3.setOnItemClickListener { baseAdapter, view, position -> onThirdListClick(adapter3, baseAdapter, view, position) }

        // The click handlers later flip isCheck on the adapter's data items, and these lists are
        // that data.
        adapter1.setNewData(list1)
        adapter2.setNewData(list2)
        adapter3.setNewData(list3)

    }

    /**
     * Sends whatever the three selection fields hold at that moment, so a list never tapped
     * contributes 0.
     */
    private fun submitReport(view: View) {
        description = editText.text.toString()
        // type and other_id fall back to 0 when the launching intent lacks those extras, as
        // getIntExtra defaults do.
        mViewModel.sendReport(
            intent.getIntExtra("type", 0),
            intent.getIntExtra("other_id", 0),
            firstSelection,
            secondSelection,
            thirdSelection,
            description
        )
    }


    /**
     * Gives list1 radio-button behaviour: it clears every isCheck, sets the tapped row and records
     * its index. For example, tapping row 2 leaves only item 2 checked and sets firstSelection to
     * 2.
     */
    private fun onFirstListClick(
        adapter: CommunityReportAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast relies on init having given this adapter a CommunityBean list.
        for (item in (baseAdapter.data as List<CommunityBean>)) {
            item.isCheck = false
        }
        (baseAdapter.data as List<CommunityBean>)[position].isCheck = true
        firstSelection = position
        // A full refresh rebinds every row, so both the old and the new check icons redraw.
        adapter.notifyDataSetChanged()
    }

    /**
     * Same single-choice logic as onFirstListClick, applied to list2 and secondSelection.
     */
    private fun onSecondListClick(
        adapter: CommunityReportAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        for (item in (baseAdapter.data as List<CommunityBean>)) {
            item.isCheck = false
        }
        (baseAdapter.data as List<CommunityBean>)[position].isCheck = true
        secondSelection = position
        adapter.notifyDataSetChanged()
    }

    /**
     * Same single-choice logic again, for list3 and thirdSelection.
     */
    private fun onThirdListClick(
        adapter: CommunityReportAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        for (item in (baseAdapter.data as List<CommunityBean>)) {
            item.isCheck = false
        }
        (baseAdapter.data as List<CommunityBean>)[position].isCheck = true
        thirdSelection = position
        adapter.notifyDataSetChanged()

    }

    override fun setTitle() =
        getString(com.us.thinkdiag.plus.R.string.report)

}
