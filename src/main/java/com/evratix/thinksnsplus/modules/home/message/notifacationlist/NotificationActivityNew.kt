/*
 * Notification list screen that loads pages from NotificationViewModel as the user pulls up and
 * opens a target for each tapped item. init marks everything read, clears system notifications,
 * sets up the list and requests the page at pageNum. Each result reaching the observer is appended
 * to the view model's notifications, and pageNum then advances so the next load-more asks for the
 * following page. Row taps route on data.type and, for type 4, on attached.sub_type.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.config.ApplicationConfig as Constant
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.utils.MLog
import com.evratix.common.bean.Data
import com.evratix.common.bean.NotificationMsgBean
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.adapter.NotificationNewAdapter
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.thinksnsplus.utils.NotificationUtils
import app.common.util.ImConfig

@Route(path = "/message/notification")
class NotificationActivityNew :
    BaseToolBarActivity<NotificationViewModel>(R.layout.activity_notification_new) {
    lateinit var mRvList: RecyclerView
    lateinit var mSmartRefreshLayout: SmartRefreshLayout

    val adapter by lazy { NotificationNewAdapter() }

    /**
     * Always requests the current pageNum; since only the observer advances it after a non-empty
     * page, an empty result leaves it unchanged and the next request asks for the same page.
     */
    fun loadData() {
        mViewModel.loadNotifications(mViewModel.pageNum)

    }

    /**
     * 滚动RecyclerView到position位置，处于第一个item
     */
    private fun scrollToPosition(position: Int) {
        var position = position
        // Negative positions are clamped, so -3 scrolls to the first item.
        if (position < 0) position = 0
        val layoutManager: RecyclerView.LayoutManager? = mRvList.getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            // Offset 0 places the item at the top edge instead of just bringing it into view.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun onNetworkStateChanged(connected: Boolean) {
        super.onNetworkStateChanged(connected)
        // Shows the no-network view while disconnected and hides it once the connection returns.
        setInternetVisiable(!connected)
    }

    override fun getScreenName(): String {
        return "通知页面"
    }

    override fun setTitle(): String {
        return getString(com.us.thinkdiag.plus.R.string.notification)
    }

    override fun inflateId() {
        super.inflateId()
        mRvList = findViewById<RecyclerView>(R.id.rv_list)!!
        mSmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.srl_layout)!!
    }

    override fun init() {
        // Opening this screen counts all notifications as read.
        Constant.unReadCount = 0
        mRvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRvList.adapter = adapter
        // Registering the link view sends its taps to the child click listener set in setObserver.
        adapter.addChildClickViewIds(R.id.tv_link_remark)

        mSmartRefreshLayout.setEnableLoadMore(true)
        // Only load-more is enabled; without pull-to-refresh the list is never reloaded from page
        // 1 while the screen is open.
        mSmartRefreshLayout.setEnableRefresh(false)
        loadData()
        showCenterLoading("")
        //取消全部的通知以及角标
        NotificationUtils(this).clearAllNotification()
        ImConfig.update(ImConfig.current())
    }

    override fun setObserver() {
        super.setObserver()

        adapter.setOnItemClickListener { adapter, view, position ->
            StatisticsUtils.click("key_message_notice_list_click")//消息通知列表Item点击
            val data = adapter.getItem(position) as Data

            // Type 2 opens the detail page with its link and does nothing without one; type 3
            // opens the detail page by id; type 4 branches on sub_type; other types do nothing.
            if (data.type == 2) {
                if (!data.link.isNullOrEmpty()) {
                    NotificationDetailActivityNew.startNoticeActivityWithUrl(
                        this,
                        data.id, false, data.link
                    )
                }
            } else if (data.type == 3) {
                NotificationDetailActivityNew.startNoticeActivity(this, data.id, false)
            } else if (data.type == 4) {
                // A null attached or an unlisted sub_type falls to the empty branch, and
                // order_software only logs.
                when (data.attached?.sub_type) {
                    "custom_for_web" -> {
                        if (!data.link.isNullOrEmpty()) {
                            CustomWEBActivity.openDiagnosePage(
                                this,
                                data.link, null, null
                            )
                        }
                    }
                    "exchange" -> {
                        MLog.e(
                            "weq",
                            "兑换成功，跳转H5兑换记录列表中"
                        )
                        startActivity(Intent(this, NewOrderListActivity::class.java))
                    }
                    "order_software" -> {
                        MLog.e(
                            "weq",
                            "软件购买成功，跳转软件购买订单详情"
                        )
                    }
                    "order_member" -> {
                        MLog.e(
                            "weq",
                            "会员购买成功，跳转会员购买记录的记录列表中"
                        )
                        startActivity(Intent(this, NewOrderListActivity::class.java))
                    }

                    else -> {}
                }
            }

        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_link_remark -> {
                    val data = adapter.getItem(position) as Data
                    // This opens the detail page with the item's link without checking its type or
                    // whether the link is empty.
                    NotificationDetailActivityNew.startNoticeActivityWithUrl(
                        this,
                        data.id, false, data.link
                    )
                }
            }
        }
        val observer = Observer<NotificationMsgBean> {
            // Ends the load-more spinner for every result, empty or not.
            mSmartRefreshLayout.finishLoadMore()
            // An empty first page shows the empty view; an empty later page changes nothing, so
            // after pages 1 and 2 an empty page 3 keeps the rows and leaves pageNum at 3.
            if (mViewModel.pageNum == 1 && (it?.data.isNullOrEmpty())) {
                setEmptyViewVisiable(true)
            } else if (!it?.data.isNullOrEmpty()) {
                setEmptyViewVisiable(false)
                // Rows pile up in the view model's list, which is handed to the adapter whole each
                // time.
                mViewModel.notifications.addAll(it.data)
                adapter.setNewData(mViewModel.notifications)
                adapter.notifyDataSetChanged()
                // Advancing only after rows arrive means loading page 1 sets pageNum to 2 for the
                // next load-more.
                ++mViewModel.pageNum
            }

        }
        mViewModel.notificationLiveData.observeInActivity(
            this,
            observer
        )

        // Each pull-up loads the page at the current pageNum.
        mSmartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            loadData()
        }
    }

}
