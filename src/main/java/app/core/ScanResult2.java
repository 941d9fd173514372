/*
 * Adapts a ParcelableConfig scan result to the ScanResult3 interface. Format name, value, scale
 * and reversed flag are read straight from it, geometry is computed by RectGeometry, and
 * sub-results are OcrTextBlock wrappers over its blocks.
 */
package app.core;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class ScanResult2 implements ScanResult3 {
    public ParcelableConfig result;
    public List<OcrTextBlock> segments;

    public ScanResult2(ParcelableConfig result) {
        this.result = result;
    }

    @Override
    public String getFormatName() {
        return result.formatName;
    }

    @Override
    public String getValue() {
        return result.value;
    }

    @Override
    public Rect getBounds() {
        return RectGeometry.boundingRect(this);
    }

    @Override
    public Point[] getCornerPoints() {
        return RectGeometry.rotatedCorners(result.scale);
    }

    @Override
    public List<? extends ScanResult3> getSubResults() {

        // With no blocks, a new empty list is returned on each call and segments stays null.
        if (result.blocks.length == 0) {
            return new ArrayList<>(0);
        }

        // Wrappers are built on the first request and cached, so later calls return the same list
        // even if the public result field is replaced meanwhile.
        if (segments == null) {
            segments = new ArrayList<>(result.blocks.length);
            for (SettingsParcel block : result.blocks) {
                segments.add(new OcrTextBlock(block));
            }
        }

        return segments;
    }

    public float getScale() {
        return result.scale.value;
    }

    public boolean isReversed() {
        return result.reversed;
    }
}
