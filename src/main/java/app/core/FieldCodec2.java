package app.core;

public final class FieldCodec2 extends BaseResponse {
    @Override
    public void readField(JsonReader2 reader, Object message) {

        if (altEncoding) {
            BrowserConnection.putObject(message, fieldOffset, reader.readValue(false));
        } else {
            BrowserConnection.putObject(message, fieldOffset, reader.read());
        }
    }

    @Override
    public void writeField(JsonWriter2 writer, Object message) {

        if (altEncoding) {
            writer.writeValue(BrowserConnection.getObject(message, fieldOffset), false);
        } else {
            writer.write(BrowserConnection.getObject(message, fieldOffset));
        }

    }

    @Override
    public void copyField(Object source, Object target) {
        BrowserConnection.putObject(target, fieldOffset, BrowserConnection.getObject(source, fieldOffset));
    }
}
