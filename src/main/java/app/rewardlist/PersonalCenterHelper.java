package app.rewardlist;

import android.content.Context;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment;

/**
 * Opens a user's personal page.
 */
public final class PersonalCenterHelper {
    private PersonalCenterHelper() {
    }

    public static void startPersonalCenter(Context context, UserInfoBean userInfo) {
        MyFindPersonalPageFragment.startWithUser(context, userInfo);
    }
}
