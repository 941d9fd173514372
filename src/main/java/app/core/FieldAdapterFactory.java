/*
 * Chooses a field accessor for one reflected field based on its declared type. Each listed
 * primitive type gets its own accessor, and a String gets a direct accessor only when references
 * are not tracked for strings. Everything else falls back to FieldAccessor5 built from the
 * wire-format info.
 */
package app.core;

import java.lang.reflect.Field;

public class FieldAdapterFactory implements FieldInfoFactory {

    @Override
    public SerialField createFieldInfo(Class type, Field field, FieldInfo3 wireFormatInfo) {
        if (type.isPrimitive()) {
            if (type == Boolean.TYPE) {
                return new BooleanFieldAccessor2(field);
            } else if (type == Byte.TYPE) {
                return new ByteFieldAccessor2(field);
            } else if (type == Character.TYPE) {
                return new CharFieldAccessor(field);
            } else if (type == Short.TYPE) {
                return new ShortFieldAccessor(field);
            } else if (type == Integer.TYPE) {
                return new UnsafeIntField(field);
            } else if (type == Long.TYPE) {
                return new UnsafeLongFieldAccessor(field);
            } else if (type == Float.TYPE) {
                return new UnsafeFloatField(field);
            } else if (type == Double.TYPE) {
                return new DoubleFieldAccessor(field);
            } else {
                // Reached only for a primitive type not listed above, such as void.
                return new FieldAccessor5(wireFormatInfo);
            }
        } else if (type == String.class && (!wireFormatInfo.codec.getReferences() || !wireFormatInfo.codec.getReferenceResolver().useReferences(String.class))) {
            // Used when the codec has references turned off or its resolver declines references
            // for String; otherwise strings go through FieldAccessor5 like other objects.
            return new UnsafeFieldAccessor(field);
        } else {
            return new FieldAccessor5(wireFormatInfo);
        }
    }
}
