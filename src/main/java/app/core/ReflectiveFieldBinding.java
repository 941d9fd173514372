package app.core;

public final class ReflectiveFieldBinding extends BaseResponse {

    @Override
    public void writeValue(final JsonWriter2 out, final Object value) {
        out.writeObject(FieldAccess.getFieldValue(value, field));
    }

    @Override
    public void readValue(final DeserializationContext in, final Object target) {
        FieldAccess.setFieldValue(target, field, in.readObject());
    }

    @Override
    public void copyValue(final Object source, final Object target) {
        FieldAccess.setFieldValue(target, field, FieldAccess.getFieldValue(source, field));
    }
}
