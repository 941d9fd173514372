/*
 * Stateless ExtensionMarker; the AccessTag constructor ignores its argument and delegates to the
 * no-argument one.
 */
package app.core;

public final class EmptyConfig2 implements ExtensionMarker {
    public EmptyConfig2() {
    }

    public EmptyConfig2(AccessTag tag) {
        this();
    }
}
