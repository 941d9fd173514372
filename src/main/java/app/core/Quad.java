/*
 * Immutable holder of four FloatPoint values, stored as passed. Constructor arguments map to
 * fields by name, not by declaration order.
 */
package app.core;

public class Quad {

    public final FloatPoint second;
    public final FloatPoint third;
    public final FloatPoint fourth;
    public final FloatPoint first;

    public Quad(FloatPoint first, FloatPoint second, FloatPoint third, FloatPoint fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
