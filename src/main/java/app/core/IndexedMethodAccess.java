package app.core;

/** Calls the methods of a class by index; subclasses are made for a class at run time. */
public abstract class IndexedMethodAccess {
    public abstract Object invoke(Object object, int methodIndex, Object... args);
}
