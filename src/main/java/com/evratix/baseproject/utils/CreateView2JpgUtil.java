package com.evratix.baseproject.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Draws a view as it is shown now into a bitmap, to save or share it as a picture.
 */
public final class CreateView2JpgUtil {
    private CreateView2JpgUtil() {
    }

    /** The view's current drawing, on white, at its laid-out size. */
    public static Bitmap getCacheBitmapFromView(View view) {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
