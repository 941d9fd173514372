/*
 * Contract for an object that exposes a result holder and reports whether it is complete.
 */
package app.core;

public interface Stateful extends Base {
    ResultHolder getResult();

    boolean isComplete();
}
