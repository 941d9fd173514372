/*
 * Holds four Vector2 values in final fields, with static accessors for each. A second constructor
 * accepts an extra marker and ignores it.
 */
package app.core;

public class QuadTuple {
    public final Vector2 first;
    public final Vector2 second;
    public final Vector2 third;
    public final Vector2 fourth;

    /**
     * Delegates to the four-argument constructor; the marker is unused.
     */
    public QuadTuple(Vector2 first, Vector2 second, Vector2 third, Vector2 fourth, TupleAccessMarker marker) {
        this(first, second, third, fourth);
    }

    public static Vector2 secondOf(QuadTuple tuple) {
        return tuple.second;
    }

    public static Vector2 firstOf(QuadTuple tuple) {
        return tuple.first;
    }

    public static Vector2 thirdOf(QuadTuple tuple) {
        return tuple.third;
    }

    public static Vector2 fourthOf(QuadTuple tuple) {
        return tuple.fourth;
    }

    public QuadTuple(Vector2 first, Vector2 second, Vector2 third, Vector2 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
