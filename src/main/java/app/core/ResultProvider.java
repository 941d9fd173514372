/*
 * Supplies a fragment for each index by delegating to ItemKind.create.
 */
package app.core;

public final class ResultProvider implements IndexedProvider {
    @Override
    public final Fragment2 getItem(int i) {
        return ItemKind.create(i);
    }
}
