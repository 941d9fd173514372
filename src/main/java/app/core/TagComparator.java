/*
 * Orders field accessors in ascending order of the int value in each field's FieldTags.Tag
 * annotation.
 */
package app.core;

import java.util.Comparator;

public final class TagComparator implements Comparator<FieldAccessor4> {
    @Override
    public int compare(FieldAccessor4 first, FieldAccessor4 second) {
        // A field without the annotation gets null from getAnnotation, and the call then throws
        // NullPointerException.
        return first.getField().getAnnotation(FieldTags.Tag.class).value() - second.getField().getAnnotation(FieldTags.Tag.class).value();
    }
}
