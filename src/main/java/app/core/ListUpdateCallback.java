/*
 * Receives list change notifications as positions and counts for moves, changes, removals,
 * insertions and one general update.
 */
package app.core;

public interface ListUpdateCallback {
    void onMoved(int fromIndex, int toIndex);
    void onChanged(int position, int count, int payload);
    void onRemoved(int position, int count);
    void onUpdated();
    void onInserted(int position, int count);
}
