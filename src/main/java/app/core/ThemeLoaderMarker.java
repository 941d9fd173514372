package app.core;

/** The marker argument of the constructor that {@link Holder2} makes its {@link ThemeResourceLoader} with. */
public final class ThemeLoaderMarker {
    private ThemeLoaderMarker() {
    }
}
