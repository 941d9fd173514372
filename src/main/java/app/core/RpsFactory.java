/*
 * IndexedProvider mapping an index to a Fragment2 through FragmentRegistry.forIndex.
 */
package app.core;

public final class RpsFactory
implements IndexedProvider {
@Override
public final Fragment2 getItem(int n) {
    return FragmentRegistry.forIndex(n);
}
}
