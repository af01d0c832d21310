/*
 * Lists diagnosis reports and reloads the list whenever a successful EventBus event of type 64 or
 * 80 arrives. It also hands any report received by local broadcast to the presenter to save.
 * onCreate reads the showToolbar argument, starts dependency injection on an IO thread, registers
 * the broadcast receiver and loads the stored serialNo. The list base class then calls
 * requestNetData, which passes paging values and serialNo to the presenter. Deleting goes through
 * a confirm popup; for the local report types it calls delReportSucc, which posts event 80 so this
 * fragment and any other subscriber refresh.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenix.diagnose.module.dao.BlackBoxDataManager
import com.renvenix.diagnose.module.report.TCarReportInfo
import com.evratix.baseproject.base.TSListFragment
import com.evratix.baseproject.eventbus.CommonEvent
import com.evratix.common.R
import com.evratix.common.mysnackbar.Prompt
import com.evratix.common.utils.MLog
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import prefs.PreferenceHelper
import app.diagnose.config.FileUtils2
import app.diagnose.config.StoragePaths
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

class DiagnoseReportForNetFragment : TSListFragment<DiagnoseReportContract.Presenter?, DiagnoseReportBean?>(),
    DiagnoseReportContract.View {
    @Inject
    @JvmField
    var presenterProvider: DiagnoseReportPresenter? = null
    var hasLoadedData = false
    private var showToolbarArg = false
    private var reportReceiver: MyBroadcastReceiver? = null
    var toolbar: ViewGroup? = null
    private var serialNo: String? = null

    /**
     * Nothing is requested while mPresenter is null; otherwise each page request also asks the
     * presenter for a token.
     */
    fun requestReportData2(maxId: Long, isLoadMore: Boolean) {
        if (mPresenter != null) {
            mPresenter!!.requestReportData(maxId, isLoadMore, page, serialNo)
            mPresenter!!.getToken()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. Because uploadReportSucc posts type 80, this fragment's own
     * deletions also come back here and restart the list.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    fun receiveEvent(event: CommonEvent<*>?) {
        if (event != null && event.isSuccessful) {
            val type = event.eventType
            if (type == 64 || type == 80) {
                if (mPresenter != null) {
                    startRefrsh()
                    hasLoadedData = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 检查是否传入 showToolbar 参数
        if (arguments != null && requireArguments().containsKey("showToolbar")) {
            showToolbarArg = requireArguments().getBoolean("showToolbar")
        }
        // The Observable only completes and never emits, so the success Consumer does nothing; a
        // failure while building the component is only printed. Injection runs on an IO thread, so
        // it can finish after onCreate returns.
        Observable
            .create<Any> { subscriber ->
                DiagnoseReportComponent2.builder()
                    .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                    .diagnoseReportModule(DiagnoseReportModule(this))
                    .build()
                    .inject(this)
                subscriber.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<Any> { }, Consumer<Throwable> { obj: Throwable ->
                obj.printStackTrace()
            })
        // 注册 BroadcastReceiver
        registerReportReceiver()
        // Read once here, so a serialNo stored later is not used until the fragment is created
        // again.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo")
    }

    override fun getBodyLayoutId(): Int {
        return com.us.evtavo.R.layout.fragment_report_tslist
    }

    /**
     * The layout must contain toolbar_view, since it is dereferenced with !!. It is shown and
     * titled only when the showToolbar argument was true.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        toolbar = rootView.findViewById(com.us.evtavo.R.id.toolbar_view)
        if (showToolbarArg) {
            toolbar!!.visibility = View.VISIBLE
            initDefaultToolBar(toolbar)
            setCenterText(getString(com.us.evtavo.R.string.reports))
            setCenterTextColor(com.renvenix.baselib.R.color.title_color)
        } else {
            toolbar!!.visibility = View.GONE
        }
    }

    override fun isNeedRefreshDataWhenComeIn(): Boolean {
        return true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && mPresenter != null && !hasLoadedData) {
            hasLoadedData = true
        }
    }

    /**
     * The adapter shares mListDatas with the base list, so changes the base class makes to that
     * list are shown. A delete callback with a null report is ignored.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        val adapter: DiagnoseReportAdapter =
            DiagnoseReportAdapter(getActivity(), com.us.evtavo.R.layout.item_diagnose_report_new, mListDatas)
        adapter.setDeleteListener { report, position ->
            if (report != null) {
                showDeleteConfirm(report, position)
            }
        }
        return adapter
    }

    override fun loadAllError() {
        showLoadViewLoadError()
    }

    /**
     * Branches on report_type. Type 5 removes the directory named by the report's vin under the
     * storage root. Type 4 deletes the black-box record keyed by created_at. Both call
     * delReportSucc directly. Any other type, for example 3, sends the id as a string to the
     * presenter.
     */
    fun showDeleteConfirm(report: DiagnoseReportBean, position: Int) {
        showDeleteTipPopupWindow(getString(R.string.delete_report), {
            if (report.report_type == 5) {
                // 删除本地报告目录
                FileUtils2.delete(StoragePaths.getRootPath() + "/" + report.vin)
                delReportSucc()
            } else if (report.report_type != 4) {
                mPresenter!!.delReport(report.id.toString())
            } else {
                BlackBoxDataManager.getInstance(context).deleteByIdentifier(report.created_at)
                delReportSucc()
            }
        }, true)
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun showToolBarDivider(): Boolean {
        return showToolbarArg
    }

    /**
     * The divider is white when the toolbar argument is set, otherwise it uses themeColor.
     */
    override fun setToolBarDividerColor(): Int {
        return if (showToolbarArg) com.evtavo.minozo.R.color.white else com.us.thinkdiag.plus.R.color.themeColor
    }

    override fun setStatusBarColor(): Int {
        return com.evtavo.minozo.R.color.white
    }

    // 在 Fragment 中注册 BroadcastReceiver
    private fun registerReportReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION_REPORT_INFO)
        // An existing receiver instance is reused, so a repeated call registers the same object
        // again.
        if (reportReceiver == null) reportReceiver = MyBroadcastReceiver()
        // Registered with the app's local broadcasts, so only this app's report reaches it.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(reportReceiver!!, filter)
    }

    /**
     * This is paired with the registration in onCreate; the reference is kept after unregistering.
     */
    fun unregisterReportReceiver() {
        if (reportReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(reportReceiver!!)
        }
    }

    inner class MyBroadcastReceiver : BroadcastReceiver() {
        /**
         * The report is saved only when the action matches, a presenter exists, result_report is
         * true and tcar_reportinfo deserializes to a non-null TCarReportInfo. Its fields are
         * passed positionally, so their order must match saveReportData's parameters.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_REPORT_INFO) {
                if (mPresenter != null) {
                    if (intent.getBooleanExtra("result_report", false)) {
                        val report = intent.getSerializableExtra("tcar_reportinfo") as TCarReportInfo?
                        if (report != null) {
                            mPresenter!!.saveReportData(
                                report.report_id,
                                report.device_sn,
                                report.vin,
                                report.car_brand,
                                report.car_style,
                                report.car_year,
                                report.fault_codes,
                                report.fault_count,
                                report.create_time,
                                report.url,
                                report.sub_report_type,
                                report.support_system,
                                report.un_support_system,
                                report.diag_time,
                                report.data_stream_sum,
                                report.support_system_sum
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a CommonEvent already marked successful and posts it on the default bus, which
     * includes this fragment's own receiveEvent.
     */
    private fun postEvent(eventType: Int) {
        MLog.e("ykw", "wait util 将事件发送给监听者:$eventType")
        val event = CommonEvent<Any?>()
        event.eventType = eventType
        event.isSuccessful = true
        EventBus.getDefault().post(event)
    }

    /**
     * Shows the success message first, then posts event 80 through uploadReportSucc so the list
     * reloads.
     */
    override fun delReportSucc() {
        showSnackMessage(
            getString(R.string.clean_success),
            Prompt.SUCCESS
        )
        uploadReportSucc()
    }

    override fun uploadReportSucc() {
        postEvent(80)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReportReceiver()
    }

    override fun requestNetData(maxId: Long, isLoadMore: Boolean) {
        requestReportData2(maxId, isLoadMore)
    }

    /**
     * Coming back to a non-empty list refreshes it; an empty list is not refreshed from here.
     */
    override fun onResume() {
        super.onResume()
        if (!mListDatas.isEmpty()) {
            refreshData()
        }
    }

    companion object {
        /**
         * Senders must broadcast with exactly this action string, or onReceive ignores the intent.
         */
        const val ACTION_REPORT_INFO = "com.renvenix.thinkall.reportinfo"
    }
}
