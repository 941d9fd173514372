/*
 * Returns the Fragment2 subtype item at a given integer position.
 */
package app.core;

public interface IndexedProvider<T extends Fragment2> {
    T getItem(int i);
}
