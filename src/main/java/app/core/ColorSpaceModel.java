package app.core;

/** A colour space in which {@link PaletteQuantizer} measures and averages colours. */
public interface ColorSpaceModel {
    /** The point of an ARGB colour in the space. */
    double[] createVector(int argb);

    /** The ARGB colour of a point of the space. */
    int length(double[] point);

    /** The squared distance between two points of the space. */
    double dotProduct(double[] a, double[] b);
}
