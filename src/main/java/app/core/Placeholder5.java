/*
 * Empty final class; the EmptyMarker7 constructor ignores its argument and calls the no-argument
 * one.
 */
package app.core;

public final class Placeholder5 {
    public Placeholder5() {
    }

    public Placeholder5(EmptyMarker7 emptyMarker7) {
        this();
    }
}
