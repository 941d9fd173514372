package app.core;

/** The source whose location request {@link LocationCallbackAdapter} answers. */
public interface LocationSource {
}
