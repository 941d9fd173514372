package app.core;

public final class BytesFieldCodec implements FieldAccessor3 {

	public Object readField(ConfigBundle cb) {
		Bundle b3 = FieldRegistry.lookupField(cb, 3);
		RequestFragment _byteRange = ByteRange.wrap(b3.value);
		return _byteRange.toByteArray();
	}

	public void writeField(ConfigBundle cb, Object obj) {
		Bundle b3 = FieldRegistry.getOrCreateField(cb, 3);
		b3.value = ByteRange.copyFrom((byte[]) obj).toBytes();
	}

}
