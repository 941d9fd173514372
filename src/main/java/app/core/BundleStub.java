/*
 * Placeholder type whose factory method, equals and hashCode all throw NoSuchMethodError, so any
 * call to them fails at runtime.
 */
package app.core;

import android.os.Bundle;

public final class BundleStub implements MarkerType {
    public static Bundle newBundle() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean equals(Object other) {
        throw new NoSuchMethodError();
    }

    @Override
    public final int hashCode() {
        throw new NoSuchMethodError();
    }
}
