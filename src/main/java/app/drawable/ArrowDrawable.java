/*
 * Draws a filled downward-pointing arrow sized to the drawable's bounds, using the fill paint from
 * BaseDrawable. The outline path is rebuilt only when the width or height differ from the cached
 * lastWidth/lastHeight, so repeated draws at one size reuse the same path.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends BaseDrawable {

    /**
     * Size the cached path was built for; starting at 0 forces a build on the first draw with
     * non-empty bounds.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path path;

    public ArrowDrawable() {
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bound = getBounds();
        int width = bound.width();
        int height = bound.height();
        if (lastWidth != width || lastHeight != height) {
            // Shaft thickness scales with width in integer arithmetic: width 225 gives 30, width
            // 90 gives 2700 / 225 = 12.
            int thickness = 30 * width / 225;
            double rad = 45.0 / 180 * Math.PI;
            // For 45 degrees, dx is thickness * 0.707 and dy is thickness * 1.414; with thickness
            // 30 that is about 21.2 and 42.4.
            float dx = (float) (thickness * Math.sin(rad));
            float dy = (float) (thickness / Math.sin(rad));
            path.reset();
            // halves are computed in integer arithmetic
            path.moveTo(width / 2, height);
            // The outline runs from the bottom tip out to the left wing tip, back along the wing's
            // inner edge, up the shaft's left side to the top, across, and down the mirrored right
            // side.
            path.lineTo(0, height / 2);
            path.lineTo(dx, height / 2 - dx);
            path.lineTo(width / 2 - thickness / 2, height - dy - thickness / 2);
            path.lineTo(width / 2 - thickness / 2, 0);
            path.lineTo(width / 2 + thickness / 2, 0);
            path.lineTo(width / 2 + thickness / 2, height - dy - thickness / 2);
            path.lineTo(width - dx, height / 2 - dx);
            path.lineTo(width, height / 2);
            path.close();
            // Record the size so later draws at the same bounds skip the rebuild.
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);

    }
}
