/*
 * Draws a bitmap stretched to fill its bounds, with corners rounded by a radius. A zero radius
 * draws the bitmap directly. Otherwise a clamped BitmapShader, scaled and moved to match the
 * bounds, fills a rounded rectangle. The shader is cached and cleared whenever setBounds or an
 * actual radius change makes it stale.
 */
package ui.rounded;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.FloatRange;

public class RoundedBitmapDrawer implements ImageDrawer {

    public final RectF bounds;
    public float radius;

    public Shader shader;

    public RoundedBitmapDrawer(@FloatRange(from = 0.0) float radius) {
        this.bounds = new RectF();

        applyRadius(radius);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Bitmap bitmap) {
        if (radius == 0f) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
            return;
        }

        // The shader is rebuilt lazily after the bounds or the radius change
        if (shader == null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            Matrix matrix = new Matrix();
            matrix.setTranslate(bounds.left, bounds.top);
            // The matrix scales first and then translates. With bounds (10,20)-(210,120) and a
            // 50x50 bitmap, pixel (50,50) scales by 4 and 2 to (200,100) and then moves to
            // (210,120), the bottom-right corner.
            matrix.preScale(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void setBounds(Rect bounds) {
        this.bounds.set(bounds);

        shader = null;
    }

    @NonNull
    public RectF getBounds() {
        return bounds;
    }

    @FloatRange(from = 0.0)
    public float getRadius() {
        return radius;
    }

    public void setRadius(@FloatRange(from = 0.0) float radius) {
        applyRadius(radius);
    }

    public final void applyRadius(@FloatRange(from = 0.0) float radius) {
        // Negative radii clamp to zero, so setRadius(-5) switches draw to the plain drawBitmap
        // path; the shader is dropped only when the clamped value differs from the stored one.
        radius = Math.max(0F, radius);

        if (radius != this.radius) {
            this.radius = radius;

            shader = null;
        }
    }
}
