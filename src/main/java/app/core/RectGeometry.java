/*
 * Geometry helpers for rectangles. One finds the axis-aligned box around a scan result's corner
 * points; the other builds the four corners of a rotated rectangle from fields of a BleReading.
 */
package app.core;

import android.graphics.Point;
import android.graphics.Rect;

public final class RectGeometry {

    public static Rect boundingRect(ScanResult3 result) {
        final Point[] points = result.getCornerPoints();
        // Starting from the extreme int values lets the first point set all four edges. For
        // example, corners (10,5), (30,2) and (25,20) give Rect(10,2,30,20). An empty array leaves
        // left and top at MAX_VALUE and right and bottom at MIN_VALUE.
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (Point p : points) {
            left = Math.min(left, p.x);
            right = Math.max(right, p.x);
            top = Math.min(top, p.y);
            bottom = Math.max(bottom, p.y);
        }
        return new Rect(left, top, right, bottom);
    }

    public static Point[] rotatedCorners(BleReading reading) {
        final Point[] result = new Point[4];
        // distance is used as an angle in degrees, status and major as the first corner, minor as
        // the length along the angle, and txPower as the length across it; corner 3 closes the
        // parallelogram. For example, angle 0, origin (0,0), minor 10 and txPower 5 give (0,0),
        // (10,0), (10,5) and (0,5). The int casts truncate toward zero.
        final double dx = Math.sin(Math.toRadians(reading.distance));
        final double dy = Math.cos(Math.toRadians(reading.distance));
        result[0] = new Point(reading.status, reading.major);
        result[1] = new Point((int) (reading.status + reading.minor * dy), (int) (reading.major + reading.minor * dx));
        result[2] = new Point((int) (result[1].x - reading.txPower * dx),
                (int) (result[1].y + reading.txPower * dy));
        result[3] = new Point(result[0].x + (result[2].x - result[1].x),
                result[0].y + (result[2].y - result[1].y));
        return result;
    }

}
