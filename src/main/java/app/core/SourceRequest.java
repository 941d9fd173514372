package app.core;

import java.util.Objects;

/**
 * A call of one API's client that waits for a feature that the connected service does not offer
 * yet.
 */
public final class SourceRequest {
    public final TypedHandle<?> target;
    public final VersionedName feature;

    public SourceRequest(TypedHandle<?> target, VersionedName feature) {
        this.target = target;
        this.feature = feature;
    }

    public static TypedHandle<?> getTarget(SourceRequest request) {
        return request.target;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SourceRequest)) {
            return false;
        }
        SourceRequest other = (SourceRequest) o;
        return Objects.equals(target, other.target) && Objects.equals(feature, other.feature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, feature);
    }
}
