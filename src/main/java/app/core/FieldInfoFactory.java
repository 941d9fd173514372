package app.core;

import java.lang.reflect.Field;

/**
 * Creates the accessor for a field of a class.
 */
public interface FieldInfoFactory {
    FieldAccessor4 createFieldInfo(Class clz, Field field, FieldInfo3 fieldInfo);
}
