package app.core;

import java.lang.reflect.Field;

/**
 * Translates a field into the name used for it.
 */
public interface FieldNameTranslator {
    public String translateName(Field f);
}
