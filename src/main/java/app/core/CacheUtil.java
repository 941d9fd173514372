package app.core;

/** What the response cache knows of request methods. */
public final class CacheUtil {
    private CacheUtil() {
    }

    /** True for the methods whose requests change the resource, so that a cached response of it no longer holds. */
    public static boolean isInvalid(String method) {
        return method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")
                || method.equals("MOVE");
    }
}
