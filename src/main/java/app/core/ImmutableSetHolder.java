/*
 * Holds a read-only view of a non-null set; both fields refer to the same view, so later changes
 * to source still show through it.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class ImmutableSetHolder {
    public final Set<ServiceName> items;
    public final Set<ServiceName> immutableSet;

    public ImmutableSetHolder(Set<ServiceName> source) {
        Preconditions3.checkNotNull(source);
        this.items = Collections.unmodifiableSet(source);
        this.immutableSet = this.items;
    }
}
