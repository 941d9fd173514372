/*
 * Combines three boolean field accessors: reads go to the first, and writing true through it also
 * writes false through the other two, so setting this flag clears both of the others.
 */
package app.core;

public final class ChainedAccessor implements FieldAccessor3 {

    public final FieldAccessor3 getter;
    public final FieldAccessor3 setterFirst;
    public final FieldAccessor3 setterSecond;

    public ChainedAccessor(FieldAccessor3 getter, FieldAccessor3 setterFirst, FieldAccessor3 setterSecond) {
        this.getter = getter;
        this.setterFirst = setterFirst;
        this.setterSecond = setterSecond;
    }

    @Override
    public Object get(ConfigBundle target) {
        return getter.get(target);
    }

    @Override
    public void set(ConfigBundle target, Object fieldValue) {
        getter.set(target, fieldValue);
        // Null or false writes only the first field; a non-Boolean value throws ClassCastException
        // here.
        if (fieldValue != null && ((Boolean) fieldValue)) {
            setterFirst.set(target, false);
            setterSecond.set(target, false);
        }
    }
}
