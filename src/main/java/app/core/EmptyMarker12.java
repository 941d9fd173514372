/*
 * Declares a public class with no fields, no methods and no explicit constructor.
 */
package app.core;

public class EmptyMarker12 {}
