/*
 * Callback that receives one item, bounded to Anchor, together with its index.
 */
package app.core;

public interface ItemCallback<T extends Anchor> {
    void onItem(T item, int index);
}
