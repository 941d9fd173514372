/*
 * Class with no members; only its type is used.
 */
package app.core;

public class EmptyMarker16 {}
