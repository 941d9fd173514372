package app.core;

/**
 * A function object that knows how many arguments it takes.
 */
public interface ObjectType {
    int getArity();
}
