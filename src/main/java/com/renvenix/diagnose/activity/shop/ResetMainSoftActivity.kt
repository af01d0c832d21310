/*
 * Shows a list of reset and maintenance software packages for the serial number stored in
 * preferences, and lets the user open, renew or buy each one. init reads that serial number,
 * restores download tasks and fills a CarIconAdapter with a sorted list chosen by device-type
 * checks. For each row the adapter picks a button state from the package's purchase and expiry
 * fields. Every tap on a row goes through handleClick, which leads to a registration dialog, a
 * detail or renew screen, or startMaintenance. EventBus events later rebuild or refill the list,
 * and results for request 1000 are passed on as an EventBus post.
 */
package com.renvenix.diagnose.activity.shop

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy
import com.renvenix.diagnose.activity.sn.SnRegisterActivity
import com.renvenix.diagnose.module.icon.CarIcon
import com.renvenix.diagnose.utils.DeviceTypeUtils
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton
import com.renvenix.diagnosemodule.utils.DiagnoseConstants
import com.lzy.okgo.db.DownloadManager
import com.lzy.okserver.OkDownload
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.eventbus.CommonEvent
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.utils.FastClickUtil
import com.evratix.baseproject.utils.SpannableStringUtil
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.MLog
import com.evratix.thinksnsplus.SnRegsterDialog
import com.evratix.thinksnsplus.utils.DemoTpmsUtils
import com.evratix.thinksnsplus.utils.SafeRenewUtil

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import app.device.DiagnoseNavigatorImpl
import app.carlist.CarIconManager
import app.diag.CarSoftManager
import app.diagnose.config.DeviceUtils2
import app.diagnose.config.StringUtils2
import prefs.PreferenceHelper as PreferenceManager
import router.Router

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * sn, carIconLogic, arrayList and carIconAdapter are lateinit and assigned only in init, so a call
 * to receiveEvent or refreshAdapter before init would throw UninitializedPropertyAccessException.
 */
class ResetMainSoftActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_reset_mian) {
   lateinit var mRecyclerView: RecyclerView

    /***
     * 适配器
     */
    internal lateinit var carIconAdapter: CarIconAdapter

    /**
     * Holds the by-type list after CarIconManager.setResetSort, built in init and shown in every
     * case except a non-activated SnType1 device.
     */
    internal lateinit var arrayList: MutableList<CarIcon>
     /**
      * Starts empty and nothing in this class adds to it, so setting it as the adapter data shows
      * no rows.
      */
     val icons:MutableList<CarIcon> = mutableListOf()

    internal lateinit var sn: String
    internal lateinit var carIconLogic: CarSoftManager

    override fun setTitle(): String {
        return getString(com.us.thinkdiag.plus.R.string.shop_maintenance_software)
    }


    /**
     * Size is not fixed because setNewData can replace the rows at any time; caching 10 item views
     * keeps rows just scrolled off screen from being bound again.
     */
    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.setHasFixedSize(false)
        //多条目加载优化
        mRecyclerView.setItemViewCacheSize(10)
        mRecyclerView.isDrawingCacheEnabled = true
        mRecyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        mRecyclerView.itemAnimator = DefaultItemAnimator()

    }


    /**
     * Puts a new adapter on the RecyclerView, filled from getIconsByKey(sn) rather than the sorted
     * by-type list that init uses. The carIconAdapter field is updated to refer to the new adapter.
     */
    private fun refreshAdapter() {
        MLog.e(TAG, "reflush -------")
        val adapter = CarIconAdapter(sn, carIconLogic, this)
        mRecyclerView.adapter = adapter
        carIconAdapter = adapter
        adapter.setNewData(CarSoftManager.getInstance().getIconsByKey(sn))
    }

    /**
     * sn must be read before the adapter is built, because the adapter keeps its own copy of the
     * string; a later change to this field does not reach an existing adapter until refreshAdapter
     * creates a new one.
     */
    override fun init() {
        mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        initRecyclerView()
        sn = PreferenceManager.getInstance(this).get("serialNo")
        carIconLogic = CarSoftManager.getInstance()
        // Hands every stored download record back to the OkDownload queue, so tasks from earlier
        // sessions exist again while this screen is open.
        OkDownload.restore(DownloadManager.getInstance().all)
        DownloadManager.getInstance().finished
        carIconAdapter = CarIconAdapter(sn, carIconLogic, this)
        mRecyclerView.adapter = carIconAdapter
        arrayList = CarIconManager.setResetSort(CarSoftManager.getInstance().getIconsByType(sn))

            // Safe devices and devices that are not SnType1 always get the sorted list; an SnType1
            // device gets it only when CarIconManager reports activation, and the empty icons list
            // otherwise.
            if(DeviceTypeUtils.isSafeDevice()){
                carIconAdapter.setNewData(arrayList)
            }else{
                if(DeviceTypeUtils.isSnType1()) {
                    if(CarIconManager.getInstance(this).isActivated()){
                        carIconAdapter.setNewData(arrayList)
                    }else{
                        carIconAdapter.setNewData(icons)
                    }

                }else{
                    carIconAdapter.setNewData(arrayList)
                }
            }

    }


    /**
     * Binds CarIcon rows and handles their taps. It keeps the activity so that screens it starts
     * for a result report back to the activity's onActivityResult.
     */
    internal class CarIconAdapter(var sn: String, var carIconLogic: CarSoftManager, var resetMainSoftActivity: ResetMainSoftActivity) :
        BaseQuickAdapter<CarIcon, BaseViewHolder>(
            R.layout.mian_reset_item_check, ArrayList()
        ) {

        /**
         * These codes are passed to updateButton, which also accepts the raw values 7 and 8;
         * convert itself only uses stateRenew and stateOpen.
         */
        private val stateUpgrade = 1// 升级
        private val stateDownload = 2// 下载
        private val stateRenew = 3// 续费
        private val stateOpen = 4// 打开
        private val stateDownloading = 5// 下载中
        private val stateVisible = 6// 可见
        override fun convert(viewHolder: BaseViewHolder, bean: CarIcon) {

            var mContext = context
            var packageName = mContext.packageName

            // Rows are recycled, so the price/open text is hidden first and shown again only by
            // the branch that needs it.
            viewHolder.setGone(R.id.tv_open_money, true)

            //  车型图标
            val carId = bean.softPackageId
            // The icon is looked up by name in mipmap as softPackageId in lower case plus "1"; for
            // example "ABC" becomes "abc1". If no such resource exists, getIdentifier returns 0.
            viewHolder.setImageResource(
                com.drake.brv.R.id.icon,
                context.resources.getIdentifier(
                    carId.lowercase(Locale.ROOT) + "1",
                    "mipmap",
                    packageName
                )
            )

            var name= bean.name
            name = name.replace("RESET", "")
            name = name.replace("reset", "")

            //  显示车型名称
            viewHolder.setText(R.id.car_name, bean.cloudSoftName)
            //  显示车型版本
            //  版本+大小
            val versionName = bean.versionNo
            val fileSize = bean.fileSize
            // Shows the version and the formatted size in one text; for example versionNo "V10.20"
            // gives "V10.20 | " followed by the size text.
            viewHolder.setText(
                R.id.version_code,
                versionName + " | " + DeviceUtils2.formatFileSize(fileSize.toLong())
            )

            //   按钮
            val tCarDownloadButton =
                viewHolder.getView<DownloadProgressButton>(R.id.tCarDownload)
            tCarDownloadButton.setBorderWidth(0)
            tCarDownloadButton.setShowBorder(false)
            // The tag and the associated object tie the button to this row's bean, so code that
            // only has the view can find the package.
            tCarDownloadButton.tag = bean.versionDetailId
            tCarDownloadButton.setAssociatedObject(bean)


            // On driver-serial devices, or when no serial number is stored, every row shows Open
            // and the purchase fields are not checked.
            if (DeviceTypeUtils.isDriverSerial() || TextUtils.isEmpty(sn)){
                updateButton(viewHolder, tCarDownloadButton, stateOpen)
            }else{

                // isPurchased is a String, compared with "1". A purchased package that has expired
                // shows Renew, with the free string instead when isFree is 1, and a purchased
                // package that is still valid shows Open.
                if ("1" == bean.isPurchased) {
                    if (bean.isExpired()) {
                        updateButton(viewHolder, tCarDownloadButton, stateRenew)
                        if (bean.isFree == 1) {
                            tCarDownloadButton.setCurrentText(context.getString(com.evratix.common.R.string.free))
                        }
                    } else {
                        updateButton(viewHolder, tCarDownloadButton, stateOpen)
                    }
                } else {
                    //  增加购买选项
                    tCarDownloadButton.visibility = View.GONE

                    viewHolder.setGone(R.id.tv_open_money, false)

                    viewHolder.setTextColor(
                        R.id.tv_open_money,
                        context.resources.getColor(com.evtavo.minozo.R.color.white)
                    )

                    viewHolder.setBackgroundResource(
                        R.id.tv_open_money,
                        com.us.thinkdiag.plus.R.drawable.shape_button_log_in_bg
                    )

                    var tvUpMoney = viewHolder.getView<TextView>(R.id.tv_open_money)

                    SpannableStringUtil.setUpMoneyText(tvUpMoney, bean.price)
                }
            }

            /*************按钮add事件*****************/
            //  点击的监听事件
            viewHolder.getView<View>(R.id.tCarDownload)
                .setOnClickListener { handleClick(bean, viewHolder) }

            /**
             * item的点击事件
             */
            val listener =
                View.OnClickListener { handleClick(bean, viewHolder) }
            viewHolder.getView<View>(R.id.tv_open_money).setOnClickListener(listener)
            viewHolder.itemView.setOnClickListener(listener)

        }


        /**
         * 统计
         */
        fun reportStart(car: CarIcon, is_expire: Boolean) {

            // The start id is the current epoch time in seconds; for example 1700000000123 ms
            // becomes 1700000000. It is stored in ApplicationConfig.KEY_START_ID and sent as both
            // key_start_id and key_current_times.
            var start_id = System.currentTimeMillis() / 1000

            ApplicationConfig.KEY_START_ID = "" + start_id
            val messageBean = MessageBean()
            val map = HashMap<String, String>()
            map["key_diagnose_make"] = car.softPackageId
            map["key_start_id"] = start_id.toString()
            map["key_diagnose_access_mode"] = "手动"
            map["key_diagnose_expire"] = is_expire.toString()
            map["key_user_devices"] = sn
            map["key_current_times"] = start_id.toString()
            messageBean.saveChildMessage(map)
            StatisticsUtils.click("key_diagnose_software_start",messageBean)


        }
        /**
         * Checks run in order: empty sn leads to the registration dialog; a driver-serial device
         * starts at once with no purchase check, where a null car does nothing; any other null car
         * does nothing; otherwise purchase and then expiry decide the path.
         */
        fun handleClick(
            car: CarIcon?,
            viewHolder: BaseViewHolder
        ) {

            /*******注册弹窗*****/
            if (StringUtils2.isEmpty(sn)) {
                showSnDialog()
                return
            }

            /***司机版没有详情页进入后**************/
            if (DeviceTypeUtils.isDriverSerial()) {
                startMaintenance(car)
                return
            }


            car?.run {

                /***
                 * 是否购买
                 */
                if (car.isPurchased != "1") {

                    // Opens the detail route with flag 1 and request code 1000, so
                    // onActivityResult posts VIP_PAY_SUCCESS when it returns.
                    car.run{
                        Router.getInstance()
                            .build("/soft/detail")
                            .withInt(
                                "flag",
                                1
                            )
                            .withString("soft_id", softId)
                            .withSerializable("car", car)
                            .navigation(
                                resetMainSoftActivity, 1000
                            )
                    }

                    return
                } else {
                    /***已购买是否过期**/
                    if (car.isExpired()) {
                        // An expired package is reported with is_expire true before renewal. Safe
                        // devices get a renew dialog; other devices open SoftDetailActivity with
                        // is_renew under request 1000.
                        reportStart(car,true)
                        /***
                         * 过续费页面
                         */
                        if(DeviceTypeUtils.isSafeDevice()){
                            /***过期弹窗提示*/
                            SafeRenewUtil.showSafeRenewDialog(resetMainSoftActivity,1)

                        }else{
                            resetMainSoftActivity.startActivityForResult(
                                Intent(context, SoftDetailActivity::class.java).putExtra("is_renew", true)
                                    .putExtra("car", car), 1000
                            )
                        }


                        return
                    } else {
                        /*****
                         * -------------进入诊断流程
                         */

                        reportStart(car,false)
                        // Only the launch is guarded against fast clicks; reportStart has already
                        // sent its statistics even when this click is ignored.
                        if (!FastClickUtil.isFastClick()) {
                            startMaintenance(car)
                        }
                    }
                }
            }

        }

        fun showSnDialog() {
            // The dialog returns a type code, which onSnDialogResult turns into the next screen.
            SnRegsterDialog(context, 1) { type1 -> onSnDialogResult(this@CarIconAdapter,type1) }.show()
        }

        /**
         * Code 1 opens SnRegisterActivity with flag "1", code 4 starts the demo through the
         * activity, and any other code does nothing.
         */
        private fun onSnDialogResult(adapter: CarIconAdapter, type1: Int) {
            when (type1) {
                1 -> adapter.context.startActivity(
                    Intent(
                        adapter.context,
                        SnRegisterActivity::class.java
                    )
                        .putExtra("flag", "1")

                )
                4 -> {
                    DemoTpmsUtils.startDemo(adapter.resetMainSoftActivity)
                }
            }
        }

        /**
         * 点击启动诊断软件
         *
         * @param carIcon
         */
        fun startMaintenance(carIcon: CarIcon?) {
            // Sets the global MAINTENANCE_SOFT_PACKAGE_ID before launching, and sets
            // IS_MAINTENANCE_SEND to true when isSend is 1. Both branches call
            // startDiagWithArgs(activity, 3, 0), and a return value of 164 opens
            // DiagSelnoNoActvitiy with "AUTOSEARCH" under request 100.
            if (carIcon != null) {

                    DiagnoseConstants.MAINTENANCE_SOFT_PACKAGE_ID = carIcon.softPackageId
                    if (carIcon.isSend != 1){
                        MLog.d("maintenance", "进入保养诊断软件->packId:" + carIcon.softPackageId + ";is_send:" + carIcon.isSend)

                        val result = DiagnoseNavigatorImpl.getInstance().startDiagWithArgs(resetMainSoftActivity, 3, 0);
                        if(result == 164){
                            var intent =  Intent(resetMainSoftActivity,DiagSelnoNoActvitiy::class.java)
                            intent.putExtra("softPackageID","AUTOSEARCH")
                            resetMainSoftActivity.startActivityForResult(intent,100)
                        }

                    } else {
                        DiagnoseConstants.IS_MAINTENANCE_SEND = true
                        MLog.d("maintenance", "进入保养诊断软件->packId:" + carIcon.softPackageId + ";is_send:" + carIcon.isSend)
                        if (DiagnoseNavigatorImpl.getInstance().startDiagWithArgs(resetMainSoftActivity, 3, 0) == 164){
                            var intent =  Intent(resetMainSoftActivity,DiagSelnoNoActvitiy::class.java)
                            intent.putExtra("softPackageID","AUTOSEARCH")
                            resetMainSoftActivity.startActivityForResult(intent,100)
                        }
                    }
            }

        }


        /**
         * update button
         *
         * @param tCarDownloadButton 按钮
         * @param state              状态
         */
        fun updateButton(
            viewHolder: BaseViewHolder, tCarDownloadButton: DownloadProgressButton,
            state: Int
        ): DownloadProgressButton {
            // Returns the same button it was given. White text and the enabled flag are set first
            // because recycled rows may still hold an earlier state; for any state code not
            // listed, only those two settings change.
            var tCarDownloadButton = tCarDownloadButton

            tCarDownloadButton.setTextColor(context.resources.getColor(com.evtavo.minozo.R.color.white))
            tCarDownloadButton.isEnabled = true
            when (state) {
                stateUpgrade -> {
                    tCarDownloadButton.visibility = View.VISIBLE

                    tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL)
                    tCarDownloadButton.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.tab_menu_upgrade))
                }
                stateDownload -> {
                    tCarDownloadButton.visibility = View.VISIBLE

                    tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL)
                    tCarDownloadButton.setCurrentText(context.getString(com.evratix.common.R.string.share_download))
                }


                stateRenew -> {
                    // 续费
                    tCarDownloadButton.visibility = View.VISIBLE

                    tCarDownloadButton.setState(DownloadProgressButton.STATE_RENEW)
                    tCarDownloadButton.setCurrentText(context.getString(com.evratix.common.R.string.soft_renew))

                }
                // Open does not use the button at all: it makes tv_open_money visible, using text
                // color "#9C0008" and the shape_9c_6dp_bg background.
                stateOpen -> {
                    // 打开

                    tCarDownloadButton.visibility = View.GONE

                    viewHolder.setVisible(R.id.tv_open_money,true)
                    viewHolder.setTextColor(
                        R.id.tv_open_money, Color.parseColor("#9C0008")
                    )
                    viewHolder.setBackgroundResource(
                        R.id.tv_open_money,
                        com.evratix.common.R.drawable.shape_9c_6dp_bg
                    )

                    viewHolder.setText(R.id.tv_open_money,com.evratix.common.R.string.soft_open)

                }
                // Download states start the progress at 0 with empty text. Code 7 shows the
                // waiting text in the paused state, and code 8 only switches to the paused state.
                stateDownloading -> {
                    tCarDownloadButton.setState(DownloadProgressButton.STATE_DOWNLOADING)
                    tCarDownloadButton.setProgressText("",0f) // 0%
                    tCarDownloadButton.visibility = View.VISIBLE

                }
                stateVisible -> {
                    tCarDownloadButton.visibility = View.VISIBLE
                }
                7 -> {
                    tCarDownloadButton.setState(DownloadProgressButton.STATE_PAUSE)
                    tCarDownloadButton.setProgressText("",0f) // 0%
                    tCarDownloadButton.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.waiting_loading))
                    tCarDownloadButton.visibility = View.VISIBLE


                }
                8 -> {
                    tCarDownloadButton.setState(DownloadProgressButton.STATE_PAUSE)
                    tCarDownloadButton.visibility = View.VISIBLE

                }
            }
            return tCarDownloadButton
        }
    }

    //接收 EventBus 事件刷新列表
    @Subscriber(mode = ThreadMode.MAIN)
    fun receiveEvent(event: CommonEvent<*>?) {
        if (event != null) {
            if (event.isSuccessful) {
                if (event.eventType == 132) {
                        carIconLogic.reloadIconsAsync(sn)
                    carIconAdapter.setNewData(carIconLogic.carIcons)
                } else if (event.eventType == 128) {
                    refreshAdapter()
                }

            }
            if (event.eventType == 129) {
                refreshAdapter()
            }

        }
    }


    /**
     * For request 10003 with RESULT_OK, "s_p_id" is read from this activity's own launch intent,
     * and when it is not empty the activity navigates and finishes. Request 1000 posts
     * VIP_PAY_SUCCESS for any result code, and request 100 has no handling here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            var isZHCHIC = intent.getStringExtra("s_p_id")
            if (!TextUtils.isEmpty(isZHCHIC)) {
                DiagnoseNavigatorImpl().navigateTo(this, isZHCHIC)
                this.finish()
            }
        } else if (requestCode == 1000) {
            EventBus.getDefault().post("", "VIP_PAY_SUCCESS")


        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the download listener through OkDownload when the screen goes away.
        OkDownload.getInstance().removeListener()
    }


    /**
     * 设置是否使用 EventBus
     *
     * @return true使用，false不使用
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * 获取屏幕名称
     */
    override fun getScreenName(): String {
        return "reset页面"
    }


}
