/*
 * Resolves an index to a Fragment2 by looking it up in StatusTable.forNumber.
 */
package app.core;

public final class DefaultStatusLookup implements IndexedProvider {
    @Override
    public final Fragment2 getItem(int index) {
        return StatusTable.forNumber(index);
    }
}
