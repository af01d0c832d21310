/*
 * Binds each reward record to a list row. A row shows the creation time and a tip sentence chosen
 * by the adapter's RewardType, with the rewarding user's name colored apart from the rest. It also
 * shows the user's round avatar, and tapping the avatar opens that user's personal center. convert
 * passes everything to fillItem, which blanks the row when the record has no user.
 */
package app.rewardlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;

import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.common.utils.ColorPhrase;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.data.beans.RewardsListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import app.rewardlist.PersonalCenterHelper;
import com.evratix.thinksnsplus.modules.wallet.reward.RewardType;
import com.evratix.thinksnsplus.utils.ImageUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RewardsListAdapter extends CommonAdapter<RewardsListBean> {
    /**
     * Chooses the tip string for every row bound by fillItem.
     */
    public RewardType rewardType;

    public RewardsListAdapter(Context context, int layoutId, List<RewardsListBean> datas, RewardType rewardType) {
        super(context, layoutId, datas);
        this.rewardType = rewardType;
    }

    @Override
    public void convert(ViewHolder holder, RewardsListBean rewardsBean, int position) {
        fillItem(holder, rewardsBean, position);
    }

    public final void fillItem(ViewHolder holder, RewardsListBean rewardsBean, int position) {
        UserInfoBean userinfo = rewardsBean.getUser();
        // Entries without a user get an empty row: texts are cleared, the avatar is hidden and
        // its click handler is removed.
        if (userinfo == null) {
            holder.setText(R.id.tv_time, "");
            ((TextView) holder.getView(R.id.tv_content)).setText("");
            holder.getView(R.id.iv_headpic).setOnClickListener(null);
            holder.getView(R.id.iv_headpic).setVisibility(View.INVISIBLE);
            return;
        }
        // Rows are recycled, so an avatar hidden for a userless entry must be made visible again
        // here.
        holder.getView(R.id.iv_headpic).setVisibility(View.VISIBLE);
        // created_at is parsed to milliseconds in the local time zone and then turned into
        // friendly relative text.
        holder.setText(R.id.tv_time, TimeUtils.getTimeFriendlyNormal(TimeUtils.string2MillisDefaultLocal(rewardsBean.getCreated_at())));
        String rewardTip;
        // INFO and any unlisted type share the reward_list_tip string. Each format gets the name
        // wrapped in angle brackets; for example, the name Alex becomes "<Alex>".
        switch (rewardType) {
            case DYNAMIC:
                rewardTip = mContext.getResources().getString(com.evratix.common.R.string.reward_list_tip_dynamic, "<" + userinfo.getName() + ">");
                break;
            case USER:
                rewardTip = mContext.getResources().getString(com.evratix.common.R.string.reward_list_tip_user, "<" + userinfo.getName() + ">");
                break;
            case INFO:
                rewardTip = mContext.getResources().getString(com.evratix.common.R.string.reward_list_tip, "<" + userinfo.getName() + ">");
                break;
            case QA_ANSWER:
                rewardTip = mContext.getResources().getString(com.evratix.common.R.string.reward_list_tip_answer, "<" + userinfo.getName() + ">");
                break;
            default:
                rewardTip = mContext.getResources().getString(com.evratix.common.R.string.reward_list_tip, "<" + userinfo.getName() + ">");
        }
        // The "<>" separator makes the bracketed name take important_for_content and the
        // surrounding text normal_for_assist_text.
        CharSequence coloredTip = ColorPhrase.from(rewardTip).withSeparator("<>").
                innerColor(androidx.core.content.ContextCompat.getColor(mContext, com.zenmeno.core.R.color.important_for_content)).
                outerColor(androidx.core.content.ContextCompat.getColor(mContext, com.us.thinkdiag.plus.R.color.normal_for_assist_text)).format();
        ((TextView) holder.getView(R.id.tv_content)).setText(coloredTip);
        ImageUtils.loadCircleUserHeadPic(userinfo, (UserAvatarView) holder.getView(R.id.iv_headpic));
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // quick double tap opens the personal center once. The subscription sets the avatar's
        // click listener, which is why the userless branch clears it for recycled rows.
        RxView.clicks(holder.getView(R.id.iv_headpic)).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(unit -> showUserInfo(mContext, userinfo));
    }

    /**
     * 用户信息跳转
     */
    private void showUserInfo(Context context, UserInfoBean userInfo) {
        PersonalCenterHelper.startPersonalCenter(context, userInfo);
    }

}
