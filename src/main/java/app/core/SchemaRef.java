package app.core;

/**
 * What a type refers to: a class or a type parameter.
 */
public interface SchemaRef {
}
