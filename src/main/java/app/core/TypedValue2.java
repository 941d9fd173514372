/*
 * Immutable pair of a value and the Consumer3 recorded as its type.
 */
package app.core;

public final class TypedValue2 {
    public final Object value;
    public final Consumer3 type;

    public TypedValue2(Consumer3 consumer3, Object obj) {
        this.type = consumer3;
        this.value = obj;
    }
}
