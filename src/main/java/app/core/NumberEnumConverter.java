/*
 * Supplies HashAlgorithm2 values by number, delegating each index to HashAlgorithm2.forNumber.
 */
package app.core;

public class NumberEnumConverter implements IndexedSupplier<HashAlgorithm2> {
    @Override
    public HashAlgorithm2 getItem(int index) {
        return HashAlgorithm2.forNumber(index);
    }
}
