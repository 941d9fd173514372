package app.core;

/**
 * An exception wrapper that is handed the object on which the failed call was made.
 */
public interface CauseInitializer {
    Object getValue();

    void setValue(Object value);

    default void setTarget(Object target) {
        setValue(target);
    }
}
