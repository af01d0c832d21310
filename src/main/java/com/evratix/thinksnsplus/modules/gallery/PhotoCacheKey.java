/*
 * Glide cache key built from a URL string and a signature Key, used to check whether Glide's disk
 * cache already holds a file for a URL. isCached opens a DiskLruCacheWrapper on Glide's photo
 * cache directory with a 250 × 1024 × 1024 = 262,144,000 byte limit. It then looks up the URL
 * paired with EmptySignature. equals, hashCode and updateDiskCacheKey all combine the same two
 * parts.
 */
package com.evratix.thinksnsplus.modules.gallery;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class PhotoCacheKey implements Key {
    public final String key;
    public final Key signature;

    public PhotoCacheKey(String key, Key signature) {
        this.key = key;
        this.signature = signature;
    }

    public static boolean isCached(Context context, final String url) {
        File result = DiskLruCacheWrapper.get(Glide.getPhotoCacheDir(context),
                250 * 1024 * 1024).get(new PhotoCacheKey(url, EmptySignature.obtain()));
        return result != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhotoCacheKey that = (PhotoCacheKey) o;
        return key.equals(that.key) && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() * 31 + this.signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The URL's UTF-8 bytes enter the digest before the signature's own data. UTF-8 must be
        // supported on every Java platform, so the catch branch is not expected to run.
        try {
            messageDigest.update(key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        signature.updateDiskCacheKey(messageDigest);
    }
}
