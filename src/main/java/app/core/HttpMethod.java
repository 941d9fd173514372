package app.core;

/**
 * What the HTTP client knows of request methods. The method names are library constants that this source
 * never shows: they are left blank, as {@link RequestBuilder7} leaves its default method.
 */
public final class HttpMethod {
    /** The method that a request has when none is set, and the one that a redirect turns a request into. */
    public static final String GET = "";
    public static final String HEAD = "";

    private HttpMethod() {
    }

    /** False for the methods that send no body. */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals(GET) || method.equals(HEAD));
    }
}
