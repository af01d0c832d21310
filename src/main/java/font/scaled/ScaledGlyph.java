/*
 * Adapts a TrueType glyph from sfntly to the Harmony AWT Glyph type and builds its outline from
 * the glyph's contour points. The constructor fixes both metrics objects from the given width,
 * height and size. setScale and setBaseline must be called before initOutline, because it reads
 * both fields to map font units into y-down drawing space. No bitmap is produced.
 */
package font.scaled;

import com.google.typography.font.sfntly.table.truetype.SimpleGlyph;

import java.awt.Shape;
import java.awt.font.GlyphMetrics;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.apache.harmony.awt.gl.font.Glyph;

public class ScaledGlyph extends Glyph {
    public com.google.typography.font.sfntly.table.truetype.Glyph sourceGlyph;

    public int originX;

    public int originY;

    /**
     * Metrics scale.
     */
    public float scale;

    public int baseline;

    public ScaledGlyph(double width, double height, double size, com.google.typography.font.sfntly.table.truetype.Glyph sourceGlyph) {
        this.glPointMetrics = new GlyphMetrics((float) width, new Rectangle2D
                .Double(0.0, 0.0, height, size), (byte) 0);
        this.glMetrics = new GlyphMetrics((float) width, new Rectangle2D
                .Double(0.0, 0.0, height, size), (byte) 0);
        this.sourceGlyph = sourceGlyph;
    }

    public  void setGlyphChar(char col) {
        this.glChar = col;
    }

    public void setBaseline(int base) {
        baseline = base;
    }

    public void setScale(float value) {
        scale = value;
    }

    public void setOrigin(int x, int y) {
        this.originX = x;
        this.originY = y;
    }

    @Override
    public byte[] getBitmap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Shape initOutline(char glyphCode) {
        GeneralPath path = new GeneralPath();

        // Only simple glyphs have their points read here; any other glyph kind yields an empty
        // path.
        if (sourceGlyph instanceof SimpleGlyph) {
            SimpleGlyph glyph = (SimpleGlyph) sourceGlyph;

            int numOfContours = glyph.numberOfContours();

            // Each contour opens a new subpath at its first point, and its later points are joined
            // with straight segments.
            for (int i = 0; i != numOfContours; i++) {
                int numOfPoints = glyph.numberOfPoints(i);

                for (int j = 0; j != numOfPoints; j++) {
                    int x = glyph.xCoordinate(i, j);
                    int y = glyph.yCoordinate(i, j);

                    // Points are scaled, y is negated, then baseline is subtracted: with scale 0.5
                    // and baseline 10, point (100, 200) becomes (50, -110).
                    float fx = x * scale;
                    float fy = -(y * scale) - baseline;

                    if (j == 0) {
                        path.moveTo(fx, fy);
                    } else {
                        path.lineTo(fx, fy);
                    }
                }
            }
        }

        return path;
    }
}
