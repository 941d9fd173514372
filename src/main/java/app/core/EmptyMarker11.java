/*
 * Declares an empty class with no state and no behavior.
 */
package app.core;

public class EmptyMarker11 {
}
