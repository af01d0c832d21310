/*
 * Simplifies a polyline stored as flat x,y float pairs by recursive Douglas-Peucker with a
 * distance tolerance. simplify draws a ChordLine between the first and last points and finds the
 * interior point farthest from it. It then either keeps just the two endpoints or splits at that
 * point, recurses on both halves and joins the results with concatenate.
 */
package app.geometry;

import android.os.Build;
import androidx.annotation.RequiresApi;

import java.util.Arrays;

public class PolylineSimplifier {
  /**
   * Copies the given arrays back to back into one new array sized to the sum of their lengths.
   */
  public float[] concatenate(float[]... arrays) {
    int total = 0;
    for (float[] a : arrays) {
      total += a.length;
    }
    float[] allPoints = new float[total];
    int i = 0;
    for (float[] a : arrays) {
      for (float v : a) {
        allPoints[i++] = v;
      }
    }
    return allPoints;
  }

  @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
  public float[] simplify(float[] line, float tolerance) {
    ChordLine fl = new ChordLine(line[0], line[1], line[line.length - 2], line[line.length - 1]);
    float maxDist = 0;
    int index = 0;
    // Only interior points are scanned, and k steps by 2 so it always lands on an x value. index
    // stays 0 if no point lies farther than 0.
    for (int k = 2; k < line.length - 2; k += 2) {
      float dist = fl.distanceTo(line[k], line[k+1]);
      if (dist > maxDist) {
        maxDist = dist;
        index = k;
      }

    }
    // Example: for (0,0),(1,1),(2,0) the middle point is 1 from the chord, so tolerance 0.5 splits
    // at index 2, while tolerance 1 returns only the endpoints.
    if (maxDist > tolerance) {
      float[] recRez1 = simplify(Arrays.copyOfRange(line ,0 , index + 2), tolerance);
      float[] recRez2 = simplify(Arrays.copyOfRange(line, index, line.length), tolerance);
      // Both halves include the split point, so its copy at the head of the second result is
      // dropped before joining.
      float[] recRez2over2 = Arrays.copyOfRange(recRez2, 2, recRez2.length);
      return concatenate(recRez1, recRez2over2);
    } else {
      return fl.getPoints();
    }
  }

  public class ChordLine {
    public float dx;
    public float dy;
    public float o1;
    public float o2;
    public float d;
    public float[] points;
    public ChordLine(float x1, float y1, float x2, float y2) {
      this.dx = x1 - x2;
      this.dy = y1 - y2;
      this.o1 = x1 * y2;
      this.o2 = x2 * y1;
      this.d = (float)Math.sqrt(dx * dx + dy * dy);
      points = new float[]{x1, y1, x2, y2};
    }

    public float distanceTo(float x3, float y3) {
      float area = x3 * dy - y3 * dx + o1 - o2;
      if (area < 0) {
        area = -area;
      }
      return area / d;
    }
    public float[] getPoints() {
      return points;
    }
  }

}
