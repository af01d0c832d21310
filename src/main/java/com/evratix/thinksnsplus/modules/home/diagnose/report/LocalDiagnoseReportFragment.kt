/*
 * Lists locally stored diagnosis reports, both PDF reports and scanned report files, newest first
 * in a RecyclerView, and deletes them on request. initView binds the views. initData then calls
 * loadReports, which runs collectReports and mergeReports on the IO scheduler and hands the
 * merged, sorted list to showReports on the main thread. showReports builds the adapter and
 * registers the fragment as its delete listener. A delete callback shows a confirmation popup,
 * then deleteReport picks the removal path by report_type: 5 for scanned files, 6 for PDFs.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diag.CarSoftManager
import com.renvenix.diagnose.utils.DeviceTypeUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.R
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mysnackbar.Prompt
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import prefs.PreferenceHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import schedulers.IoSchedulers
import app.diagnose.config.FileUtils2
import app.diagnose.config.StoragePaths
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.Date

class LocalDiagnoseReportFragment : TSFragment<IBasePresenter>(), DiagnoseReportAdapter.DeleteListener {

    /**
     * Assigned only in the non-empty branch of showReports, so deleteReport can use it only
     * because it is reached through this adapter's own callback.
     */
    lateinit var diagnoseReportForLocalAdapter: DiagnoseReportAdapter
    lateinit var empty: LinearLayout
    lateinit var refreshlayout: SmartRefreshLayout
    lateinit var swipe_target: RecyclerView

    override fun getBodyLayoutId(): Int {
        return com.us.evtavo.R.layout.fragment_diagnose_report_for_local
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }
    override fun showToolbar(): Boolean {
        return false
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // These lateinit views must be bound before showReports runs, which holds because initView
        // precedes initData.
        empty = rootView.findViewById<LinearLayout>(com.us.evtavo.R.id.empty)!!
        refreshlayout = rootView.findViewById<SmartRefreshLayout>(com.us.evtavo.R.id.refreshlayout)!!
        swipe_target = rootView.findViewById<RecyclerView>(com.us.evtavo.R.id.swipe_target)!!
    }
    override fun initData() {
        super.initData()
        loadReports()

    }

    private fun loadReports() {
        // dir.list() yields bare file names, not paths, and is read on the calling thread before
        // the background work starts.
        val dir = mActivity.getExternalFilesDir("ReportPDF")!!
        val files = dir.list()
        // Any exception thrown while collecting is delivered to onError, which shows the empty
        // view instead of a partial list. A non-numeric seventh field in a PDF name is one such
        // case.
        Observable.fromCallable<List<DiagnoseReportBean>> {
            collectReports(files, ArrayList())
        }.subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread()).subscribe(object : Observer<List<DiagnoseReportBean>> {
            override fun onSubscribe(d: Disposable) {
                // The disposable is handed to addSubscrebe before the loading dialog is shown.
                // onComplete and onError both hide that dialog.
                addSubscrebe(d)
                showCenterLoading("")
            }

            override fun onNext(blackboxData: List<DiagnoseReportBean>) {
                showReports(blackboxData)
            }

            override fun onComplete() {
                hideCenterLoading()
            }

            override fun onError(e: Throwable) {
                hideCenterLoading()
                showReports(null)
            }

        })
    }

    /**
     * Builds report beans from the comma separated PDF file names,
     * keeping demo reports and the reports of the saved device.
     */
    private fun collectReports(files: Array<String>, beans: ArrayList<DiagnoseReportBean>): List<DiagnoseReportBean> {

        val serialNo: String = PreferenceHelper.getInstance(mActivity).get("serialNo")
        val name: String = PreferenceHelper.getInstance(mActivity).get("device_name")
        files.forEach {
            val file = File(it)
            // Worked example: "a,DEMO,Model,2015,,SN1,12" splits into 7 fields and is kept because
            // field 1 is DEMO. It gives car_brand "DEMO,Model", car_year "2015", an empty vin,
            // createDate at 12000 ms and created_at "12000".
            val split = file.name.split(",")
            // A file is kept if its second field is DEMO or its sixth field equals the saved
            // serial. Names with fewer than seven comma-separated fields are skipped.
            if (split.size < 7 || (!"DEMO".equals(split[1]) && split[5] != serialNo)) {
                return@forEach
            }

            val reportBean = DiagnoseReportBean()
            reportBean.report_type = 6
            val dir = mActivity.getExternalFilesDir("ReportPDF/")!!
            // For a bare name, absolutePath resolves against the process working directory, and
            // that result is appended to the ReportPDF directory path.
            val path = dir.path + file.absolutePath
            reportBean.url = path
            // The seventh field is read as seconds and multiplied by 1000 to get epoch
            // milliseconds.
            val date = Date(split[6].toLong() * 1000)
            reportBean.createDate = date
            reportBean.created_at = split[6] + "000"
            // The whole if expression is the right-hand operand, so the brand is "field1,field2",
            // or empty when field 1 is empty.
            reportBean.car_brand = split[1] + if (TextUtils.isEmpty(split[1])) "" else "," + split[2]
            reportBean.car_year = split[3]
            reportBean.vin = if (TextUtils.isEmpty(split[4])) "" else "VIN:" + split[4]
            reportBean.device_sn = serialNo
            reportBean.device_name = name
            // The colour type is computed once for each kept file.
            reportBean.color_type = getColorType()

            beans.add(reportBean)
        }

        // The value 1000 becomes the id and maxId of every scanned report.
        return mergeReports(beans, 1000, PreferenceHelper.getInstance(requireContext()).getString("serialNo"))
    }

    fun showReports(list: List<DiagnoseReportBean>?) {
        // A null list comes from onError. Either null or empty shows the empty view and builds no
        // adapter.
        if (list == null || list.isEmpty()) {
            empty.visibility = View.VISIBLE

        } else {
            refreshlayout.setEnableLoadMore(false)
            refreshlayout.setEnableRefresh(false)
            val mLayoutManager = LinearLayoutManager(mActivity)
            swipe_target.layoutManager = mLayoutManager
            diagnoseReportForLocalAdapter = DiagnoseReportAdapter(mActivity, com.us.evtavo.R.layout.item_diagnose_report_new, list)
            swipe_target.adapter = diagnoseReportForLocalAdapter
            // Delete requests from the adapter come back through delete() on this fragment.
            diagnoseReportForLocalAdapter.deleteListener = this
        }
    }

    private fun confirmDelete(bean: DiagnoseReportBean, position: Int) {
        // Deletion runs only from the confirmation callback.
        showDeleteTipPopupWindow(getString(R.string.delete_report), {
            deleteReport(bean, position)
        }, true)
    }

    private fun deleteReport(bean: DiagnoseReportBean, position: Int) {
        // Scanned reports store their bare file name in vin, so the path is rebuilt from the
        // images directory. The item is removed and success is shown whatever deleteFile returns.
        if (bean.report_type == 5) {
            FileUtils2.deleteFile(StoragePaths.getImagesPath() + "/" + bean.vin)
            diagnoseReportForLocalAdapter.removeItem(position)
            showSnackMessage(getString(R.string.clean_success), Prompt.SUCCESS)
            return
        }
        // PDF reports are deleted through the url built in collectReports. The boolean from
        // File.delete is ignored, and report types other than 5 and 6 fall through with nothing
        // done.
        if (bean.report_type == 6) {
            File(bean.url).delete()
            diagnoseReportForLocalAdapter.removeItem(position)
            showSnackMessage(getString(R.string.clean_success), Prompt.SUCCESS)
        }
    }

    override fun delete(diagnoseBean: DiagnoseReportBean?, position: Int) {
        // A null bean is ignored and opens no popup.
        diagnoseBean?.apply { confirmDelete(this, position) }
    }

    /**
     * Passed to Collections.sort in mergeReports, so the combined PDF and scanned list is ordered
     * newest first.
     */
    class ReportDateComparator : Comparator<DiagnoseReportBean>{
        override fun compare(Report1: DiagnoseReportBean, Report2: DiagnoseReportBean): Int {
            // Sorts newest first. Equal dates compare as 0.
            return Report2.createDate.compareTo(Report1.createDate)
        }
    }

    /**
     * Sorts the given list in place and returns that same list with the scanned reports appended
     * before sorting.
     */
    fun mergeReports(list: MutableList<DiagnoseReportBean>, maxId: Int,
                     serial: String): List<DiagnoseReportBean> {
        val nativePath: String = StoragePaths.getImagesPath()
        //读取本地文件
        val localList = scanLocalReports(nativePath, maxId)
        // scanLocalReports never returns null, so only the size check has effect here.
        if (localList != null && localList.size > 0) {
            list.addAll(localList)
        }
        Collections.sort(list, ReportDateComparator())
        return list
    }


    /**
     * Scans the local reports from the given directory.
     * Each found report gets the given initialId as its id and maxId.
     * @param dir the directory to scan
     * @param initialId the id given to the found reports
     * @return The list of the local scanned reports.
     */
     fun scanLocalReports(dir: String, initialId: Int): List<DiagnoseReportBean> {
        val reports = ArrayList<DiagnoseReportBean>()
        val fileFolder: File? = File(dir)
         fileFolder?.run {
            val files = listFiles()
            // listFiles returns null when the path is missing or not a directory, and the method
            // then returns an empty list.
            if (files != null) {
                var i = 0
                val iLen = files.size
                while (i < iLen) {
                    val file = files[i]
                    val fileName = file.name
                    // Takes the last three characters, so "431" matches any name ending in 431 and
                    // ".TC" matches the .TC extension. A name shorter than three characters matches
                    // neither.
                    val suffix = fileName.takeLast(3)
                    // A Calendar is built for every entry, including ones that fail the suffix
                    // test. File.lastModified gives 0 when the time cannot be read.
                    val lastModified = Calendar.getInstance()
                    lastModified.timeInMillis = file.lastModified()
                    if (suffix.equals("431", ignoreCase = true) || suffix.equals(".TC", ignoreCase = true)) {
                        val report = DiagnoseReportBean()
                        report.vin = file.name
                        report.created_at = lastModified.time.time.toString()
                        report.createDate = lastModified.time
                        report.report_type = 5
                        report.maxId = initialId.toLong()
                        // Every scanned report gets the same id and maxId, for example 1000 when
                        // called through mergeReports.
                        report.id = initialId
                        reports.add(report)
                    }
                    i++
                }
            }
        }

        return reports
    }

    // Report color type by the kind of the current device
    fun getColorType(): Int {
        val colorType: Int
        // The first true branch wins, so a saved diag serial gives 1 even when a later check would
        // also match.
        if (DeviceTypeUtils.isDiagSerialSaved()) {
            colorType = 1
        } else if (DeviceTypeUtils.isDriverSerial() || DeviceTypeUtils.isSafeDevice()) {
            colorType = 3
        } else if (DeviceTypeUtils.isMiniDevice() || DeviceTypeUtils.isSnType1() || DeviceTypeUtils.isSnType3()) {
            colorType = 2
        } else {
            colorType = 1
        }
        return colorType
    }

    /**
     * Returns the device_name of the first list entry whose device_sn equals serialNo, or "" when
     * the list is null, empty or has no match.
     */
    fun findDeviceName(serialNo: String?): String {
        var deviceName = ""
        val mDeviceList = CarSoftManager.getInstance().deviceList
        if (mDeviceList != null && mDeviceList.size > 0) {
            for (listBean in mDeviceList) {
                if (listBean.device_sn.equals(serialNo)) {
                    deviceName = listBean.device_name
                    break
                }
            }
        }
        return deviceName
    }


}
