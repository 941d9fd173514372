/*
 * Describes a range with a validity flag, a position and a count.
 */
package app.core;

public interface CountableRange extends Base {
    boolean isValid();

    ConfigMessage8 getPosition();

    int getCount();
}
