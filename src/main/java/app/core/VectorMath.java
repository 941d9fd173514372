/*
 * Contract for creating double vectors, computing dot products and reporting a vector's length as
 * an int.
 */
package app.core;

public interface VectorMath {
    public double[] createVector(int size);

    public double dotProduct(double[] first, double[] second);

    public int length(double[] vector);
}
