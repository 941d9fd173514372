/*
 * Declares a Base that can also report its size as an int.
 */
package app.core;

public interface SizedSource extends Base {
    int size();
}
