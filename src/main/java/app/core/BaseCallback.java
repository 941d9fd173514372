package app.core;

/** The callbacks that a platform media session hands to this code's session (see {@link UriCallback}). */
public interface BaseCallback {
}
