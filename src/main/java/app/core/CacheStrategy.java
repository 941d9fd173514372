package app.core;

import static java.net.HttpURLConnection.HTTP_GONE;
import static java.net.HttpURLConnection.HTTP_MOVED_PERM;
import static java.net.HttpURLConnection.HTTP_MOVED_TEMP;
import static java.net.HttpURLConnection.HTTP_MULT_CHOICE;
import static java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE;
import static java.net.HttpURLConnection.HTTP_OK;

/**
 * Pairs a request with a response and decides whether a response may be cached.
 */
public final class CacheStrategy {

    public final HttpRequest request;

    public final HttpResponse2 response;

    public CacheStrategy(HttpRequest request, HttpResponse2 response) {
        this.request = request;
        this.response = response;
    }

    /**
     * Returns true if the response may be stored in the cache for later reuse.
     */
    public static boolean isCacheable(HttpResponse2 response, HttpRequest request) {
        switch (response.code()) {
            // These codes are cacheable by default.
            case HTTP_OK:
            case HTTP_NOT_AUTHORITATIVE:
            case HTTP_MULT_CHOICE:
            case HTTP_MOVED_PERM:
            case HTTP_GONE:
            case 308: // permanent redirect
                break;
            case HTTP_MOVED_TEMP:
            case 307: // temporary redirect
                // These codes are cached only when the response explicitly allows it.
                short key = (short) (CipherSeed.value() ^ 0xffffbd14);
                int[] codes = new int["".length()];
                StringCodeReader reader = new StringCodeReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    int code = codec.toCode(codePoint);
                    short[] keys = KeyTable.KEYS;
                    codes[i] = codec.fromCode(code - (keys[i % keys.length] ^ key + i));
                    i++;
                }
                if (response.header(new String(codes, 0, i)) != null) {
                    break;
                }
                if (response.cacheControl().maxAgeSeconds() != -1) {
                    break;
                }
                if (response.cacheControl().sMaxAgeSeconds() != -1) {
                    break;
                }
                if (response.cacheControl().isPublic()) {
                    break;
                }

                return false;
            default:
                // All other codes cannot be cached.
                return false;
        }

        // Neither the response nor the request may forbid storing.
        return !response.cacheControl().noStore()
                && !request.getPolicy().noStore();
    }
}
