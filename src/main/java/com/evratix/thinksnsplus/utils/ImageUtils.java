package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.signature.ObjectKey;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.Locale;

/**
 * Image helpers: gif and long-image checks, and the round user avatar load.
 */
public class ImageUtils {
    private static final String HEAD_PIC_SIGNATURE = "current_login_user_head_pic_signature";

    /**
     * 判断url是否是gif
     */
    public static boolean isGif(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.US).contains(".gif");
    }

    /**
     * 判断是否是长图: height more than three times the width
     */
    public static boolean isLongImage(int height, int width) {
        return width > 0 && height > width * 3;
    }

    /**
     * A new signature makes the next load of the current user's avatar skip the old cached picture.
     */
    public static void updateCurrentLoginUserHeadPicSignature(Context context) {
        SharePreferenceUtils.saveLong(context, HEAD_PIC_SIGNATURE, System.currentTimeMillis());
    }

    /**
     * Loads the user's avatar round into the view. Only the current login user's bean carries a
     * localAvatar (set on upload); it loads first and under the current signature.
     */
    public static void loadCircleUserHeadPic(UserInfoBean userInfoBean, UserAvatarView userAvatarView) {
        String url = userInfoBean.getAvatar() != null ? userInfoBean.getAvatar().getUrl() : null;
        if (!TextUtils.isEmpty(userInfoBean.getLocalAvatar())) {
            long signature = SharePreferenceUtils.getLong(BaseApplication.getContext(), HEAD_PIC_SIGNATURE);
            Glide.with(userAvatarView.getContext())
                    .load(userInfoBean.getLocalAvatar())
                    .signature(new ObjectKey(signature))
                    .transform(new CircleCrop())
                    .into(userAvatarView.getIvAvatar());
            return;
        }
        Glide.with(userAvatarView.getContext())
                .load(url)
                .transform(new CircleCrop())
                .into(userAvatarView.getIvAvatar());
    }
}
