/*
 * Declares an empty public class that has no members or behaviour.
 */
package app.core;

public class EmptyMarker5 {}
