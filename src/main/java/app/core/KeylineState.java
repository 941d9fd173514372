/*
 * Keeps a focal keyline layout plus two lists of shifted layouts leading toward the start and end
 * edges, and selects or blends among them for a given position. create builds both lists, and each
 * one begins with the focal layout. Each further layout is made by shiftItem moving one item and
 * repacking all items. The constructor turns the list ends into total shifts and per-step
 * cumulative fractions. interpolate returns the focal layout in the middle range and blends
 * neighbouring layouts from the start or end list near the edges.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeylineState {
    /**
     * Matches the -1 that the anchor searches return when no item qualifies.
     */
    public static final int KEYLINE_NONE = -1;
    public final KeylineLayout focal;
    public final List<KeylineLayout> startItems;
    public final List<KeylineLayout> endItems;
    public final float startShift;
    public final float endShift;
    public final float[] startOffsets;
    public final float[] endOffsets;

    public static boolean isAtEdge(KeylineLayout keylineLayout) {
        // True when the focal start item's left edge, its center loc minus half its masked size,
        // is at or before 0, or when that item is already the first item.
        return (keylineLayout.getFocalStartItem().loc - (keylineLayout.getFocalStartItem().maskedItemSize / 2.0f)) <= 0.0f || keylineLayout.getFocalStartItem() == keylineLayout.getFirstItem();
    }

    public static boolean isAtEdgeEnd(LayoutParamsHolder holder, KeylineLayout keylineLayout) {
        // End-side counterpart: the focal end item's right edge reaches the container width, or it
        // is already the last item.
        return (keylineLayout.getFocalEndItem().loc + (keylineLayout.getFocalEndItem().maskedItemSize / 2.0f)) >= holder.getContainerWidth() || keylineLayout.getFocalEndItem() == keylineLayout.getLastItem();
    }

    public KeylineState(KeylineLayout keylineLayout, List<KeylineLayout> startList, List<KeylineLayout> endList) {
        this.focal = keylineLayout;
        this.startItems = Collections.unmodifiableList(startList);
        this.endItems = Collections.unmodifiableList(endList);
        // The builders always put the focal layout first, so the lists are never empty. If a list
        // holds only the focal layout, its shift is 0.
        this.startShift = startList.get(startList.size() - 1).getFirstItem().locOffset - this.focal.getFirstItem().locOffset;
        this.endShift = this.focal.getLastItem().locOffset - endList.get(endList.size() - 1).getLastItem().locOffset;
        // computeOffsets divides step distances by these totals. A one-element list never reaches
        // the division.
        this.startOffsets = computeOffsets(this.startShift, startList, true);
        this.endOffsets = computeOffsets(this.endShift, endList, false);
    }

    public KeylineLayout getFocal() {
        return this.focal;
    }

    public KeylineLayout getDefaultState() {
        return this.focal;
    }

    public KeylineLayout getLastStartItem() {
        return this.startItems.get(this.startItems.size() - 1);
    }

    public KeylineLayout getLastEndItem() {
        return this.endItems.get(this.endItems.size() - 1);
    }

    // cumulative share of the total shift reached at each step; the last step is always 1
    public static float[] computeOffsets(float f, List<KeylineLayout> list, boolean isStart) {
        // Index 0 always stays 0. For example, a shift of 30 with step distances 10 and 20 over
        // three layouts gives offsets 0, about 0.333, and then 1. The last value is forced to 1
        // rather than summed, so rounding cannot leave it short.
        float f2;
        int size = list.size();
        float[] offsets = new float[size];
        for (int i = 1; i < size; i++) {
            int i2 = i - 1;
            KeylineLayout keylineLayout = list.get(i2);
            KeylineLayout keylineLayout2 = list.get(i);
            if (isStart) {
                f2 = keylineLayout2.getFirstItem().locOffset - keylineLayout.getFirstItem().locOffset;
            } else {
                // On the end side, distances are measured on last items and in the reverse
                // direction, so they come out positive for a shift toward the start.
                f2 = keylineLayout.getLastItem().locOffset - keylineLayout2.getLastItem().locOffset;
            }
            float f3 = f2 / f;
            if (i == size - 1) {
                offsets[i] = 1.0f;
            } else {
                offsets[i] = offsets[i2] + f3;
            }
        }
        return offsets;
    }

    /**
     * Below leftInset plus startShift, the position is mapped over that range with fraction bounds
     * 1 and 0, then blended through the start list. Above rightInset minus endShift, the bounds 0
     * and 1 over endEdge to rightInset feed the end list. Between the two, the focal layout is
     * returned unchanged.
     */
    public KeylineLayout interpolate(float containerSize, float leftInset, float rightInset) {
        float startEdge = this.startShift + leftInset;
        float endEdge = rightInset - this.endShift;
        if (containerSize < startEdge) {
            return interpolateBetween(this.startItems, IntInterpolator.lerp(1.0f, 0.0f, leftInset, startEdge, containerSize), this.startOffsets);
        } else if (containerSize > endEdge) {
            return interpolateBetween(this.endItems, IntInterpolator.lerp(0.0f, 1.0f, endEdge, rightInset, containerSize), this.endOffsets);
        } else {
            return this.focal;
        }
    }

    /**
     * Finds the first segment whose upper offset is at or above f and blends that segment's two
     * layouts by local progress. With offsets 0, 0.333 and 1 and f of 0.5, layouts 1 and 2 are
     * blended. If f exceeds every offset, or the list has one entry, the first layout is returned.
     */
    public static KeylineLayout interpolateBetween(List<KeylineLayout> list, float f, float[] offsets) {
        int size = list.size();
        float f2 = offsets[0];
        for (int i = 1; i < size; i++) {
            float f3 = offsets[i];
            if (f <= f3) {
                float progress = IntInterpolator.lerp(0.0f, 1.0f, f2, f3, f);
                return KeylineLayout.interpolate(list.get(i - 1), list.get(i), progress);
            }
            f2 = f3;
        }
        return list.get(0);
    }

    public static List<KeylineLayout> buildStartItems(KeylineLayout keylineLayout) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(keylineLayout);
        // Anchor is the first item whose center loc is at or after 0.
        int findStartAnchorIndex = findStartAnchorIndex(keylineLayout);
        if (!isAtEdge(keylineLayout) && findStartAnchorIndex != -1) {
            // Number of extra layouts minus one. For example, focalStart 3 with anchor 1 gives 1,
            // so the loop adds two layouts. Each step moves the focal range one index toward the
            // start.
            int focalStart = (keylineLayout.getFocalStart() - 1) - findStartAnchorIndex;
            // Every shifted layout is repacked from the left edge of the focal layout's first
            // item.
            float f = keylineLayout.getFirstItem().loc - (keylineLayout.getFirstItem().maskedItemSize / 2.0f);
            for (int i = 0; i <= focalStart; i++) {
                KeylineLayout keylineLayout2 = (KeylineLayout) arrayList.get(arrayList.size() - 1);
                int size = keylineLayout.getItems().size() - 1;
                // When anchor plus i minus 1 is negative, the moved item goes to the last index.
                // Otherwise it goes just before the first item, at or after the previous layout's
                // focal end, that has the same mask as original item i2.
                int i2 = (findStartAnchorIndex + i) - 1;
                if (i2 >= 0) {
                    size = findIndexAfter(keylineLayout2, ((KeylineItem) keylineLayout.getItems().get(i2)).mask) - 1;
                }
                arrayList.add(shiftItem(keylineLayout2, findStartAnchorIndex, size, f, (keylineLayout.getFocalStart() - i) - 1, (keylineLayout.getFocalEnd() - i) - 1));
            }
        }
        return arrayList;
    }

    public static List<KeylineLayout> buildEndItems(LayoutParamsHolder holder, KeylineLayout keylineLayout) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(keylineLayout);
        // Anchor is the last item whose center loc is at or before the container width.
        int findEndAnchorIndex = findEndAnchorIndex(holder, keylineLayout);
        if (!isAtEdgeEnd(holder, keylineLayout) && findEndAnchorIndex != -1) {
            // One layout is added per index between the focal end and the anchor, with the focal
            // range moving one step toward the end each time.
            int focalEnd = findEndAnchorIndex - keylineLayout.getFocalEnd();
            float f = keylineLayout.getFirstItem().loc - (keylineLayout.getFirstItem().maskedItemSize / 2.0f);
            for (int i = 0; i < focalEnd; i++) {
                KeylineLayout keylineLayout2 = (KeylineLayout) arrayList.get(arrayList.size() - 1);
                int i2 = findEndAnchorIndex - i;
                // Target is one past the last item before the focal start that shares the mask of
                // the original item after i2. It is 0 when no item follows i2.
                int size = i2 + 1 < keylineLayout.getItems().size() ? findIndexBefore(keylineLayout2, ((KeylineItem) keylineLayout.getItems().get(i2 + 1)).mask) + 1 : 0;
                arrayList.add(shiftItem(keylineLayout2, findEndAnchorIndex, size, f, keylineLayout.getFocalStart() + i + 1, keylineLayout.getFocalEnd() + i + 1));
            }
        }
        return arrayList;
    }

    // moves the item at index i to index i2 and lays all items out again from f
    public static KeylineLayout shiftItem(KeylineLayout keylineLayout, int i, int i2, float f, int i3, int i4) {
        ArrayList arrayList = new ArrayList(keylineLayout.getItems());
        // Removal happens first, so i2 indexes the list after the item has left its old place.
        arrayList.add(i2, (KeylineItem) arrayList.remove(i));
        RangeListBuilder rangeListBuilder = new RangeListBuilder(keylineLayout.getContainerSize());
        for (int i6 = 0; i6 < arrayList.size(); i6++) {
            KeylineItem keylineItem = (KeylineItem) arrayList.get(i6);
            // Items are packed edge to edge from f, each center being the running edge plus half
            // its size. For example, f of 0 with sizes 40 and 60 gives centers 20 and 70.
            float f2 = f + (keylineItem.maskedItemSize / 2.0f);
            // Items whose new index lies outside i3 to i4 inclusive pass false, and those inside
            // pass true.
            if (i6 < i3 || i6 > i4) {
                rangeListBuilder.addRangeInternal(f2, keylineItem.mask, keylineItem.maskedItemSize, false);
            } else {
                rangeListBuilder.addRangeInternal(f2, keylineItem.mask, keylineItem.maskedItemSize, true);
            }
            f += keylineItem.maskedItemSize;
        }
        return rangeListBuilder.toResult();
    }

    public static int findIndexAfter(KeylineLayout keylineLayout, float f) {
        for (int focalEnd = keylineLayout.getFocalEnd(); focalEnd < keylineLayout.getItems().size(); focalEnd++) {
            // Masks are matched by exact float equality. With no match, findIndexAfter falls back
            // to the last index and findIndexBefore to 0.
            if (f == ((KeylineItem) keylineLayout.getItems().get(focalEnd)).mask) {
                return focalEnd;
            }
        }
        return keylineLayout.getItems().size() - 1;
    }

    public static int findIndexBefore(KeylineLayout keylineLayout, float f) {
        for (int focalStart = keylineLayout.getFocalStart() - 1; focalStart >= 0; focalStart--) {
            if (f == ((KeylineItem) keylineLayout.getItems().get(focalStart)).mask) {
                return focalStart;
            }
        }
        return 0;
    }

    public static int findStartAnchorIndex(KeylineLayout keylineLayout) {
        for (int i = 0; i < keylineLayout.getItems().size(); i++) {
            if (((KeylineItem) keylineLayout.getItems().get(i)).loc >= 0.0f) {
                return i;
            }
        }
        return -1;
    }

    public static int findEndAnchorIndex(LayoutParamsHolder holder, KeylineLayout keylineLayout) {
        for (int size = keylineLayout.getItems().size() - 1; size >= 0; size--) {
            if (((KeylineItem) keylineLayout.getItems().get(size)).loc <= holder.getContainerWidth()) {
                return size;
            }
        }
        return -1;
    }

    public static KeylineState create(LayoutParamsHolder holder, KeylineLayout keylineLayout) {
        return new KeylineState(keylineLayout, buildStartItems(keylineLayout), buildEndItems(holder, keylineLayout));
    }
}
