/*
 * Draws a bitmap at its own pixel size, centered on the canvas, whatever translation and scale the
 * canvas already has. It does this by building a matrix that cancels the canvas scale and
 * translation before drawing.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.DrawableRes;

/**
 * A Drawable that draws its Bitmap in the center of the canvas, independent
 * of the canvas's current translation and scale.
 */
public class CenterBitmapDrawable extends Drawable {

	public final Bitmap bitmap;

	public final int height;

	public final int width;

	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Scratch buffer for the nine matrix entries, reused by every draw call.
	 */
	public final float[] matrixValues = new float[9];

	public CenterBitmapDrawable(Resources res, @DrawableRes int resId) {
		this(BitmapFactory.decodeResource(res, resId));
	}

	public CenterBitmapDrawable(Bitmap bitmap) {
		this.height = bitmap.getHeight();
		this.width = bitmap.getWidth();
		this.bitmap = bitmap;
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		// drawBitmap applies this matrix on top of the canvas matrix, so the entries are chosen to
		// cancel it. Example: canvas width 1000, bitmap width 200, translation 50 and scale 2 give
		// dx = 400 - 50 = 350, which is stored as 175, and 2 * 175 + 50 puts the left edge at 400.
		Matrix m = canvas.getMatrix();
		m.getValues(matrixValues);
		// The halving is integer division, so an odd size difference rounds toward zero.
		float dx = (canvas.getWidth() - this.width) / 2 - matrixValues[2];
		matrixValues[2] = dx / matrixValues[0];
		float dy = (canvas.getHeight() - this.height) / 2 - matrixValues[5];
		matrixValues[5] = dy / matrixValues[4];

		// undo the old regular scale
		matrixValues[0] = 1 / matrixValues[0];
		matrixValues[4] = 1 / matrixValues[4];
		m.setValues(matrixValues);
		canvas.drawBitmap(bitmap, m, paint);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getMinimumHeight() {
		return height;
	}

	@Override
	public int getMinimumWidth() {
		return width;
	}

}
