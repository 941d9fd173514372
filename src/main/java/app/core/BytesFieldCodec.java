/*
 * Reads and writes a byte-array value kept under field number 3 of a ConfigBundle, copying through
 * ByteRange in both directions.
 */
package app.core;

public final class BytesFieldCodec implements FieldAccessor3 {

	public Object readField(ConfigBundle cb) {
		PayloadResponse b3 = FieldRegistry.lookupField(cb, 3);
		ByteRange _byteRange = ByteRange.wrap((byte[]) b3.value);
		return _byteRange.toByteArray();
	}

	public void writeField(ConfigBundle cb, Object obj) {
		// getOrCreateField is used here, unlike the plain lookupField in readField, so a write can
		// proceed when field 3 is not yet present.
		PayloadResponse b3 = FieldRegistry.getOrCreateField(cb, 3);
		b3.value = ByteRange.copyFrom((byte[]) obj).toBytes();
	}

}
