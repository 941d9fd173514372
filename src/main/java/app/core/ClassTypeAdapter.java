/*
 * Serializes Class values as the class reference followed by a one-byte primitive flag, and on
 * read uses that flag to restore either the primitive type or its wrapper.
 */
package app.core;

public class ClassTypeAdapter extends BaseTypeAdapter<Class> {
    public ClassTypeAdapter() {
        setNoCopy(true);
        setEnabled(true);
    }

    @Override
    public void write(AdapterContext ctx, JsonWriter2 out, Class value) {
        ctx.writeClass(out, value);
        // The flag byte is 1 for a primitive class and 0 otherwise, including for null.
        out.writeByte((value == null || !value.isPrimitive()) ? 0 : 1);
    }

    @Override
    public Class read(AdapterContext ctx, JsonReader2 in, Class<Class> info) {
        TypedBinding mapping = ctx.readClass(in);
        int i = in.read();
        Class propertyType = mapping != null ? mapping.getType() : null;
        // A primitive type read back without flag 1 is widened to its wrapper class, so int.class
        // read with flag 0 becomes Integer.class.
        if (propertyType != null && propertyType.isPrimitive() && i != 1) {
            return ReflectUtils.toWrapperClass(propertyType);
        }
        return propertyType;
    }
}
