/*
 * Declares a type with no fields, methods or constructors beyond the default.
 */
package app.core;

public class EmptyMarker15 {
}
