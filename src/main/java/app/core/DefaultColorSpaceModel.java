package app.core;

/** The L*a*b* colour space, in which distances follow how far apart people see two colours. */
public class DefaultColorSpaceModel implements ColorSpaceModel {
    @Override
    public double[] createVector(int argb) {
        return ColorUtils2.argbToLab(argb);
    }

    @Override
    public int length(double[] point) {
        return ColorUtils2.labToArgb(point[0], point[1], point[2]);
    }

    @Override
    public double dotProduct(double[] a, double[] b) {
        double dL = a[0] - b[0];
        double dA = a[1] - b[1];
        double dB = a[2] - b[2];
        return dL * dL + dA * dA + dB * dB;
    }
}
