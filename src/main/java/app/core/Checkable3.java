/*
 * Declares one query that reports whether something is currently checked.
 */
package app.core;

public interface Checkable3 {

  boolean isChecked();

}
