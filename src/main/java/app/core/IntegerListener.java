/*
 * Fixes the generic value listener's value type to Integer.
 */
package app.core;

public interface IntegerListener extends ValueListener<Integer> {}
