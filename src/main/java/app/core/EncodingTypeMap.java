/*
 * Maps an integer to its EncodingType via EncodingType.forNumber.
 */
package app.core;

public class EncodingTypeMap implements IndexedSupplier<EncodingType> {

    @Override
    public EncodingType getItem(int number) {
        return EncodingType.forNumber(number);
    }
}
