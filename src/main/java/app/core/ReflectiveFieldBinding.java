/*
 * Binds one inherited field for JSON: writing emits the field's value from an object, reading
 * stores the next JSON value into it, and copying moves it between objects.
 */
package app.core;

public final class ReflectiveFieldBinding extends BaseResponse {

    @Override
    public void writeValue(final JsonWriter2 out, final Object value) {
        out.writeValue(FieldAccess.getFieldValue(value, field));
    }

    @Override
    public void readValue(final JsonReader2 in, final Object target) {
        FieldAccess.setFieldValue(target, field, in.readValue());
    }

    @Override
    public void copyValue(final Object source, final Object target) {
        FieldAccess.setFieldValue(target, field, FieldAccess.getFieldValue(source, field));
    }
}
