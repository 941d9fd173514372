package app.core;

/**
 * A pin of {@link CertificatePinner}: a host name pattern ({@code example.com} or {@code *.example.com}) and the
 * hash of a public key that a certificate of that host must have ({@code sha256/BASE64} or {@code sha1/BASE64}).
 */
public final class Pin {
    private static final String WILDCARD = "*.";

    /** A hostname like {@code example.com} or a pattern like {@code *.example.com}. */
    public final String pattern;
    /** The canonical hostname, i.e. {@code EXAMPLE.com} becomes {@code example.com}. */
    public final String canonicalHostname;
    /** Either {@code sha1/} or {@code sha256/}. */
    public final String hashAlgorithm;
    /** The hash of the pinned certificate's public key. */
    public final ByteString3 hash;

    public Pin(String pattern, String pin) {
        this.pattern = pattern;
        String host = pattern.startsWith(WILDCARD) ? pattern.substring(WILDCARD.length()) : pattern;
        this.canonicalHostname = pattern.startsWith(WILDCARD)
                ? WILDCARD + host.toLowerCase(java.util.Locale.US)
                : host.toLowerCase(java.util.Locale.US);
        if (pin.startsWith("sha1/")) {
            this.hashAlgorithm = "sha1/";
            this.hash = ByteString3.decodeBase64(pin.substring("sha1/".length()));
        } else if (pin.startsWith("sha256/")) {
            this.hashAlgorithm = "sha256/";
            this.hash = ByteString3.decodeBase64(pin.substring("sha256/".length()));
        } else {
            throw new IllegalArgumentException("pins must start with 'sha256/' or 'sha1/': " + pin);
        }
        if (this.hash == null) {
            throw new IllegalArgumentException("pins must be base64: " + pin);
        }
    }

    /** Whether {@code hostname} is the host of this pin, or one level below it for a wildcard pattern. */
    public boolean matches(String hostname) {
        if (pattern.startsWith(WILDCARD)) {
            int firstDot = hostname.indexOf('.');
            return (hostname.length() - firstDot - 1) == canonicalHostname.length() - WILDCARD.length()
                    && hostname.regionMatches(false, firstDot + 1, canonicalHostname, WILDCARD.length(),
                    canonicalHostname.length() - WILDCARD.length());
        }
        return hostname.equals(canonicalHostname);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Pin
                && pattern.equals(((Pin) other).pattern)
                && hashAlgorithm.equals(((Pin) other).hashAlgorithm)
                && hash.equals(((Pin) other).hash);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + pattern.hashCode();
        result = 31 * result + hashAlgorithm.hashCode();
        result = 31 * result + hash.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return hashAlgorithm + hash.base64();
    }
}
