package app.core;

/**
 * 读取、写入并复制单个字段的值。
 */
public final class FieldCodec extends BaseResponse {
    @Override
    public void writeField(JsonWriter2 out, Object source) {
        out.writeValue(BrowserConnection.getField(source, field));
    }

    @Override
    public void readField(JsonReader2 in, Object source) {
        BrowserConnection.setField(source, field, in.readValue());
    }

    @Override
    public void copyField(Object from, Object to) {
        BrowserConnection.setField(to, field, BrowserConnection.getField(from, field));
    }
}
