/*
 * Converts a byte array to and from field 2 of a ConfigBundle through ByteRange. Decoding looks up
 * the existing field, while encoding creates the field when it is absent.
 */
package app.core;

public final class BytesCodec implements FieldAccessor3 {
    @Override // app.core.FieldAccessor3
    public Object decodeValue(ConfigBundle configBundle) {
        // Reads the raw value of field 2 and returns it as the object form that ByteRange
        // produces.
        return ByteRange.fromValue(FieldRegistry.lookupField(configBundle, 2).value).toValue();
    }

    @Override // app.core.FieldAccessor3
    public void encodeValue(ConfigBundle configBundle, Object obj) {
        // The value must be a byte[], or the cast throws ClassCastException.
        FieldRegistry.ensureField(configBundle, 2).value = ByteRange.fromBytes((byte[]) obj).toBytes();
    }
}
