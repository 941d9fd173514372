package app.core;

import java.util.Collections;
import java.util.Set;

public final class ImmutableSetHolder {
    public final Set<ServiceName> items;

    public ImmutableSetHolder(Set<ServiceName> source) {
        Preconditions3.checkNotNull(source);
        this.items = Collections.unmodifiableSet(source);
    }
}
