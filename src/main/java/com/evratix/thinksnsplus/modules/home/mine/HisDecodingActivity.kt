/*
 * Shows the stored vehicle records for the serial number saved in preferences. A long press
 * deletes a record, and a tap opens diagnosis or a software detail route. init finds the views,
 * loads the list from HistoryRepository and gives it to the nested adapter. A long press runs
 * showDeleteDialog, then deleteItem, then reloadList, which queries the store again and replaces
 * the adapter data. vehicleInfos and emptyView are shared state that init and reloadList both
 * update, and init must run first because the lateinit views are assigned there.
 */
package com.evratix.thinksnsplus.modules.home.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carlist.CarIconManager
import app.diagnose.config.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity
import com.renvenix.diagnose.module.history.model.VehicleInfo
import com.renvenix.diagnose.module.icon.CarIcon
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.ToastUtils
import prefs.PreferenceHelper
import router.Router
import storage.history.HistoryRepository
import androidx.core.content.ContextCompat as DrawableUtils
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * The base toolbar activity receives the screen layout plus an array holding the list and
 * empty-text view ids.
 */
class HisDecodingActivity : BaseToolBarActivity<BaseViewModel>(
    R.layout.fragment_his_decoding, intArrayOf(
        R.id.recyclerView,
        R.id.tv_empty_view
    )
) {

    /**
     * Read once in init and reused by reloadList, so both queries use the same serial value.
     */
    protected var serialNo: String? = null

    protected lateinit var emptyView: TextView

    private lateinit var recyclerView: RecyclerView

    /**
     * The list currently on screen; deleteItem indexes it with the adapter position, and
     * reloadList replaces it whole.
     */
    private var vehicleInfos: List<VehicleInfo>? = null

    private lateinit var hisDecodingAdapter: HisDecodingAdapter

    /**
     * Kept as a field so the click listeners built inside showDeleteDialog can hide this same
     * popup; each call replaces it.
     */
    private var popupWindow: ActionPopupWindow? = null

    override fun getScreenName(): String {
        return "诊断历史界面"
    }


    override fun init() {
        emptyView = findViewById<TextView>(R.id.tv_empty_view)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        serialNo = PreferenceHelper.getInstance(this).getString("serialNo")
        // Same query arguments as reloadList; they must stay identical so the list after a delete
        // matches the first load.
        vehicleInfos =
            HistoryRepository.getInstance(this).getVehicleList("", serialNo, false, 2)
        // An empty result shows the empty text and a non-empty one hides it; the list is still
        // attached below either way.
        if (vehicleInfos!!.size == 0) {
            emptyView.setVisibility(View.VISIBLE)
        } else {
            emptyView.setVisibility(View.GONE)
        }
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        hisDecodingAdapter = HisDecodingAdapter()
        recyclerView.setAdapter(hisDecodingAdapter)
        // setNewInstance takes a MutableList, hence the cast of the repository result.
        hisDecodingAdapter.setNewInstance(vehicleInfos as MutableList<VehicleInfo>)
        // The long-pressed index goes to the confirm popup; returning true consumes the long press
        // so no ordinary click follows it.
        hisDecodingAdapter.setOnItemLongClickListener { adapter, view, i ->
            showDeleteDialog(i)
            true
        }
    }

    /**
     * Builds a three-action popup: item1 carries the confirmation text, item2 is the delete action
     * in the warning color, and the bottom entry cancels. Only item2 deletes; both item2 and the
     * bottom entry hide the popup.
     */
    fun showDeleteDialog(position: Int) {
        popupWindow = ActionPopupWindow.builder()
            .item1Str(getString(com.us.thinkdiag.plus.R.string.chat_delete_sure))
            .item2Str(getString(com.us.thinkdiag.plus.R.string.ts_delete))
            .item2Color(
                DrawableUtils.getColor(
                    this,
                    com.us.thinkdiag.plus.R.color.important_for_note
                )
            )
            .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)
            .with(this)
            .item2ClickListener {
                // The position was captured when the popup was built, so it is the index that was
                // long-pressed.
                deleteItem(position)
                popupWindow!!.hide()
            }
            .bottomClickListener {
                popupWindow!!.hide()
            }
            .build()
        popupWindow!!.show()
    }

    /**
     * An out-of-range position does nothing; with 3 records, position 3 fails 3 > 3 and returns
     * quietly. On a successful store delete the list is reloaded from the repository instead of
     * being edited locally. On failure only a toast appears and the list stays as it was.
     */
    private fun deleteItem(position: Int) {
        if (vehicleInfos!!.size > position) {
            val vehicleInfo: VehicleInfo = vehicleInfos!!.get(position)
            val delete: Boolean =
                HistoryRepository.getInstance(this).deleteVehicle(vehicleInfo.getVehicleId())
            if (delete) {
                ToastUtils.showToast(
                    getResources().getString(
                        com.evratix.common.R.string.delete_sucess
                    )
                )
                reloadList()
            } else {
                ToastUtils.showToast(
                    getResources().getString(
                        com.evratix.common.R.string.delete_fail
                    )
                )
            }
        }
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.history)
    }

    /**
     * A null or empty result shows the empty text, and the possibly null list is still passed to
     * the adapter through the nullable cast.
     */
    protected fun reloadList() {
        vehicleInfos =
            HistoryRepository.getInstance(this).getVehicleList("", serialNo, false, 2)
        if (vehicleInfos != null && !vehicleInfos!!.isEmpty()) {
            emptyView.setVisibility(View.GONE)
        } else {
            emptyView.setVisibility(View.VISIBLE)
        }
        hisDecodingAdapter.setNewInstance(vehicleInfos as MutableList<VehicleInfo>?)
    }

    internal class HisDecodingAdapter : BaseQuickAdapter<VehicleInfo, BaseViewHolder>(
        R.layout.his_decoding_item,
        ArrayList<VehicleInfo>()
    ) {
        private val dateFormat: DateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

        override fun convert(holder: BaseViewHolder, vehicleInfo: VehicleInfo) {
            holder.setText(R.id.car_vin, vehicleInfo.getVIN())
            holder.setText(R.id.car_year, vehicleInfo.getYear())
            holder.setText(R.id.car_name, vehicleInfo.getCar_name())
            // The timestamp is first rendered as "yyyy-MM-dd HH:mm:ss" text, and that text is then
            // passed to formatTime for display.
            holder.setText(
                R.id.tv_time,
                DateUtils.formatTime(
                    "" + DateUtils.formatDate(
                        "" + vehicleInfo.getTimeStamp(),
                        "yyyy-MM-dd HH:mm:ss"
                    )
                )
            )
            // Reads the value stored under the serialNo key at bind time; it becomes the first
            // argument of the car icon lookup.
            val language: String =
                PreferenceHelper.getInstance(context).getString("serialNo")
            holder.itemView.setOnClickListener(View.OnClickListener {
                // The icon is looked up at tap time, so its current expiry state decides where the
                // tap goes.
                val icon: CarIcon? = CarIconManager.getInstance(context)
                    .getCarIcon(language, vehicleInfo.getVehicleUID())
                // Without a matching icon the tap does nothing.
                if (icon == null) {
                    return@OnClickListener
                }
                // A valid icon opens DiagnoseActivity with the row's record. An expired one routes
                // to the software detail page with flag 1, the icon's soft id and the icon itself.
                if (!icon.isExpired()) {
                    val intent = Intent(
                        holder.itemView.getContext(),
                        DiagnoseActivity::class.java
                    )

                    // The extra is read from data using the holder's adapter position at the
                    // moment of the tap.
                    intent.putExtra(
                        "vehicleInfo",
                        data[holder.getAdapterPosition()]
                    )
                    holder.itemView.getContext().startActivity(intent)
                } else {
                    Router.getInstance().build("/soft/detail").withInt(
                        "flag",
                        1
                    ).withString(
                        "soft_id",
                        icon.getSoftId()
                    ).withSerializable(
                        "car",
                        icon
                    ).navigation()
                }
            })
        }
    }
}
