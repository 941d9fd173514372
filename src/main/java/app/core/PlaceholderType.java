/*
 * An empty public class that holds no state and defines no behaviour.
 */
package app.core;

public class PlaceholderType {
}
