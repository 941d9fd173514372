/*
 * Declares one method that reports a size as an int.
 */
package app.core;

public interface Sized2 {

    /**
     * 获取大小。
     */
    int size();
}
