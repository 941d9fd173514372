/*
 * Copies one field, located by the inherited fieldOffset, from an object to JSON, from JSON into
 * an object, or directly between two objects.
 */
package app.core;

public final class FieldAccessor6 extends BaseResponse
{
	@Override
	public void write(JsonWriter2 jsonWriter, Object object)
	{
		jsonWriter.writeValue(FieldAccess.getField(object, fieldOffset));
	}

	@Override
	public void read(JsonReader2 jsonReader, Object object)
	{
		FieldAccess.putField(object, fieldOffset, jsonReader.readValue());
	}

	@Override
	public void copyField(Object source, Object target)
	{
		FieldAccess.putField(target, fieldOffset, FieldAccess.getField(source, fieldOffset));
	}
}
