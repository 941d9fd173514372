/*
 * Implements BaseResponse's three field operations for the inherited field by going through
 * FieldAccess. The value is written out as a JSON value, read back into the object, or copied from
 * one object to another.
 */
package app.core;

/**
 * 读取、写入并复制单个字段的值。
 */
public final class FieldCodec extends BaseResponse {
    @Override
    public void writeField(JsonWriter2 out, Object source) {
        out.writeValue(FieldAccess.getFieldValue(source, field));
    }

    @Override
    public void readField(JsonReader2 in, Object source) {
        FieldAccess.setFieldValue(source, field, in.readValue());
    }

    @Override
    public void copyField(Object from, Object to) {
        FieldAccess.setFieldValue(to, field, FieldAccess.getFieldValue(from, field));
    }
}
