/*
 * Moves one field, found by the inherited fieldOffset, between objects and JSON: writeTo emits its
 * value, readFrom stores the next read value, and copyField copies it from one object to another.
 */
package app.core;

public final class FieldMarshaller extends BaseResponse {
	@Override
	public void writeTo(final JsonWriter2 writer, final Object source) {
		writer.writeValue(FieldAccess.getValue(source, fieldOffset));
	}

	@Override
	public void readFrom(final JsonReader2 reader, final Object source) {
		FieldAccess.putValue(source, fieldOffset, reader.readValue());
	}

	@Override
	public void copyField(final Object from, final Object to) {
		FieldAccess.putValue(to, fieldOffset, FieldAccess.getValue(from, fieldOffset));
	}
}
