/*
 * Lists the vehicle software packages returned by getEzDiagPurchasedCarListNoAuto for the stored
 * serial number, and lets the user delete one by long-pressing its row. init reads the serial
 * number, loads the list through CarIconManager and fills a MotorSoftAdapter. A long press opens a
 * confirmation dialog, and its confirm button starts the deletion on an IO scheduler. The deletion
 * removes any download task, the files and the stored record, then resets the item's download
 * fields. DeleteCompleteSubscriber then refreshes CarSoftManager and redraws the list on the UI
 * thread. Toolbar clicks close the screen, open product search or open a help web page.
 */
package com.evratix.thinksnsplus.modules.home.diagnose

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.carlist.CarIconManager
import app.diag.CarSoftManager
import app.diagnose.config.FileUtils2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvenix.diagnose.Activity.diagnose.fragment.DiagnoseFragment2
import com.renvenix.diagnose.module.icon.CarIcon
import com.renvenix.diagnose.widget.dialog.BaseDialog
import com.renvenix.diagnose.widget.dialog.MessageDialog
import com.lzy.okserver.OkDownload
import com.us.thinkdiag.plus.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.StatusBarUtils

import schedulers.IoSchedulers

import io.reactivex.rxjava3.disposables.Disposable

import prefs.PreferenceHelper

import router.Router

import executors.BackgroundExecutor

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

import androidx.core.content.ContextCompat

/**
 * The ids passed to the base class are the ones onClick below dispatches on.
 */
class  MotorDiagnoseActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_moto_diagnose, intArrayOf(
    com.us.evtavo.R.id.ibtn_toolbar_left,
    R.id.iv_search, R.id.iv_auto_question

)) {

    lateinit var list : List<CarIcon>
    lateinit var carIconUtils:CarIconManager
    /**
     * Filled in init from the "serialNo" preference. Deletion uses it as the download-task key
     * prefix, and the completion subscriber passes it to CarSoftManager.refresh, so init must run
     * before any delete.
     */
    var SerialNo:String = ""
    lateinit var mRecyclerView: RecyclerView
    lateinit var adapter: MotorSoftAdapter


    override fun getScreenName(): String {
        return "摩托车诊断页面"
    }

    override fun setTitle(): String {
        return ""
    }

    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun init() {
        // The status bar placeholder may be absent from the layout, so every access is
        // null-guarded. When it is present, its height is set to the system status bar height.
        val statusBar: View? = findViewById<View>(com.us.evtavo.R.id.v_status_bar)
        if(statusBar!=null){
            statusBar.setVisibility(View.VISIBLE)
        }
        statusBar?.setLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this)));
        statusBar?.setBackgroundColor(ContextCompat.getColor(this, setStatusBarColor()))

        SerialNo = PreferenceHelper.getInstance(this).get("serialNo")
        carIconUtils = CarIconManager.getInstance(this)
        list = carIconUtils.getEzDiagPurchasedCarListNoAuto(SerialNo)
        mRecyclerView = findViewById<RecyclerView>(com.us.evtavo.R.id.recyclerView)!!
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter gets the same serial number and manager instance used to load the list.
        adapter = MotorSoftAdapter(SerialNo, carIconUtils, this)
        // 设置长按点击事件
        adapter.setOnItemLongClickListener { adapter, view, position ->
            val carIcon = adapter.getItem(position) as CarIcon
            // The cast holds because init adds only CarIcon items. Returning true consumes the
            // long press.
            showDeleteDialog(carIcon)
            true // 返回 true 表示事件已被处理
        }
        mRecyclerView.adapter = adapter
        // Data is added after the adapter is attached, so the rows appear once init returns.
        adapter.addData(list)
    }

    public fun showDeleteDialog(carIcon:CarIcon){
        val dialog:BaseDialog = MessageDialog(this);
        // The dialog message is the formatted string with the package name inserted.
        dialog.setMessage(getString(com.evratix.common.R.string.dialog_content_delthissoftfile,carIcon.name))
        dialog.setAlphaOnClickListener(R.string.ok, true, View.OnClickListener { view ->
            deleteSoftPackage(carIcon, view)
        });
        dialog.setBetaOnClickListener(R.string.cancel, true, null)
        dialog.show()
    }

    private fun deleteSoftPackage(carIcon: CarIcon, view: View) {
        Observable.create<Any> { subscriber: ObservableEmitter<Any> ->
            if (subscriber.isDisposed()) return@create
            // The task key is the serial number concatenated with versionDetailId, so serial "ABC"
            // and id "12" look up task "ABC12". If no task is found, nothing is removed.
            val downloadTask =
                OkDownload.getInstance().getTask(SerialNo + carIcon.versionDetailId);
            if (null != downloadTask) {
                downloadTask.remove();
            }
            // This local manager is fetched with the application context and shadows the
            // activity's field.
            var carIconUtils = CarIconManager.getInstance(BaseApplication.getContext())
            FileUtils2.deleteFile(carIcon.vehiclePath);
            // psoftPackageId wins whenever it is non-empty. For example, psoftPackageId "" and
            // softPackageId "7" deletes record "7".
            val softPackageId = if (TextUtils.isEmpty(carIcon.psoftPackageId)) carIcon.softPackageId else carIcon.psoftPackageId;
            carIconUtils.deleteSoft(carIcon.serialNo, softPackageId)
            // This is the same CarIcon object the adapter holds, so the later notifyDataSetChanged
            // shows it as not downloaded.
            carIcon.isDownload = false;
            carIcon.vehiclePath = "";
            subscriber.onNext(true);
            subscriber.onComplete();
        }
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.scheduler())
            .subscribe(DeleteCompleteSubscriber(this@MotorDiagnoseActivity))
    }

    private class DeleteCompleteSubscriber internal constructor(private val weakActiviy: MotorDiagnoseActivity) : Observer<Any> {
        override fun onSubscribe(d: Disposable) {}
        override fun onError(e: Throwable) {}
        override fun onNext(t: Any) {}
        override fun onComplete() {
            // The refresh happens before the list is redrawn.
            CarSoftManager.getInstance().refresh(weakActiviy.SerialNo)
            weakActiviy.runOnUiThread { weakActiviy.adapter.notifyDataSetChanged() }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            com.us.evtavo.R.id.ibtn_toolbar_left -> {
                finish()
            }

            R.id.iv_search -> {
                // The search screen is opened with the search flag set to true.
                Router.getInstance().build("/app/productsearch")
                    .withBoolean(DiagnoseFragment2.SEARCH_FLAG_KEY, true)
                    .navigation()
            }
            R.id.iv_auto_question -> {
                // The help base URL comes from preferences and defaults to an empty string. The
                // query appended to it carries type=3, the app id and the current language.
                var url = PreferenceHelper.getInstance(this).getString("DIAG_DIAG_HELP_URL", "")
                // The global H5 title flag is cleared before navigating to the web screen.
                ApplicationConfig.isShowH5Title = false
                Router.getInstance().build("/soft/CustomWEBActivity").withString("web_url", "$url?type=3&appid=YOUR_APP_ID&lang=" + LanguageUtils.getLanguage())
                    .withString("web_title", getString(R.string.diagnose_help))
                    .navigation()
            }
        }
    }
}
