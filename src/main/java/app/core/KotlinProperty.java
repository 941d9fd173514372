package app.core;

/**
 * A declaration container (a class or a package) as seen by the runtime reflection helpers.
 */
public interface KotlinProperty {
}
