/*
 * An empty class with no fields or methods; it holds no state and defines no behavior.
 */
package app.core;

public class Marker4 {
}
