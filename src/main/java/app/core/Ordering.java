/*
 * Ordering contract; compareWith results use the three constants 0, 1 and 2.
 */
package app.core;

public interface Ordering {

    int ORDER_EQUAL = 0;
    int ORDER_BEFORE = 1;
    int ORDER_AFTER = 2;

    int compareWith(Ordering otherOrderable);

    boolean isSatisfied();

    int getRank();
}
