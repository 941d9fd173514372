package app.core;

/** The owner whose location update {@link LocationCallbackAdapter2} answers. */
public interface LocationOwner {
}
