/*
 * Extends Base with a single method that reports an integer count.
 */
package app.core;

public interface Countable extends Base
{
    int count();
}
