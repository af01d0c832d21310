/*
 * Shows a paged list of AdBlue reset coverage entries that can be narrowed by make, then model,
 * then year. init requests the first page, and the view model's LiveData hands pages to
 * onPageLoaded and option lists to showSelectDialog. Tapping a filter row records which filter is
 * open in selectType and asks for its options. Confirming a choice stores it, resets pageIndex to
 * 1 and triggers a refresh, which reloads page 1 with the new filters. pageIndex and loadingMore
 * are shared by the refresh, load-more and error paths, so a failed load-more can hand its page
 * back.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.data.beans.coverage.ModelPageBean
import com.lxj.xpopup.XPopup
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import smartrefresh.listener.OnRefreshListener

class AdBlueResetActivity : BaseToolBarActivity<CoverageViewModel>(R.layout.activity_ad_blue_reset,
    intArrayOf(R.id.ll_make, R.id.ll_model, R.id.ll_year)
), OnRefreshListener, OnLoadMoreListener {
    /**
     * Written in onClick before the options request and read later, when the dialog confirms, to
     * decide which filter gets the chosen name.
     */
    private var selectType = 0 // 0车系 1车型 2年份
    lateinit var mRecyclerView: RecyclerView
    lateinit var mTvMake: TextView
    lateinit var mTvModel: TextView
    lateinit var mTvYear: TextView
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var functionSupportAdapter: FunctionSupportAdapter
    /**
     * One-based page number; every request asks for 20 rows.
     */
    var pageIndex = 1
    var loadingMore = false
    var modelName: String? = ""
    var make = ""
    var year = ""
    var model = ""
    override fun getScreenName(): String {
        return "reset车型覆页面"
    }
    override fun init() {
        modelName = intent.getStringExtra("modelName")
        // make, year and model are still empty strings here, so the first page uses only modelName
        // as a filter.
        mViewModel.getResetPage(pageIndex, 20, modelName ?: "", year, "EN", make, model)
        mRecyclerView = findViewById(R.id.recyclerView)!!
        mTvMake = findViewById(R.id.tv_make)!!
        mTvModel = findViewById(R.id.tv_model)!!
        mTvYear = findViewById(R.id.tv_year)!!
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        functionSupportAdapter = FunctionSupportAdapter()
        mRecyclerView.adapter = functionSupportAdapter
        mRefreshLayout = findViewById(R.id.refreshlayout)!!
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false)
            .setEnableScrollContentWhenLoaded(false)
            .setOnRefreshListener(this)
            .setOnLoadMoreListener(this)
            .setEnableAutoLoadMore(true)
            .setEnableRefresh(true)
            .setEnableLoadMore(true)
    }
    override fun onClick(v: View) {
        when (v.id) {
            // Picking a new make clears model and year as well, because those lower choices depend
            // on the make.
            R.id.ll_make -> {
                selectType = 0
                make=""
                model  = ""
                year=""
                mViewModel.getModelBySwId(
                    modelName ?: "",
                    "EN",
                    0,
                    selectType,
                    make,
                    model
                )
            }

            // Keeps make, so the options request is scoped to it, and clears year and model, which
            // hang below it.
            R.id.ll_model -> {
                selectType = 1
                year  = ""
                model = ""
                mViewModel.getModelBySwId(
                    modelName ?: "",
                    "EN",
                    0,
                    selectType,
                    make,
                    model
                )
            }

            // Keeps make and model, so the year options come from both.
            R.id.ll_year -> {
                selectType = 2
                year  = ""
                mViewModel.getModelBySwId(
                    modelName ?: "",
                    "EN",
                    0,
                    selectType,
                    make,
                    model
                )
            }
        }
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.modelNameList.observe(this, Observer { list ->

            onListLoaded(list!!)
        })
        mViewModel.modelPage.observe(this, Observer { modelPageBean ->

            onPageLoaded(modelPageBean)
        })
        mViewModel.loadingChange.requestErrorLiveData.observeInActivity(
            this, Observer { error ->

                onRequestError(error)
            }
        )
    }

    private fun onListLoaded(list: List<String>) {
        showSelectDialog(list)
    }

    private fun onPageLoaded(modelPageBean: ModelPageBean) {
        loadingMore = false
        // Page 1 replaces the adapter's data, while any later page is appended.
        if (pageIndex == 1) {
            functionSupportAdapter.setList(modelPageBean.datas)
        } else {
            functionSupportAdapter.addData(modelPageBean.datas)
        }
        mRefreshLayout.finishRefresh()
        // A full page of 20 rows means more may follow. With 45 rows the pages hold 20, 20 and 5,
        // and the third page ends paging.
        if (modelPageBean.datas.size == 20) {
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        showEmptyView()
    }

    private fun onRequestError(error: String) {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (loadingMore && pageIndex > 1) pageIndex--
        loadingMore = false
        // Passing false marks both the refresh and the load-more as failed.
        mRefreshLayout.finishRefresh(false)
        mRefreshLayout.finishLoadMore(false)
        showEmptyView()
    }
    /**
     * Inflated again after each load or error and handed to the adapter.
     */
    fun showEmptyView() {
        functionSupportAdapter.setEmptyView(LayoutInflater.from(this)
            .inflate(com.us.thinkdiag.plus.R.layout.list_empty_view, null))
    }

    fun showSelectDialog(list: List<String>) {
        val dialog = VehicleCoverageDialog(this, list as MutableList<String>, object : VehicleCoverageDialog.ClickSureListener{
            override fun click(name: String) {
                // The matching field was already cleared in onClick, so only the labels of the
                // lower filters need blanking here.
                when (selectType) {
                    0 -> {
                        make = name
                        mTvMake.text = make
                        mTvModel.text = ""
                        mTvYear.text = ""
                    }
                    1 -> {
                        model = name
                        mTvModel.text = model
                        mTvYear.text = ""

                    }
                    2->{
                        year=name
                        mTvYear.text =year
                    }
                }
                // Starting again at page 1 before autoRefresh means onRefresh sends a first-page
                // request with the updated filters.
                pageIndex=1
                mRefreshLayout.autoRefresh()

            }

        })

        // Tapping outside does not close the dialog.
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog)
            .show()
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.adblue_reset)
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        // Turned back on so a fresh first page can page forward again after an earlier short page
        // stopped loading more.
        mRefreshLayout.setEnableLoadMore(true)
        mViewModel.getResetPage(pageIndex, 20, modelName ?: "", year, "EN", make, model)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request, and onRequestError lowers it again if that
        // request fails.
        pageIndex++
        loadingMore = true
        mViewModel.getResetPage(pageIndex, 20, modelName ?: "", year, "EN", make, model)
    }
}
