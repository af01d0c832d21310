/*
 * Shows the saved vehicle history for the serial number stored in preferences, with locked (fixed)
 * vehicles sorted first, and lets the user delete, rename, lock or unlock entries. vehicleList is
 * the shared state: the adapter shows it, long-press positions index into it, and the lock limit
 * counts over it. Deleting re-queries the repository, while renaming and locking write one vehicle
 * through updateVehicle and then re-sort in memory. init must run before any other method because
 * the views and adapter are lateinit.
 */
package com.evratix.thinksnsplus.modules.home.mine

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.diagnose.module.history.model.VehicleInfo
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.ToastUtils

import prefs.PreferenceHelper
import storage.history.HistoryRepository

@Route(path = "/history/edit")
class HistoryEditActivity : BaseToolBarActivity<BaseViewModel>(
        R.layout.activity_history_eidt,
        intArrayOf(
                R.id.recyclerView, R.id.tv_empty_view
        )
) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var tv_empty_view: TextView
    private lateinit var hisDecodingAdapter: HisDecodingAdapter
    /**
     * Current sorted list; replaced on every reload or re-sort, so positions only match the
     * adapter after setNewInstance.
     */
    private var vehicleList: MutableList<VehicleInfo>? = null
    /**
     * Kept so the popup's click listeners can hide the popup they belong to.
     */
    private var actionPopup: ActionPopupWindow? = null
    /**
     * Read once in init and reused by loadVehicles so both queries use the same serial number.
     */
    private var serialNo: String? = null

    override fun init() {
        tv_empty_view = findViewById(R.id.tv_empty_view)
        recyclerView = findViewById(R.id.recyclerView)
        serialNo =
            PreferenceHelper.getInstance(this@HistoryEditActivity).getString("serialNo")
        // Same repository query as loadVehicles; the empty view is shown when it returns nothing.
        vehicleList = sortVehicles(HistoryRepository.getInstance(this@HistoryEditActivity).getVehicleList("", serialNo, false, 2))
        if (vehicleList.isNullOrEmpty()) {
            tv_empty_view.visibility = View.VISIBLE
        } else {
            tv_empty_view.visibility = View.GONE
        }
        recyclerView.layoutManager = LinearLayoutManager(this@HistoryEditActivity)
        hisDecodingAdapter = HisDecodingAdapter()
        recyclerView.adapter = hisDecodingAdapter
        hisDecodingAdapter.setNewInstance(vehicleList)
        // Returning true consumes the long press, so it does not also act as a normal click.
        hisDecodingAdapter.setOnItemLongClickListener { adapter, view, position ->
            showActionPopup(position)
            true
        }
    }

    /**
     * Builds a new popup on each long press; only item2 deletes, using the position captured here,
     * and the bottom entry just closes the popup.
     */
    private fun showActionPopup(position: Int) {
        actionPopup = ActionPopupWindow.builder()
                .item1Str(getString(com.us.thinkdiag.plus.R.string.chat_delete_sure))
                .item2Str(getString(com.us.thinkdiag.plus.R.string.ts_delete))
                .item2Color(ContextCompat.getColor(this@HistoryEditActivity, com.us.thinkdiag.plus.R.color.important_for_note))
                .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(0.8f)
                .with(this@HistoryEditActivity)
                .item2ClickListener {
                    deleteVehicle(position)
                    actionPopup!!.hide()
                }
                .bottomClickListener {
                    actionPopup!!.hide()
                }.build()
        actionPopup!!.show()
    }

    private  fun deleteVehicle(position: Int) {
        // Skips positions at or past the end of the list, which a stale position could otherwise
        // hit.
        if(vehicleList!!.size>position){
            var vehicleInfo = vehicleList!![position]
            if(HistoryRepository.getInstance(this@HistoryEditActivity).deleteVehicle(vehicleInfo.vehicleId)){
                ToastUtils.showToast(resources.getString(com.evratix.common.R.string.delete_sucess))
                // On success the list is re-queried rather than edited in place, so order and the
                // empty view follow the stored data; on failure nothing changes.
                loadVehicles()
            }else{
                ToastUtils.showToast(resources.getString(com.evratix.common.R.string.delete_fail))
            }
        }

    }

    /**
     * Re-runs the init query, re-sorts it fixed-first, updates the empty view and hands the new
     * list to the adapter.
     */
    private fun loadVehicles() {
        vehicleList = sortVehicles(HistoryRepository.getInstance(this@HistoryEditActivity).getVehicleList("", serialNo, false, 2))
        if (vehicleList.isNullOrEmpty()) {
            tv_empty_view.visibility = View.VISIBLE
        } else {
            tv_empty_view.visibility = View.GONE
        }
        hisDecodingAdapter.setNewInstance(vehicleList)
    }

    /**
     * Declared inner so rows can call the activity's getSystemService, saveVehicle,
     * hasRoomForFixed and refreshList.
     */
    inner class HisDecodingAdapter : BaseQuickAdapter<VehicleInfo, BaseViewHolder>(R.layout.history_edit_item,ArrayList<VehicleInfo>()) {

        @RequiresApi(Build.VERSION_CODES.N)
        override fun convert(viewHolder: BaseViewHolder, vehicleInfo: VehicleInfo) {
            viewHolder.setText(R.id.car_vin, vehicleInfo.vin)
            val editTextEditName = viewHolder.getView<EditText>(R.id.et_name)
            val carName = viewHolder.getView<TextView>(R.id.car_name)
            val tvEdit = viewHolder.getView<TextView>(R.id.tv_rename)
            val tvOk = viewHolder.getView<TextView>(R.id.tv_ok)
            val tvLock = viewHolder.getView<TextView>(R.id.tv_lock)
            val llRename = viewHolder.getView<LinearLayout>(R.id.ll_rename)
            // Each bind resets the row to display mode, because a recycled row may still be in
            // edit mode from an earlier rename.
            editTextEditName.visibility = View.GONE
            tvOk.visibility = View.GONE
            carName.visibility = View.VISIBLE
            llRename.visibility = View.VISIBLE
            // A user-given name takes priority; car_name is shown only when name is empty.
            if (!TextUtils.isEmpty(vehicleInfo.name)) carName.text = vehicleInfo.name else carName.text =
                    vehicleInfo.car_name
            if (vehicleInfo.isFixed) {
                tvLock.text = ApplicationConfig.context.getString(com.evratix.common.R.string.unlock)
            } else {
                tvLock.text = ApplicationConfig.context.getString(com.evratix.common.R.string.lock)
            }
            // Switches the row to edit mode, fills the field with the shown name and forces the
            // soft keyboard up for it.
            tvEdit.setOnClickListener {
                editTextEditName.visibility = View.VISIBLE
                tvOk.visibility = View.VISIBLE
                carName.visibility = View.GONE
                llRename.visibility = View.GONE
                editTextEditName.setText(carName.text.toString())
                editTextEditName.requestFocus()
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editTextEditName, InputMethodManager.SHOW_FORCED)
            }
            tvLock.setOnClickListener {
                // Unlocking is always allowed; locking needs room. With three vehicles fixed,
                // tapping lock on an unfixed one shows max_lock and returns before anything is
                // saved.
                if (hasRoomForFixed() || vehicleInfo.isFixed) {
                    vehicleInfo.isFixed = !vehicleInfo.isFixed
                } else {
                    showSnackErrorMessage(
                        getString(
                            com.evratix.common.R.string.max_lock
                        )
                    )
                    return@setOnClickListener
                }
                if (vehicleInfo.isFixed) {
                    tvLock.text = ApplicationConfig.context.getString(com.evratix.common.R.string.unlock)
                } else {
                    tvLock.text = ApplicationConfig.context.getString(com.evratix.common.R.string.lock)
                }
                // The change is saved first, then the list is re-sorted, so a newly locked vehicle
                // moves up among the fixed ones.
                saveVehicle(vehicleInfo)
                refreshList()
            }
            viewHolder.getView<TextView>(R.id.tv_ok).setOnClickListener { v: View? ->
                if (!TextUtils.isEmpty(editTextEditName.text.trim())) {
                    editTextEditName.visibility = View.GONE
                    tvOk.visibility = View.GONE
                    carName.visibility = View.VISIBLE
                    llRename.visibility = View.VISIBLE
                    carName.text = editTextEditName.text.toString()
                    vehicleInfo.name = editTextEditName.text.toString()
                    saveVehicle(vehicleInfo)
                } else {
                    showSnackErrorMessage(getString(com.evratix.common.R.string.empty_str))
                }
            }
        }

    }

    /**
     * Re-sorts the in-memory list without querying the repository, then rebinds the adapter.
     */
    fun refreshList(){
        vehicleList = sortVehicles(vehicleList)
        hisDecodingAdapter.setNewInstance(vehicleList)
    }

    fun sortVehicles(list: List<VehicleInfo>?): MutableList<VehicleInfo> {
        // A null list becomes empty; sortedWith is stable, so vehicles with the same fixed flag
        // keep their repository order.
        return (list ?: emptyList()).sortedWith(VehicleFixedComparator()).toMutableList()
    }
    fun saveVehicle(data: VehicleInfo) {
        HistoryRepository.getInstance(this@HistoryEditActivity).updateVehicle(data)
    }

    fun hasRoomForFixed(): Boolean {
        // The limit is three fixed vehicles: counts 0 to 2 allow locking, and 3 or more do not.
        return (vehicleList?.count { it.isFixed } ?: 0) < 3
    }

    // Fixed vehicles are sorted before the others
    internal class VehicleFixedComparator : Comparator<VehicleInfo?> {
        override fun compare(o1: VehicleInfo?, o2: VehicleInfo?): Int {
            // The arguments are swapped so true sorts before false: o1 fixed and o2 not gives
            // compareValues(false, true) = -1, putting o1 first.
            return compareValues(o2!!.isFixed, o1!!.isFixed)
        }
    }
    override fun getScreenName(): String {
        return "诊断历史编辑"
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.edit)
    }
}
