package app.core;

/**
 * A callable declaration (function, property or accessor) as seen by the runtime reflection helpers.
 */
public interface ReflectedMember {
    Object call(Object... args);
}
