/*
 * Interface with one method that builds an IndexMap from an int array and a length.
 */
package app.core;

public interface MatrixBuilder {
    IndexMap buildMatrix(int[] values, int length);
}
