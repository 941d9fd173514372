package app.core;

/** The type of the argument that marks a {@link CacheResolver} constructor for the generated code only. */
public final class CacheResolverMarker {
    private CacheResolverMarker() {
    }
}
