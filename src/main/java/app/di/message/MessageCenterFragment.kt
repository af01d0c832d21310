/*
 * Hosts the conversation list as a child fragment and resets dark status bar text when the
 * fragment becomes visible. It logs a screen event on resume when visible, and fetches a peer's
 * user info when a load_im_user_info event arrives. Loaded user info with a real user id is turned
 * into a message_received broadcast.
 */
package app.di.message

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.evtavo.minozo.bean.IMUserEvent
import com.evtavo.minozo.ui.fragment.ConversationListFragment
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.utils.StatusBarUtils
import com.evratix.thinksnsplus.data.beans.UserInfoBeanNew
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class MessageCenterFragment : BaseFragment<MessageCenterViewModel>(R.layout.fragment_message_center_new) {

    private var conversationFragment: ConversationListFragment? = null
    override fun init(view: View?, savedInstanceState: Bundle?) {

        // Reuses a list already restored into the container by the child fragment manager and
        // creates one only when none exists, so a recreated fragment does not stack two lists.
        childFragmentManager.findFragmentById(R.id.fragment_chat_list).let {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()

            //避免重复添加
            conversationFragment = it as ConversationListFragment?
            if (conversationFragment == null) {
                conversationFragment = ConversationListFragment()
                transaction.add(
                    R.id.fragment_chat_list,
                    conversationFragment!!
                )
                // Unlike commit, this does not throw when the host state has already been saved.
                transaction.commitAllowingStateLoss()
            }
        }


    }

    override fun lazyLoadData() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 可见后需要重新设置下 状态栏中的文字颜色
        if (isVisibleToUser) {
            // The reset runs 500 ms later, and resetStatusBarFont returns early if the fragment
            // has no activity by then.
            Handler().postDelayed({ resetStatusBarFont(this) }, 500)
        }
    }

    fun resetStatusBarFont(fragment: MessageCenterFragment) {
        val activity = fragment.activity ?: return
        StatusBarUtils.fontColor(activity.window, false)
    }


    override fun useEventBus(): Boolean {
        return true
    }


    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            StatisticsUtils.screenEvent("消息页面首页", TAG)
        }
    }

    override fun setObserver() {
        super.setObserver()
        // 用户信息
        mViewModel.userInfoNewLiveData.observe(this) {
            onUserInfoChanged(it)
        }
    }

    /**
     * 用户信息变化
     */
    private fun onUserInfoChanged(it: UserInfoBeanNew?) {
        // A null bean or a user_id of 0 is ignored.
        if (it == null || it.user_id == 0) return
        EventBus.getDefault().post("", "message_received")
    }


    @Subscriber(tag = "load_im_user_info")
    fun loadIMUserInfo(event: IMUserEvent?) {
        // Events are ignored until init has set conversationFragment. Otherwise the event position
        // is stored on the view model and toId, which must parse as an int, is fetched.
        if (event == null || conversationFragment == null) {
            return
        }
        mViewModel.currentPosition = event.position
        mViewModel.fetchUserInfoById(Integer.parseInt(event.toId))
    }
}
