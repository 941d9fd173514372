/*
 * Read-only view of a scan result: its value, format name, bounds, corner points and nested
 * sub-results.
 */
package app.core;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public interface ScanResult3 {
    List<? extends ScanResult3> getSubResults();
    String getValue();
    String getFormatName();
    Rect getBounds();
    Point[] getCornerPoints();
}
