package app.core;

public final class FieldAccessor6 extends BaseResponse
{
	@Override
	public void write(JsonWriter2 jsonWriter, Object object)
	{
		jsonWriter.writeValue(BrowserConnection.getField(object, fieldOffset));
	}

	@Override
	public void read(JsonReader2 jsonReader, Object object)
	{
		BrowserConnection.putField(object, fieldOffset, jsonReader.readValue());
	}

	@Override
	public void copyField(Object source, Object target)
	{
		BrowserConnection.putField(target, fieldOffset, BrowserConnection.getField(source, fieldOffset));
	}
}
