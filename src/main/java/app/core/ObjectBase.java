package app.core;

/** The base of {@link UninstantiableHolder}: a plain object whose identity methods its subclass replaces. */
public abstract class ObjectBase {
}
