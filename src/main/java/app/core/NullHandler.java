/*
 * Empty implementation of Marker3 that adds no members of its own.
 */
package app.core;

public class NullHandler implements Marker3 {
}
