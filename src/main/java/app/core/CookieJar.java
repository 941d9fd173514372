package app.core;

/** SKELETON (gms helper, being written) */
public enum CookieJar {
NO_COOKIES;
}
