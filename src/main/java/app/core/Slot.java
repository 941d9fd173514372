/*
 * Immutable holder for a primitive factory, a request dispatcher and a close callback. newBuilder
 * returns a PolicyBuilder2 with the same type parameters.
 */
package app.core;

public class Slot<A extends Marker15, L> {
    public final ApiCall2<A, L> primitiveFactory;
    public final RequestDispatcher<A, L> primitiveWrapper;
    public final Runnable onClose;

    /** Create a new policy builder for Slot<A, L>. */
    public static <A extends Marker15, L> PolicyBuilder2<A, L> newBuilder() {
        return new PolicyBuilder2<>();
    }

    public Slot(ApiCall2<A, L> primitiveFactory,
         RequestDispatcher<A, L> primitiveWrapper,
         Runnable onClose) {

        this.primitiveFactory = primitiveFactory;
        this.primitiveWrapper = primitiveWrapper;
        this.onClose = onClose;
    }

    /**
     * Takes a BuilderMarker, ignores it, and otherwise behaves exactly like the three-argument
     * constructor.
     */
    public Slot(ApiCall2<A, L> primitiveFactory,
         RequestDispatcher<A, L> primitiveWrapper,
         Runnable onClose, BuilderMarker marker) {
        this(primitiveFactory, primitiveWrapper, onClose);
    }
}
