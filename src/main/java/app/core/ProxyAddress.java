package app.core;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * An http or https URL: scheme, host, port, and the encoded path, query and fragment. Made by {@link #parse} or a
 * {@link UrlBuilder}; its text is canonical (percent-encoded where it must be).
 */
public final class ProxyAddress {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public final String scheme;
    public final String host;
    public final int port;
    /** The encoded path, starting with '/'. */
    public final String encodedPath;
    /** The encoded query without '?', or null. */
    public final String encodedQuery;
    public final String encodedFragment;
    public final String url;

    ProxyAddress(String scheme, String host, int port, String encodedPath, String encodedQuery, String encodedFragment) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.encodedPath = encodedPath.isEmpty() ? "/" : encodedPath;
        this.encodedQuery = encodedQuery;
        this.encodedFragment = encodedFragment;
        StringBuilder sb = new StringBuilder();
        sb.append(scheme).append("://");
        sb.append(host.indexOf(':') != -1 ? "[" + host + "]" : host);
        if (port != defaultPort(scheme)) sb.append(':').append(port);
        sb.append(this.encodedPath);
        if (encodedQuery != null) sb.append('?').append(encodedQuery);
        if (encodedFragment != null) sb.append('#').append(encodedFragment);
        this.url = sb.toString();
    }

    /** 443 for https, 80 for http, -1 for any other scheme. */
    public static int defaultPort(String scheme) {
        if ("http".equals(scheme)) return 80;
        if ("https".equals(scheme)) return 443;
        return -1;
    }

    /** The URL that {@code url} stands for, or null if it is not a well-formed http or https URL. */
    public static ProxyAddress parse(String url) {
        try {
            return fromUri(new URI(url.trim()));
        } catch (URISyntaxException | IllegalArgumentException e) {
            return null;
        }
    }

    public static ProxyAddress get(URL url) {
        return parse(url.toString());
    }

    static ProxyAddress fromUri(URI uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) return null;
        scheme = scheme.toLowerCase(Locale.US);
        if (host.startsWith("[") && host.endsWith("]")) host = host.substring(1, host.length() - 1);
        int port = uri.getPort() != -1 ? uri.getPort() : defaultPort(scheme);
        String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        return new ProxyAddress(scheme, host.toLowerCase(Locale.US), port, path, uri.getRawQuery(), uri.getRawFragment());
    }

    public String scheme() {
        return scheme;
    }

    public boolean isHttps() {
        return "https".equals(scheme);
    }

    public String host() {
        return host;
    }

    public String getHost() {
        return host;
    }

    public int port() {
        return port;
    }

    public int getPort() {
        return port;
    }

    public String encodedPath() {
        return encodedPath;
    }

    public String encodedQuery() {
        return encodedQuery;
    }

    public URI toUri() {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public URL url() {
        try {
            return new URL(url);
        } catch (java.net.MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The URL that {@code link} names relative to this one, or null if it names none. */
    public ProxyAddress resolve(String link) {
        UrlBuilder builder = newUrlBuilder(link);
        return builder != null ? builder.build() : null;
    }

    /** A builder that starts from the URL that {@code link} names relative to this one, or null. */
    public UrlBuilder newUrlBuilder(String link) {
        try {
            ProxyAddress resolved = fromUri(toUri().resolve(link));
            return resolved != null ? new UrlBuilder(resolved) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public UrlBuilder newBuilder() {
        return new UrlBuilder(this);
    }

    /**
     * Percent-encodes {@code input}: the characters of {@code encodeSet}, controls, and (if {@code asciiOnly})
     * non-ASCII. With {@code alreadyEncoded}, valid '%xx' escapes are kept as they are (with {@code strict},
     * only those). With {@code plusIsSpace}, '+' is written as "%2B" (when not already encoded).
     */
    public static String canonicalize(String input, String encodeSet, boolean alreadyEncoded, boolean strict,
            boolean plusIsSpace, boolean asciiOnly, Charset charset) {
        Buffer2 out = new Buffer2();
        Buffer2 encoded = null;
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // Skip this character.
            } else if (codePoint == '+' && plusIsSpace) {
                out.writeUtf8(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && asciiOnly)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !percentEncoded(input, i))))) {
                if (encoded == null) encoded = new Buffer2();
                if (charset == null || charset.equals(StandardCharsets.UTF_8)) {
                    encoded.writeUtf8CodePoint(codePoint);
                } else {
                    encoded.writeString(input, i, i + Character.charCount(codePoint), charset);
                }
                while (!encoded.exhausted()) {
                    int b = encoded.readByte() & 0xff;
                    out.writeByte('%');
                    out.writeByte(HEX_DIGITS[(b >> 4) & 0xf]);
                    out.writeByte(HEX_DIGITS[b & 0xf]);
                }
            } else {
                out.writeUtf8CodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return out.readUtf8();
    }

    static boolean percentEncoded(String encoded, int pos) {
        return pos + 2 < encoded.length() && encoded.charAt(pos) == '%'
                && Character.digit(encoded.charAt(pos + 1), 16) != -1
                && Character.digit(encoded.charAt(pos + 2), 16) != -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProxyAddress && ((ProxyAddress) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
