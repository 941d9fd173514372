package app.core;

/**
 * A function as seen by the runtime reflection helpers.
 */
public interface OneofField extends ReflectedMember {
}
