package app.core;

import java.lang.reflect.Field;

/** The naming policies for JSON member names of fields; IDENTITY keeps the field's own name. */
public enum FieldNamingMode implements FieldNameTranslator {
    IDENTITY {
        @Override
        public String translateName(Field f) {
            return f.getName();
        }
    }
}
