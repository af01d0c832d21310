/*
 * Opens a notice or FAQ question detail screen by hosting a QuestionDetailFragment in the
 * fl_container view. The companion builders write the "id", "detailType", "canLike" and, for some
 * variants, "url" or "from" extras. init reads the notice id and clears the matching system
 * notification with it. It then hands the whole extras bundle to the fragment, so the fragment
 * sees every key the builders set.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist

import android.content.Context
import android.content.Intent
import android.view.View
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.R as CommonR
import com.evratix.thinksnsplus.utils.NotificationUtils

class NotificationDetailActivityNew :
    BaseToolBarActivity<NotificationViewModel>(R.layout.activity_notification_detail, intArrayOf(R.id.iv_like, R.id.iv_unlike)) {
    /**
     * Looked up again in init, so after recreation the restored fragment is reused rather than a
     * second one being added.
     */
    private var notificationFragment: QuestionDetailFragment? = null
    /**
     * Keeps its default of 0 unless detailType is "notice"; for a FAQ launch, 0 is what gets
     * passed to clearNotification.
     */
    private var notificationId = 0
    private var canLike = false
    private var detailType = "notice"

    companion object {
        val appType = "app"
        val imType = "im"
        
        /**
         * Returns the Intent without starting it, so the caller chooses how and when to launch it.
         */
        fun createIntent(context: Context, id: Int, canLike: Boolean = false): Intent {
            val intent = Intent(context, NotificationDetailActivityNew::class.java)
            intent.putExtra("id", id)
            intent.putExtra("detailType", "notice")
            intent.putExtra("canLike", canLike)
            return intent
        }
        
        fun createIntentWithUrl(context: Context, id: Int, canLike: Boolean = false, url: String?): Intent {
            val intent = Intent(context, NotificationDetailActivityNew::class.java)
            intent.putExtra("id", id)
            intent.putExtra("detailType", "notice")
            intent.putExtra("canLike", canLike)
            intent.putExtra("url", url)
            return intent
        }

        /**
         * Unlike the notice builders, this tags the launch as "faq" and adds a "from" extra that
         * only the fragment reads.
         */
        fun startFaqActivity(context: Context, id: Int, from: String, canLike: Boolean = false) {
            val intent = Intent(context, NotificationDetailActivityNew::class.java)
            intent.putExtra("id", id)
            intent.putExtra("canLike", canLike)
            intent.putExtra("detailType", "faq")
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        fun startNoticeActivity(context: Context, id: Int?, canLike: Boolean = false) {
            val intent = Intent(context, NotificationDetailActivityNew::class.java)
            intent.putExtra("id", id)
            intent.putExtra("canLike", canLike)
            intent.putExtra("detailType", "notice")
            context.startActivity(intent)
        }
        
        fun startNoticeActivityWithUrl(context: Context, id: Int?, canLike: Boolean = false, url: String?) {
            val intent = Intent(context, NotificationDetailActivityNew::class.java)
            intent.putExtra("id", id)
            intent.putExtra("canLike", canLike)
            intent.putExtra("detailType", "notice")
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun inflateId() {
        super.inflateId()
    }

    override fun init() {
        // A notice's id is the id of its notification; a faq's id is a question's.
        if (intent.getStringExtra("detailType") == "notice") notificationId = intent.getIntExtra("id", 0)
        // Must run after notificationId is read, because the clear uses that id.
        val notificationUtils = NotificationUtils(this)
        notificationUtils.clearNotification(notificationId)
        notificationFragment = supportFragmentManager.findFragmentById(R.id.fl_container) as QuestionDetailFragment?
        // Only add the fragment when it is not already restored in the container
        if (notificationFragment == null) {
            // The fragment gets intent.extras as it is, so any key added by a companion builder
            // reaches it without changes here.
            notificationFragment = QuestionDetailFragment.newInstance(intent.extras)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fl_container, notificationFragment!!)
            transaction.commit()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    override fun setObserver() {
        super.setObserver()
    }

    override fun getScreenName(): String {
        return "\u901a\u77e5\u8be6\u60c5\u9875\u9762"
    }

    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun setTitle(): String {
        return getString(CommonR.string.notification_detail)
    }
}
