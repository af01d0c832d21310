package com.evratix.common.utils;

import android.graphics.BitmapFactory;

/**
 * Reads what a picture file holds without loading its pixels.
 */
public class DrawableProvider {

    /**
     * Decodes only the header of the file: outWidth and outHeight hold the picture's size
     * (-1 when the file is no picture), outMimeType its type.
     */
    public static BitmapFactory.Options getPicsWHByFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
