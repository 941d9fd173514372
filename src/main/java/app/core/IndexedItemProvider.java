/*
 * Maps an index to a Fragment2 by delegating to ItemKind.createItem.
 */
package app.core;

public final class IndexedItemProvider implements IndexedProvider {
    public final Fragment2 getItem(int i) {
        return ItemKind.createItem(i);
    }
}
