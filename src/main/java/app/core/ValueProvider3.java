/*
 * Maps each position to the DOMException3 that DOMException3.forIndex returns for it.
 */
package app.core;

public final class ValueProvider3 implements IndexedProvider {
    public ValueProvider3() {}

    @Override
    public final DOMException3 getItem(int position) {
        return DOMException3.forIndex(position);
    }
}
