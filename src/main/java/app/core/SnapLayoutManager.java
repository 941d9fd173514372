package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll state of a keyline layout manager, as its smooth scroller reads it: the current scroll
 * offset and the keyline states, from which the offset that brings a position onto the focal keyline
 * is computed.
 */
public abstract class SnapLayoutManager extends RecyclerView.LayoutManager {
    public int scrollOffset;
    public KeylineState keylineStateList;

    public static int getScrollOffset(SnapLayoutManager manager) {
        return manager.scrollOffset;
    }

    public static KeylineState getLayoutState(SnapLayoutManager manager) {
        return manager.keylineStateList;
    }

    public static int getScrollOffsetForPosition(SnapLayoutManager manager, KeylineLayout keylineState, int position) {
        return manager.getScrollOffsetForPosition(keylineState, position);
    }

    private int getScrollOffsetForPosition(KeylineLayout keylineState, int position) {
        float itemSize = keylineState.getContainerSize();
        return (int) (position * itemSize - keylineState.getFocalStartItem().loc + itemSize / 2F);
    }
}
