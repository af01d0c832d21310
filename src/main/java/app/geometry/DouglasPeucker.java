package app.geometry;

import java.util.ArrayList;

public class DouglasPeucker {

  // Static Classes (Used by algorithm)

  // Holds a range of points (start/end index), the index of the point
  // within that range that lies farthest from its chord, and that distance
  public static class Segment {
    public float maxDistance = 0;
    public int splitIndex = 0;
    public int startIndex;
    public int endIndex;

    /**
     * start and end are point indexes, not float offsets. Without an interior point, splitIndex
     * and maxDistance stay 0.
     */
    public Segment(int start, int end, float[] coords) {
      startIndex = start;
      endIndex = end;
      float[] startCoord = new float[2];
      startCoord[0] = coords[startIndex * 2];
      startCoord[1] = coords[startIndex * 2 + 1];

      float[] endCoord = new float[2];
      endCoord[0] = coords[end * 2];
      endCoord[1] = coords[end * 2 + 1];
      if (end > start + 1) {
        for (int i = start + 1, index = (start + 1) * 2; i < end; i++, index += 2) {
          float distance = distanceToLine(coords[index], coords[index + 1], startCoord, endCoord);
          if (distance > maxDistance) {
            maxDistance = distance;
            splitIndex = i;
          }
        }
      }
    }

    public boolean sameRange(Segment s) {
      return s.startIndex == startIndex && s.endIndex == endIndex && s.splitIndex == splitIndex;
    }

    public boolean hasSmallerDistance(Segment s) {
      return maxDistance < s.maxDistance;
    }

  }


  public static float distanceToLine(float px, float py, float[] lineStart, float[] lineEnd) {
    return perpendicularDistance(px, py, lineStart, lineEnd);
  }

  /**
   * Twice the triangle area divided by the chord length gives the distance from (px, py) to the
   * infinite line through s1 and s2.
   */
  public static float perpendicularDistance(float px, float py, float[] s1, float[] s2) {
    float dx = s2[0] - s1[0];
    float dy = s2[1] - s1[1];
    float distance = (float) (Math.abs(px * dy - py * dx - s1[0] * s2[1] + s2[0] * s1[1]) /
        Math.sqrt(dx * dx + dy * dy));
    return distance;
  }

  /**
   * Search the list (ordered by distance) for a position to insert
   */
  public static int insertionIndex(Segment item, ArrayList<Segment> list) {
    int low = 0;
    int high = list.size();

    while (low < high) {
      int delta = high - low;
      int median = (delta / 2) + low;
      Segment midValue = list.get(median);
      if (midValue.sameRange(item)) {
        return median;
      }
      if (item.hasSmallerDistance(midValue)) {
        high = median;
      } else {
        low = median + 1;
      }
    }
    return low;
  }

  /**
   * Uses a Douglas-Peucker simplification algorithm on the shape
   *
   * @param coords
   *          The shape to be simplified
   * @param maxPoints
   *          simplify the shape to have this many coordinates
   * @return Simplified shape
   */
  public float[] simplify(float[] coords, float maxPoints) {
    int numPoints = coords.length / 2;
    // Returns the input array itself, not a copy, when there is nothing to reduce.
    if (maxPoints <= 2 || maxPoints >= numPoints) {
      return coords;
    }
    // Despite the name, skip[i] true means point i is kept.
    boolean[] skip = new boolean[numPoints];
    skip[0] = true;
    // first and last coords are always kept
    skip[numPoints - 1] = true;
    ArrayList<Segment> splitList = new ArrayList<Segment>();
    splitList.add(new Segment(0, numPoints - 1, coords));
    // Counts kept points, starting with the two endpoints.
    int count = 2;
    do {
      // Removes the segment whose split point lies farthest from its chord.
      Segment split = splitList.remove(splitList.size() - 1);
      if (split.splitIndex == 0) {
        break;
      }
      skip[split.splitIndex] = true;
      count++;
      if (count == maxPoints) {
        break;
      }
      Segment s1 = new Segment(split.startIndex, split.splitIndex, coords);
      // splitIndex 0 marks a segment with nothing to split.
      if (s1.splitIndex > 0) {
        splitList.add(insertionIndex(s1, splitList), s1);
      }
      Segment s2 = new Segment(split.splitIndex, split.endIndex, coords);
      if (s2.splitIndex > 0) {
        splitList.add(insertionIndex(s2, splitList), s2);
      }
    } while (!splitList.isEmpty());

    // Scanning skip in index order keeps the kept points in their original order.
    float[] simpleShape = new float[count * 2];
    int count2 = 0;
    for (int i = 0, index = 0; i < numPoints; i++, index += 2) {
      if (skip[i]) {
        simpleShape[count2++] = coords[index];
        simpleShape[count2++] = coords[index + 1];
      }
    }
    return simpleShape;
  }

}
