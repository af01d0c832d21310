package com.evratix.common.utils;

import android.content.Context;
import android.widget.TextView;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

/**
 * Conversions the screens need: dp to pixels, counts to short texts, MD5, URL encoding, file bytes
 * and tappable links in a text.
 */
public class ConvertUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A count as shown on a profile: 12345 becomes "1.2w" (ten-thousands), smaller counts stay as
     * they are.
     */
    public static String numberConvert(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(Locale.US, "%.1fw", number / 10000f);
    }

    /**
     * @return the lower-case hex MD5 of the text (32 characters)
     */
    public static String getStringMD5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String urlencode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * @return the file's bytes, or null when it can't be read
     */
    public static byte[] file2Bytes(String path) {
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Makes the given links in the text view's text tappable.
     *
     * @param findOnlyFirstMatch whether only the first occurrence of each link text is linked
     */
    public static void stringLinkConvert(TextView textView, List<Link> links, boolean findOnlyFirstMatch) {
        if (links == null || links.isEmpty()) {
            return;
        }
        LinkBuilder.on(textView)
                .setFindOnlyFirstMatchesForAnyLink(findOnlyFirstMatch)
                .addLinks(links)
                .build();
    }
}
