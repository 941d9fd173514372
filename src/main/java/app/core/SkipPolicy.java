/*
 * Pair of predicates deciding whether a whole class or a single field should be skipped.
 */
package app.core;

public interface SkipPolicy {
    boolean shouldSkipClass(Class<?> cls);

    boolean shouldSkipField(FieldInfo2 field);
}
