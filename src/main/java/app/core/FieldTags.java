package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Tags that give fields a fixed order and identity when written ({@link TagComparator} sorts by them). */
public final class FieldTags {
    private FieldTags() {
    }

    /** The tag of a field. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Tag {
        int value();
    }
}
