/*
 * Stateless provider that passes each index straight to IndexedValues.fromIndex.
 */
package app.core;

public final class SpecFactory implements IndexedProvider {
    @Override
    public final IndexedValues getItem(int index) {
        return IndexedValues.fromIndex(index);
    }
}
