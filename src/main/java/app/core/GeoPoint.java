/*
 * Holds an x/y pair and converts it into an Interpolator2 at a given level. getCachedValue
 * memoizes toIndex per precision, while atZoom and getColor build a fresh Interpolator2 on each
 * call.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final  class GeoPoint {

    public double x;
    public double y;

    /**
     * Entries are keyed by precision alone and are not invalidated when x or y is reassigned.
     */
    public Map<Integer, Integer> cache = new HashMap<>();

    public static final GeoPoint fromIndex(int value) {

        return fromInterpolator(Interpolator2.fromIndex(value));
    }

    public static final GeoPoint fromInterpolator(Interpolator2 mi) {

        return of(mi.getX(), mi.getY());
    }

    public static final GeoPoint of(double x, double y) {

        return new GeoPoint(x, y);
    }

    public GeoPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * On the first call for a precision, builds an Interpolator2 and stores its index. Later calls
     * with that precision return the stored value.
     */
    public int getCachedValue(int precision) {

        Integer result = cache.get(precision);

        if (result == null) {

            result = Interpolator2.of(x, y, precision).toIndex();
            cache.put(precision, result);
        }

        return result;
    }

    public Interpolator2 atZoom(double zoom) {

        return Interpolator2.of(x, y, zoom);
    }


    /**
     * Passes tone straight to atZoom, so this is the same conversion under another name.
     */
    public Interpolator2 getColor(double tone) {

        return atZoom(tone);
    }

    public double getHue() {

        return x;
    }

    public double getChroma() {

        return y;
    }

    public double getY() {

        return y;
    }

    public double getX() {

        return x;
    }
}
