package app.core;

/** The options that an API's client is built with. */
public interface ApiOptions {
}
