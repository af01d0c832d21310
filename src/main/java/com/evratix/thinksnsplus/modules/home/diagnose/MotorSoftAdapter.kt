/*
 * Binds a list of CarIcon software packages for the motorcycle diagnosis screen. Each row shows
 * the name, version and size, a function-tier badge, an expiry date and a DownloadProgressButton.
 * convert picks the button's first state from purchase, expiry, download and version data. If an
 * OkDownload task keyed by serialNo + versionDetailId already exists, convert registers a
 * DownloadStateListener whose tag also appends the upper-cased name, and that listener's callbacks
 * go through bindProgress/updateProgress into setButtonState. The button's associatedObject always
 * holds the row's current item, and each listener checks its tag against it before touching the
 * button.
 */
package com.evratix.thinksnsplus.modules.home.diagnose

import android.content.Intent
import android.view.View
import app.carlist.CarIconManager
import app.device.DiagnoseNavigatorImpl
import app.diagnose.config.DeviceUtils2
import app.diagnose.config.StringUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.diagnose.activity.shop.SoftDetailActivity
import com.renvenix.diagnose.module.icon.CarIcon
import com.renvenix.diagnose.utils.DeviceTypeUtils
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.us.thinkdiag.plus.R
import com.us.evtavo.R as EvtavoR
import com.evratix.common.R as CommonR
import com.evtavo.minozo.R as ImR
import com.evratix.baseproject.utils.FastClickUtil
import com.evratix.thinksnsplus.utils.AutoDownloadManager
import java.io.File
import java.util.Locale

/**
 * sn is passed through to AutoDownloadManager.downSoft. modelSelectionActivity starts the detail
 * screen for a result and is the host for diagnosis navigation.
 */
class MotorSoftAdapter(
        var sn: String,
        var carIconUtils: CarIconManager,
        var modelSelectionActivity: MotorDiagnoseActivity
) :
        BaseQuickAdapter<CarIcon, BaseViewHolder>(R.layout.adapter_moto_soft) {
    /**
     * Codes 1–6 are read only by setButtonState, which also handles the literal codes 7 (waiting
     * with a progress bar) and 8 (paused), so new codes must not reuse 7 or 8.
     */
    private val STATE_UPGRADE = 1
    private val STATE_SHARE_DOWNLOAD = 2
    private val STATE_RENEW = 3
    private val STATE_WAITING = 4
    private val STATE_STARTING = 5
    private val STATE_QUEUED = 6
    /**
     * The row background cycles through these three by position, so positions 0, 3, 6 are blue, 1,
     * 4 are gray and 2, 5 are orange.
     */
    private val iconBackground = intArrayOf(
            CommonR.mipmap.ic_bg_blue, CommonR.mipmap.ic_bg_gray, CommonR.mipmap
    .ic_bg_orange
    )

    override fun convert(holder: BaseViewHolder, item: CarIcon) {
        holder.setText(EvtavoR.id.name, item.name)
        // Position 4 gives 4 % 3 = 1, which selects the gray background.
        holder.setImageResource(EvtavoR.id.icon_name, iconBackground[(holder.layoutPosition %
                iconBackground.size)])
        holder.setText(R.id.tv_car_name, item.name)
        // The tier badge applies only to sn type 13 devices and is hidden for every other device
        // type.
        val isMotoType: Boolean = DeviceTypeUtils.isSnType13()
        if (isMotoType) {
            // A plusEndTime of "0" or an expired motor licence counts as basic. In that case the
            // badge is hidden but still given the basic background and text.
            if ((item.plusEndTime == "0") || (item.isMotorExpired)) {
                holder.setGone(EvtavoR.id.tv_motor_status, true)//基础功能隐藏不再查看
                holder.setBackgroundResource(EvtavoR.id.tv_motor_status, CommonR.mipmap.ic_base_function)
                holder.setText(EvtavoR.id.tv_motor_status, context.getString(CommonR.string.base_function))
            } else {
                holder.setGone(EvtavoR.id.tv_motor_status, false)
                holder.setBackgroundResource(EvtavoR.id.tv_motor_status, CommonR.mipmap.ic_full_function)
                holder.setText(EvtavoR.id.tv_motor_status, context.getString(CommonR.string.full_function))
            }
        } else {
            holder.setGone(EvtavoR.id.tv_motor_status, true)
        }

        // setVisible toggles between visible and invisible rather than gone, so the hot icon keeps
        // its layout space either way.
        if (item.hotModel > 0) {
            holder.setVisible(EvtavoR.id.iv_hot, true)
        } else {
            holder.setVisible(EvtavoR.id.iv_hot, false)
        }

        //版本+文件大小
        holder.setText(
                EvtavoR.id.version_code,
                item.versionNo + " | " + DeviceUtils2.formatFileSize(item.fileSize.toLong())
        )
        // No expiry date is shown for EOBD2, DEMO or AUTOSEARCH packages (matched in any case, so
        // "eobd2" counts), for free types, or when plusEndTime is "0".
        if (((item.softPackageId.equals("EOBD2", ignoreCase = true)
                        || item.softPackageId.equals("DEMO", ignoreCase = true)
                        || item.softPackageId.equals("AUTOSEARCH", ignoreCase = true)
                        || item.isFreeType)
                        || item.getPlusEndTime().equals("0"))
        ) {
            holder.setVisible(EvtavoR.id.free_time, false)
        } else {
            holder.setText(
                    EvtavoR.id.free_time,
                    context.getString(CommonR.string.expired_date) + ":" + item.getFreeUseEndTimeDataMotor()
            )
            holder.setVisible(EvtavoR.id.free_time, true)
        }

        // Recycled views carry the previous row's button state, so border, tag and
        // associatedObject are reset on every bind. Listeners compare against associatedObject to
        // drop events meant for an item this view no longer shows.
        val mTCarDownloadButton = holder.getView<DownloadProgressButton>(EvtavoR.id.tCarDownload)
        mTCarDownloadButton.setBorderWidth(0)
        mTCarDownloadButton.setShowBorder(false)
        mTCarDownloadButton.setTag(item.versionDetailId)
        mTCarDownloadButton.setAssociatedObject(item)
        // Unpurchased items get a hidden button. Purchased ones branch on expired (renew),
        // downloaded (upgrade or hidden), and not yet downloaded (resume progress or share
        // download).
        if ("1" == item.isPurchased) {
            if (item.isExpired()) { //过期
                setButtonState(mTCarDownloadButton, STATE_RENEW)
                // Keeps the renew button state but replaces its label with "free" when isFree is
                // 1.
                if (item.isFree == 1) {
                    mTCarDownloadButton.setCurrentText(context.getString(CommonR.string.free))
                }
            } else if (item.isDownload) { //下载完成（此状态依赖于maxversion）
                // An upgrade is offered only when isNewerVersion reports versionNo newer than the
                // installed maxversion. zipFinish sets maxversion to versionNo, so a finished
                // install falls through to the hidden state.
                if (StringUtils2.isNewerVersion(item.versionNo, item.maxversion)) {
                    // Tasks are keyed without the name, while listener tags add the upper-cased
                    // name. This lets rows that share a task each keep their own listener.
                    val task = OkDownload.getInstance().getTask(item.serialNo + item.versionDetailId)
                    if (task != null) {
                        task.register(
                                DownloadStateListener(
                                        item.serialNo + item.versionDetailId +
                                                item.getName().uppercase(Locale.ROOT), this, mTCarDownloadButton
                                )
                        )
                        // Paints the task's current status right away instead of waiting for its
                        // next callback.
                        bindProgress(mTCarDownloadButton, task.progress)
                    } else {
                        setButtonState(mTCarDownloadButton, STATE_UPGRADE)
                    }
                } else {
                    // The installed version is current, so there is nothing to act on and the
                    // button is hidden.
                    setButtonState(mTCarDownloadButton, STATE_WAITING)
                }
            } else { //下载中（暂停）要下
                val task = OkDownload.getInstance().getTask(item.serialNo + item.getVersionDetailId())
                if (task != null) {
                    task.register(
                            DownloadStateListener(
                                    item.serialNo + item.getVersionDetailId() + item.getName().uppercase(Locale.ROOT),
                                    this,
                                    mTCarDownloadButton
                            )
                    )
                    bindProgress(mTCarDownloadButton, task.progress)
                } else {
                    // No task exists for an undownloaded purchase, so the button offers a fresh
                    // download.
                    setButtonState(mTCarDownloadButton, STATE_SHARE_DOWNLOAD)
                }
            }
        } else {
            setButtonState(mTCarDownloadButton, STATE_WAITING)
        }

        // A click on a non-expired item starts or continues the download through
        // AutoDownloadManager with a listener bound to this button.
        mTCarDownloadButton.setOnClickListener(View.OnClickListener { v ->
            if (!item.isExpired()) {
                AutoDownloadManager.getInstance(context).downSoft(
                        item, sn, DownloadStateListener(
                        item.serialNo + item.getVersionDetailId() +
                                item.getName().uppercase(Locale.ROOT), this, mTCarDownloadButton
                )
                )
                //重置其他相同版本ID的按钮
                for (i in 0 until data.size) {
                    // Other rows with the same versionDetailId share the task keyed by the clicked
                    // item's serialNo. Any row whose own tag is not yet on that task is rebound,
                    // so its convert registers a listener and shows progress.
                    if (data[i].getVersionDetailId() == item.getVersionDetailId()) {
                        val task =
                                OkDownload.getInstance().getTask(item.serialNo + item.getVersionDetailId())
                        if (task != null) {
                            if (!task.hasTag(data[i].serialNo + data[i].getVersionDetailId() + data[i].getName().uppercase(
                                            Locale.ROOT
                                    ))
                            ) {
                                notifyItemChanged(i)
                            }
                        }
                    }
                }
            } else {
                // An expired item's button acts like a row click, which opens the detail screen.
                holder.itemView.performClick()
            }
        })
        holder.itemView.setOnClickListener(View.OnClickListener { v ->
            if (item.isExpired()) {
                // The activity receives request code 1000 when the detail screen returns.
                modelSelectionActivity
                        .startActivityForResult(
                                Intent(context, SoftDetailActivity::class.java)
                                        .putExtra("car", item), 1000
                        )
            } else { //打開車輛
                // Unexpired items that are not yet downloaded ignore row clicks.
                if (item.isDownload) {
                    // The fast-click guard applies only to navigation, to avoid launching
                    // diagnosis twice.
                    if (FastClickUtil.isFastClick()) {
                        return@OnClickListener
                    }
                    DiagnoseNavigatorImpl().navigateTo(
                            modelSelectionActivity, item
                            .softPackageId
                    )
                }
            }
        })
    }

    //绑定下载状态
    fun bindProgress(button: DownloadProgressButton?, progress: Progress?) {
        // Passes light and max as 0, so status 7 shows no percentage from this path. A null button
        // or progress throws here.
        updateProgress(button!!, progress!!, 0, 0)
    }

    //更新下载状态
    fun updateProgress(
            tCarDownloadButton: DownloadProgressButton,
            progress: Progress,
            light: Int,
            max: Int
    ) {
        // Download callbacks can arrive after the screen is gone, and all UI work is skipped then.
        if (DeviceUtils2.isContextDestroyed(context)) return
        val status = progress.status
        var fraction: Float
        // Maps Progress.status to a button look. The literal statuses 6–9 are handled alongside
        // the library's own constants, and 6 shares the LOADING branch.
        when (status) {
            Progress.NONE, Progress.PAUSE -> {
                setButtonState(tCarDownloadButton, 8)
                // The fraction is shown as a percentage, so 0.42 gives 42.0.
                tCarDownloadButton.setProgressText("", progress.fraction * 100)
                tCarDownloadButton.setState(DownloadProgressButton.STATE_PAUSE)
                // Replaces the label set by state 8 with "continue".
                tCarDownloadButton.setCurrentText(context.getString(EvtavoR.string.download_continue))
            }

            Progress.WAITING -> {
                setButtonState(tCarDownloadButton, 7)
                fraction = progress.fraction
                // A zero fraction returns early and keeps the 0% that state 7 set. Otherwise the
                // percentage is truncated, so 0.456 becomes 45.0.
                if (fraction == 0f) return
                tCarDownloadButton.setProgressText("", (fraction * 100).toInt().toFloat())
            }

            Progress.LOADING, 6 -> {
                tCarDownloadButton.setState(DownloadProgressButton.STATE_DOWNLOADING)
                tCarDownloadButton.setProgressText("", progress.fraction * 100)
                tCarDownloadButton.setVisibility(View.VISIBLE)
            }

            Progress.ERROR -> {
                tCarDownloadButton.setVisibility(View.VISIBLE)
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL)
                tCarDownloadButton.setCurrentText(context.getString(R.string.retry))
            }

            Progress.FINISH -> {
                // Switches to NORMAL before DOWNLOADING, and the button stays disabled until a
                // later setButtonState call enables it again.
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL)
                tCarDownloadButton.setState(DownloadProgressButton.STATE_DOWNLOADING)
                tCarDownloadButton.setVisibility(View.VISIBLE)
                tCarDownloadButton.setProgressText("", 0f)
                tCarDownloadButton.setEnabled(false)
            }

            7 -> {
                tCarDownloadButton.setEnabled(false)
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL)
                tCarDownloadButton.setState(DownloadProgressButton.STATE_DOWNLOADING)
                tCarDownloadButton.setVisibility(View.VISIBLE)
                // Integer division runs before the float conversion, so light 3 and max 8 give 300
                // / 8 = 37.0. A zero for either value leaves the text unchanged and avoids
                // dividing by zero.
                if (light != 0 && max != 0) {
                    tCarDownloadButton.setProgressText("", (light * 100 / max).toFloat())
                }
            }

            8 -> setButtonState(tCarDownloadButton, STATE_WAITING)

            9 -> {
                // The queued state is set first, then its label is replaced with "retry".
                setButtonState(tCarDownloadButton, STATE_QUEUED)
                tCarDownloadButton.setVisibility(View.VISIBLE)
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL)
                tCarDownloadButton.setCurrentText(context.getString(R.string.retry))
            }
        }
    }

    //初始化按钮状态
    fun setButtonState(tCarDownloadButton: DownloadProgressButton, state: Int) {
        // Every state change resets the text to white and enables the button. This undoes the
        // setEnabled(false) applied by the FINISH and 7 branches.
        tCarDownloadButton.setTextColor(context.resources.getColor(ImR.color.white))
        tCarDownloadButton.setEnabled(true)
        when (state) {
            STATE_RENEW -> {
                tCarDownloadButton.setVisibility(View.VISIBLE)
                tCarDownloadButton.setState(DownloadProgressButton.STATE_RENEW)
                tCarDownloadButton.setCurrentText(context.getString(CommonR.string.soft_renew))
            }

            STATE_SHARE_DOWNLOAD -> {
                tCarDownloadButton.setVisibility(View.VISIBLE)
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL)
                tCarDownloadButton.setCurrentText(context.getString(CommonR.string.share_download))
            }

            STATE_UPGRADE -> {
                tCarDownloadButton.setVisibility(View.VISIBLE)
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL)
                tCarDownloadButton.setCurrentText(context.getString(R.string.tab_menu_upgrade))
            }

            STATE_WAITING -> {
                // Invisible rather than gone, so the row layout does not shift. The text set below
                // is kept for when the button is shown again.
                tCarDownloadButton.setVisibility(View.INVISIBLE)
                tCarDownloadButton.setCurrentText(context.getString(R.string.waiting_loading))
            }

            STATE_QUEUED -> {
                tCarDownloadButton.setVisibility(View.VISIBLE)
                tCarDownloadButton.setCurrentText(context.getString(R.string.waiting_loading))
            }

            //等待中（显示进度条）
            7 -> {
                // State 7 shows an empty paused bar at 0% with a waiting label. The WAITING status
                // branch may then overwrite the percentage.
                tCarDownloadButton.setState(DownloadProgressButton.STATE_PAUSE)
                tCarDownloadButton.setProgressText("", 0f)
                tCarDownloadButton.setCurrentText(context.getString(R.string.waiting_loading))
                tCarDownloadButton.setVisibility(View.VISIBLE)
            }

            STATE_STARTING ->
            {
                tCarDownloadButton.setState(DownloadProgressButton.STATE_DOWNLOADING)
                tCarDownloadButton.setProgressText("", 0f)
                tCarDownloadButton.setVisibility(View.VISIBLE)
                tCarDownloadButton.setCurrentText(context.getString(R.string.waiting_loading))
            }

            //暂停（显示进度条）
            8 -> {
                // Only the paused look and visibility are set. The caller supplies the progress
                // text and label.
                tCarDownloadButton.setState(DownloadProgressButton.STATE_PAUSE)
                tCarDownloadButton.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 下载处理监听
     */
    class DownloadStateListener :
            DownloadListener {
        /**
         * Holds the adapter and one concrete button. The tag passed to super is the task-scoped
         * key serialNo + versionDetailId + upper-cased name.
         */
        var adapter: MotorSoftAdapter
        private val button: DownloadProgressButton

        constructor(
                tag2: String?,
                carIconAdapter: MotorSoftAdapter,
                holder: DownloadProgressButton
        ) :
                super(tag2) {
            this.adapter = carIconAdapter
            this.button = holder
        }

        override fun onStart(progress: Progress) {
            val tagName = tag as String
            val icon = button.associatedObject as CarIcon
            // The key is rebuilt from the button's current item. If the view has been recycled for
            // another package, the strings differ and the event is ignored.
            if (tagName == icon.serialNo + icon.getVersionDetailId() + icon.getName().uppercase(Locale.ROOT)) {
                adapter.bindProgress(button, progress)
            }
        }

        override fun onProgress(progress: Progress) {
            val tagName = tag as String
            val icon = button.associatedObject as CarIcon
            if (tagName == icon.serialNo + icon.getVersionDetailId() + icon.getName().uppercase(Locale.ROOT)) {
                adapter.bindProgress(button, progress)
            }
        }

        /**
         * No UI change happens on download finish; the button is updated by the extraction
         * callbacks that follow.
         */
        override fun onFinish(file: File, progress: Progress) {
        }

        override fun onError(progress: Progress) {
            // The stack trace is logged, and the ERROR branch then shows a "retry" label.
            if (progress.exception != null) progress.exception.printStackTrace()
            val tagName = tag as String
            val icon = button.associatedObject as CarIcon
            if (tagName == icon.serialNo + icon.getVersionDetailId() + icon.getName().uppercase(Locale.ROOT)) {
                adapter.bindProgress(button, progress)
            }
        }

        override fun onRemove(progress: Progress) {
        }

        //更新progress
        public override fun startProgress(progress: Progress, light: Int, max: Int) {
            val tagName = tag as String
            val icon = button.associatedObject as CarIcon
            if (tagName == icon.serialNo + icon.getVersionDetailId() + icon.getName().uppercase(Locale.ROOT)) {
                // Passes light and max through so status 7 can show its percentage, unlike
                // bindProgress.
                adapter.updateProgress(button, progress, light, max)
            }
        }

        //开始解压
        public override fun startUnZip(progress: Progress) {
            val tagName = tag as String
            val icon = button.associatedObject as CarIcon
            if (tagName == icon.serialNo + icon.getVersionDetailId() + icon.getName().uppercase(Locale.ROOT)) {
                adapter.bindProgress(button, progress)
            }
        }

        //解压完成。
        public override fun zipFinish(progress: Progress) {
            val tagName = tag as String
            val icon = button.associatedObject as CarIcon
            if (tagName == icon.serialNo + icon.getVersionDetailId() + icon.getName().uppercase(Locale.ROOT)) {
                // Updates the shared item in place so the next bind takes the downloaded branch
                // with maxversion equal to versionNo.
                icon.isDownload = true
                icon.maxversion = icon.versionNo
                adapter.bindProgress(button, progress)
            }
        }

        public override fun zipFail(progress: Progress) {
            val tagName = tag as String
            val icon = button.associatedObject as CarIcon
            if (tagName == icon.serialNo + icon.getVersionDetailId() + icon.getName().uppercase(Locale.ROOT)) {
                adapter.bindProgress(button, progress)
            }
        }

        override fun getCarName(): String {
            // The name comes from the button's current item, so it follows the row after recycling
            // rather than the item present when the listener was created.
            return (button.associatedObject as CarIcon).getName()
        }
    }
}
