/*
 * Builds an IntPairFlag from four float rectangle edges.
 */
package app.core;

public interface RectCreator {
    IntPairFlag createRect(float left, float top, float right, float bottom);
}
