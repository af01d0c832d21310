/*
 * Shows which functions a vehicle model supports, as a paged list that can be filtered by system
 * or function name, and starts diagnosis from the same screen. init reads the model from the
 * intent extras and requests page 1. Pull-to-refresh resets the page to 1 and load-more advances
 * it, and both go through loadData with the current page, pageSize and the systemName and
 * functionName filters. Results arrive through the modelPage observer, which replaces or appends
 * rows depending on the page. A filter tap asks the view model for names, and the name chosen in
 * showCoverageDialog becomes the new filter.
 */
package com.evratix.thinksnsplus.modules.coverage

import com.lxj.xpopup.XPopup
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenix.diagnose.activity.sn.SnRegisterActivity
import com.renvenix.diagnose.utils.DeviceTypeUtils
import com.renvenix.diagnose.utils.LocationPermissionHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.IsBlackDeviceDialog
import com.evratix.thinksnsplus.SnRegsterDialog
import com.evratix.thinksnsplus.modules.home.diagnose.MotorDiagnoseActivity
import com.evratix.thinksnsplus.utils.DemoTpmsUtils
import ait.AitState
import org.simple.eventbus.EventBus
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import smartrefresh.listener.OnRefreshListener
import connection.ConnectionManager
import prefs.PreferenceHelper
import app.diagnose.ui.DiagnoseManager

class FunctionalSupportActivity : BaseToolBarActivity<CoverageViewModel>(R.layout.activity_functional_support,
    intArrayOf(R.id.ll_system, R.id.ll_function, R.id.tv_diagnose)), OnRefreshListener, OnLoadMoreListener {
    override fun init() {
        mTvAllModel = findViewById<TextView>(R.id.tv_all_model)!!
        mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshlayout)!!
        mTvSnName = findViewById<TextView>(R.id.tv_sn_name)!!
        mTvSystem = findViewById<TextView>(R.id.tv_system)!!
        mTvFunction = findViewById<TextView>(R.id.tv_function)!!
        mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        functionSupportAdapter = FunctionSupportAdapter()
        mRecyclerView.adapter = functionSupportAdapter
        // The SN name shown in the header comes from the "device_name" preference, not from the
        // intent.
        val snName = PreferenceHelper.getInstance(this).getString("device_name")
        // Missing string extras leave these null, and loadData sends "" in their place; a missing
        // pdtAliasId falls back to 0.
        modelName = intent.getStringExtra("modelName")
        model = intent.getStringExtra("model")
        modelYear = intent.getStringExtra("modelYear")
        pdtAliasId = intent.getIntExtra("pdtAliasId", 0)
        loadData()
        mTvAllModel.text = "$modelName/$model/$modelYear"
        mTvSnName.text = snName
        // With auto load-more on, scrolling to the list end calls onLoadMore without a pull.
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false)
        mRefreshLayout.setEnableScrollContentWhenLoaded(false)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        mRefreshLayout.setEnableAutoLoadMore(true)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_system -> {
                // Clearing functionName means a new system pick drops the function filter; the
                // names that come back through modelNameList open showCoverageDialog.
                filterType = 3
                functionName = ""
                mViewModel.getModelBySwId(modelName ?: "", "EN", pdtAliasId, filterType, "", model ?: ""
                )
            }
            R.id.ll_function -> {
                // Unlike the system branch, this keeps both current filters until a name is
                // picked.
                filterType = 4
                mViewModel.getModelBySwId(modelName ?: "", "EN", pdtAliasId, filterType, "", model ?: ""
                )
            }
            R.id.tv_diagnose -> {
                // Without a stored serial number no diagnosis starts, and the register dialog is
                // shown instead.
                if (TextUtils.isEmpty(PreferenceHelper.getInstance(this).getString("serialNo"))) {
                    showRegisterDialog()
                } else {
                    if (ApplicationConfig.IsBlacklist ) {
                        // For a blacklisted device, the dialog's callback posts false to EventBus
                        // under the "ONLINE_SERVICE" tag.
                        IsBlackDeviceDialog(
                            this,
                        ) { EventBus.getDefault().post(false, "ONLINE_SERVICE") }.show()
                    } else {
                        // SN type 13 devices go straight to MotorDiagnoseActivity. Other devices
                        // pass the connected device to LocationPermissionHelper, whose block marks
                        // the session as AIT and clears AitState before DiagnoseManager starts in
                        // MODE_AIT.
                        if (DeviceTypeUtils.isSnType13()) startActivity(Intent(this, MotorDiagnoseActivity::class.java))
                        else LocationPermissionHelper(this, ConnectionManager.getInstance().getConnectedDevice()) {
                            ApplicationConfig.IS_AIT = true
                            AitState.value = ""
                            DiagnoseManager.getInstance().startDiagnose(this@FunctionalSupportActivity, DiagnoseManager.MODE_AIT, 0)
                        }
                    }
                }
            }
        }
    }

    /* *
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // loadingMore marks this request as a load-more, so the error observer knows it can give
        // the page back.
        page++
        loadingMore = true
        loadData()
    }

    /* *
     * 下来刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to page 1 makes the observer replace the rows instead of appending them.
        page = 1
        mRefreshLayout.setEnableLoadMore(true)
        loadData()
    }

    override fun getScreenName(): String {
        return "车型覆盖车子支持的功能页面"
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.modelPage.observe(this, Observer { modelPageBean ->
            loadingMore = false
            // Page 1 (a refresh or a new filter) replaces the list; later pages append to it.
            if (page == 1) {
                functionSupportAdapter.setList(modelPageBean.datas)
            } else {
                functionSupportAdapter.addData(modelPageBean.datas)
            }
            mRefreshLayout.finishRefresh()
            // A full page means more may follow. With pageSize 30, 30 rows keeps load-more open
            // and 12 rows ends it with the no-more-data footer. If the last page holds exactly 30
            // rows, one more load-more is needed before an empty page ends it.
            if (modelPageBean.datas.size == pageSize) {
                mRefreshLayout.finishLoadMore()
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData()
            }
            // This runs after every result, so an empty result leaves list_empty_view in place.
            showEmptyView()
        })
        mViewModel.modelNameList.observe(this, Observer { stringList ->
            showCoverageDialog(stringList!!)

        })
        mViewModel.loadingChange.requestErrorLiveData.observeInActivity(this, Observer {
            // Both refresh and load-more are closed as failed, because the error does not say
            // which request it came from.
            mRefreshLayout.finishRefresh(false)
            // A failed load-more gives its page back, so the next one asks for it again.
            if (loadingMore && page > 1) page--
            loadingMore = false
            mRefreshLayout.finishLoadMore(false)
            showEmptyView()
        })
    }

    fun loadData() {
        // Every request carries the current page and both name filters, so refresh, load-more and
        // filter changes differ only in those values.
        mViewModel.getModelPage(page, pageSize, modelName ?: "", modelYear ?: "", model ?: "", "EN", 2, pdtAliasId, systemName ?: "", functionName ?: "")
    }


    // 3: system filter, 4: function filter
    private var filterType = 0
    lateinit var mTvAllModel: TextView
    lateinit var mTvSnName: TextView
    lateinit var mTvSystem: TextView
    lateinit var mTvFunction: TextView
    lateinit var mRecyclerView: RecyclerView
    lateinit var functionSupportAdapter: FunctionSupportAdapter
    lateinit var mRefreshLayout: SmartRefreshLayout
    var pdtAliasId = 0
    var modelName: String? = ""
    var model: String? = ""
    var systemName: String? = ""
    var functionName: String? = ""
    var modelYear: String? = ""

    /**
     * Pages are 1-based. onRefresh and a dialog pick reset the page to 1, and onLoadMore advances
     * it.
     */
    var page = 1
    var loadingMore = false

    /**
     * The observer compares each result's size with pageSize to decide whether more pages exist.
     */
    var pageSize = 30
    fun showCoverageDialog(typeList: List<String>) {
        val vehicleCoverageDialog = VehicleCoverageDialog(this, typeList as MutableList<String>, object : VehicleCoverageDialog.ClickSureListener{
            override fun click(name: String) {
                // The page goes back to 1 before the filter changes, so the next result replaces
                // the list.
                page = 1
                when (filterType) {
                    3 -> {
                        systemName = name
                        mTvSystem.text = systemName
                        // Picking a system blanks the shown function name.
                        mTvFunction.text = ""
                        loadData()
                    }

                    4 -> {
                        functionName = name
                        mTvFunction.text = functionName
                        loadData()
                    }
                }
                // autoRefresh plays the refresh animation, and that ends in onRefresh with its own
                // loadData call.
                mRefreshLayout.autoRefresh()
            }
        })
        XPopup.Builder(this).autoOpenSoftInput(false).asCustom(vehicleCoverageDialog).show()
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.functional_support)
    }

    override fun setWhiteToolbar(): Boolean {
        return true
    }

    fun showRegisterDialog() {
        // The dialog reports the chosen action as an int: 1 opens SnRegisterActivity with flag
        // "1", 4 calls DemoTpmsUtils.startDemo, and any other value is ignored.
        SnRegsterDialog(this, 1, ({ i ->
            when (i) {
                1 -> {
                    startActivity(
                        Intent(this@FunctionalSupportActivity, SnRegisterActivity::class.java)
                            .putExtra("flag", "1")
                    )
                }

                4 -> {
                    DemoTpmsUtils.startDemo(this@FunctionalSupportActivity)
                }
            }
        })).show()
    }

    fun showEmptyView() {
        // A new view is inflated on each call, with no parent.
        functionSupportAdapter.setEmptyView(LayoutInflater.from(this).inflate(com.us.thinkdiag.plus.R.layout.list_empty_view, null))
    }
}
