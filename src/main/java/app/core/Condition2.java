/*
 * A single-method test reporting whether some condition currently holds.
 */
package app.core;

public interface Condition2 {
    boolean isSatisfied();
}
