package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A cookie that a server set with a {@code Set-Cookie} response header: its name and value. */
public final class CookieEntry {
    public final String name;
    public final String value;

    public CookieEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    /** The cookies of the {@code Set-Cookie} headers of {@code headers}; those without a name are dropped. */
    public static List<CookieEntry> parseAll(ProxyAddress url, Headers headers) {
        // the header name is a hidden string in the first commit: blank here
        List<String> cookieStrings = headers.values("");
        List<CookieEntry> cookies = null;
        for (int i = 0, size = cookieStrings.size(); i < size; i++) {
            CookieEntry cookie = parse(cookieStrings.get(i));
            if (cookie == null) continue;
            if (cookies == null) cookies = new ArrayList<>();
            cookies.add(cookie);
        }
        return cookies != null ? Collections.unmodifiableList(cookies) : Collections.<CookieEntry>emptyList();
    }

    /** The cookie of one {@code Set-Cookie} value (its first {@code name=value} pair), or null if it has none. */
    public static CookieEntry parse(String setCookie) {
        int pairEnd = setCookie.indexOf(';');
        if (pairEnd == -1) pairEnd = setCookie.length();
        int equals = setCookie.indexOf('=');
        if (equals == -1 || equals > pairEnd) return null;
        String name = setCookie.substring(0, equals).trim();
        if (name.isEmpty()) return null;
        String value = setCookie.substring(equals + 1, pairEnd).trim();
        return new CookieEntry(name, value);
    }

    @Override
    public String toString() {
        return name + '=' + value;
    }
}
