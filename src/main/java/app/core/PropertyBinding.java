package app.core;

/**
 * The bean properties of a class that {@link FieldAccessor8} reads and writes through their getters and setters,
 * or through an index-based method access when one was made for the class.
 */
public class PropertyBinding {
    public static final Object[] NO_ARGS = {};
    public Object accessor;
}
