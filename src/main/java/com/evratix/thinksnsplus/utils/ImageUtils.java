package com.evratix.thinksnsplus.utils;

import android.graphics.Bitmap;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Picture helpers of the community and the Me tab: user head pictures (round, the local copy
 * first), GIF and long-picture checks, JPEG bytes.
 */
public class ImageUtils {
    /** A picture taller than this many times its width shows as a long picture. */
    private static final int LONG_IMAGE_RATIO = 3;

    /** Changes when the logged-in user changes the head picture, so cached copies are not reused. */
    private static String sHeadPicSignature = "";

    public static boolean isGif(String url) {
        return url != null && url.toLowerCase(Locale.ROOT).split("\\?")[0].endsWith(".gif");
    }

    public static boolean isLongImage(int height, int width) {
        return width > 0 && height > width * LONG_IMAGE_RATIO;
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static void updateCurrentLoginUserHeadPicSignature(Context context) {
        sHeadPicSignature = String.valueOf(System.currentTimeMillis());
    }

    /** The user's head picture, round, in the view: the picture saved on the device, else the avatar's url. */
    public static void loadCircleUserHeadPic(UserInfoBean userInfo, UserAvatarView view) {
        if (view == null) {
            return;
        }
        String url = null;
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getLocalAvatar())) {
                url = userInfo.getLocalAvatar();
            } else if (userInfo.getAvatar() != null) {
                url = userInfo.getAvatar().getUrl();
            }
        }
        Glide.with(view.getContext())
                .load(url)
                .signature(new ObjectKey(sHeadPicSignature))
                .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
                .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
                .circleCrop()
                .into(view.getIvAvatar());
    }
}
