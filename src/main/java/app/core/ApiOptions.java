package app.core;

/** The options that an API's client is built with (an API that has options: see {@link EmptyHolder24}). */
public interface ApiOptions extends EmptyHolder24 {
}
