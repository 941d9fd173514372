package app.core;

import java.util.Collections;
import java.util.List;

/** Keeps the cookies of HTTP responses and gives them back for later requests to the same URL. */
public interface CookieJar {
    /** A cookie jar that keeps no cookies. */
    CookieJar NO_COOKIES = new CookieJar() {
        @Override public void saveFromResponse(ProxyAddress url, List<CookieEntry> cookies) {
        }

        @Override public List<CookieEntry> loadForRequest(ProxyAddress url) {
            return Collections.emptyList();
        }
    };

    void saveFromResponse(ProxyAddress url, List<CookieEntry> cookies);

    List<CookieEntry> loadForRequest(ProxyAddress url);
}
