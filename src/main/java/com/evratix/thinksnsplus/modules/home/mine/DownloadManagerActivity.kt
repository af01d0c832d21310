/*
 * Lists the downloaded car software for the serial number stored in preferences, limited to icons
 * whose psoftPackageId is empty, and lets the user pick entries and delete their files. Edit mode
 * is the global ApplicationConfig.isShowCheckButton flag: iv_edit turns it on, tv_cancel turns it
 * off, and item clicks toggle selection only while it is on. The select-all box and per-item
 * selection keep each other in step through updateSelectAllState, which mutes the box's listener
 * with listenerEnabled while it sets the box. Deleting goes tv_del, then showDelSoft, then
 * deleteSoftwareFiles on an IO thread, and finally the selected items are removed from the adapter
 * on the main thread.
 */
package com.evratix.thinksnsplus.modules.home.mine

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenix.diagnose.module.icon.CarIcon
import com.renvenix.diagnose.widget.dialog.BaseDialog
import com.renvenix.diagnose.widget.dialog.MessageDialog
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadTask
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.StatusBarUtils

import io.reactivex.rxjava3.schedulers.Schedulers

import app.diagnose.config.FileUtils2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import prefs.PreferenceHelper

import app.carlist.CarIconManager

class DownloadManagerActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_download_manager, intArrayOf(R.id.ibtn_toolbar_left, R.id.iv_edit, R.id.tv_cancel, R.id.tv_del)) {
    lateinit var mIvEdit: ImageView
    lateinit var mTvCancel: TextView
    lateinit var mBottomLayout: RelativeLayout

    lateinit var downloadManagerAdapter: DownloadManagerAdapter
    lateinit var tv_del: TextView
    /**
     * Full icon list for serialNo; only the entries with an empty psoftPackageId are copied into
     * noPackageIcons, which becomes the adapter's data.
     */
    var cachedIcons: MutableList<CarIcon>? = null
    lateinit var seleteBox: CheckBox
    var noPackageIcons: MutableList<CarIcon> = ArrayList()
    /**
     * Filled by the tv_del click and read again in showDelSoft's onComplete to decide which rows
     * to remove from the adapter.
     */
    var selectedIcons: MutableList<CarIcon> = ArrayList()
    var serialNo: String? = null
    /**
     * Cleared while updateSelectAllState sets seleteBox, so that setting the box from code does
     * not check or uncheck every item.
     */
    var listenerEnabled = true
    override fun init() {
        // The flag is global, so it is reset here; otherwise the screen could open already in edit
        // mode.
        ApplicationConfig.isShowCheckButton = false
        val statusBarView = findViewById<View>(R.id.status_bar_view)
        seleteBox = findViewById(R.id.seleteBox)
        mIvEdit = findViewById(R.id.iv_edit)
        mTvCancel = findViewById(R.id.tv_cancel)
        mBottomLayout = findViewById(R.id.bottom_layout)
        tv_del = findViewById(R.id.tv_del)
        statusBarView?.visibility = View.VISIBLE
        statusBarView?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this))
        statusBarView?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        serialNo = PreferenceHelper.getInstance(this).getString("serialNo")
        val carIconManager = CarIconManager.getInstance(BaseApplication.getContext())
        cachedIcons = carIconManager.getCarIconList(serialNo)
        // Every cached icon starts unchecked, so selection from an earlier visit does not carry
        // over.
        for (carIcon in cachedIcons!!) {
            carIcon.setChecked(false)
            if (TextUtils.isEmpty(carIcon.psoftPackageId)) {
                noPackageIcons.add(carIcon)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        // refreshes the delete button and the select-all box after a selection change
        downloadManagerAdapter = DownloadManagerAdapter {
            tv_del.isEnabled = downloadManagerAdapter.getCheckedItems().size > 0
            updateSelectAllState()
        }
        recyclerView.adapter = downloadManagerAdapter
        downloadManagerAdapter.setNewInstance(noPackageIcons)
        initEmptyView()
        // The box sets every row to its own state and enables delete whenever it is checked, even
        // on an empty list; tv_del then finds nothing selected and shows no dialog.
        seleteBox.setOnCheckedChangeListener { compoundButton, isChecked -> if (listenerEnabled) {
            val carIcons = downloadManagerAdapter.data
            tv_del.isEnabled = isChecked
            if (isChecked) {
                for (carIcon in carIcons) {
                    carIcon.setChecked(true)
                }
            } else {
                for (carIcon in carIcons) {
                    carIcon.setChecked(false)
                }
            }
            downloadManagerAdapter.notifyDataSetChanged()
        }}
        // Outside edit mode a tap does nothing; inside, it flips the row, enables delete when at
        // least one row is checked, and refreshes the select-all box.
        downloadManagerAdapter.setOnItemClickListener { baseQuickAdapter, view, position -> if (ApplicationConfig.isShowCheckButton) {
            val carIcon = downloadManagerAdapter.data[position]
            if (carIcon.isChecked()) {
                carIcon.setChecked(false)
            } else {
                carIcon.setChecked(true)
            }
            tv_del.isEnabled = downloadManagerAdapter.getCheckedItems().size > 0
            downloadManagerAdapter.notifyDataSetChanged()
            run { updateSelectAllState() }
        }}
    }

    override fun getScreenName(): String {
        return "下载管理"
    }

    fun initEmptyView() {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_view, null)
        downloadManagerAdapter.setEmptyView(emptyView)
        val mTvEmptyTip = emptyView.findViewById<TextView>(R.id.tv_empty_tip)
        mTvEmptyTip.visibility = View.VISIBLE
        mTvEmptyTip.text = getString(R.string.no_data)
    }

    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun setTitle(): String {
        return getString(R.string.download_management)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ibtn_toolbar_left -> finish()
            R.id.iv_edit -> {
                ApplicationConfig.isShowCheckButton = true
                mTvCancel.visibility = View.VISIBLE
                mIvEdit.visibility = View.GONE
                mBottomLayout.visibility = View.VISIBLE
                downloadManagerAdapter.notifyDataSetChanged()
            }
            R.id.tv_cancel -> {
                ApplicationConfig.isShowCheckButton = false
                mTvCancel.visibility = View.GONE
                mIvEdit.visibility = View.VISIBLE
                mBottomLayout.visibility = View.GONE
                downloadManagerAdapter.notifyDataSetChanged()
            }
            R.id.tv_del -> {
                // Rebuilt from the adapter's checked flags on every tap, so rows left from an
                // earlier delete are not reused.
                selectedIcons.clear()
                for (icon in downloadManagerAdapter.data) {
                    if (icon.isChecked()) {
                        selectedIcons.add(icon)
                    }
                }
                if (selectedIcons.isNotEmpty()) {
                    showDelSoft(selectedIcons)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The work starts only after the user confirms; the loading dialog stays up until onComplete,
     * which drops selectedIcons from the adapter data and redraws the list.
     */
    fun showDelSoft(carIcon: List<CarIcon>) {
        val dialog: BaseDialog = MessageDialog(this@DownloadManagerActivity)
        dialog.setMessage(getString(R.string.dialog_content_delthissoftfile, getString(R.string.software)))
        dialog.setAlphaOnClickListener(R.string.ok, true) {
            showCenterLoading("")
            // The emitter is passed to deleteSoftwareFiles, which removes the files on the IO
            // scheduler; results come back to the observer on the main thread.
            Observable.create<Boolean> {
                deleteSoftwareFiles(carIcon, it)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                // Only completion matters; the single true value that is emitted is ignored.
                override fun onNext(o: Any) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    hideCenterLoading()
                    for (icon in selectedIcons) {
                        downloadManagerAdapter.data.remove(icon)
                    }
                    downloadManagerAdapter.notifyDataSetChanged()
                }
            })
        }
        dialog.setBetaOnClickListener(R.string.cancel, true, null)
        dialog.show()
    }

    private fun deleteSoftwareFiles(iconList: List<CarIcon>, subscriber: ObservableEmitter<Boolean>) {
        // If the stream is already disposed, nothing is deleted and nothing is emitted.
        if (subscriber.isDisposed) {
            return
        }
        for (icon in iconList) {
            // The download task key is serialNo joined directly with versionDetailId; a task is
            // removed only if OkDownload has one under that key.
            val groupKey = serialNo + icon.versionDetailId
            val task: DownloadTask? = OkDownload.getInstance().getTask(groupKey)
            task?.remove()
            val carIconManager = CarIconManager.getInstance(BaseApplication.getContext())
            FileUtils2.deleteFile(icon.vehiclePath)
            carIconManager.deleteSoft(icon.serialNo, icon.softPackageId)
            // Each icon's in-memory state is reset too, so it no longer counts as downloaded and
            // holds no file path.
            icon.setIsDownload(false)
            icon.setVehiclePath("")
        }
        subscriber.onNext(true)
        subscriber.onComplete()
    }

    /**
     * Sets seleteBox to true only when the list is non-empty and every item is checked; for
     * example [checked, unchecked] stops at the second item and gives false, and an empty list
     * gives false.
     */
    fun updateSelectAllState() {
        listenerEnabled = false
        val checkedItems = downloadManagerAdapter.data
        var isAllChecked = false
        for (icon in checkedItems) {
            if (!icon.isChecked()) {
                isAllChecked = false
                break
            }
            // Reached only for checked items, so the flag stays true only if the loop ends without
            // finding an unchecked one.
            isAllChecked = true
        }
        seleteBox.isChecked = isAllChecked
        listenerEnabled = true
    }
}
