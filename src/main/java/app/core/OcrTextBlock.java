/*
 * Adapts a SettingsParcel to ScanResult3. The element's tag becomes the format name and its label
 * the value, while bounds and corners come from RectGeometry.
 */
package app.core;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class OcrTextBlock implements ScanResult3 {

    public SettingsParcel element;

    public OcrTextBlock(final SettingsParcel element) {
        this.element = element;
    }

    @Override
    public String getFormatName() {
        return element.tag;
    }

    @Override
    public String getValue() {
        return element.label;
    }

    @Override
    public Rect getBounds() {
        return RectGeometry.boundingRect(this);
    }

    @Override
    public Point[] getCornerPoints() {
        return RectGeometry.rotatedCorners(element.primary);
    }

    @Override
    public List<? extends ScanResult3> getSubResults() {
        // A new empty list is returned on every call, so this result never reports children.
        return new ArrayList<>();
    }

}
